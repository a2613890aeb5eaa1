package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;

/**
 * A player of the game. This one is human: it waits for the moves made by clicks.
 */
public class GamePlayer {

	private final String id;
	private final String name;
	private final String description;
	private boolean human = true;

	public GamePlayer(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public boolean isHuman() {
		return human;
	}

	public void setHuman(boolean human) {
		this.human = human;
	}

	public SimpleGameRules getGameRules() {
		return GameManager.getInstance().getGameRules();
	}

	public GameState getGameState() {
		return GameEngine.getInstance().getGameState();
	}

	/**
	 * Hands the move to the engine.
	 *
	 * @return true if the engine took it
	 */
	public boolean performMove(MoveInformation move) {
		return GameEngine.getInstance().performMove(this, move);
	}

	/**
	 * Called when the turn of this player starts. A human waits for clicks.
	 */
	public void considerMove() {
	}

}
