/*
 * Places the main panel's next game button at the top left.
 */
package com.fenlalin.butterflies.android.lib.ui.game;

import com.fenlalin.MainPanel;

public class ButterfliesMainPanel extends MainPanel {

	@Override
	protected void addNextGameButton() {
		super.addNextGameButton(ButtonPosition.TOP_LEFT);
	}

}
