package com.fenlalin.butterflies.android.lib.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.gui.GameDialogs;
import com.fenlalin.gui.completed.Part;

import java.util.Collection;

/**
 * Provides different kind of dialogs for the board game.
 */
public class ButterfliesGameDialogs extends GameDialogs {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenlalin.gui.GameDialogs#createScorePanel(com.fenlalin.game.completed.
	 * GameEngine, int, int[])
	 */
	@Override
	protected View createScorePanel(final GameEngine engine,
			final int scoreType, final int[] playerPieceCount) {
		if (scoreType == SCORE_GAME) {
			return createGameScorePanel(engine);
		} else {
			// Every other score type keeps the base panel.
			return super.createScorePanel(engine, scoreType, playerPieceCount);
		}
	}

	/**
	 * The game score shows caught prey and saved prey side by side in one horizontal row.
	 */
	private View createGameScorePanel(final GameEngine engine) {
		ButterfliesState state = (ButterfliesState) engine.getGameState();
		GameConfig gameConfig = engine.getGameManager().getGameConfig();

		LinearLayout mainLayout = new LinearLayout(getActivity());
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Added in this order, so caught prey sits left of saved prey.
		mainLayout.addView(createCaughtPreyPanel(state, gameConfig));
		mainLayout.addView(createSavePreyPanel(state, gameConfig));

		return mainLayout;
	}

	/**
	 * Creates an image view showing the part `part`.
	 * <p>
	 * Override this method to change the behaviour of the creation of the image
	 * view.
	 * 
	 * @param part
	 *            the part to show.
	 * @return the image view showing `part`.
	 */
	protected ImageView getPartImageView(final Part part) {
		ImageView view = new ImageView(getActivity());

		view.setImageBitmap(part.getImage());

		return view;
	}

	/**
	 * Creates a panel showing the chaser and the caught prey.
	 * 
	 * @param state
	 *            the current game state.
	 * @param gameConfig
	 *            the game config.
	 * @return a panel showing the chaser and the caught prey.
	 */
	protected View createCaughtPreyPanel(final ButterfliesState state,
			final GameConfig gameConfig) {
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.HORIZONTAL);

		// The chaser image comes first and is followed by the caught prey.
		panel.addView(
				getPartImageView(ButterfliesGamePanel.getChaserPart(gameConfig)));

		panel.addView(createPreyListPanel(state.getCaughtPrey(), gameConfig));

		return panel;
	}

	/**
	 * Creates a panel showing the burrow and the saved prey.
	 * 
	 * @param state
	 *            the current game state.
	 * @param gameConfig
	 *            the game config.
	 * @return a panel showing the burrow and the saved prey.
	 */
	protected View createSavePreyPanel(final ButterfliesState state,
			final GameConfig gameConfig) {
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.HORIZONTAL);

		// The burrow image comes first and is followed by the saved prey.
		panel.addView(
				getPartImageView(ButterfliesGamePanel.getBurrowPart(gameConfig)));

		panel.addView(createPreyListPanel(state.getSavePrey(), gameConfig));

		return panel;
	}

	/**
	 * Adds one image per entry in collection order. Duplicate colors show twice, and an empty
	 * collection gives an empty panel.
	 */
	private View createPreyListPanel(Collection<PREYCOLOR> prey,
			final GameConfig gameConfig) {
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.HORIZONTAL);

		for (PREYCOLOR preyColor : prey) {
			panel.addView(getPartImageView(
					ButterfliesGamePanel.getPreyPart(preyColor, gameConfig)));
		}
		return panel;
	}

}
