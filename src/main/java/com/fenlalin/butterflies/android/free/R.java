package com.fenlalin.butterflies.android.free;

public final class R {
    private R() {}

    public static final class raw {
        public static final int links = 0x7f100000;
        public static final int fenlalin = 0x7f100001;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 0x7f110023;

        private string() {}
    }
}
