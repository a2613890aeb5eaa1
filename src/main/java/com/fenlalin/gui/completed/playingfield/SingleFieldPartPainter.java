/*
 * Draws one part per field at a fixed zoom, so whole boards of coloured fields can be painted
 * through PlayingFieldPaintUtil.
 */
package com.fenlalin.gui.completed.playingfield;

import android.graphics.Canvas;

import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.AnimatedGamePanel;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.lib.ConstantValue;
import com.fenlalin.lib.PartUtil;

/**
 * Paints a field with the part of the active part set whose colour is the field's type, centred
 * on the field; a field whose type has no part stays bare.
 */
public class SingleFieldPartPainter implements SingleFieldPainter {

	private final String partType;
	private final int zoomPercent;

	public SingleFieldPartPainter(String partType, int zoomPercent) {
		this.partType = partType;
		this.zoomPercent = zoomPercent;
	}

	@Override
	public void paintField(PlayingField field, SingleField singleField, AnimatedGamePanel panel, Canvas canvas) {
		// The field's "type" property serves as the colour key, and the sequence is always 0. The
		// set named by partType must exist in the game config, because getPart is called on it
		// directly.
		Part part = panel.getGameConfig().getActivePartSet(partType).getPart(singleField.getProperty("type"), 0);
		if (part != null) {
			// The call asks for a single part (index 0 of 1) with no spacing, centred both ways,
			// with the field point and bitmap scaled by zoomPercent. The null source rectangle
			// stretches the whole bitmap into that place.
			canvas.drawBitmap(part.getImage(), null, PartUtil.getPartRect(part, field, singleField.getId(),
					ConstantValue.ALIGN_CENTER, 0, 0, 1, 0, 0, zoomPercent), null);
		}
	}

}
