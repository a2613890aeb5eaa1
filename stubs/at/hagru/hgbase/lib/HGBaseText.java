// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.lib;

import android.content.Context;

import at.hagru.hgbase.android.HGBaseAppTools;

/**
 * Texts of the app by their key.
 */
public final class HGBaseText {

	private HGBaseText() {
	}

	/**
	 * @return the app's string resource named key, or the key itself when there is none.
	 */
	public static String getText(String key) {
		Context context = HGBaseAppTools.getContext();
		int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
		return id == 0 ? key : context.getString(id);
	}

}
