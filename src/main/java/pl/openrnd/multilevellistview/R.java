package pl.openrnd.multilevellistview;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int single = 0x7f0903c6;
        public static final int multiple = 0x7f0902e9;
    }

    public static final class attr {
        private attr() {
        }

        public static final int alwaysExtended = 0x7f040029;
        public static final int nestType = 0x7f0401aa;
        public static final int list = 0x7f04017c;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0f0023;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MultiLevelListView = { 0x7f040029, 0x7f04017c, 0x7f0401aa };
        public static final int MultiLevelListView_alwaysExtended = 0;
        public static final int MultiLevelListView_list = 1;
        public static final int MultiLevelListView_nestType = 2;
    }
}
