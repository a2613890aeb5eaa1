/*
 * Parts are stored under the key colour + "/" + sequence, so BLUE with sequence 0 is found as
 * BLUE/0. Adding a part under an existing key replaces the earlier one.
 */
package com.fenlalin.gui.completed;

import java.util.HashMap;
import java.util.Map;

/**
 * The parts of one type for an arrangement, by colour and sequence. Its parts have the type
 * of the set followed by ".part".
 */
public class PartSet {

	private final String type;
	private final Map<String, Part> parts = new HashMap<>();

	public PartSet(String type) {
		this.type = type;
	}

	public void addPart(String color, int sequence, String imageName) {
		parts.put(color + "/" + sequence, new Part(type + ".part", imageName));
	}

	/**
	 * @return the part, or null when the set has none of that colour and sequence
	 */
	public Part getPart(String color, int sequence) {
		return parts.get(color + "/" + sequence);
	}

}
