/*
 * Fits the Butterflies screens into the generic MainFrame. The menu resource goes to the super
 * constructor, and the action bar is hidden before the welcome step. The menu, main panel, game
 * panel and status bar are installed during that step, and the two social-link menu IDs are bound
 * to their open-link actions.
 */
package com.fenlalin.butterflies.android.lib.ui.frame;

import com.fenlalin.MainFrame;
import com.fenlalin.butterflies.android.lib.R;
import com.fenlalin.butterflies.android.lib.ui.frame.menu.ButterfliesMenu;
import com.fenlalin.butterflies.android.lib.ui.frame.menu.actions.OpenFacebookLinkAction;
import com.fenlalin.butterflies.android.lib.ui.frame.menu.actions.OpenTwitterLinkAction;
import com.fenlalin.butterflies.android.lib.ui.game.ButterfliesGamePanel;
import com.fenlalin.butterflies.android.lib.ui.game.ButterfliesMainPanel;
import com.fenlalin.lib.GameConfigurationException;

/**
 * Main frame of the Butterflies application.
 */
public class ButterfliesMainFrame extends MainFrame {

	public ButterfliesMainFrame() throws GameConfigurationException {
		super(R.menu.main);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenlalin.MainFrame#onCreatePreWelcome()
	 */
	@Override
	protected void onCreatePreWelcome() {
		super.onCreatePreWelcome();
		// ButterfliesMenu draws its icon buttons only when the action bar is not visible, so
		// hiding it here lets those buttons appear.
		setActionBarVisible(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenlalin.MainFrame#onCreateDuringWelcome()
	 */
	@Override
	protected void onCreateDuringWelcome() {
		super.onCreateDuringWelcome();
		// The game panel and status bar both receive this frame.
		setPanels(new ButterfliesMenu(), new ButterfliesMainPanel(),
				new ButterfliesGamePanel(this), new ButterfliesStatusBar(this));
	}

	@Override
	protected void registerOptionsMenuActions() {
		// These IDs are the ones ButterfliesMenu gives its link icons, so both paths open the same
		// link.
		registerAction(ButterfliesMenu.MENU_ID_FACEBOOK,
				new OpenFacebookLinkAction(this));
		registerAction(ButterfliesMenu.MENU_ID_TWITTER,
				new OpenTwitterLinkAction(this));
	}

}
