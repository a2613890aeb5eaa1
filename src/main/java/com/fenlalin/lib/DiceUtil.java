/*
 * Draws uniform integers from one shared Random.
 */
package com.fenlalin.lib;

import java.util.Random;

/**
 * Dice throws.
 */
public final class DiceUtil {

	private static final Random RANDOM = new Random();

	private DiceUtil() {
	}

	/**
	 * @return a random number from min to max, both included.
	 */
	public static int throwDice(int min, int max) {
		// min must not exceed max, or nextInt gets a bound of zero or less and throws
		// IllegalArgumentException.
		return min + RANDOM.nextInt(max - min + 1);
	}

}
