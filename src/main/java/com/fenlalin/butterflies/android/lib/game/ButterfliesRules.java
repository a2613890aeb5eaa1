/*
 * Decides which moves are legal and when play ends, reading everything from a ButterfliesState.
 * isValidMove picks a check by move type, and getPossibleMoves builds one candidate per move kind
 * and keeps those isValidMove accepts. Play alternates on the state's pending-choice flag: without
 * it only a dice roll is legal, and with it only choosing a prey. The round and the game end
 * together, once every prey is on a burrow or caught.
 */
package com.fenlalin.butterflies.android.lib.game;

import com.fenlalin.butterflies.android.lib.game.move.MovePreyMove;
import com.fenlalin.butterflies.android.lib.game.move.RollDiceMove;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.SimpleGameRules;

import java.util.ArrayList;
import java.util.Collection;

public class ButterfliesRules extends SimpleGameRules {

    @Override
    public boolean isRoundFinished(GameState state) {
        return !((ButterfliesState) state).isFreePreyAvailable();
    }

    @Override
    public boolean isGameFinished(GameState state) {
        return isRoundFinished(state);
    }

    @Override
    public boolean isValidMove(MoveInformation move, GameState state) {
        ButterfliesState bstate = (ButterfliesState) state;
        if (move instanceof RollDiceMove) {
            return isRollDiceAllowed(bstate);
        }
        else if (move instanceof MovePreyMove) {
            // Both checks are needed: a choice must be pending, and the chosen prey must still be
            // free.
            return isMovePreyAllowed(bstate) && isMovePreyAllowed(bstate, ((MovePreyMove) move).getPrey());
        }
        return false;
    }

    public Collection<MoveInformation> getPossibleMoves(GameState state) {
        Collection<MoveInformation> moves = new ArrayList<>();
        MoveInformation move;

        // check rolldice
        move = new RollDiceMove();
        if (isValidMove(move, state)) {
            moves.add(move);
        }

        // check prey moves possible
        for (PREYCOLOR prey : PREYCOLOR.values()) {
            // While a choice is pending these colour moves are the only candidates, because the
            // roll checked above is then rejected.
            if (isValidMove(move = new MovePreyMove(prey), state)) {
                moves.add(move);
            }
        }

        return moves;
    }

    @Override
    public void doScoring(GamePlayer[] players, GameState state) {
        // nothing to do here
    }

    public boolean isRollDiceAllowed(ButterfliesState state) {
        // For any state exactly one of rolling and choosing is allowed, since both read the same
        // flag with opposite results.
        return !state.mustChoosePrey();
    }

    public boolean isMovePreyAllowed(ButterfliesState state) {
        return state.mustChoosePrey();
    }

    public boolean isMovePreyAllowed(ButterfliesState state, PREYCOLOR prey) {
        // A prey on a burrow or caught cannot be chosen. Whether a choice is pending is checked
        // by the one-argument overload.
        return !state.isPreySave(prey) && !state.isPreyCaught(prey);
    }

}
