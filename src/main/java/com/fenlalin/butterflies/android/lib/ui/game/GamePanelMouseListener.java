/*
 * Turns a tap on the game panel into an action. A tap on the home button calls the activity's back
 * handling. When a human may act, a tap on the die becomes a RollDiceMove, and a tap on an allowed
 * prey becomes a MovePreyMove; either is handed to the current player. Hit tests use the panel's
 * part lookups, field positions, alignment and spacing, so they match what was painted.
 */
package com.fenlalin.butterflies.android.lib.ui.game;

import android.view.MotionEvent;

import at.hagru.hgbase.lib.HGBaseTools;

import com.fenlalin.butterflies.android.lib.game.ButterfliesRules;
import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.game.DICECOLOR;
import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.butterflies.android.lib.game.move.MovePreyMove;
import com.fenlalin.butterflies.android.lib.game.move.RollDiceMove;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.gui.completed.PartSet;
import com.fenlalin.lib.PartUtil;

import java.util.Map;
import java.util.Set;

public class GamePanelMouseListener {
	private ButterfliesGamePanel gamePanel;
	private ButterfliesState state;
	private ButterfliesRules rules;
	private GameEngine engine;

	public GamePanelMouseListener(ButterfliesGamePanel butterfliesGamePanel,
			ButterfliesState state, ButterfliesRules rules, GameEngine engine) {
		this.gamePanel=butterfliesGamePanel;
		this.state=state;
		this.rules=rules;
		this.engine=engine;
	}
	/**
	 * The home button check does not return, so move handling still runs for the same tap after
	 * back handling.
	 */
	public void mouseClicked(MotionEvent e) {
		int mouseX=gamePanel.getMouseX();
		int mouseY=gamePanel.getMouseY();
		PlayingField field = ButterfliesGamePanel.getActivePlayingField();
		if (wasHomeButtonClicked(gamePanel,field,mouseX,mouseY))
			gamePanel.getMainFrame().onBackPressed();
		if (gamePanel.isHumanActionAllowed()) {
			performMove(state,rules, gamePanel, engine, field, mouseX, mouseY);
		}
	}
	private void performMove(ButterfliesState state, ButterfliesRules rules,
			ButterfliesGamePanel gamePanel,
			GameEngine engine, PlayingField field, int mouseX,
			int mouseY) {
		// The die is tested before the prey, so a tap yields at most one move.
		MoveInformation moveInformation=null;
		if (wasDiceClicked(state,rules,gamePanel,field,mouseX,mouseY))
			moveInformation = new RollDiceMove();
		else {
			PREYCOLOR prey=getClickedPrey(state,rules,gamePanel,field,mouseX,mouseY);
			if (prey!=null)
				moveInformation = new MovePreyMove(prey);
		}
		if (moveInformation!=null) {
			engine.getCurrentPlayer().performMove(moveInformation);
		}
	}
	private boolean wasHomeButtonClicked(ButterfliesGamePanel gamePanel,PlayingField field, int mouseX, int mouseY) {
		Part homeButtonPart = gamePanel.getHomeButtonPart();
		String homeButtonPosition = gamePanel.getHomeButtonPosition(field);
		return PartUtil.getSelectedPart(homeButtonPart, mouseX, mouseY, field, homeButtonPosition, 100);
	}

	private boolean wasDiceClicked(ButterfliesState state,ButterfliesRules rules,ButterfliesGamePanel gamePanel,PlayingField field,int mouseX,int mouseY) {
		// When the rules forbid rolling, the die is not hit-tested at all.
		if (!rules.isRollDiceAllowed(state))
			return false;
		final DICECOLOR currentDiceColor = state.getCurrentDiceColor();
		Part dicePart=gamePanel.getDicePart(state,currentDiceColor);
		String dicePosition=gamePanel.getDicePosition(field);
		return PartUtil.getSelectedPart(dicePart, mouseX, mouseY, field, dicePosition, 100);
	}

	private PREYCOLOR getClickedPrey(ButterfliesState state, ButterfliesRules rules,
			ButterfliesGamePanel gamePanel,PlayingField field,int mouseX ,int mouseY) {
		// This asks whether any prey move is allowed now; the check on the specific prey comes
		// after the hit.
		if (!rules.isMovePreyAllowed(state))
			return null;
		Map<String, Set<PREYCOLOR>> preyPositions = state.getPreyPositions();
		PartSet preyPartSet=gamePanel.getPreyPartSet();
		for (String currentFieldId : preyPositions.keySet()) {
			if (!HGBaseTools.hasContent(currentFieldId))
				continue;
			Set<PREYCOLOR> preys = preyPositions.get(currentFieldId);
			// The array is built once, so preyNum indexes the same order the parts were built
			// from.
			PREYCOLOR[] preyArray=preys.toArray(new PREYCOLOR[0]);
			Part[] preyParts=gamePanel.getPreyParts(preyPartSet, preyArray);
			int preyNum=PartUtil.getSelectedPart(preyParts, mouseX, mouseY, field, currentFieldId, ButterfliesGamePanel.PREY_HORIZONTAL_ALIGNMENT, ButterfliesGamePanel.PREY_VERTICAL_ALIGNMENT,ButterfliesGamePanel.X_SPACING_PREY, ButterfliesGamePanel.Y_SPACING_PREY);
			// A hit on a prey that may not be moved ends the search with null rather than checking
			// later fields.
			if (preyNum!=-1) {
				if (rules.isMovePreyAllowed(state,preyArray[preyNum]))
					return preyArray[preyNum];
				break;
			}
		}
		return null;
	}

}
