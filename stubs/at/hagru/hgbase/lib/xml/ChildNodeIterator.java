// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.lib.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Hands each element child of a root node to performNode.
 */
public abstract class ChildNodeIterator {

	private final Node root;
	private final Object param;

	public ChildNodeIterator(Node root, Object param) {
		this.root = root;
		this.param = param;
	}

	/**
	 * @param childPosition the position of the node among the element children, from 0
	 */
	public abstract void performNode(Node node, int childPosition, Object param);

	public static void run(ChildNodeIterator iterator) {
		NodeList children = iterator.root.getChildNodes();
		int position = 0;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				iterator.performNode(child, position++, iterator.param);
			}
		}
	}

}
