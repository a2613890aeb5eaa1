/*
 * Derives a part's rectangle from its bitmap size, the field's point, a zoom percent and its slot
 * among parts shown side by side. Drawing code uses the rectangle as its destination, and both
 * getSelectedPart methods hit-test the same rectangle. A tap therefore matches where a part is
 * painted with the same arguments.
 */
package com.fenlalin.lib;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.completed.Part;

import java.util.Arrays;

/**
 * Where parts stand on a playing field, for drawing and for finding the part that was clicked.
 * <p>
 * Horizontal align LEFT puts a part's left edge on the field's x, CENTER its middle; vertical
 * align -1 puts it above the field's y, 0 centres it, 1 puts it below. Parts drawn side by side
 * stand apart by the spacings, as a group centred on the field when aligned to the CENTER.
 */
public final class PartUtil {

	private PartUtil() {
	}

	/**
	 * Every slot holds the same instance. A count of 0 gives an empty array, and a negative count
	 * throws NegativeArraySizeException.
	 */
	public static Part[] multiplyParts(Part part, int count) {
		Part[] parts = new Part[count];
		Arrays.fill(parts, part);
		return parts;
	}

	/**
	 * @return the place of part number index of count parts side by side
	 */
	public static Rect getPartRect(Part part, PlayingField field, String fieldId, Paint.Align align, int vAlign,
			int index, int count, int xSpacing, int ySpacing, int zoom) {
		SingleField singleField = field.getField(fieldId);
		Bitmap image = part.getImage();
		int width = image.getWidth() * zoom / 100;
		int height = image.getHeight() * zoom / 100;
		// Offsets count half-spacings. CENTER with count 3 gives -2, 0 and 2, so the parts sit one
		// spacing apart around the field; LEFT gives 2i, which is i spacings to the right.
		int offset = 2 * index - (align == Paint.Align.CENTER ? count - 1 : 0);
		// Zoom scales the field point and the bitmap but not the spacing. Example: a 40 x 30
		// bitmap on field (100, 200) at zoom 50, CENTER, vAlign 0, becomes 20 x 15 at point (50,
		// 100), so the rectangle spans (40, 93) to (60, 108).
		int x = singleField.getX() * zoom / 100 + offset * xSpacing / 2;
		int y = singleField.getY() * zoom / 100 + offset * ySpacing / 2;
		int left = align == Paint.Align.CENTER ? x - width / 2 : x;
		int top = vAlign < 0 ? y - height : vAlign == 0 ? y - height / 2 : y;
		return new Rect(left, top, left + width, top + height);
	}

	/**
	 * @return true if the part, aligned LEFT and below the field, covers the point
	 */
	public static boolean getSelectedPart(Part part, int x, int y, PlayingField field, String fieldId, int zoom) {
		return getPartRect(part, field, fieldId, ConstantValue.ALIGN_LEFT, 1, 0, 1, 0, 0, zoom).contains(x, y);
	}

	/**
	 * @return the index of the topmost of the parts side by side that covers the point, or -1
	 */
	public static int getSelectedPart(Part[] parts, int x, int y, PlayingField field, String fieldId,
			Paint.Align align, int vAlign, int xSpacing, int ySpacing) {
		// Scanning from the last index makes the highest index win where parts overlap. The zoom
		// is fixed at 100 here, and an empty array gives -1.
		for (int i = parts.length - 1; i >= 0; i--) {
			if (getPartRect(parts[i], field, fieldId, align, vAlign, i, parts.length, xSpacing, ySpacing, 100)
					.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

}
