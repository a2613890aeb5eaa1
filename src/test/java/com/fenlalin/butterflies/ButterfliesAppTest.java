/*
 * Drives the whole app under Robolectric with native graphics. Each test starts the launcher
 * activity, sometimes over a save file written beforehand, then works it with taps on the game
 * panel, menu clicks and fake looper time. It checks engine state, status text, dialogs and
 * rendered pixels. Engine, state and playing field are read through static singletons, so snapshot
 * still works after the activity is destroyed. Computer turns finish on the main looper, which
 * letTheComputerPlay advances.
 */
package com.fenlalin.butterflies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fenlalin.MainFrame;
import com.fenlalin.PreferencesFrame;
import com.fenlalin.butterflies.android.lib.R;
import com.fenlalin.butterflies.android.lib.game.ButterfliesRules;
import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.game.DICECOLOR;
import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.butterflies.android.lib.game.move.MovePreyMove;
import com.fenlalin.butterflies.android.lib.game.move.RollDiceMove;
import com.fenlalin.butterflies.android.lib.ui.game.ButterfliesGamePanel;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.SimpleGameRules;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.SimpleStatusBar;
import com.fenlalin.lib.GameConfigurationException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The app as a user runs it: ButterfliesMainFrame started as the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButterfliesAppTest {

	/**
	 * The colour the tests expect at pixels the chaser covers, wherever it stands.
	 */
	private static final int CHASER_GREY = 0xFFB0BEC5;
	/** A pending choice: BLUE is on the burrow and was rolled, YELLOW is caught. */
	private static final String CHOICE = "<game arrangement='arrange_harehunt' player='0' chaserposition='h2'"
			+ " currentdicecolor='BLUE' mustchooseprey='true'><preypositions><preycolor key='BLUE' value='h9'/>"
			+ "<preycolor key='ORANGE' value='h4'/><preycolor key='PINK' value='h4'/></preypositions>"
			+ "<caughtprey><preycolor value='YELLOW'/></caughtprey></game>";

	/**
	 * Set by launch and replaced on each relaunch, so lifecycle calls act on the latest activity.
	 */
	private ActivityController<? extends Activity> controller;
	private MainFrame frame;

	/**
	 * Starts the app as its launcher does; the README's start command runs this test.
	 */
	@Test
	public void launchesTheBoardWithAGameUnderWay() throws Exception {
		launch();
		assertTrue(engine().isActiveGame() && engine().getCurrentPlayer().isHuman());
		// A fresh game puts the chaser on h1 and every prey colour together on h3.
		assertEquals("h1", state().getChaserPosition());
		assertEquals(EnumSet.allOf(PREYCOLOR.class), state().getPreyPositions().get("h3"));
		assertEquals("You - Roll the die", statusText());
		assertFalse(frame.getActionBar().isShowing());
		// Each tag's array index is the child position its button must have in its parent; index 1
		// has no tag and is not checked.
		String[] slots = { "menu", null, "help_instructions", "link_facebook", "link_twitter" };
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				View button = frame.getWindow().getDecorView().findViewWithTag(slots[slot]);
				assertEquals(slot, ((ViewGroup) button.getParent()).indexOfChild(button));
			}
		}
		View screen = frame.getWindow().getDecorView();
		Bitmap shot = render(screen);
		// The target directory must exist under the working directory, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(0xFF76FF03, shot.getPixel(64, 254)); // the green die
		assertEquals(0xFF3E2723, shot.getPixel(520, 150)); // the burrow
		assertEquals(CHASER_GREY, shot.getPixel(40, 126)); // the chaser on its start
	}

	@Test
	public void aTapOnTheDieMovesTheRolledFigureAndOtherTapsDoNothing() throws Exception {
		// Collects every MediaPlayer the app creates; the info provider lets any data source
		// prepare, so a sound can start.
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		launch();
		String start = snapshot();
		// A tap away from the die and the figures must leave the state unchanged.
		tap(300, 320);
		assertEquals(start, snapshot());
		tapDie();
		DICECOLOR rolled = state().getCurrentDiceColor();
		// A chaser colour moves the chaser from h1 to h2; any other colour moves that prey from h3
		// to h4.
		if (rolled.isChaser()) {
			assertEquals("h2", state().getChaserPosition());
		} else {
			assertEquals(EnumSet.of(PREYCOLOR.valueOf(rolled)), state().getPreyPositions().get("h4"));
		}
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
		assertFalse(engine().getCurrentPlayer().isHuman());
		// Status bar child 1 is the progress field, shown while the computer thinks.
		View progress = ((ViewGroup) statusBar()).getChildAt(1);
		assertEquals(View.VISIBLE, progress.getVisibility());
		String computersTurn = snapshot();
		// A die tap during the computer's turn must be ignored.
		tapDie();
		assertEquals(computersTurn, snapshot());
		letTheComputerPlay();
		// two chaser rolls catch all the prey on h3 and end the game
		assertTrue(engine().getCurrentPlayer().isHuman() || !engine().isActiveGame());
		assertNotEquals(computersTurn, snapshot());
		assertEquals(View.INVISIBLE, progress.getVisibility());
	}

	@Test
	public void theChaserGlidesToItsNewField() throws Exception {
		resume("<game arrangement='arrange_harehunt' player='0' chaserposition='h1' currentdicecolor='GREEN'"
				+ " mustchooseprey='false'><preypositions><preycolor key='BLUE' value='h3'/></preypositions>"
				+ "<caughtprey><preycolor value='ORANGE'/><preycolor value='PINK'/><preycolor value='YELLOW'/>"
				+ "</caughtprey></game>");
		String before;
		int tries = 0;
		// Repeats until the player's own roll moves the chaser. before is read after the
		// computer's move, and idle lets its glide settle, so a change after tapDie comes from
		// that tap. The loop stops after at most 100 rounds.
		do {
			letTheComputerPlay();
			before = state().getChaserPosition();
			render(panel());
			idle(300); // a glide of the computer's move ends
			render(panel());
			tapDie();
		} while (before.equals(state().getChaserPosition()) && ++tries < 100);
		int from = fieldX(before);
		int to = fieldX(state().getChaserPosition());
		// No looper time has passed since the tap, so the chaser is still drawn on its old field.
		// After 100 ms it must be halfway, and after 300 ms in all it must be on the new field.
		assertEquals(CHASER_GREY, render(panel()).getPixel(from, 126));
		idle(100);
		assertEquals(CHASER_GREY, render(panel()).getPixel((from + to) / 2, 126));
		idle(200);
		assertEquals(CHASER_GREY, render(panel()).getPixel(to, 126));
	}

	@Test
	public void playsAGameByTurnsToTheEndAndStartsTheNext() throws Exception {
		launch();
		for (int i = 0; i < 1000 && engine().isActiveGame(); i++) {
			if (state().mustChoosePrey()) {
				// A pending choice is answered by tapping the field of the first free prey. That
				// field must then hold one prey fewer, and getOrDefault covers a field that left
				// the map once it was empty.
				String field = freePreyField();
				int onField = state().getPreyPositions().get(field).size();
				tap(fieldX(field), 150);
				assertEquals(onField - 1, state().getPreyPositions().getOrDefault(field, Set.of()).size());
			} else {
				tapDie();
				// a roll for a prey on the burrow keeps the turn for a choice
				assertEquals(state().mustChoosePrey() && engine().isActiveGame(),
						engine().getCurrentPlayer().isHuman() && engine().isActiveGame());
			}
			letTheComputerPlay();
		}
		assertFalse(engine().isActiveGame());
		// The score dialog holds one panel per side: panel 0 shows the caught prey and panel 1 the
		// saved ones, and together they must account for all four.
		AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game over", shadowOf(score).getTitle());
		ViewGroup panels = (ViewGroup) shadowOf(score).getView();
		assertEquals(state().getCaughtPrey().size(), preyShown(panels, 0));
		assertEquals(state().getSavePrey().size(), preyShown(panels, 1));
		assertEquals(4, state().getCaughtPrey().size() + state().getSavePrey().size());
		// The second child of the panel's parent starts the next game and is shown only once the
		// game has ended.
		View next = ((ViewGroup) panel().getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, next.getVisibility());
		controller.pause();
		// Pausing after the end leaves no saved game behind.
		assertFalse(saveFile().exists());
		next.performClick();
		assertTrue(engine().isActiveGame());
		assertEquals(View.GONE, next.getVisibility());
		assertEquals("h1", state().getChaserPosition());
		assertTrue(state().getCaughtPrey().isEmpty());
	}

	@Test
	public void aPreyMovesOnlyWhenChosenAndNeitherSafeNorCaught() throws Exception {
		launch();
		// At the start only rolling is possible, so a prey move is refused and the rules list a
		// single RollDiceMove.
		ButterfliesRules rules = (ButterfliesRules) engine().getGameManager().getGameRules();
		GamePlayer you = engine().getCurrentPlayer();
		assertFalse(you.performMove(new MovePreyMove(PREYCOLOR.BLUE)));
		Collection<MoveInformation> moves = rules.getPossibleMoves(state());
		assertTrue(moves.size() == 1 && moves.iterator().next() instanceof RollDiceMove);
		controller.pause().stop().destroy();
		resume(CHOICE);
		Set<PREYCOLOR> choices = new HashSet<>();
		// In the CHOICE position only the prey on h4 can be chosen.
		for (MoveInformation move : rules.getPossibleMoves(state())) {
			choices.add(((MovePreyMove) move).getPrey());
		}
		assertEquals(EnumSet.of(PREYCOLOR.ORANGE, PREYCOLOR.PINK), choices);
		// Refused in turn: a move by the player not to move, a caught prey, the prey on the
		// burrow, and a roll while a choice is pending. Only a valid choice by the current player
		// is accepted.
		GamePlayer computer = engine().getGameManager().getPlayers()[1];
		assertFalse(computer.performMove(new MovePreyMove(PREYCOLOR.ORANGE)));
		you = engine().getCurrentPlayer();
		assertFalse(you.performMove(new MovePreyMove(PREYCOLOR.YELLOW)));
		assertFalse(you.performMove(new MovePreyMove(PREYCOLOR.BLUE)));
		assertFalse(you.performMove(new RollDiceMove()));
		assertTrue(you.performMove(new MovePreyMove(PREYCOLOR.ORANGE)));
	}

	@Test
	public void resumesAGameLeftWithAPendingChoice() throws Exception {
		resume(CHOICE);
		assertTrue(state().mustChoosePrey());
		assertEquals(List.of(PREYCOLOR.YELLOW), new ArrayList<>(state().getCaughtPrey()));
		assertEquals("You - Choose a hare", statusText());
		assertEquals(0xFF1E88E5, render(panel()).getPixel(64, 254)); // the blue die to choose by
		String pending = snapshot();
		tap(520, 150); // the hare on the burrow
		tapDie();
		// Neither tap may change anything while the choice is pending.
		assertEquals(pending, snapshot());
		tap(220, 150); // a hare on h4
		assertFalse(state().mustChoosePrey());
		// The chosen hare has moved to h5 and stands there alone.
		assertEquals(1, state().getPreyPositions().get("h5").size());
		letTheComputerPlay();
		String left = snapshot();
		tap(532, 250); // the home button
		// The activity finishes. Destroying it and launching again must bring back exactly the
		// state left, so leaving saves the game.
		assertTrue(frame.isFinishing());
		controller.pause().stop().destroy();
		launch();
		assertEquals(left, snapshot());
	}

	@Test
	public void aLoadedEmptyCollectionReplacesTheCaughtPrey() throws Exception {
		resume(CHOICE);
		// A freshly reset state is saved and loaded over the resumed one, which has YELLOW caught.
		// The empty caught list must clear it, and every prey must be back on h3.
		ButterfliesState fresh = new ButterfliesState();
		fresh.resetGame(engine());
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element saved = doc.createElement("game");
		fresh.save(doc, saved);
		state().load(saved);
		assertTrue(state().getCaughtPrey().isEmpty());
		assertEquals(EnumSet.allOf(PREYCOLOR.class), state().getPreyPositions().get("h3"));
	}

	@Test
	public void theChosenArrangementStartsANewGameOnItsBoard() throws Exception {
		launch();
		// The started intent is only recorded, so the preferences screen is built here from it.
		shadowOf(frame).clickMenuItem(R.id.action_preferences);
		Intent preferences = shadowOf(frame).getNextStartedActivity();
		assertEquals(PreferencesFrame.class.getName(), preferences.getComponent().getClassName());
		PreferenceActivity screen = Robolectric.buildActivity(PreferencesFrame.class, preferences).setup().get();
		((ListPreference) screen.findPreference(GameConfig.PREF_ARRANGEMENT)).setValue("arrange_butterflyhunt");
		// Pausing and resuming picks up the new arrangement and starts a new game on its board.
		controller.pause().resume();
		assertEquals("arrange_butterflyhunt", ButterfliesGamePanel.getActiveArrangementName());
		assertEquals("b1", state().getChaserPosition());
		assertEquals(EnumSet.allOf(PREYCOLOR.class), state().getPreyPositions().get("b3"));
		assertEquals(0xFF8D6E63, render(panel()).getPixel(520, 146)); // the bird on its start
		tapDie();
		assertFalse(engine().getCurrentPlayer().isHuman());
		// The snapshot is read from the singletons after destroy; relaunching must restore the
		// same game on the chosen arrangement.
		controller.pause().stop().destroy();
		String left = snapshot();
		launch();
		assertEquals(left, snapshot());
	}

	@Test
	public void sideButtonsAndMenuOpenTheLinksTheHelpAndTheMenu() throws Exception {
		launch();
		View screen = frame.getWindow().getDecorView();
		// Side buttons and menu items open their links as ACTION_VIEW intents, and the help button
		// shows the instructions text in a dialog.
		screen.findViewWithTag("link_facebook").performClick();
		Intent link = shadowOf(frame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/", link.getAction() + " " + link.getData());
		assertTrue(shadowOf(frame).clickMenuItem(R.id.link_twitter));
		link = shadowOf(frame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://twitter.com/", link.getAction() + " " + link.getData());
		screen.findViewWithTag("help_instructions").performClick();
		assertEquals(frame.getString(com.fenlalin.R.string.help_instructions),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The menu button opens a popup menu whose items perform the same actions.
		screen.findViewWithTag("menu").performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(menu).isShowing());
		menu.getMenu().performIdentifierAction(R.id.link_facebook, 0);
		assertEquals("https://www.facebook.com/", shadowOf(frame).getNextStartedActivity().getDataString());
	}

	@Test
	public void aConfigThatCannotBeReadOrNamesAMissingClassIsRefused() throws Exception {
		GameConfig config = GameConfig.getInstance();
		// A config cut off after its root tag cannot be parsed.
		assertThrows(GameConfigurationException.class, () -> config.load(stream("<fenlalin>")));
		// A config that names a class that cannot be loaded still reads without error; the failure
		// comes only from createInstance.
		config.load(stream("<fenlalin><rules class='no.such.Rules'/><arrangement name='a'/></fenlalin>"));
		assertThrows(GameConfigurationException.class, () -> config.createInstance("rules", SimpleGameRules.class));
	}

	private void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager for the launcher intent and builds whichever activity class it
		// names.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		frame = (MainFrame) controller.get();
	}

	private void resume(String savedGame) throws Exception {
		// Written before launch so the app finds and loads it on start.
		Files.writeString(saveFile().toPath(), savedGame);
		launch();
	}

	private static File saveFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "savedgame.xml");
	}

	private static GameEngine engine() {
		return GameEngine.getInstance();
	}

	private static ButterfliesState state() {
		return (ButterfliesState) engine().getGameState();
	}

	private static String snapshot() {
		// Joins the state parts into one string, so two moments can be compared with a single
		// equals.
		return state().getChaserPosition() + state().getPreyPositions() + state().getCaughtPrey()
				+ state().mustChoosePrey() + state().getCurrentDiceColor() + engine().getCurrentPlayer().getName();
	}

	private static int fieldX(String fieldId) {
		return ButterfliesGamePanel.getActivePlayingField().getField(fieldId).getX();
	}

	private static String freePreyField() {
		// Returns the field of the first prey in enum order that is neither saved nor caught,
		// skipping null keys, and throws AssertionError when none is left.
		for (PREYCOLOR prey : PREYCOLOR.values()) {
			if (!state().isPreySave(prey) && !state().isPreyCaught(prey)) {
				for (String field : state().getPreyPositions().keySet()) {
					if (field != null && state().getPreyPositions().get(field).contains(prey)) {
						return field;
					}
				}
			}
		}
		throw new AssertionError("no free prey");
	}

	private static int preyShown(ViewGroup scorePanels, int panel) {
		// Counts the children of child 1 of that score panel, the group with one view per prey.
		return ((ViewGroup) ((ViewGroup) scorePanels.getChildAt(panel)).getChildAt(1)).getChildCount();
	}

	private View find(View view, Class<?> type) {
		// Searches depth-first in child order and tests the view itself first; returns null when
		// no view matches.
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private View panel() {
		return find(frame.getWindow().getDecorView(), ButterfliesGamePanel.class);
	}

	private View statusBar() {
		return find(frame.getWindow().getDecorView(), SimpleStatusBar.class);
	}

	private String statusText() {
		return ((TextView) ((ViewGroup) statusBar()).getChildAt(0)).getText().toString();
	}

	private void tap(int x, int y) {
		// Only ACTION_DOWN is sent, so the panel must act on the down event alone.
		panel().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void tapDie() {
		SingleField die = ButterfliesGamePanel.getActivePlayingField().getFirstFieldWithProperty("type", "dice");
		// Taps 24 px right of and below the die field's point, inside the die.
		tap(die.getX() + 24, die.getY() + 24);
	}

	private static void idle(int ms) {
		// Moves the paused main looper's fake clock forward and runs everything posted up to then,
		// delayed posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void letTheComputerPlay() throws InterruptedException {
		// Each round sleeps 2 ms of real time so the background work can post its result, then
		// advances the looper 500 ms. It stops at the human's turn, at the end of the game, or
		// after 500 rounds.
		for (int i = 0; i < 500 && engine().isActiveGame() && !engine().getCurrentPlayer().isHuman(); i++) {
			Thread.sleep(2);
			idle(500);
		}
	}

	private static Bitmap render(View view) {
		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static ByteArrayInputStream stream(String text) {
		// Gives a config text to GameConfig.load as UTF-8 bytes.
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

}
