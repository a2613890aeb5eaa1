/*
 * Hands each field of a playing field to one painter on one canvas, in the order getFields returns
 * them. Where two fields overlap, the one painted later covers the earlier one.
 */
package com.fenlalin.gui.completed.playingfield;

import android.graphics.Canvas;

import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.AnimatedGamePanel;

/**
 * Paints playing fields.
 */
public final class PlayingFieldPaintUtil {

	private PlayingFieldPaintUtil() {
	}

	public static void drawAllFields(PlayingField field, SingleFieldPainter painter, AnimatedGamePanel panel,
			Canvas canvas) {
		for (SingleField singleField : field.getFields()) {
			painter.paintField(field, singleField, panel, canvas);
		}
	}

}
