/*
 * Builds the end-of-game score dialog on the activity the game manager holds. showGameScore wraps
 * the view from createScorePanel in an alert with an OK button, so a subclass that overrides
 * createScorePanel changes what the dialog shows.
 */
package com.fenlalin.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;

/**
 * The dialogs of the game; the game config names the class to use.
 */
public class GameDialogs {

	/**
	 * The score type of a whole game.
	 */
	public static final int SCORE_GAME = 4;

	/**
	 * Every view and dialog here is built on this activity, so the game manager must already hold
	 * its main frame.
	 */
	public Activity getActivity() {
		return GameManager.getInstance().getMainFrame();
	}

	/**
	 * @return a panel with the score of that type; this one lists the players with their pieces
	 */
	protected View createScorePanel(GameEngine engine, int scoreType, int[] playerPieceCount) {
		StringBuilder text = new StringBuilder();
		GamePlayer[] players = engine.getGameManager().getPlayers();
		// One line per player in the manager's order, with the count at the same index appended
		// when counts are given, so the array needs an entry for each player. Names A and B with
		// counts {3, 1} give the lines A: 3 and B: 1.
		for (int i = 0; i < players.length; i++) {
			text.append(players[i].getName());
			if (playerPieceCount != null) {
				text.append(": ").append(playerPieceCount[i]);
			}
			text.append('\n');
		}
		TextView view = new TextView(getActivity());
		view.setText(text);
		return view;
	}

	/**
	 * Shows the score of the game that ended.
	 */
	public void showGameScore(GameEngine engine) {
		// Passing null for the counts makes the panel list the names alone.
		new AlertDialog.Builder(getActivity()).setTitle(R.string.dlg_score)
				.setView(createScorePanel(engine, SCORE_GAME, null)).setPositiveButton(android.R.string.ok, null)
				.show();
	}

}
