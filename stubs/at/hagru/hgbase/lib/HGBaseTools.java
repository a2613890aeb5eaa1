// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.lib;

/**
 * General helpers.
 */
public final class HGBaseTools {

	private HGBaseTools() {
	}

	/**
	 * @return true if the text is neither null nor blank.
	 */
	public static boolean hasContent(String text) {
		return text != null && !text.trim().isEmpty();
	}

}
