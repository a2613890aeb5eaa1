/*
 * Adds icon buttons to the side panel when the menu is visible and the action bar is hidden. A
 * help button goes at position 2, then Facebook and Twitter buttons only if their link may show in
 * this app version. The link icons take consecutive positions from 3, so a hidden Facebook link
 * moves Twitter to 3.
 */
package com.fenlalin.butterflies.android.lib.ui.frame.menu;

import com.fenlalin.MainMenu;
import com.fenlalin.butterflies.android.lib.R;
import com.fenlalin.butterflies.android.lib.ui.frame.menu.actions.OpenFacebookLinkAction;
import com.fenlalin.butterflies.android.lib.ui.frame.menu.actions.OpenTwitterLinkAction;

/**
 * Butterflies main menu.
 */
public class ButterfliesMenu extends MainMenu {

	/**
	 * The same IDs are registered as options menu actions in ButterfliesMainFrame.
	 */
	public static final String MENU_ID_FACEBOOK = "link_facebook";
	public static final String MENU_ID_TWITTER = "link_twitter";

	/**
	 * Creates the menu button layout in the right side panel if there is no
	 * action bar.
	 */
	@Override
	protected void createButtonsInsteadOfActionBar() {
		super.createButtonsInsteadOfActionBar();

		if (isVisible() && !isActionBarVisible()) {
			// Read once and used by both showLink checks.
			final boolean proVersion = getMainFrame().isProVersion();

			createMenuIcon("help_instructions", R.drawable.help_instructions, 2,
					viewPar -> {
						showGameInstructionsDialog();
					});

			int position = 3;
			if (OpenFacebookLinkAction.showLink(proVersion)) {
				createMenuIcon(MENU_ID_FACEBOOK,
						at.hagru.hgbase.R.drawable.facebook, position++,
						viewPar -> OpenFacebookLinkAction
								.openLink(getMainFrame()));
			}
			if (OpenTwitterLinkAction.showLink(proVersion)) {
				createMenuIcon(MENU_ID_TWITTER,
						at.hagru.hgbase.R.drawable.twitter, position++,
						viewPar -> OpenTwitterLinkAction
								.openLink(getMainFrame()));
			}
		}
	}
}
