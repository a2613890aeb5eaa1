/*
 * Callback that paints one field. It also receives the whole playing field, so an implementation
 * can place the field by its id.
 */
package com.fenlalin.gui.completed.playingfield;

import android.graphics.Canvas;

import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.AnimatedGamePanel;

/**
 * Paints one field of a playing field.
 */
public interface SingleFieldPainter {

	void paintField(PlayingField field, SingleField singleField, AnimatedGamePanel panel, Canvas canvas);

}
