/*
 * Subclasses supply the parsing of keys and values. Both default writers use String.valueOf, so a
 * null key or value is written as the text null.
 */
package com.fenlalin.lib;

/**
 * Turns the entries of a map into the attributes "key" and "value" of an XML element and back.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public abstract class AbstractXmlMapByAttributeConverter<K, V> {

	protected String keyToString(K key) {
		return String.valueOf(key);
	}

	protected String valueToString(V value) {
		return String.valueOf(value);
	}

	protected abstract K stringToKey(String string);

	protected abstract V stringToValue(String string);

}
