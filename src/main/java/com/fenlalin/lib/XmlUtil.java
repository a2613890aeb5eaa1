/*
 * Saves a map or collection as a container element under the parent, with one entry child per item
 * converted by the given converter. Loading walks the children of a node and keeps those with the
 * entry name, ignoring the rest. It must therefore be given the container itself, and it returns a
 * new HashMap or ArrayList that is empty when no entry child is found.
 */
package com.fenlalin.lib;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes maps and collections as a child element with one entry element per item, and reads them
 * back. The child element is written even when there is no item.
 */
public final class XmlUtil {

	private static final String ATTR_KEY = "key";
	private static final String ATTR_VALUE = "value";

	private XmlUtil() {
	}

	public static <K, V> void saveMap(Document ownerDoc, Element parent, String node, String entry,
			Map<K, V> map, AbstractXmlMapByAttributeConverter<K, V> converter) {
		// The container is created before the loop, so an empty map still leaves an empty
		// container, which reads back as an empty map.
		Element container = appendElement(ownerDoc, parent, node);
		// Entries follow the map's iteration order.
		for (Map.Entry<K, V> item : map.entrySet()) {
			Element element = appendElement(ownerDoc, container, entry);
			element.setAttribute(ATTR_KEY, converter.keyToString(item.getKey()));
			element.setAttribute(ATTR_VALUE, converter.valueToString(item.getValue()));
		}
	}

	public static <T> void saveCollection(Document ownerDoc, Element parent, String node, String entry,
			Collection<T> collection, AbstractXmlCollectionByAttributeConverter<T> converter) {
		Element container = appendElement(ownerDoc, parent, node);
		for (T item : collection) {
			appendElement(ownerDoc, container, entry).setAttribute(ATTR_VALUE, converter.valueToString(item));
		}
	}

	public static <K, V> Map<K, V> loadMap(Node node, final String entry,
			final AbstractXmlMapByAttributeConverter<K, V> converter) {
		final Map<K, V> map = new HashMap<>();
		ChildNodeIterator.run(new ChildNodeIterator(node, null) {
			@Override
			public void performNode(Node child, int childPosition, Object param) {
				if (entry.equals(child.getNodeName())) {
					// A repeated key keeps the value of the later entry element.
					map.put(converter.stringToKey(HGBaseXMLTools.getAttributeValue(child, ATTR_KEY)),
							converter.stringToValue(HGBaseXMLTools.getAttributeValue(child, ATTR_VALUE)));
				}
			}
		});
		return map;
	}

	public static <T> Collection<T> loadCollection(Node node, final String entry,
			final AbstractXmlCollectionByAttributeConverter<T> converter) {
		final Collection<T> collection = new ArrayList<>();
		ChildNodeIterator.run(new ChildNodeIterator(node, null) {
			@Override
			public void performNode(Node child, int childPosition, Object param) {
				if (entry.equals(child.getNodeName())) {
					// Items keep document order, and duplicates are kept.
					collection.add(converter.stringToValue(HGBaseXMLTools.getAttributeValue(child, ATTR_VALUE)));
				}
			}
		});
		return collection;
	}

	private static Element appendElement(Document ownerDoc, Element parent, String name) {
		Element element = ownerDoc.createElement(name);
		parent.appendChild(element);
		return element;
	}

}
