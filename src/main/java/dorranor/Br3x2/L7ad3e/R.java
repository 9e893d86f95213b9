package dorranor.Br3x2.L7ad3e;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034313;
        public static int purple_500 = 2131034314;
        public static int purple_700 = 2131034315;
        public static int teal_200 = 2131034329;
        public static int teal_700 = 2131034330;
        public static int white = 2131034335;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131099793;
        public static int splash_screen_icon_size = 2131100052;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int cube = 2131165299;
        public static int ic_launcher_background = 2131165309;
        public static int ic_launcher_foreground = 2131165310;
        public static int icon_back = 2131165315;
        public static int icon_warn = 2131165316;
        public static int loading = 2131165317;
        public static int main_splash = 2131165318;

        private drawable() {
        }
    }

    public static final class id {
        public static int button_first = 2131230812;
        public static int button_second = 2131230813;
        public static int errText = 2131230882;
        public static int imageButton = 2131230919;
        public static int loading = 2131230937;
        public static int lottie_animation_view = 2131230938;
        public static int mainSplash = 2131230940;
        public static int nav_host_fragment_content_main = 2131230997;
        public static int textview_first = 2131231132;
        public static int textview_second = 2131231133;
        public static int warn = 2131231162;
        public static int webView = 2131231163;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int content_main = 2131427357;
        public static int fragment_first = 2131427374;
        public static int fragment_second = 2131427375;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;

        private mipmap() {
        }
    }

    public static final class string {
        public static int apiUrl = 2131689500;
        public static int apkCode = 2131689501;
        public static int appId = 2131689502;
        public static int app_name = 2131689503;
        public static int appsFlyerAppId = 2131689505;
        public static int buildVersion = 2131689508;
        public static int cancel = 2131689509;
        public static int dXRiskAppId = 2131689533;
        public static int first_fragment_label = 2131689539;
        public static int gcm_defaultSenderId = 2131689540;
        public static int google_api_key = 2131689541;
        public static int google_app_id = 2131689542;
        public static int google_crash_reporting_api_key = 2131689543;
        public static int google_storage_bucket = 2131689544;
        public static int hello_first_fragment = 2131689545;
        public static int hello_second_fragment = 2131689546;
        public static int nativeVersion = 2131689605;
        public static int next = 2131689608;
        public static int noticeMessage = 2131689609;
        public static int noticeSet = 2131689610;
        public static int noticeTitle = 2131689611;
        public static int notification_channel_id = 2131689612;
        public static int previous = 2131689618;
        public static int project_id = 2131689619;
        public static int second_fragment_label = 2131689621;
        public static int url = 2131689623;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AndroidWeb = 2131755397;
        public static int Theme_AndroidWeb_AppBarOverlay = 2131755398;
        public static int Theme_AndroidWeb_NoActionBar = 2131755399;
        public static int Theme_AndroidWeb_PopupOverlay = 2131755400;

        private style() {
        }
    }

    public static final class xml {
        public static int rotate_animation = 2131886082;

        private xml() {
        }
    }

    private R() {
    }
}
