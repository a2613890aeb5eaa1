package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The state of a game, changed by the moves that the engine accepts.
 */
public interface GameState {

	void resetGame(GameEngine engine);

	void resetRound(GameEngine engine);

	void resetTurn(GameEngine engine);

	void changeState(GamePlayer player, MoveInformation move, GameEngine engine);

	void undoMove(GamePlayer player, MoveInformation move);

	void stopGame();

	String toNetworkString();

	String toNetworkStringMove(MoveInformation move);

	boolean fromNetworkString(String string);

	MoveInformation fromNetworkStringMove(String string);

	/**
	 * Writes the state into the element.
	 */
	int save(Document ownerDoc, Element element);

	/**
	 * Reads the state from the element that save wrote.
	 */
	int load(Node root);

}
