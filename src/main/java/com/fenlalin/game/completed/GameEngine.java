package com.fenlalin.game.completed;

import android.util.Log;

import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.MainPanel;
import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.SimpleGameRules;
import com.fenlalin.game.SplitableMove;
import com.fenlalin.gui.AnimatedGamePanel;
import com.fenlalin.gui.SimpleStatusBar;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Runs the game: takes the moves of the current player, passes the turn on and ends the game.
 */
public final class GameEngine {

	private static final GameEngine INSTANCE = new GameEngine();

	private static final String SAVE_ROOT = "game", SAVE_ARRANGEMENT = "arrangement", SAVE_PLAYER = "player";

	private boolean activeGame;
	private boolean stoppedGame = true;
	private int currentPlayer;
	private MainPanel mainPanel;
	private AnimatedGamePanel gamePanel;
	private SimpleStatusBar statusBar;

	private GameEngine() {
	}

	public static GameEngine getInstance() {
		return INSTANCE;
	}

	public GameManager getGameManager() {
		return GameManager.getInstance();
	}

	/**
	 * @return the state that the game config made, the same object for every game
	 */
	public GameState getGameState() {
		return getGameManager().getGameState();
	}

	public boolean isActiveGame() {
		return activeGame;
	}

	public boolean isStoppedGame() {
		return stoppedGame;
	}

	public GamePlayer getCurrentPlayer() {
		GamePlayer[] players = getGameManager().getPlayers();
		return players == null ? null : players[currentPlayer];
	}

	/**
	 * Sets the views that show the game.
	 */
	public void setPanels(MainPanel mainPanel, AnimatedGamePanel gamePanel, SimpleStatusBar statusBar) {
		this.mainPanel = mainPanel;
		this.gamePanel = gamePanel;
		this.statusBar = statusBar;
	}

	/**
	 * Starts a new game with the first player.
	 */
	public void newGame() {
		getGameState().resetGame(this);
		startGame(0);
	}

	private void startGame(int player) {
		currentPlayer = player;
		activeGame = true;
		stoppedGame = false;
		mainPanel.showNextGameButton(false);
		startTurn();
	}

	private void startTurn() {
		GamePlayer player = getCurrentPlayer();
		statusBar.gameStateBeforeMove(getGameState(), this);
		statusBar.showProgress(!player.isHuman());
		gamePanel.invalidate();
		player.considerMove();
	}

	/**
	 * Takes the move if the game is active, the player is the current one and the rules allow the
	 * move. A split move that is not complete keeps the turn with the player.
	 *
	 * @return true if the move was taken
	 */
	public boolean performMove(GamePlayer player, MoveInformation move) {
		GameState state = getGameState();
		SimpleGameRules rules = getGameManager().getGameRules();
		if (!activeGame || player != getCurrentPlayer() || !rules.isValidMove(move, state)) {
			return false;
		}
		state.changeState(player, move, this);
		boolean roundFinished = rules.isRoundFinished(state);
		if (roundFinished && rules.isGameFinished(state)) {
			finishGame();
			return true;
		}
		if (roundFinished) {
			state.resetRound(this);
		}
		if (!(move instanceof SplitableMove) || ((SplitableMove) move).isMoveComplete()) {
			currentPlayer = (currentPlayer + 1) % getGameManager().getPlayers().length;
			state.resetTurn(this);
		}
		startTurn();
		return true;
	}

	private void finishGame() {
		GameManager manager = getGameManager();
		manager.getGameRules().doScoring(manager.getPlayers(), getGameState());
		activeGame = false;
		statusBar.setText(manager.getMainFrame().getString(R.string.status_gamefinished));
		statusBar.showProgress(false);
		gamePanel.invalidate();
		mainPanel.showNextGameButton(true);
		manager.getGameDialogs().showGameScore(this);
	}

	/**
	 * Ends the game for good; nothing is shown of it any more.
	 */
	public void stopGame() {
		activeGame = false;
		stoppedGame = true;
		getGameState().stopGame();
	}

	/**
	 * Writes the arrangement, the player to move and the state to the file.
	 */
	public void saveGame(File file) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement(SAVE_ROOT);
			doc.appendChild(root);
			root.setAttribute(SAVE_ARRANGEMENT, getGameManager().getGameConfig().getActiveArrangement().getName());
			root.setAttribute(SAVE_PLAYER, String.valueOf(currentPlayer));
			getGameState().save(doc, root);
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new IOException("The game cannot be saved", e);
		}
	}

	/**
	 * Goes on with the game saved in the file, if there is one for the active arrangement.
	 *
	 * @return true if the game goes on
	 */
	public boolean loadGame(File file) {
		if (!file.exists()) {
			return false;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			String arrangement = HGBaseXMLTools.getAttributeValue(root, SAVE_ARRANGEMENT);
			if (!getGameManager().getGameConfig().getActiveArrangement().getName().equals(arrangement)) {
				return false;
			}
			getGameState().resetGame(this);
			getGameState().load(root);
			startGame(Integer.parseInt(HGBaseXMLTools.getAttributeValue(root, SAVE_PLAYER)));
			return true;
		} catch (Exception e) {
			Log.w("GameEngine", "The saved game cannot be read", e);
			return false;
		}
	}

}
