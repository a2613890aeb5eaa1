/*
 * Adds a hint for the next step to the game's status text. Before each move it asks the rules
 * whether the state allows rolling the dice or moving prey, and for prey it picks the wording by
 * the active board arrangement. The hint follows the default state text; when no hint applies, the
 * base status bar handles the state instead.
 */
package com.fenlalin.butterflies.android.lib.ui.frame;

import at.hagru.hgbase.lib.HGBaseText;

import com.fenlalin.MainFrame;
import com.fenlalin.butterflies.android.lib.game.ButterfliesRules;
import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.ui.game.ButterfliesGamePanel;
import com.fenlalin.game.GameState;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.gui.SimpleStatusBar;

/**
 * Status bar for the game panel.
 */
public class ButterfliesStatusBar extends SimpleStatusBar {

	/**
	 * These are text keys resolved through HGBaseText, not the shown words.
	 */
	private static final String MSG_ROLL_DICE = "status_moveinfo_roll_dice";
	private static final String MSG_CHOOSE_PREY_BUTTERFLY_HUNT = "status_moveinfo_choose_prey_butterflyhunt";
	private static final String MSG_CHOOSE_PREY_HARE_HUNT = "status_moveinfo_choose_prey_harehunt";

	public ButterfliesStatusBar(final MainFrame mainFrame) {
		// Two entries are passed, so index 1 in setProgressPanel names the second.
		super(new int[] { 0, 100 }, mainFrame);
		setProgressPanel(1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenlalin.gui.SimpleStatusBar#gameStateBeforeMove(com.fenlalin.game.
	 * GameState, com.fenlalin.game.completed.GameEngine)
	 */
	@Override
	public void gameStateBeforeMove(final GameState state,
			final GameEngine engine) {
		ButterfliesRules rules = (ButterfliesRules) engine.getGameManager()
				.getGameRules();
		ButterfliesState gameState = (ButterfliesState) state;

		String moveMessage = null;
		// The dice check comes first, so if both are allowed the roll hint wins.
		if (rules.isRollDiceAllowed(gameState)) {
			moveMessage = HGBaseText.getText(MSG_ROLL_DICE);
		} else if (rules.isMovePreyAllowed(gameState)) {
			String activeArrangementName = ButterfliesGamePanel
					.getActiveArrangementName();

			// Any arrangement other than these two leaves moveMessage null and falls back to the
			// base text.
			if (ButterfliesGamePanel.ARRANGEMENT_HAREHUNT.equals(activeArrangementName)) {
				moveMessage = HGBaseText.getText(MSG_CHOOSE_PREY_HARE_HUNT);
			} else if (ButterfliesGamePanel.ARRANGEMENT_BUTTERFLYHUNT.equals(activeArrangementName)) {
				moveMessage = HGBaseText.getText(MSG_CHOOSE_PREY_BUTTERFLY_HUNT);
			}
		}

		if (moveMessage != null) {
			// For example, the default state text, then " - ", then the roll dice text.
			setText(getDefaultGameStateText() + " - " + moveMessage);
		} else {
			super.gameStateBeforeMove(state, engine);
		}
	}

}
