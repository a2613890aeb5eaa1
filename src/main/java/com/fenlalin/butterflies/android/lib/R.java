package com.fenlalin.butterflies.android.lib;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int help_instructions = 0x7f08008c;
        public static final int ic_launcher = 0x7f080097;
        public static final int main_menu = 0x7f0800ac;
        public static final int main_menu_button = 0x7f0800ad;
        public static final int sound_off = 0x7f0800f5;
        public static final int sound_on = 0x7f0800f6;
        public static final int welcome = 0x7f0800ff;

        private drawable() {}
    }

    public static final class id {
        public static final int action_about = 0x7f090038;
        public static final int action_credits = 0x7f090042;
        public static final int action_preferences = 0x7f09004b;
        public static final int help_instructions = 0x7f0900ca;
        public static final int help_fenlalin = 0x7f0900cb;
        public static final int link_facebook = 0x7f0900e7;
        public static final int link_twitter = 0x7f0900e8;
        public static final int settings_playsound = 0x7f090178;

        private id() {}
    }

    public static final class menu {
        public static final int main = 0x7f0e0000;

        private menu() {}
    }

    public static final class string {
        public static final int app_description = 0x7f110022;
        public static final int arrange_butterflyhunt = 0x7f110025;
        public static final int arrange_harehunt = 0x7f110026;
        public static final int butterflyhunt = 0x7f11002e;
        public static final int chaser_figure = 0x7f110041;
        public static final int dice = 0x7f110048;
        public static final int fieldimage = 0x7f11006c;
        public static final int forest = 0x7f110071;
        public static final int harehunt = 0x7f110081;
        public static final int infoCopyright = 0x7f11008a;
        public static final int infoUrl = 0x7f11008b;
        public static final int link_facebook = 0x7f11008d;
        public static final int link_twitter = 0x7f11008e;
        public static final int meadow = 0x7f1100b5;
        public static final int prey_figure = 0x7f1100fc;
        public static final int prey_marker = 0x7f1100fd;
        public static final int status_moveinfo_choose_prey_butterflyhunt = 0x7f110116;
        public static final int status_moveinfo_choose_prey_harehunt = 0x7f110117;
        public static final int status_moveinfo_roll_dice = 0x7f110118;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f12000b;
        public static final int AppTheme = 0x7f12000c;

        private style() {}
    }

    /**
     * Fields from res/xml/.
     */
    public static final class xml {
        public static final int preferences = 0x7f140000;

        private xml() {}
    }
}
