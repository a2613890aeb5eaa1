package com.fenlalin.game.completed;

import com.fenlalin.MainFrame;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.SimpleGameRules;
import com.fenlalin.gui.GameDialogs;
import com.fenlalin.lib.GameConfigurationException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds what the game config makes for the main frame: rules, state, dialogs and players.
 */
public final class GameManager {

	private static final GameManager INSTANCE = new GameManager();

	private MainFrame mainFrame;
	private SimpleGameRules rules;
	private GameState state;
	private GameDialogs dialogs;
	private GamePlayer[] players;

	private GameManager() {
	}

	public static GameManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads the app's raw resource "fenlalin" and makes the classes it names.
	 */
	public void init(MainFrame frame) throws GameConfigurationException {
		mainFrame = frame;
		int configId = frame.getResources().getIdentifier("fenlalin", "raw", frame.getPackageName());
		try (InputStream in = frame.getResources().openRawResource(configId)) {
			getGameConfig().load(in);
		} catch (IOException | RuntimeException e) {
			throw new GameConfigurationException("The game config cannot be opened", e);
		}
		getGameConfig().loadActiveArrangement(frame);
		rules = getGameConfig().createInstance("rules", SimpleGameRules.class);
		state = getGameConfig().createInstance("state", GameState.class);
		dialogs = getGameConfig().createInstance("dialogs", GameDialogs.class);
		players = getGameConfig().createPlayers();
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public GameConfig getGameConfig() {
		return GameConfig.getInstance();
	}

	public SimpleGameRules getGameRules() {
		return rules;
	}

	public GameState getGameState() {
		return state;
	}

	public GameDialogs getGameDialogs() {
		return dialogs;
	}

	public GamePlayer[] getPlayers() {
		return players;
	}

}
