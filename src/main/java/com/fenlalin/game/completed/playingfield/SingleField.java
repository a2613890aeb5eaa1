package com.fenlalin.game.completed.playingfield;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One field of a playing field: its place at zoom 100, its properties and the ids of its
 * neighbours in their order.
 */
public class SingleField {

	private final String id;
	private final int x;
	private final int y;
	private final Map<String, String> properties = new HashMap<>();
	final List<String> neighbourIds = new ArrayList<>();

	public SingleField(String id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public String getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public String getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, String value) {
		properties.put(key, value);
	}

	public void addNeighbour(String fieldId) {
		neighbourIds.add(fieldId);
	}

}
