/*
 * Short aliases for the Paint alignments that PartUtil compares against when it places parts.
 */
package com.fenlalin.lib;

import android.graphics.Paint;

/**
 * Constants shared by the game panels.
 */
public final class ConstantValue {

	public static final Paint.Align ALIGN_CENTER = Paint.Align.CENTER;
	public static final Paint.Align ALIGN_LEFT = Paint.Align.LEFT;

	private ConstantValue() {
	}

}
