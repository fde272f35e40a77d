package com.ts.coresdk;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 0x7f060025;
        public static int purple_200 = 0x7f060375;
        public static int purple_500 = 0x7f060376;
        public static int purple_700 = 0x7f060377;
        public static int teal_200 = 0x7f0604db;
        public static int teal_700 = 0x7f0604dc;
        public static int white = 0x7f0604e4;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f13001f;
    }
}
