/*
 * A computer opponent that picks a random move from the rules' possible moves for its state.
 * considerMove runs the choice inside a TimeAction given getTurnMinDuration, stores it in the
 * shared move field, and performs it in afterAction only when one was found. Subclasses can
 * override calculateMove and getTurnMinDuration.
 */
package com.fenlalin.butterflies.android.lib.game.player.computer;

import com.fenlalin.butterflies.android.lib.game.ButterfliesRules;
import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.lib.TimeAction;

import java.util.Collection;
import java.util.Random;

public class ComputerPlayer extends GamePlayer {

	protected MoveInformation move;

	public ComputerPlayer(final String id, final String playerName,
			final String description) {
		super(id, playerName, description);
	}

	/**
	 * Gets the game rules of this player as ButterfliesRules.
	 * 
	 * @return the game rules as ButterfliesRules.
	 */
	protected final ButterfliesRules getRules() {
		return (ButterfliesRules) getGameRules();
	}

	/**
	 * Gets the game state of this player as ButterfliesState.
	 * 
	 * @return the game state as ButterfliesState.
	 */
	protected final ButterfliesState getState() {
		return (ButterfliesState) getGameState();
	}

	protected MoveInformation calculateMove() {
		Collection<MoveInformation> possibleMoves = getRules()
				.getPossibleMoves(getState());

		return pickRandomMove(possibleMoves);
	}

	protected final MoveInformation pickRandomMove(
			final Collection<MoveInformation> possibleMoves) {
		// Null or empty input yields null, which considerMove treats as nothing to perform.
		if (possibleMoves == null || possibleMoves.size() == 0) {
			return null;
		}

		MoveInformation[] moveArray = possibleMoves
				.toArray(new MoveInformation[0]);

		// Each move has an equal chance; with three moves, nextInt(3) gives an index from 0 to 2.
		return moveArray[new Random().nextInt(moveArray.length)];
	}

	@Override
	public void considerMove() {
		TimeAction.run(new TimeAction(getTurnMinDuration()) {
			@Override
			public void doAction() {
				move = calculateMove();
			}

			@Override
			public void afterAction() {
				// No move is performed when calculateMove found none.
				if (move != null)
					performMove(move);
			}
		});
	}

	protected long getTurnMinDuration() {
		// Default passed to TimeAction; subclasses override to change it.
		return 500L;
	}

}
