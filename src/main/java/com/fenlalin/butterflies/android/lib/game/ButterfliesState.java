/*
 * Holds the position of a dice-driven chase: where the chaser stands, where each prey colour
 * stands, which prey are caught, the last dice colour and whether a prey choice is pending.
 * resetGame must run first, because it creates the position map and the caught list and puts every
 * figure on its start field of the active playing field. changeState applies a roll by stepping
 * the chaser or the prey of the rolled colour to the first neighbour field. A roll for a prey on a
 * burrow instead sets the pending flag, and the following MovePreyMove steps the chosen prey.
 * Field types are looked up on the active playing field on every call, and save and load persist
 * the position as XML.
 */
package com.fenlalin.butterflies.android.lib.game;

import at.hagru.hgbase.lib.HGBaseTools;
import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.butterflies.android.lib.game.move.MovePreyMove;
import com.fenlalin.butterflies.android.lib.game.move.RollDiceMove;
import com.fenlalin.butterflies.android.lib.ui.game.ButterfliesGamePanel;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.lib.AbstractXmlCollectionByAttributeConverter;
import com.fenlalin.lib.AbstractXmlMapByAttributeConverter;
import com.fenlalin.lib.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ButterfliesState implements GameState {

    /**
     * The save keys are the attribute and element names that save writes and load reads, so
     * changing one stops older saved games from loading.
     */
    private static final String
            SOUND_ROLL_DICE = "sound/rolldice.wav",

            SAVEKEY_CHASER_POSITION = "chaserposition",
            SAVEKEY_CURRENT_DICE_COLOR = "currentdicecolor",
            SAVEKEY_MUST_CHOOSE_PREY = "mustchooseprey",
            SAVEKEY_PREY_POSITIONS = "preypositions",
            SAVEKEY_CAUGHT_PREY = "caughtprey",
            SAVEKEY_PREYCOLOR = "preycolor";

    // position of the chaser
    private String chaserPosition;

    // the current dice color
    private DICECOLOR currentDiceColor;

    // prey must be chosen to be moved (if on save-field) by the user
    private boolean mustChoosePrey;

    // die Tierchen-Positionen (map color -> field id)
    private Map<PREYCOLOR, String> preyPositions;
    // caught preys (after chaser moves over preys positions)
    private Collection<PREYCOLOR> caughtPrey;


    /**
     * Until this runs, preyPositions and caughtPrey are null and most other methods fail.
     * Positions come from whichever playing field the panel currently reports as active.
     */
    @Override
    public void resetGame(GameEngine engine) {
        preyPositions = new HashMap<PREYCOLOR, String>();

        PlayingField field = ButterfliesGamePanel.getActivePlayingField();
        initPreyStartPositions(field);
        initChaserStartPosition(field);

        currentDiceColor = DICECOLOR.GREEN;
        caughtPrey = new ArrayList<PREYCOLOR>();
        mustChoosePrey = false;
    }

    private void initPreyStartPositions(PlayingField field) {
        // Only the first field typed as prey start is used, so all four prey begin stacked on that
        // one field.
        SingleField startField = field.getFirstFieldWithProperty(ButterfliesGamePanel.PROPERTY_KEY_TYPE,
                ButterfliesGamePanel.PROPERTY_VALUE_PREY_START);
        for (PREYCOLOR prey : PREYCOLOR.values()) {
            setPreyPosition(prey, startField.getId());
        }
    }

    private void initChaserStartPosition(PlayingField field) {
        setChaserPosition(field.getFirstFieldWithProperty(ButterfliesGamePanel.PROPERTY_KEY_TYPE,
                ButterfliesGamePanel.PROPERTY_VALUE_CHASER_START).getId());
    }

    private void setPreyPosition(PREYCOLOR prey, String fieldId) {
        preyPositions.put(prey, fieldId);
    }

    private String getPreyPosition(PREYCOLOR prey) {
        return preyPositions.get(prey);
    }

    /**
     * Inverts the position map to field id → colours on that field. Caught prey have no entry in
     * preyPositions, so they are grouped under a null key. Example: BLUE and PINK on "f3", ORANGE
     * on "f5", YELLOW caught gives {"f3":{BLUE,PINK}, "f5":{ORANGE}, null:{YELLOW}}.
     */
    public Map<String, Set<PREYCOLOR>> getPreyPositions() {
        Map<String, Set<PREYCOLOR>> result = new HashMap<String, Set<PREYCOLOR>>();
        String field;
        Set<PREYCOLOR> preysOnThisField;

        for (PREYCOLOR prey : PREYCOLOR.values()) {
            field = getPreyPosition(prey);
            // The first prey on a field gets a new set; later prey on that field add to the set
            // already stored.
            preysOnThisField = result.getOrDefault(field, new HashSet<PREYCOLOR>());
            preysOnThisField.add(prey);
            result.put(field, preysOnThisField);
        }

        return result;
    }

    /**
     * Comparing with onField.equals means prey whose position is null, the caught ones, never
     * match.
     */
    private Collection<PREYCOLOR> getPrey(String onField) {
        if (!HGBaseTools.hasContent(onField)) {
            return new ArrayList<PREYCOLOR>();
        }

        Collection<PREYCOLOR> result = new ArrayList<PREYCOLOR>();
        for (PREYCOLOR prey : PREYCOLOR.values()) {
            if (onField.equals(getPreyPosition(prey))) {
                result.add(prey);
            }
        }
        return result;
    }

    /**
     * Returns null when the id fails the hasContent check, so a caught prey never counts as being
     * on a burrow.
     */
    private String getFieldType(PlayingField field, String fieldId) {
        return HGBaseTools.hasContent(fieldId)
                ? field.getField(fieldId).getProperty(ButterfliesGamePanel.PROPERTY_KEY_TYPE) : null;
    }

    /**
     * Returns true as soon as any prey is neither on a burrow nor caught; the rules end the round
     * once this is false.
     */
    public boolean isFreePreyAvailable() {
        PlayingField field = ButterfliesGamePanel.getActivePlayingField();
        for (PREYCOLOR prey : PREYCOLOR.values()) {
            if (!isPreySave(prey, field) && !isPreyCaught(prey)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPreySave(PREYCOLOR prey) {
        // The public overload fetches the active field on each call, while the loops below fetch
        // it once and use the private overload.
        return isPreySave(prey, ButterfliesGamePanel.getActivePlayingField());
    }

    private boolean isPreySave(PREYCOLOR prey, PlayingField field) {
        return isPreySaveField(field, getPreyPosition(prey));
    }

    private boolean isPreySaveField(PlayingField field, String fieldId) {
        // The constant comes first in equals, so a null field type gives false rather than an
        // exception.
        return ButterfliesGamePanel.PROPERTY_VALUE_BURROW.equals(getFieldType(field, fieldId));
    }

    public boolean isPreyFreeField(PlayingField field, String fieldId) {
        return !isPreySaveField(field, fieldId);
    }

    public boolean isPreyCaught(PREYCOLOR prey) {
        return caughtPrey.contains(prey);
    }

    private void setChaserPosition(String chaserPosition) {
        this.chaserPosition = chaserPosition;
    }

    public String getChaserPosition() {
        return chaserPosition;
    }

    public DICECOLOR getCurrentDiceColor() {
        return currentDiceColor;
    }

    public Collection<PREYCOLOR> getSavePrey() {
        Collection<PREYCOLOR> result = new ArrayList<PREYCOLOR>();
        PlayingField field = ButterfliesGamePanel.getActivePlayingField();
        for (PREYCOLOR prey : PREYCOLOR.values()) {
            if (isPreySave(prey, field)) {
                result.add(prey);
            }
        }
        return result;
    }

    public Collection<PREYCOLOR> getCaughtPrey() {
        // Returns the internal list itself, so changes by a caller change this state.
        return caughtPrey;
    }

    public boolean mustChoosePrey() {
        return mustChoosePrey;
    }

    @Override
    public void changeState(GamePlayer player, MoveInformation move, GameEngine engine) {
        // The flag is cleared before every move and is set again only when this move rolls a prey
        // that sits on a burrow. Example: rolling BLUE with blue on a burrow sets it; the next
        // move, say MovePreyMove(ORANGE), clears it and steps orange one field.
        mustChoosePrey = false;
        if (move instanceof RollDiceMove) {
            playAudio(SOUND_ROLL_DICE);
            currentDiceColor = ((RollDiceMove) move).getRolledColor();
            moveFigure(((RollDiceMove) move).getRolledColor());
        }
        else if (move instanceof MovePreyMove) {
            movePrey(((MovePreyMove) move).getPrey());
        }
    }

    @Override
    public void undoMove(GamePlayer player, MoveInformation move) {
        // nothing to do here
    }

    @Override
    public void resetRound(GameEngine engine) {
        // nothing to do here
    }

    @Override
    public void resetTurn(GameEngine engine) {
        // nothing to do here
    }

    @Override
    public void stopGame() {
        // nothing to do here
    }

    @Override
    public String toNetworkString() {
        return null;
    }

    @Override
    public String toNetworkStringMove(MoveInformation move) {
        return null;
    }

    @Override
    public boolean fromNetworkString(String string) {
        return false;
    }

    @Override
    public MoveInformation fromNetworkStringMove(String string) {
        return null;
    }

    @Override
    public int save(Document ownerDoc, Element element) {
        // Writes the three scalars as attributes, then the position map and the caught list as
        // child elements.
        element.setAttribute(SAVEKEY_CHASER_POSITION, this.chaserPosition);
        element.setAttribute(SAVEKEY_MUST_CHOOSE_PREY, String.valueOf(this.mustChoosePrey));
        element.setAttribute(SAVEKEY_CURRENT_DICE_COLOR, this.currentDiceColor.name());

        XmlUtil.saveMap(ownerDoc, element, SAVEKEY_PREY_POSITIONS, SAVEKEY_PREYCOLOR, this.preyPositions,
                new PreyPositionsXmlMapConverter());
        XmlUtil.saveCollection(ownerDoc, element, SAVEKEY_CAUGHT_PREY, SAVEKEY_PREYCOLOR, this.caughtPrey,
                new CaughtPreyXmlCollectionConverter());

        return 0;
    }

    @Override
    public int load(Node root) {
        // An attribute value that names no DICECOLOR constant makes valueOf throw
        // IllegalArgumentException.
        this.chaserPosition = HGBaseXMLTools.getAttributeValue(root, SAVEKEY_CHASER_POSITION);
        this.mustChoosePrey = HGBaseXMLTools.getAttributeBooleanValue(root, SAVEKEY_MUST_CHOOSE_PREY);
        this.currentDiceColor = DICECOLOR.valueOf(HGBaseXMLTools.getAttributeValue(root, SAVEKEY_CURRENT_DICE_COLOR));

        // Replaces the map and the list only when their child elements are present; otherwise the
        // previous values stay.
        ChildNodeIterator.run(new ChildNodeIterator(root, this) {
            @Override
            public void performNode(Node node, int childPosition, Object param) {
                String nodeName = node.getNodeName();

                if (SAVEKEY_PREY_POSITIONS.equals(nodeName)) {
                    ButterfliesState.this.preyPositions =
                            XmlUtil.loadMap(node, SAVEKEY_PREYCOLOR, new PreyPositionsXmlMapConverter());
                }
                else if (SAVEKEY_CAUGHT_PREY.equals(nodeName)) {
                    ButterfliesState.this.caughtPrey =
                            XmlUtil.loadCollection(node, SAVEKEY_PREYCOLOR, new CaughtPreyXmlCollectionConverter());
                }
            }
        });

        return 0;
    }

    @Override
    public Object clone() {
        return null;
    }


    // Persistence for Prey Positions

    private class PreyPositionsXmlMapConverter extends AbstractXmlMapByAttributeConverter<PREYCOLOR, String> {
        @Override
        protected String keyToString(PREYCOLOR preycolor) {
            return preycolor == null ? "" : preycolor.name();
        }

        @Override
        protected PREYCOLOR stringToKey(String string) {
            // Saved names must match the constants exactly, so renaming a PREYCOLOR constant
            // breaks older saves.
            return PREYCOLOR.valueOf(string);
        }

        @Override
        protected String stringToValue(String string) {
            return string;
        }
    }

    // Internal

    private class CaughtPreyXmlCollectionConverter extends AbstractXmlCollectionByAttributeConverter<PREYCOLOR> {
        @Override
        protected PREYCOLOR stringToValue(String string) {
            return PREYCOLOR.valueOf(string);
        }
    }

    /**
     * Red and green move the chaser; each other face moves the prey of the same name.
     */
    private void moveFigure(DICECOLOR color) {
        if (color.isChaser()) {
            moveChaser();
        }
        else {
            movePrey(PREYCOLOR.valueOf(color));
        }
    }

    /**
     * A figure always moves to the first neighbour that getNeighbours returns, so the board's
     * neighbour order fixes the path. A null result means no neighbour, and callers then leave the
     * figure where it is.
     */
    private String getNextFieldPosition(String currentPosition) {
        PlayingField field = ButterfliesGamePanel.getActivePlayingField();
        Collection<SingleField> neighbours = field.getNeighbours(field.getField(currentPosition));
        if (neighbours.size() > 0) {
            return neighbours.iterator().next().getId();
        }
        return null;
    }

    /**
     * Prey are caught only on the field where the chaser lands, not on fields it passes.
     */
    private void moveChaser() {
        String newPosition = getNextFieldPosition(getChaserPosition());
        if (HGBaseTools.hasContent(newPosition)) {
            setChaserPosition(newPosition);
            catchPrey(newPosition);
        }
    }

    /**
     * The order of the checks matters: a prey on a burrow triggers the choice, and a caught prey's
     * roll advances the chaser instead. Example: rolling ORANGE while orange is caught moves the
     * chaser one field and catches any prey standing there.
     */
    private void movePrey(PREYCOLOR prey) {
        if (isPreySave(prey)) {
            mustChoosePrey = true;
        }
        else if (isPreyCaught(prey)) {
            moveChaser();
        }
        else {
            String newPosition = getNextFieldPosition(getPreyPosition(prey));
            if (HGBaseTools.hasContent(newPosition)) {
                setPreyPosition(prey, newPosition);
            }
        }
    }

    private void catchPrey(String atPosition) {
        Collection<PREYCOLOR> preyOnPosition = getPrey(atPosition);
        caughtPrey.addAll(preyOnPosition);
        for (PREYCOLOR prey : preyOnPosition) {
            // Removing the caught prey leaves them with a null position, so getPrey never returns
            // them again and they cannot be added to caughtPrey twice.
            preyPositions.remove(prey);
        }
    }

    private void playAudio(String audioFileName) {
        GameManager.getInstance().getMainFrame().playAudio(audioFileName);
    }

}
