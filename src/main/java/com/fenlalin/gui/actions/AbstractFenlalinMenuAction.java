/*
 * Base for menu actions: a subclass receives the main frame at construction and does its work in
 * perform, which gets the item's id and the item itself.
 */
package com.fenlalin.gui.actions;

import android.view.MenuItem;

import com.fenlalin.MainFrame;

/**
 * An action that an options menu item of the main frame performs.
 */
public abstract class AbstractFenlalinMenuAction {

	private final MainFrame mainFrame;

	public AbstractFenlalinMenuAction(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public abstract void perform(int menuId, MenuItem menuItem);

	public MainFrame getMainFrame() {
		return mainFrame;
	}

}
