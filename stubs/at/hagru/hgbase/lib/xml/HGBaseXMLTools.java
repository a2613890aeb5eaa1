// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.lib.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads attributes of XML nodes.
 */
public final class HGBaseXMLTools {

	private HGBaseXMLTools() {
	}

	/**
	 * @return the value of the attribute, or null when the node is no element or lacks it.
	 */
	public static String getAttributeValue(Node node, String name) {
		if (node instanceof Element && ((Element) node).hasAttribute(name)) {
			return ((Element) node).getAttribute(name);
		}
		return null;
	}

	/**
	 * @return true only if the attribute says "true" (in any case).
	 */
	public static boolean getAttributeBooleanValue(Node node, String name) {
		return Boolean.parseBoolean(getAttributeValue(node, name));
	}

}
