package com.fenlalin.game;

/**
 * A move that may need a further move of the same player.
 */
public interface SplitableMove extends MoveInformation {

	/**
	 * @return false to keep the turn with the player who made this move
	 */
	boolean isMoveComplete();

}
