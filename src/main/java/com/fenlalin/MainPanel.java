package com.fenlalin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.fenlalin.game.completed.GameEngine;

/**
 * The main panel: the game panel, with the button for the next game over it once a game ends.
 */
public class MainPanel {

	/**
	 * Where the next game button stands on the game panel.
	 */
	public enum ButtonPosition {
		TOP_LEFT(Gravity.TOP | Gravity.LEFT);

		private final int gravity;

		ButtonPosition(int gravity) {
			this.gravity = gravity;
		}
	}

	private FrameLayout view;
	private ImageButton nextGameButton;

	/**
	 * Builds the panel around the game panel.
	 */
	public void init(MainFrame mainFrame, View gamePanel) {
		view = new FrameLayout(mainFrame);
		view.addView(gamePanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addNextGameButton();
	}

	public View getView() {
		return view;
	}

	protected void addNextGameButton() {
		addNextGameButton(ButtonPosition.TOP_LEFT);
	}

	protected void addNextGameButton(ButtonPosition position) {
		nextGameButton = new ImageButton(view.getContext());
		nextGameButton.setImageResource(R.drawable.next);
		nextGameButton.setVisibility(View.GONE);
		nextGameButton.setOnClickListener(button -> GameEngine.getInstance().newGame());
		view.addView(nextGameButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, position.gravity));
	}

	public void showNextGameButton(boolean visible) {
		nextGameButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
