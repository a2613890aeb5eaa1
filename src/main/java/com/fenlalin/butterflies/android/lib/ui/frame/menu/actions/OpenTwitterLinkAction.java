package com.fenlalin.butterflies.android.lib.ui.frame.menu.actions;

import android.app.Activity;
import android.view.MenuItem;

import at.hagru.hgbase.android.HGBaseAppTools;
import at.hagru.hgbase.android.LinkManager;

import com.fenlalin.MainFrame;
import com.fenlalin.gui.actions.AbstractFenlalinMenuAction;

/**
 * Open Twitter action.
 */
public class OpenTwitterLinkAction extends AbstractFenlalinMenuAction {

	/**
	 * Key used in LinkManager for both the URL and the app type.
	 */
	private static final String TWITTER_LINK_NAME = "Twitter";

	public OpenTwitterLinkAction(final MainFrame mainFrame) {
		super(mainFrame);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenlalin.gui.actions.AbstractFenlalinMenuAction#perform(int,
	 * android.view.MenuItem)
	 */
	@Override
	public void perform(final int menuId, final MenuItem menuItem) {
		openLink(getMainFrame());
	}

	/**
	 * Static so ButterfliesMenu icons can open the link without creating an action.
	 */
	public static void openLink(final Activity mainActivity) {
		HGBaseAppTools.openLink(mainActivity,
				LinkManager.getInstance().getLinkUrl(TWITTER_LINK_NAME));
	}

	/**
	 * Can be shown in the current app version?
	 * 
	 * @return true if the Twitter link can be shown in the current app version.
	 */
	public static boolean showLink(final boolean proVersion) {
		// Visibility depends on the pro flag and the app type set for this link.
		return LinkManager.showLink(proVersion,
				LinkManager.getInstance().getLinkAppType(TWITTER_LINK_NAME));
	}

}
