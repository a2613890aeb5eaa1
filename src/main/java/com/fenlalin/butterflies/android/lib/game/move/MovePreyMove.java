/*
 * Holds the prey colour chosen for a move, set once by the constructor and read through getPrey.
 */
package com.fenlalin.butterflies.android.lib.game.move;

import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.game.MoveInformation;

public class MovePreyMove implements MoveInformation {

	private PREYCOLOR prey;

	public MovePreyMove(final PREYCOLOR prey) {
		this.prey = prey;
	}

	public PREYCOLOR getPrey() {
		return prey;
	}

}
