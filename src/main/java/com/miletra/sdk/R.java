package com.miletra.sdk;

public final class R {
    public static final class drawable {
        @SuppressWarnings("unused")
        public static final int qk_game_load01 = 2130837504;
        public static final int qk_game_load02 = 2130837505;
        public static final int qk_game_load03 = 2130837506;
        public static final int qk_game_load04 = 2130837507;
        public static final int qk_game_load05 = 2130837508;
        public static final int qk_game_load06 = 2130837509;
        public static final int qk_game_load07 = 2130837510;
        public static final int qk_game_load08 = 2130837511;
        public static final int qk_game_loadbg = 2130837512;
        public static final int qk_game_loading = 2130837513;
        public static final int web_close = 2130837515;
        private drawable() {
        }
    }
    private R() {
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int qk_game_view_loading = 2130968577;
        private layout() {

        }
    }

    public static final class id {
        public static final int btnWebClose = 2130903040;
        public static final int main_container = 2130903041;
        public static final int qk_img_loading = 2130903042;
        public static final int unityContainer = 2130903043;
        public static final int webContainer = 2130903045;
        public static final int webView = 2130903046;
        private id() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131099648;
        public static final int app_name = 2131099649;
        private string() {
        }
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131165187;
        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131230720;
        private xml() {
        }
    }
}
