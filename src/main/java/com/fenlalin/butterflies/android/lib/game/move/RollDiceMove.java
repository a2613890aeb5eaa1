/*
 * Rolls a random dice colour when the move is built and decides at once whether the move is
 * complete. It is complete when a chaser colour was rolled or the matching prey is not safe in the
 * engine's current state.
 */
package com.fenlalin.butterflies.android.lib.game.move;

import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.game.DICECOLOR;
import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.game.SplitableMove;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.lib.DiceUtil;

public class RollDiceMove implements SplitableMove {

	private DICECOLOR color;
	private boolean moveComplete;

	public RollDiceMove() {
		color = rollDice();
		// Must run after rollDice, because checkMoveComplete reads color.
		moveComplete = checkMoveComplete();
	}

	private boolean checkMoveComplete() {
		ButterfliesState state = (ButterfliesState) GameEngine.getInstance()
				.getGameState();
		return color.isChaser()
				|| !state.isPreySave(PREYCOLOR.valueOf(getRolledColor()));
	}

	private DICECOLOR rollDice() {
		final DICECOLOR[] values = DICECOLOR.values();

		// The first and last ordinals of DICECOLOR are the bounds given to DiceUtil, and its
		// result indexes values directly.
		return values[DiceUtil.throwDice(values[0].ordinal(),
				values[values.length - 1].ordinal())];
	}

	public DICECOLOR getRolledColor() {
		return color;
	}

	@Override
	public boolean isMoveComplete() {
		return moveComplete;
	}

}
