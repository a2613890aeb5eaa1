/*
 * Holds a type label and a drawable name, and turns the name into a bitmap on first use by looking
 * it up among the drawables of the main frame's package.
 */
package com.fenlalin.gui.completed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenlalin.game.completed.GameManager;

/**
 * A piece of the game's graphics, shown by the drawable that the game config names.
 */
public class Part {

	private final String type;
	private final String imageName;
	private Bitmap image;

	public Part(String type, String imageName) {
		this.type = type;
		this.imageName = imageName;
	}

	public String getType() {
		return type;
	}

	public Bitmap getImage() {
		// The bitmap is decoded once and cached, so the game manager must hold the main frame
		// before the first call, and every later call returns the same bitmap.
		if (image == null) {
			Context context = GameManager.getInstance().getMainFrame();
			int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
			image = BitmapFactory.decodeResource(context.getResources(), id);
		}
		return image;
	}

}
