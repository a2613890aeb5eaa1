package com.fenlalin.game;

/**
 * A move that a player hands to the game engine.
 */
public interface MoveInformation {
}
