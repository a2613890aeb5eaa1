/*
 * Names the four prey colours, one for each non-chaser dice face; valueOf(DICECOLOR) maps a face
 * to its prey and gives null for the chaser faces RED and GREEN.
 */
package com.fenlalin.butterflies.android.lib.game;

public enum PREYCOLOR {
    BLUE, ORANGE, PINK, YELLOW;

    public String getPartColor() {
        return toString().toLowerCase();
    }

    public static PREYCOLOR valueOf(DICECOLOR diceColor) {
        switch (diceColor) {
            case BLUE: { return BLUE; }
            case ORANGE: { return ORANGE; }
            case PINK: { return PINK; }
            case YELLOW: { return YELLOW; }
            case RED:
            case GREEN:
            default: {}
        }
        return null;
    }

}
