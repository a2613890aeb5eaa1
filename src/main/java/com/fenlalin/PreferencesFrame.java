package com.fenlalin;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the preferences of res/xml/preferences.xml; the main frame reads them when it resumes.
 */
public class PreferencesFrame extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
