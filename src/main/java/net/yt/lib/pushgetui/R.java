package net.yt.lib.pushgetui;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099696;
        public static int purple_200 = 2131100396;
        public static int purple_500 = 2131100397;
        public static int purple_700 = 2131100398;
        public static int teal_200 = 2131100436;
        public static int teal_700 = 2131100437;
        public static int white = 2131100454;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131231511;
        public static int ic_launcher_foreground = 2131231512;
        public static int push = 2131231825;
        public static int push_small = 2131231826;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int push = 2131558703;
        public static int push_small = 2131558704;
    }

    public static final class raw {
        private raw() {
        }

        public static int keep = 2131755010;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131820649;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_Yutismt = 2131886732;
    }
}
