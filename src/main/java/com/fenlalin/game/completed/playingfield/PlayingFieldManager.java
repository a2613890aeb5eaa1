package com.fenlalin.game.completed.playingfield;

import java.util.HashMap;
import java.util.Map;

/**
 * The playing fields of the game config by their names.
 */
public final class PlayingFieldManager {

	private static final PlayingFieldManager INSTANCE = new PlayingFieldManager();

	private final Map<String, PlayingField> fields = new HashMap<>();

	private PlayingFieldManager() {
	}

	public static PlayingFieldManager getInstance() {
		return INSTANCE;
	}

	public PlayingField getField(String name) {
		return fields.get(name);
	}

	public void addField(String name, PlayingField field) {
		fields.put(name, field);
	}

}
