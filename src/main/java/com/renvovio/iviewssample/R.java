package com.renvovio.iviewssample;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bottom_in = 2130771990;
        public static int bottom_out = 2130771991;

        private anim() {
        }
    }

    public static final class attr {
        public static int assetName = 2130968640;
        public static int panEnabled = 2130969446;
        public static int quickScaleEnabled = 2130969501;
        public static int src = 2130969613;
        public static int tileBackgroundColor = 2130969830;
        public static int zoomEnabled = 2130969948;

        private attr() {
        }
    }

    public static final class color {
        public static int colorBgDialog = 2131099718;
        public static int colorBgLightGray = 2131099719;
        public static int colorBlack = 2131099720;
        public static int colorButtonPressed = 2131099721;
        public static int colorGray = 2131099722;
        public static int colorLightBlue = 2131099723;
        public static int colorTranslate = 2131099724;
        public static int colorTransparent = 2131099725;
        public static int colorWhite = 2131099726;

        private color() {
        }
    }

    public static final class dimen {
        public static int dimen_login_button_corners_radius = 2131165356;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_back_button = 2131231200;
        public static int bg_button = 2131231201;
        public static int bg_button_normal = 2131231202;
        public static int bg_button_pressed = 2131231203;
        public static int bg_dialog_white = 2131231204;
        public static int bg_item_ap = 2131231206;
        public static int bg_item_ap_normal = 2131231207;
        public static int bg_item_ap_pressed = 2131231208;
        public static int bg_login_button = 2131231209;
        public static int bg_login_button_normal = 2131231210;
        public static int bg_login_button_pressed = 2131231211;
        public static int bg_login_layout = 2131231212;
        public static int bg_wifi_config_info = 2131231215;
        public static int button_left_bottom_corner = 2131231369;
        public static int button_left_bottom_corner_normal = 2131231370;
        public static int button_left_bottom_corner_pressed = 2131231371;
        public static int button_right_bottom_corner = 2131231372;
        public static int button_right_bottom_corner_normal = 2131231373;
        public static int button_right_bottom_corner_pressed = 2131231374;
        public static int cb_choose_wifi = 2131231473;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_add = 2131296584;
        public static int btn_back = 2131296585;
        public static int btn_cancel = 2131296586;
        public static int btn_captcha = 2131296587;
        public static int btn_change = 2131296588;
        public static int btn_confirm = 2131296589;
        public static int btn_finish = 2131296590;
        public static int btn_login = 2131296591;
        public static int btn_next = 2131296593;
        public static int btn_register = 2131296599;
        public static int btn_setting = 2131296601;
        public static int btn_tone = 2131296603;
        public static int btn_unlock = 2131296604;
        public static int cb_speak = 2131296662;
        public static int cb_wifi = 2131296663;
        public static int et_captcha = 2131296926;
        public static int et_count = 2131296928;
        public static int et_device_name = 2131296929;
        public static int et_email = 2131296930;
        public static int et_password = 2131296931;
        public static int et_wifi_name = 2131296934;
        public static int et_wifi_pwd = 2131296935;
        public static int gsv_live = 2131297057;
        public static int iv_live = 2131297175;
        public static int lt_control = 2131297252;
        public static int lv_ap = 2131297254;
        public static int lv_device = 2131297255;
        public static int lv_wifi = 2131297256;
        public static int pbv_record = 2131297585;
        public static int srl_ap = 2131297872;
        public static int tv_area = 2131298046;
        public static int tv_content = 2131298049;
        public static int tv_name = 2131298071;
        public static int tv_ssid = 2131298087;
        public static int tv_time = 2131298089;
        public static int tv_title = 2131298090;
        public static int tv_uid = 2131298091;
        public static int tv_version = 2131298093;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_ap_list = 2131492892;
        public static int activity_call_ringing = 2131492893;
        public static int activity_config_wi_fi = 2131492894;
        public static int activity_email_register = 2131492895;
        public static int activity_live = 2131492897;
        public static int activity_login = 2131492899;
        public static int activity_main = 2131492900;
        public static int activity_manual_connect_ap = 2131492901;
        public static int activity_wi_fi_config_first = 2131492904;
        public static int dialog_activity_config_wifi_wifi_list = 2131493160;
        public static int dialog_login_normal = 2131493167;
        public static int dialog_text_view_tip = 2131493181;
        public static int dialog_tip_with_confirm_cancel = 2131493183;
        public static int item_activity_ap_list_ap = 2131493254;
        public static int item_activity_main_device = 2131493255;
        public static int item_title_bar = 2131493257;
        public static int item_title_bar_normal = 2131493258;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_arrow_down = 2131558600;
        public static int ic_arrow_right_black = 2131558601;
        public static int ic_arrow_up = 2131558602;
        public static int ic_back_normal = 2131558603;
        public static int ic_back_pressed = 2131558604;
        public static int ic_launcher = 2131558605;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int door = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820649;
        public static int client_area = 2131821306;
        public static int client_cn = 2131821307;
        public static int client_eur = 2131821308;
        public static int client_usa = 2131821309;
        public static int tv_add_device_failed = 2131822081;
        public static int tv_cancel = 2131822082;
        public static int tv_confirm = 2131822083;
        public static int tv_device_name = 2131822084;
        public static int tv_go_setting = 2131822085;
        public static int tv_net_config = 2131822086;
        public static int tv_next_step = 2131822087;
        public static int tv_smart_doorbell = 2131822088;
        public static int tv_tip_ap_configuring = 2131822089;
        public static int tv_tip_binding_device = 2131822090;
        public static int tv_tip_choose_wifi = 2131822091;
        public static int tv_tip_config_failed = 2131822092;
        public static int tv_tip_connecting_ap = 2131822093;
        public static int tv_tip_device_connecting_net = 2131822094;
        public static int tv_tip_enter_wifi_name = 2131822095;
        public static int tv_tip_enter_wifi_password = 2131822096;
        public static int tv_tip_find_new_device = 2131822097;
        public static int tv_tip_get_uid = 2131822098;
        public static int tv_tip_how_to_connect_ap = 2131822099;
        public static int tv_tip_manual_connect_ap = 2131822100;
        public static int tv_tip_return_app = 2131822101;
        public static int tv_tip_wifi_config_first = 2131822102;
        public static int tv_tip_wifi_config_info = 2131822103;
        public static int tv_tip_wifi_config_success = 2131822104;
        public static int tv_wifi_name = 2131822105;
        public static int tv_wifi_passwrod = 2131822106;

        private string() {
        }
    }

    public static final class style {
        public static int Anim_bottom_dialog = 2131886089;
        public static int AppTheme = 2131886095;
        public static int StyleButtonNormal = 2131886491;
        public static int StyleDimDialog = 2131886492;
        public static int StyleTextViewTipContent = 2131886493;
        public static int StyleTitleBarText = 2131886494;

        private style() {
        }
    }

    public static final class styleable {
        public static int RxScaleImageView_assetName = 0;
        public static int RxScaleImageView_panEnabled = 1;
        public static int RxScaleImageView_quickScaleEnabled = 2;
        public static int RxScaleImageView_src = 3;
        public static int RxScaleImageView_tileBackgroundColor = 4;
        public static int RxScaleImageView_zoomEnabled = 5;
        public static int[] RxScaleImageView = {R.attr.assetName, R.attr.panEnabled, R.attr.quickScaleEnabled, R.attr.src, R.attr.tileBackgroundColor, R.attr.zoomEnabled};

        private styleable() {
        }
    }
}
