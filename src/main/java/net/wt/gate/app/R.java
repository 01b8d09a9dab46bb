package net.wt.gate.app;

public final class R {
    private R() {}

    public static final class drawable {
        public static int jpush_notification_icon = 2131231630;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558605;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131820649;
        private string() {}
    }

    public static final class style {
        public static int HuskyAppTheme = 2131886366;
        private style() {}
    }
}
