// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App helpers; holds the app's context, which the main frame hands over when it is created.
 */
public final class HGBaseAppTools {

	private static Context context;

	private HGBaseAppTools() {
	}

	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Opens the URL in the app that views it.
	 */
	public static void openLink(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
