/*
 * Lays out a horizontal bar of text fields, and any of them can later be swapped for a small
 * progress spinner. The engine calls gameStateBeforeMove before each move so that the first field
 * names the player to move. showProgress switches every spinner on or off together. The first
 * field must stay a text field, because setText casts it.
 */
package com.fenlalin.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlalin.MainFrame;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.completed.GameEngine;

/**
 * A row of fields below the board: the first shows the text, a progress field shows while a
 * computer player thinks.
 */
public class SimpleStatusBar extends LinearLayout {

	private final View[] fields;

	/**
	 * @param fieldWidths the width of each field in pixels; 0 takes the room left
	 */
	public SimpleStatusBar(int[] fieldWidths, MainFrame mainFrame) {
		super(mainFrame);
		setBackgroundColor(0xFF263238);
		fields = new View[fieldWidths.length];
		// A width of 0 gives the field weight 1 and a base width of zero, so it shares whatever
		// the fixed fields leave. Widths {0, 120} give field 0 the rest of the row and field 1
		// exactly 120 px.
		for (int i = 0; i < fields.length; i++) {
			TextView text = new TextView(mainFrame);
			text.setTextColor(0xFFFFFFFF);
			text.setPadding(8, 4, 8, 4);
			fields[i] = text;
			addView(text, fieldWidths[i] == 0 ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
					: new LayoutParams(fieldWidths[i], LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Makes the field a progress field.
	 */
	public void setProgressPanel(int field) {
		ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(INVISIBLE);
		// The old field's layout params and index are reused, so the spinner takes the same slot
		// and width.
		LayoutParams params = (LayoutParams) fields[field].getLayoutParams();
		removeView(fields[field]);
		addView(progress, field, params);
		fields[field] = progress;
	}

	public void showProgress(boolean visible) {
		for (View field : fields) {
			if (field instanceof ProgressBar) {
				field.setVisibility(visible ? VISIBLE : INVISIBLE);
			}
		}
	}

	public void setText(String text) {
		((TextView) fields[0]).setText(text);
	}

	/**
	 * @return the name of the player to move
	 */
	public String getDefaultGameStateText() {
		// Empty when the engine has no current player.
		GamePlayer player = GameEngine.getInstance().getCurrentPlayer();
		return player == null ? "" : player.getName();
	}

	/**
	 * Called by the engine before each move.
	 */
	public void gameStateBeforeMove(GameState state, GameEngine engine) {
		setText(getDefaultGameStateText());
	}

}
