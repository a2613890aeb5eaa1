package com.fenlalin.butterflies.android.lib.game;

/**
 * Six dice faces: the four prey colours plus RED and GREEN, which both move the chaser.
 */
public enum DICECOLOR {
    BLUE, ORANGE, PINK, YELLOW,
    RED, GREEN;

    public String getPartColor() {
        // Both chaser colours share the part colour "chaser". Prey colours use their lower-case
        // name, e.g. BLUE gives "blue".
        return RED.equals(this) || GREEN.equals(this) ? "chaser" : toString().toLowerCase();
    }

    public int getPartSequence(ButterfliesState state) {
        // chaser: red is sequence 0, green sequence 1
        if (isChaser()) {
            return GREEN.equals(this) ? 1 : 0;
        }

        PREYCOLOR prey = PREYCOLOR.valueOf(this);
        // save prey to be chosen is sequence 2, caught prey 1, otherwise 0
        return state.isPreySave(prey) && state.mustChoosePrey() ? 2 : state.isPreyCaught(prey) ? 1 : 0;
    }

    public boolean isChaser() {
        return GREEN.equals(this) || RED.equals(this);
    }
}
