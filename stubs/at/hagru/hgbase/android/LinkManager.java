// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.android;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's links, read from its raw resource "links": name.url and name.apptype per link.
 */
public final class LinkManager {

	/**
	 * The app versions that show a link.
	 */
	public enum AppType {
		ALL, FREE, PRO
	}

	private static LinkManager instance;

	private final Properties links = new Properties();

	private LinkManager(Context context) {
		int id = context.getResources().getIdentifier("links", "raw", context.getPackageName());
		try (InputStream in = context.getResources().openRawResource(id)) {
			links.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("links cannot be read", e);
		}
	}

	public static synchronized LinkManager getInstance() {
		if (instance == null) {
			instance = new LinkManager(HGBaseAppTools.getContext());
		}
		return instance;
	}

	public String getLinkUrl(String name) {
		return links.getProperty(name + ".url");
	}

	public AppType getLinkAppType(String name) {
		return AppType.valueOf(links.getProperty(name + ".apptype", AppType.ALL.name()));
	}

	/**
	 * @return true if a link of that type shows in the pro or the free version.
	 */
	public static boolean showLink(boolean proVersion, AppType appType) {
		return appType == AppType.ALL || (appType == AppType.PRO) == proVersion;
	}

}
