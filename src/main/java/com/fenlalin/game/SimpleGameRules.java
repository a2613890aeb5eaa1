package com.fenlalin.game;

/**
 * The rules that the engine asks after and before each move.
 */
public abstract class SimpleGameRules {

	public abstract boolean isRoundFinished(GameState state);

	public abstract boolean isGameFinished(GameState state);

	public abstract boolean isValidMove(MoveInformation move, GameState state);

	public abstract void doScoring(GamePlayer[] players, GameState state);

}
