/*
 * Paints the hunt board and its pieces, and offers the part lookups and field positions that tap
 * handling reuses. While a game is active or not stopped, paintParts draws in this order: board
 * fields, chaser, free prey (with markers under them while a prey must be chosen), caught prey,
 * die, current player's name and home button. Each item sits on the first field whose "type"
 * property names its role. Only chaser and prey figure parts animate, with a duration of 200 split
 * into 50 steps. Taps go to the base class first, then to a GamePanelMouseListener built in the
 * constructor.
 */
package com.fenlalin.butterflies.android.lib.ui.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import at.hagru.hgbase.android.awt.Color;
import at.hagru.hgbase.lib.HGBaseTools;

import com.fenlalin.butterflies.android.lib.game.ButterfliesRules;
import com.fenlalin.butterflies.android.lib.game.ButterfliesState;
import com.fenlalin.butterflies.android.lib.game.DICECOLOR;
import com.fenlalin.butterflies.android.lib.game.PREYCOLOR;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.PlayingFieldManager;
import com.fenlalin.gui.AnimatedGamePanel;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.gui.completed.PartSet;
import com.fenlalin.gui.completed.playingfield.PlayingFieldPaintUtil;
import com.fenlalin.gui.completed.playingfield.SingleFieldPainter;
import com.fenlalin.gui.completed.playingfield.SingleFieldPartPainter;
import com.fenlalin.lib.ConstantValue;
import com.fenlalin.lib.PartUtil;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ButterfliesGamePanel extends AnimatedGamePanel {
	private static final String PART_TYPE_FIELDIMAGE="fieldimage";
	private static final String PART_COLOR_BURROW="burrow";
	/**
	 * Key under which layout fields carry their role; the PROPERTY_VALUE_ constants are the values
	 * looked up under it.
	 */
	public static final String PROPERTY_KEY_TYPE="type";
	private static final String PROPERTY_VALUE_DICE_POS="dice";
	public static final String PROPERTY_VALUE_CHASER_START="startchaser";
	public static final String PROPERTY_VALUE_PREY_START="startprey";
	public static final String PROPERTY_VALUE_BURROW="burrow";
	private static final String PROPERTY_VALUE_CAUGHT_PREY_POS="caughtprey";
	private static final String PART_TYPE_CHASER="chaser_figure";
	private static final String PART_TYPE_CHASER_PART="chaser_figure.part";
	private static final String PART_COLOR_CHASER="chaser";
	private static final String PART_TYPE_PREY_MARKER="prey_marker";
	private static final String PART_COLOR_PREY_MARKER="marker";
	private static final String PART_TYPE_PREY="prey_figure";
	private static final String PART_TYPE_PREY_PART="prey_figure.part";
	private static final String PART_TYPE_DICE="dice";
	/**
	 * Spacing and alignment for rows of prey are public so the mouse listener hit-tests with the
	 * same layout it was drawn with.
	 */
	public static final int X_SPACING_PREY=30;
	public static final int PREY_VERTICAL_ALIGNMENT=0;
	public static final int Y_SPACING_PREY=15;
	public static final Paint.Align PREY_HORIZONTAL_ALIGNMENT=ConstantValue.ALIGN_CENTER;
	/**
	 * Arrangement names that getActivePlayingField maps to board names.
	 */
	public static final String ARRANGEMENT_BUTTERFLYHUNT = "arrange_butterflyhunt";
	public static final String ARRANGEMENT_HAREHUNT = "arrange_harehunt";
	private static final String PROPERTY_VALUE_PLAYERNAME_POS = "playername";
	private static final String PROPERTY_VALUE_HOME_BUTTON_POS = "home";
	private static final String PART_NAME_HOME_BUTTON = "home";
	private static final String PART_TYPE_HOME_BUTTON = "homebutton";
	/**
	 * Zoom handed to the field painter for every board field image.
	 */
	private static final int PLAYINGFIELD_ZOOM=100;
	/**
	 * Draws each board field using a part from the "fieldimage" set.
	 */
	private final SingleFieldPainter fieldPainter=new SingleFieldPartPainter(PART_TYPE_FIELDIMAGE, PLAYINGFIELD_ZOOM);
	private GamePanelMouseListener mouseListener;
	/**
	 * The listener is created once with the state, rules and engine the base class returns at this
	 * moment, and keeps those references.
	 */
	public ButterfliesGamePanel(Activity activity) {
		super(activity);
		mouseListener=new GamePanelMouseListener(this,getButterfliesState(),(ButterfliesRules) getGameRules(),getGameEngine());
	}
	public static String getActiveArrangementName() {
		return GameConfig.getInstance().getActiveArrangement().getName();
	}
	/**
	 * Maps "arrange_harehunt" to the "harehunt" board and "arrange_butterflyhunt" to
	 * "butterflyhunt"; any other arrangement gives null, which paintPlayingField skips.
	 */
	public static PlayingField getActivePlayingField() {
		String activeArrangementName=getActiveArrangementName();
		String fieldName=null;
		if (ARRANGEMENT_HAREHUNT.equals(activeArrangementName))
			fieldName="harehunt";
		else if (ARRANGEMENT_BUTTERFLYHUNT.equals(activeArrangementName))
			fieldName="butterflyhunt";
		if (fieldName!=null)
			return PlayingFieldManager.getInstance().getField(fieldName);
		return null;
	}
	private ButterfliesState getButterfliesState() {
		return (ButterfliesState) getGameState();
	}
	@Override
	protected boolean shallAnimatePart(Part part, int zindex, int fieldZoom) {
		String partType=part.getType();
		return PART_TYPE_CHASER_PART.equals(partType) || PART_TYPE_PREY_PART.equals(partType);
	}
	@Override
	protected void paintParts(Canvas g) {
		// The base parts are painted first, so everything below is drawn on top of them.
		super.paintParts(g);
		GameEngine gameEngine=getGameEngine();
		if (gameEngine.isActiveGame() || !gameEngine.isStoppedGame()) {
			ButterfliesState state=getButterfliesState();
			PlayingField field = getActivePlayingField();
			paintPlayingField(field,g);
			paintFigures(field,state,g);
			paintDice(field,state,g);
			paintPlayerName(field,state,g);
			paintHomeButton(field,g);
		}
	}
	private void paintPlayingField(PlayingField field,Canvas g) {
		if (field!=null)
			PlayingFieldPaintUtil.drawAllFields(field, fieldPainter,this, g);
	}
	private void paintFigures(PlayingField field,ButterfliesState state,Canvas g) {
		paintChaserFigure(field,state,g);
		paintPreyFigures(field,state,g);
	}
	private Part getChaserPart() {
		return getChaserPart(getGameConfig());
	}
	/**
	 * Static so callers without a panel can get the chaser image: the first (index 0) "chaser"
	 * part of the active chaser set.
	 */
	public static Part getChaserPart(GameConfig config) {
		return config.getActivePartSet(PART_TYPE_CHASER).getPart(PART_COLOR_CHASER, 0);
	}
	private void paintChaserFigure(PlayingField field,ButterfliesState state,Canvas g) {
		String chaserPos=state.getChaserPosition();
		drawPart(field,chaserPos,ConstantValue.ALIGN_CENTER,-1,getChaserPart(),g);
	}
	private Part[] getPreyParts(PartSet preyPartSet,Collection<PREYCOLOR> preyCollection) {
		return getPreyParts(preyPartSet, preyCollection.toArray(new PREYCOLOR[0]));
	}
	/**
	 * Result index i is the part for preys[i]; the mouse listener depends on this to turn a hit
	 * index back into a prey colour.
	 */
	public Part[] getPreyParts(PartSet preyPartSet,PREYCOLOR[] preys) {
		Part[] preyParts=new Part[preys.length];
		for (int i=0;i<preys.length;i++) {
			PREYCOLOR prey=preys[i];
			preyParts[i]=preyPartSet.getPart(prey.getPartColor(),0);
		}
		return preyParts;
	}
	public PartSet getPreyPartSet() {
		return getPreyPartSet(getGameConfig());
	}
	private static PartSet getPreyPartSet(GameConfig gameConfig) {
		return gameConfig.getActivePartSet(PART_TYPE_PREY);
	}
	private Part getPreyMarkerPart() {
		return getPreyMarkerPart(getGameConfig());
	}
	private static Part getPreyMarkerPart(GameConfig gameConfig) {
		return gameConfig.getActivePartSet(PART_TYPE_PREY_MARKER).getPart(PART_COLOR_PREY_MARKER,0);
	}
	private void paintPreyFigures(PlayingField field,ButterfliesState state,Canvas g) {
		PartSet preyPartSet=getPreyPartSet();
		paintFreePreyFigures(field, state, preyPartSet, g);
		paintCaughtPreyFigures(field, state, preyPartSet, g);
	}
	/**
	 * Draws the prey on each field of the state's position map, as a row laid out by the shared
	 * alignment and spacing.
	 */
	private void paintFreePreyFigures(PlayingField field,ButterfliesState state,PartSet preyPartSet,Canvas g) {
		Map<String, Set<PREYCOLOR>> preyPositions = state.getPreyPositions();
		Set<String> fieldIds = preyPositions.keySet();
		Part preyMarkerPart=getPreyMarkerPart();
		for (String fieldId : fieldIds) {
			// Keys without content are skipped; the mouse listener skips the same keys, so drawing
			// and hit testing cover the same fields.
			if (!HGBaseTools.hasContent(fieldId))
				continue;
			Set<PREYCOLOR> preys = preyPositions.get(fieldId);
			// Markers are drawn before the prey, one per prey with the same spacing, so each sits
			// beneath one figure; for 3 prey, 3 markers are drawn 30 apart horizontally.
			if (state.mustChoosePrey() && state.isPreyFreeField(field, fieldId)) {
				Part[] markerParts=PartUtil.multiplyParts(preyMarkerPart, preys.size());
				drawParts(field, fieldId, PREY_HORIZONTAL_ALIGNMENT, PREY_VERTICAL_ALIGNMENT, markerParts, X_SPACING_PREY, Y_SPACING_PREY, g);
			}
			Part[] preyParts=getPreyParts(preyPartSet, preys);
			drawParts(field, fieldId, PREY_HORIZONTAL_ALIGNMENT, PREY_VERTICAL_ALIGNMENT, preyParts, X_SPACING_PREY, Y_SPACING_PREY, g);
		}
	}
	/**
	 * All caught prey are drawn as one row on the field typed "caughtprey".
	 */
	private void paintCaughtPreyFigures(PlayingField field,ButterfliesState state,PartSet preyPartSet,Canvas g) {
		Part[] preyParts=getPreyParts(preyPartSet, state.getCaughtPrey());
		drawParts(field, getCaughtPreyPosition(field), PREY_HORIZONTAL_ALIGNMENT, PREY_VERTICAL_ALIGNMENT, preyParts, X_SPACING_PREY, Y_SPACING_PREY, g);
	}
	/**
	 * The layout must contain a field with this type, since getId is called on the result
	 * directly.
	 */
	private String getCaughtPreyPosition(PlayingField field) {
		return field.getFirstFieldWithProperty(PROPERTY_KEY_TYPE, PROPERTY_VALUE_CAUGHT_PREY_POS).getId();
	}
	public String getDicePosition(PlayingField field) {
		return field.getFirstFieldWithProperty(PROPERTY_KEY_TYPE, PROPERTY_VALUE_DICE_POS).getId();
	}
	/**
	 * Draws the part for the current die colour on the field typed "dice".
	 */
	private void paintDice(PlayingField field,ButterfliesState state,Canvas g) {
		DICECOLOR currentDiceColor = state.getCurrentDiceColor();
		Part dicePart=getDicePart(state, currentDiceColor);
		String dicePosition=getDicePosition(field);
		drawPart(field, dicePosition, ConstantValue.ALIGN_LEFT, 1, dicePart, g);
	}
	/**
	 * The colour selects the part and the state selects its sequence number, so the same colour
	 * can show a different image as the state changes.
	 */
	public Part getDicePart(ButterfliesState state,DICECOLOR diceColor) {
		PartSet partSet=getGameConfig().getActivePartSet(PART_TYPE_DICE);
		return partSet.getPart(diceColor.getPartColor(), diceColor.getPartSequence(state));
	}
	private String getPlayerNamePosition(PlayingField field) {
		return field.getFirstFieldWithProperty(PROPERTY_KEY_TYPE,PROPERTY_VALUE_PLAYERNAME_POS).getId();
	}
	/**
	 * No name is shown while a prey must be chosen.
	 */
	private void paintPlayerName(PlayingField field,ButterfliesState state,Canvas g) {
		if (state.mustChoosePrey())
			return;
		// Colour and font size are changed before the null check, so they stay changed even when
		// no name gets drawn.
		changeColor(Color.WHITE);
		changeFontSize(50);
		GameEngine engine = getGameEngine();
		GamePlayer currentPlayer = engine.getCurrentPlayer();
		if (currentPlayer==null)
			return;
		String playerName=currentPlayer.getName();
		drawString(playerName, field, getPlayerNamePosition(field), ConstantValue.ALIGN_CENTER, g);
	}
	public String getHomeButtonPosition(PlayingField field) {
		return field.getFirstFieldWithProperty(PROPERTY_KEY_TYPE,PROPERTY_VALUE_HOME_BUTTON_POS).getId();
	}
	private void paintHomeButton(PlayingField field,Canvas g) {
		String homeButtonPosition = getHomeButtonPosition(field);
		Part homeButtonPart = getHomeButtonPart();
		drawPart(field, homeButtonPosition, ConstantValue.ALIGN_LEFT, 1, homeButtonPart, g);
	}
	public Part getHomeButtonPart() {
		return getGameConfig().getPart(PART_TYPE_HOME_BUTTON, PART_NAME_HOME_BUTTON);
	}
	/**
	 * Taps may only make moves while the current player is human.
	 */
	public boolean isHumanActionAllowed() {
		return isHumanPlayer();
	}
	/**
	 * Static lookups used without a panel: the "burrow" field image and the index 0 part for a
	 * prey colour.
	 */
	public static Part getBurrowPart(GameConfig gameConfig) {
		return gameConfig.getActivePartSet(PART_TYPE_FIELDIMAGE).getPart(PART_COLOR_BURROW, 0);
	}
	public static Part getPreyPart(PREYCOLOR preyColor,GameConfig gameConfig) {
		return getPreyPartSet(gameConfig).getPart(preyColor.getPartColor(),0);
	}
	@Override
	protected void mouseClicked(MotionEvent e) {
		// The base handler runs first, then the listener acts on the same event.
		super.mouseClicked(e);
		mouseListener.mouseClicked(e);
	}
	@Override
	protected int getAnimationDuration() {
		// Together with 50 steps this gives 4 per step when spread evenly.
		return 200;
	}
	@Override
	protected int getAnimationSteps() {
		return 50;
	}
}
