package com.fenlalin.gui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import at.hagru.hgbase.android.awt.Color;

import com.fenlalin.MainFrame;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.SimpleGameRules;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.lib.PartUtil;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The board: subclasses paint it in paintParts and take clicks in mouseClicked. Parts for which
 * shallAnimatePart is true glide from where they were drawn last to their new place.
 */
public abstract class AnimatedGamePanel extends View {

	private static final int BOARD_COLOR = 0xFF2E7D32;

	private final Activity activity;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Map<Part, Glide> glides = new IdentityHashMap<>();
	private boolean animating;
	private int mouseX;
	private int mouseY;

	/**
	 * The way of an animated part: where it was drawn last and where it goes since when.
	 */
	private static class Glide {
		Rect from;
		Rect to;
		Rect last;
		long start;
	}

	public AnimatedGamePanel(Activity activity) {
		super(activity);
		this.activity = activity;
		setBackgroundColor(BOARD_COLOR);
	}

	public GameEngine getGameEngine() {
		return GameEngine.getInstance();
	}

	public GameState getGameState() {
		return getGameEngine().getGameState();
	}

	public SimpleGameRules getGameRules() {
		return getGameEngine().getGameManager().getGameRules();
	}

	public GameConfig getGameConfig() {
		return getGameEngine().getGameManager().getGameConfig();
	}

	public MainFrame getMainFrame() {
		return (MainFrame) activity;
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	/**
	 * @return true while a game is active and its current player is a human
	 */
	public boolean isHumanPlayer() {
		GamePlayer player = getGameEngine().getCurrentPlayer();
		return getGameEngine().isActiveGame() && player != null && player.isHuman();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		animating = false;
		paintParts(canvas);
		if (animating) {
			postInvalidateDelayed(getAnimationDuration() / getAnimationSteps());
		}
	}

	/**
	 * Paints the board; the background is painted already.
	 */
	protected void paintParts(Canvas canvas) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(event);
		}
		mouseX = (int) event.getX();
		mouseY = (int) event.getY();
		mouseClicked(event);
		return true;
	}

	/**
	 * Called for a touch on the panel, after getMouseX and getMouseY were set.
	 */
	protected void mouseClicked(MotionEvent event) {
		performClick();
	}

	protected boolean shallAnimatePart(Part part, int zindex, int fieldZoom) {
		return false;
	}

	protected int getAnimationDuration() {
		return 300;
	}

	protected int getAnimationSteps() {
		return 10;
	}

	public void drawPart(PlayingField field, String fieldId, Paint.Align align, int vAlign, Part part, Canvas canvas) {
		drawParts(field, fieldId, align, vAlign, new Part[] { part }, 0, 0, canvas);
	}

	/**
	 * Draws the parts side by side, as PartUtil places them.
	 */
	public void drawParts(PlayingField field, String fieldId, Paint.Align align, int vAlign, Part[] parts,
			int xSpacing, int ySpacing, Canvas canvas) {
		for (int i = 0; i < parts.length; i++) {
			Rect place = PartUtil.getPartRect(parts[i], field, fieldId, align, vAlign, i, parts.length, xSpacing,
					ySpacing, 100);
			if (shallAnimatePart(parts[i], i, 100)) {
				place = glide(parts[i], place);
			}
			canvas.drawBitmap(parts[i].getImage(), null, place, paint);
		}
	}

	/**
	 * @return where the part stands now on its way to the target
	 */
	private Rect glide(Part part, Rect target) {
		Glide glide = glides.get(part);
		long now = SystemClock.uptimeMillis();
		if (glide == null) {
			glide = new Glide();
			glide.from = glide.to = glide.last = target;
			glides.put(part, glide);
		} else if (!glide.to.equals(target)) {
			glide.from = glide.last;
			glide.to = target;
			glide.start = now;
		}
		int steps = getAnimationSteps();
		int step = (int) Math.min(steps, (now - glide.start) * steps / getAnimationDuration());
		animating |= step < steps;
		Rect place = new Rect(target);
		place.offsetTo(glide.from.left + (target.left - glide.from.left) * step / steps,
				glide.from.top + (target.top - glide.from.top) * step / steps);
		glide.last = place;
		return place;
	}

	public void drawString(String text, PlayingField field, String fieldId, Paint.Align align, Canvas canvas) {
		paint.setTextAlign(align);
		canvas.drawText(text, field.getField(fieldId).getX(), field.getField(fieldId).getY(), paint);
	}

	public void changeColor(Color color) {
		paint.setColor(color.getRGB());
	}

	public void changeFontSize(int size) {
		paint.setTextSize(size);
	}

}
