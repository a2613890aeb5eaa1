/*
 * Subclasses supply the parsing in stringToValue. Writing defaults to String.valueOf, which turns
 * a null item into the text null.
 */
package com.fenlalin.lib;

/**
 * Turns the items of a collection into the attribute "value" of an XML element and back.
 *
 * @param <T> the item type
 */
public abstract class AbstractXmlCollectionByAttributeConverter<T> {

	protected String valueToString(T value) {
		return String.valueOf(value);
	}

	protected abstract T stringToValue(String string);

}
