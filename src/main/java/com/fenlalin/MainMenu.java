package com.fenlalin;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * The side panel of the main frame: while the action bar is hidden, it holds buttons in slots
 * from the top, the first of them opening the options menu.
 */
public class MainMenu {

	private static final int SLOT_SIZE = 60;

	private MainFrame mainFrame;
	private LinearLayout panel;

	/**
	 * Builds the side panel for the frame.
	 */
	public void init(MainFrame frame) {
		mainFrame = frame;
		panel = new LinearLayout(frame);
		panel.setOrientation(LinearLayout.VERTICAL);
		createButtons();
	}

	public View getView() {
		return panel;
	}

	/**
	 * Fills the side panel anew: with buttons while the action bar is hidden, else it is hidden.
	 */
	public void createButtons() {
		panel.removeAllViews();
		panel.setVisibility(isActionBarVisible() ? View.GONE : View.VISIBLE);
		if (!isActionBarVisible()) {
			createButtonsInsteadOfActionBar();
		}
	}

	protected void createButtonsInsteadOfActionBar() {
		createMenuIcon("menu", R.drawable.menu_icon, 0, this::showOptionsMenu);
	}

	/**
	 * Shows the options menu of the main frame beside the button.
	 */
	private void showOptionsMenu(View button) {
		PopupMenu popup = new PopupMenu(mainFrame, button);
		mainFrame.onCreateOptionsMenu(popup.getMenu());
		popup.setOnMenuItemClickListener(mainFrame::onOptionsItemSelected);
		popup.show();
	}

	public boolean isVisible() {
		return panel.getVisibility() == View.VISIBLE;
	}

	public boolean isActionBarVisible() {
		return mainFrame.isActionBarVisible();
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * Puts an image button with the id as its tag into the slot; slots before it stay empty.
	 */
	public void createMenuIcon(String id, int drawableId, int slot, View.OnClickListener listener) {
		while (panel.getChildCount() <= slot) {
			panel.addView(new View(mainFrame), SLOT_SIZE, SLOT_SIZE);
		}
		ImageButton button = new ImageButton(mainFrame);
		button.setImageResource(drawableId);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setPadding(2, 2, 2, 2);
		button.setTag(id);
		button.setOnClickListener(listener);
		panel.removeViewAt(slot);
		panel.addView(button, slot, new LinearLayout.LayoutParams(SLOT_SIZE, SLOT_SIZE));
	}

	public void showGameInstructionsDialog() {
		new AlertDialog.Builder(mainFrame).setTitle(R.string.dlg_rules).setMessage(R.string.help_instructions)
				.setPositiveButton(android.R.string.ok, null).show();
	}

}
