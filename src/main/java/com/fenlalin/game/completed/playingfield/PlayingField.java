package com.fenlalin.game.completed.playingfield;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a board, in the order they were added.
 */
public class PlayingField {

	private final Map<String, SingleField> fields = new LinkedHashMap<>();

	public void addField(SingleField field) {
		fields.put(field.getId(), field);
	}

	public SingleField getField(String id) {
		return fields.get(id);
	}

	public Collection<SingleField> getFields() {
		return fields.values();
	}

	/**
	 * @return the first field whose property key has the value, or null
	 */
	public SingleField getFirstFieldWithProperty(String key, String value) {
		for (SingleField field : fields.values()) {
			if (value.equals(field.getProperty(key))) {
				return field;
			}
		}
		return null;
	}

	/**
	 * @return the neighbours of the field in their order
	 */
	public List<SingleField> getNeighbours(SingleField field) {
		List<SingleField> neighbours = new ArrayList<>();
		for (String id : field.neighbourIds) {
			neighbours.add(getField(id));
		}
		return neighbours;
	}

}
