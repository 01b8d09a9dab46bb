package net.wt.gate.main;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int main_dialog_bottom_enter = 2130772011;
        public static int main_dialog_top_exit = 2130772012;
        public static int main_ic_wait = 2130772013;
    }

    public static final class array {
        private array() {
        }

        /**
         * 设备信息
         */
        public static int main_device_info = 2130903049;
        public static int main_recommendCityArray = 2130903050;
        public static int main_selete_time_period = 2130903051;
        public static int main_selete_time_singuser = 2130903052;
        public static int main_week_list = 2130903053;
    }

    public static final class attr {
        private attr() {
        }

        public static int DefaultNoticeDialogStyle = 2130968576;
        /**
         * 底部线颜色 border color for the PayPsdInputView
         */
        public static int bottomLineColor = 2130968694;
        /**
         * 圆颜色 circle color for the PayPsdInputView
         */
        public static int circleColor = 2130968784;
        public static int contentHeight = 2130968870;
        /**
         * 分隔线颜色 divide color for the PayPsdInputView
         */
        public static int divideLineColor = 2130968937;
        /**
         * 分隔线宽度 divide width for the PayPsdInputView
         */
        public static int divideLineWidth = 2130968938;
        /**
         * 获取焦点颜色
         */
        public static int focusedColor = 2130969059;
        public static int indicator_selected = 2130969127;
        public static int indicator_unselected = 2130969128;
        /**
         * 选择是否全部已读
         */
        public static int isAllRead = 2130969131;
        /**
         * 选择是否全选
         */
        public static int isAllSelect = 2130969132;
        /**
         * 选择是否取消
         */
        public static int isCancel = 2130969133;
        /**
         * 选择是否删除
         */
        public static int isDelete = 2130969135;
        public static int isNeedEmptyView = 2130969139;
        public static int isNeedEmptyView2 = 2130969140;
        /**
         * 选择是否选择时间段
         */
        public static int isPeriod = 2130969141;
        public static int leftImg = 2130969256;
        public static int lock_selected1 = 2130969282;
        public static int lock_selected2 = 2130969283;
        public static int lock_selected3 = 2130969284;
        /**
         * 设置输密码错误的颜色
         */
        public static int lock_selected_error = 2130969285;
        /**
         * 设置轨迹的颜色
         */
        public static int lock_trackColor = 2130969286;
        /**
         * 设置未选择的圆点的颜色
         */
        public static int lock_unselected = 2130969287;
        /**
         * max number for the PayPsdInputView
         */
        public static int maxCount = 2130969347;
        /**
         * 边框颜色
         */
        public static int niv_border_color = 2130969415;
        /**
         * 边框弧度
         */
        public static int niv_border_radius = 2130969416;
        /**
         * 边框宽度
         */
        public static int niv_border_width = 2130969417;
        /**
         * 数字个数
         */
        public static int niv_count = 2130969418;
        /**
         * 是否填充
         */
        public static int niv_is_fill = 2130969419;
        /**
         * 是否是密码模式
         */
        public static int niv_is_pw_mode = 2130969420;
        /**
         * 字体颜色
         */
        public static int niv_text_color = 2130969421;
        /**
         * 字体间距
         */
        public static int niv_text_divider = 2130969422;
        /**
         * 字体大小
         */
        public static int niv_text_size_sp = 2130969423;
        /**
         * 字体宽度
         */
        public static int niv_text_width = 2130969424;
        public static int psdType = 2130969494;
        /**
         * 圆半径 radius for the PayPsdInputView
         */
        public static int radius = 2130969503;
        /**
         * 直角
         */
        public static int rectAngle = 2130969512;
        /**
         * 标题右侧图标
         */
        public static int rightImg = 2130969522;
        /**
         * 右侧标题
         */
        public static int rightText = 2130969523;
        /**
         * 右侧标题颜色
         */
        public static int rightTextColor = 2130969524;
        /**
         * 右侧标题尺寸
         */
        public static int rightTextSize = 2130969525;
        /**
         * 动画的颜色
         */
        public static int ripple_color = 2130969527;
        /**
         * 动画的多少
         */
        public static int ripple_count = 2130969528;
        /**
         * 动画时刻
         */
        public static int ripple_duration = 2130969529;
        /**
         * 动画半径
         */
        public static int ripple_radius = 2130969530;
        public static int ripple_scale = 2130969531;
        public static int title = 2130969833;
        public static int titleSize = 2130969845;
        public static int title_reset_password_again = 2130969850;
        public static int title_reset_password_error = 2130969851;
        public static int title_reset_password_new = 2130969852;
        public static int title_set_password_again = 2130969853;
        public static int title_set_password_error = 2130969854;
        public static int title_unlock_password_error = 2130969855;
        public static int title_unlock_password_overtime = 2130969856;
        public static int title_unlock_password_right = 2130969857;
        /**
         * 标题颜色
         */
        public static int titlecolor = 2130969858;
        /**
         * 波纹颜色 wave color for the WaveView
         */
        public static int wave_color = 2130969914;
        /**
         * 中心图片半径
         */
        public static int wave_coreImageRadius = 2130969915;
        /**
         * 波纹宽度 width of the WaveView
         */
        public static int wave_width = 2130969916;
    }

    public static final class color {
        private color() {
        }

        public static int main_color_black_to_white_color = 2131100208;
        public static int main_color_black_to_yellow_color = 2131100209;
        public static int main_color_ffb700_to_e8a700 = 2131100210;
        public static int main_color_ffffff_to_7787a9_color = 2131100211;
        public static int main_color_ffffff_to_f2f2f2_color = 2131100212;
        public static int main_color_yellow_to_white_color = 2131100213;
        public static int main_selected_text_color = 2131100214;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int main_anim_load_2 = 2131231643;
        public static int main_anim_orange_ripple_ring = 2131231644;
        public static int main_applock_ic_arrow_left = 2131231645;
        public static int main_applock_ic_arrow_left_2 = 2131231646;
        public static int main_applock_ic_arrow_right = 2131231647;
        public static int main_applock_ic_blank_gesture = 2131231648;
        public static int main_applock_ic_fingerprint_1 = 2131231649;
        public static int main_applock_ic_fingerprint_2 = 2131231650;
        public static int main_applock_ic_fingerprint_3 = 2131231651;
        public static int main_applock_ic_greed_gesture = 2131231652;
        public static int main_applock_ic_hide = 2131231653;
        public static int main_applock_ic_password = 2131231654;
        public static int main_applock_ic_red_gesture = 2131231655;
        public static int main_applock_ic_show = 2131231656;
        public static int main_applock_ic_tips = 2131231657;
        public static int main_applock_ic_user = 2131231658;
        public static int main_applock_pressed_white_to_gray_bottom_radius = 2131231659;
        public static int main_applock_pressed_white_to_gray_left_radius = 2131231660;
        public static int main_applock_pressed_white_to_gray_right_radius = 2131231661;
        public static int main_applock_selector_show_or_hide = 2131231662;
        public static int main_applock_shape_green_ovel = 2131231663;
        public static int main_applock_shape_white_rectangle_corners10dp = 2131231664;
        public static int main_applock_shape_white_rectangle_corners5dp = 2131231665;
        public static int main_bg_family_list = 2131231666;
        public static int main_bg_gray_rectangle_radius_2 = 2131231667;
        public static int main_bg_gray_selector = 2131231668;
        public static int main_ic_about_us = 2131231669;
        public static int main_ic_add_1 = 2131231670;
        public static int main_ic_add_2 = 2131231671;
        public static int main_ic_app_logo = 2131231672;
        public static int main_ic_arrow_down_1 = 2131231673;
        public static int main_ic_arrow_right_1 = 2131231674;
        public static int main_ic_arrow_right_3 = 2131231675;
        /**
         * 默认头像
         */
        public static int main_ic_avatar_placeholder = 2131231676;
        public static int main_ic_check_1 = 2131231677;
        public static int main_ic_close_eye = 2131231678;
        public static int main_ic_cloud_1 = 2131231679;
        public static int main_ic_delete_1 = 2131231680;
        public static int main_ic_delete_6 = 2131231681;
        public static int main_ic_door_device_1 = 2131231682;
        public static int main_ic_door_device_2 = 2131231683;
        public static int main_ic_edit = 2131231684;
        public static int main_ic_family_1 = 2131231685;
        public static int main_ic_family_2 = 2131231686;
        public static int main_ic_family_3 = 2131231687;
        /**
         * 蓝色家庭图标
         */
        public static int main_ic_family_blue = 2131231688;
        /**
         * 红色家庭图标
         */
        public static int main_ic_family_red = 2131231689;
        /**
         * 黄色家庭图标
         */
        public static int main_ic_family_yellow = 2131231690;
        public static int main_ic_feedback = 2131231691;
        public static int main_ic_head_1 = 2131231692;
        public static int main_ic_head_2 = 2131231693;
        public static int main_ic_head_3 = 2131231694;
        public static int main_ic_help = 2131231695;
        public static int main_ic_init_1 = 2131231696;
        /**
         * 左箭头
         */
        public static int main_ic_left_arrow_while = 2131231697;
        public static int main_ic_location_1 = 2131231698;
        public static int main_ic_message_1 = 2131231699;
        public static int main_ic_message_2 = 2131231700;
        public static int main_ic_message_3 = 2131231701;
        public static int main_ic_my_1 = 2131231702;
        public static int main_ic_my_2 = 2131231703;
        public static int main_ic_no_check_1 = 2131231704;
        /**
         * 没有数据的提示
         */
        public static int main_ic_not_data_2 = 2131231705;
        /**
         * 网络异常
         */
        public static int main_ic_not_network = 2131231706;
        public static int main_ic_open_eye = 2131231707;
        public static int main_ic_open_permissions = 2131231708;
        public static int main_ic_password_2 = 2131231709;
        public static int main_ic_phone_1 = 2131231710;
        public static int main_ic_placeholder_1 = 2131231711;
        public static int main_ic_placeholder_2 = 2131231712;
        public static int main_ic_placeholder_3 = 2131231713;
        public static int main_ic_placeholder_4 = 2131231714;
        /**
         * 扫码框
         */
        public static int main_ic_qr_code_frame = 2131231715;
        public static int main_ic_refresh = 2131231716;
        public static int main_ic_search_1 = 2131231717;
        public static int main_ic_search_3 = 2131231718;
        public static int main_ic_settings_1 = 2131231719;
        public static int main_ic_start_video = 2131231720;
        public static int main_ic_switch_2 = 2131231721;
        public static int main_ic_tips_1 = 2131231722;
        public static int main_ic_wait_for_1 = 2131231723;
        public static int main_ic_wifi_1 = 2131231724;
        public static int main_line_black = 2131231725;
        public static int main_message_default_home = 2131231726;
        public static int main_message_device_1 = 2131231727;
        public static int main_message_device_2 = 2131231728;
        public static int main_message_device_3 = 2131231729;
        public static int main_message_home_1 = 2131231730;
        public static int main_message_home_2 = 2131231731;
        public static int main_message_home_3 = 2131231732;
        public static int main_message_home_4 = 2131231733;
        public static int main_message_shape_ff4848_oval = 2131231734;
        public static int main_my_btn_bg_selector = 2131231735;
        public static int main_pressed_red_to_red_radius = 2131231736;
        public static int main_pressed_stroke_gray_to_stroke_yellow_radius = 2131231737;
        public static int main_pressed_stroke_yellow_to_solid_yellow_radius = 2131231738;
        public static int main_pressed_white_to_gray_left_radius = 2131231739;
        public static int main_pressed_white_to_gray_right_radius = 2131231740;
        public static int main_pressed_white_to_yellow = 2131231741;
        public static int main_progress_bar_update = 2131231742;
        public static int main_red_dot = 2131231743;
        public static int main_selected_door_device = 2131231744;
        public static int main_selected_eye_password = 2131231745;
        public static int main_selected_message = 2131231746;
        public static int main_selected_my = 2131231747;
        public static int main_shape_7787a9_rectangle_5dp_1 = 2131231748;
        public static int main_shape_997787a9_rectangle_5dp_2 = 2131231749;
        public static int main_shape_app_gray_bottom_corner5dp = 2131231750;
        public static int main_shape_app_version_update_corner15dp = 2131231751;
        public static int main_shape_cccccc_rectangle_5dp_2 = 2131231752;
        public static int main_shape_dialog = 2131231753;
        public static int main_shape_ededed_rectangle_5dp_1 = 2131231754;
        public static int main_shape_edit_text_curson_drawable = 2131231755;
        public static int main_shape_f8f8f8_rectangle_5dp_1 = 2131231756;
        public static int main_shape_fad0ae_radius_5dp = 2131231757;
        public static int main_shape_ffe4a4_rectangle_radius_8dp = 2131231758;
        public static int main_shape_gray6c_radius_5dp = 2131231759;
        public static int main_shape_gray_bottom_line = 2131231760;
        public static int main_shape_gray_rectangle_1dp_1 = 2131231761;
        public static int main_shape_gray_rectangle_5dp_1 = 2131231762;
        public static int main_shape_gray_rectangle_5dp_2 = 2131231763;
        public static int main_shape_gray_round = 2131231764;
        public static int main_shape_orange_rectangle_5dp = 2131231765;
        public static int main_shape_orange_rectangle_radius_45dp = 2131231766;
        public static int main_shape_orange_round = 2131231767;
        public static int main_shape_pink_round = 2131231768;
        public static int main_shape_submit_personal_info_button = 2131231769;
        public static int main_shape_white_bottom_gray_line = 2131231770;
        public static int main_shape_white_rectangle_15dp = 2131231771;
        public static int main_shape_white_rectangle_3dp_1 = 2131231772;
        public static int main_shape_white_rectangle_4dp_1 = 2131231773;
        public static int main_shape_white_rectangle_5dp_1 = 2131231774;
        public static int main_shape_white_rectangle_5dp_2 = 2131231775;
        public static int main_shape_white_rectangle_5dp_3 = 2131231776;
        public static int main_shape_white_rectangle_bottom = 2131231777;
        public static int main_shape_white_rectangle_bottom_15dp = 2131231778;
        public static int main_shape_yellow_rectangle_5dp = 2131231779;
        public static int main_video_seekbar_bg = 2131231780;
        public static int main_white_gray_selector = 2131231781;
    }

    public static final class id {
        private id() {
        }

        public static int about_us = 2131296283;
        public static int account = 2131296319;
        /**
         * 账号安全
         */
        public static int account_security = 2131296320;
        public static int action_familyListFragment_to_familyAddFragment = 2131296432;
        public static int action_familyListFragment_to_familyManageFragment = 2131296433;
        public static int action_familyManageFragment_to_familyMemberAddFragment = 2131296434;
        public static int action_familyManageFragment_to_familyMemberDetailsFragment = 2131296435;
        public static int action_noticeSetFragment_to_noticeTimeSetFragment = 2131296442;
        public static int action_noticeSetFragment_to_openPermissionFragment = 2131296443;
        public static int action_openPermissionFragment_to_openPermissionGuideFragment = 2131296444;
        public static int add = 2131296452;
        public static int add_device = 2131296457;
        public static int add_device_type_recyclerview = 2131296458;
        public static int add_family_btn = 2131296459;
        public static int add_member = 2131296462;
        public static int agree = 2131296471;
        public static int air_humidity = 2131296472;
        public static int air_humidity_value = 2131296473;
        public static int air_quality = 2131296474;
        public static int air_quality_value = 2131296475;
        public static int alarm_btn = 2131296477;
        public static int alarm_layout = 2131296478;
        public static int alarm_tips = 2131296482;
        public static int alertTitle = 2131296485;
        public static int all_city_list = 2131296489;
        public static int all_devices = 2131296490;
        public static int allow_self_start = 2131296492;
        public static int arrow_right1 = 2131296508;
        public static int arrow_right2 = 2131296509;
        public static int back = 2131296516;
        public static int banner_ly = 2131296517;
        public static int battery = 2131296520;
        public static int battery_content = 2131296522;
        public static int battery_title = 2131296527;
        public static int beian = 2131296531;
        public static int binding_title = 2131296549;
        public static int blank = 2131296558;
        public static int bottomLine = 2131296567;
        public static int btnLayout = 2131296582;
        public static int btn_confirm = 2131296589;
        public static int btn_no = 2131296594;
        public static int btn_sure = 2131296602;
        public static int button = 2131296606;
        public static int camera = 2131296610;
        public static int cancel = 2131296613;
        public static int cancelAccount = 2131296614;
        public static int cancel_btn = 2131296617;
        public static int card1 = 2131296620;
        public static int card2 = 2131296621;
        public static int cateye_textview = 2131296661;
        public static int changeEmail = 2131296673;
        public static int changeGestureGroup = 2131296674;
        public static int changeGesturePassword = 2131296675;
        public static int changePassword = 2131296678;
        public static int changePwdFragment = 2131296679;
        public static int checkIcon = 2131296680;
        public static int city = 2131296690;
        /**
         * 关闭
         */
        public static int close = 2131296695;
        public static int code = 2131296697;
        public static int contactUs = 2131296706;
        public static int content = 2131296708;
        public static int content1 = 2131296709;
        public static int content2 = 2131296710;
        public static int content3 = 2131296711;
        public static int content4 = 2131296712;
        public static int content5 = 2131296713;
        public static int content6 = 2131296714;
        public static int contentTitle = 2131296717;
        public static int content_error = 2131296719;
        public static int content_list = 2131296721;
        public static int content_txt = 2131296723;
        public static int copy_pad = 2131296732;
        public static int count = 2131296734;
        public static int country_code = 2131296743;
        public static int country_code_value = 2131296744;
        public static int county_code = 2131296745;
        public static int county_code_value = 2131296746;
        public static int current_time = 2131296751;
        public static int date = 2131296758;
        public static int day = 2131296760;
        public static int delete = 2131296765;
        public static int delete_content_btn = 2131296768;
        public static int delete_name_content_btn = 2131296769;
        public static int delete_search_content = 2131296770;
        public static int description = 2131296774;
        public static int devImage = 2131296815;
        public static int deviceIcon = 2131296817;
        public static int deviceInfo = 2131296819;
        public static int deviceList = 2131296823;
        /**
         * 设备数量
         */
        public static int device_count = 2131296831;
        public static int device_id = 2131296833;
        public static int device_image = 2131296834;
        public static int device_info = 2131296835;
        public static int device_name = 2131296837;
        public static int device_recycler = 2131296838;
        public static int devices_title = 2131296839;
        public static int dismiss_family_btn = 2131296854;
        public static int editAccount = 2131296882;
        public static int editGroup = 2131296883;
        public static int editNumLayout = 2131296885;
        public static int editPwd = 2131296887;
        public static int editPwdGroup = 2131296888;
        public static int editVerifyPwd = 2131296890;
        public static int editVerifyPwdGroup = 2131296891;
        public static int editVerifyPwdStateIcon = 2131296892;
        /**
         * 修改内容
         */
        public static int edit_content = 2131296895;
        public static int edit_name = 2131296896;
        public static int eight = 2131296905;
        public static int emailIcon = 2131296907;
        public static int emailText = 2131296908;
        public static int endGuideline = 2131296915;
        public static int end_time_content = 2131296920;
        public static int enterPassword = 2131296923;
        public static int enterVerificationCode = 2131296924;
        public static int expandLockView = 2131296937;
        public static int explanation = 2131296945;
        public static int familyAddFragment = 2131296961;
        public static int familyCharactersFragment = 2131296962;
        public static int familyListFragment = 2131296963;
        public static int familyManageFragment = 2131296964;
        public static int familyMemberAddFragment = 2131296965;
        public static int familyMemberDetailsFragment = 2131296966;
        public static int family_address = 2131296967;
        public static int family_address_content = 2131296968;
        public static int family_address_edit = 2131296969;
        public static int family_list_recyclerview = 2131296970;
        public static int family_manage = 2131296971;
        public static int family_management = 2131296972;
        public static int family_manager = 2131296973;
        public static int family_member_title = 2131296974;
        public static int family_name = 2131296975;
        public static int family_name_content = 2131296976;
        public static int family_name_edit = 2131296977;
        public static int fingerprintImage = 2131297000;
        public static int fingerprintPassword = 2131297001;
        /**
         * 指纹解锁
         */
        public static int fingerprintUnlock = 2131297002;
        public static int fingerprint_unlock = 2131297003;
        public static int fingerprint_unlock_content = 2131297004;
        public static int finish = 2131297005;
        public static int finish_btn = 2131297007;
        public static int five = 2131297022;
        public static int footer_progress = 2131297029;
        public static int footer_text = 2131297030;
        public static int forgotGesturePassword = 2131297032;
        public static int forgotPassword = 2131297033;
        public static int four = 2131297034;
        public static int fragment = 2131297035;
        public static int frameLayout = 2131297037;
        public static int gesturePassword = 2131297041;
        public static int gestureUnlock = 2131297042;
        public static int gesture_unlock = 2131297043;
        public static int gesture_unlock_content = 2131297044;
        public static int getBackPassword_ = 2131297045;
        public static int getVerificationCode = 2131297046;
        public static int go_open_permission = 2131297050;
        public static int guide_icon = 2131297061;
        public static int guide_image_cv = 2131297062;
        public static int guide_img = 2131297063;
        public static int guide_tip = 2131297064;
        public static int guide_title = 2131297066;
        public static int guide_txt = 2131297067;
        /**
         * 有成员的家庭
         */
        public static int has_member_group = 2131297075;
        public static int headImage = 2131297077;
        public static int headList = 2131297078;
        public static int headPortrait = 2131297079;
        public static int head_image = 2131297081;
        public static int help = 2131297083;
        public static int helpDescription = 2131297084;
        public static int helpList = 2131297085;
        public static int helpTitle = 2131297086;
        public static int highlight = 2131297091;
        public static int home_icon = 2131297097;
        public static int icon = 2131297107;
        public static int icon_arrow = 2131297110;
        public static int icon_img = 2131297112;
        public static int image = 2131297118;
        public static int imageCardView = 2131297121;
        public static int image_view = 2131297124;
        public static int img_back = 2131297128;
        public static int indicatorLockView = 2131297141;
        public static int isCheck = 2131297150;
        public static int item_img = 2131297160;
        public static int item_name = 2131297162;
        public static int item_status = 2131297165;
        public static int ivTabIcon = 2131297167;
        /**
         * 小红点
         */
        public static int iv_red_bot = 2131297177;
        public static int leave_family_btn = 2131297189;
        public static int leave_family_tips = 2131297190;
        public static int left = 2131297194;
        public static int leftGuideline = 2131297195;
        public static int left_btn = 2131297199;
        public static int line = 2131297202;
        public static int line1 = 2131297204;
        public static int line2 = 2131297206;
        public static int line3 = 2131297207;
        public static int linearLayout = 2131297215;
        public static int link = 2131297216;
        public static int locating = 2131297239;
        public static int location_city = 2131297240;
        public static int logIn = 2131297246;
        public static int logo = 2131297250;
        public static int logout = 2131297251;
        public static int main = 2131297261;
        public static int main_action_familyMemberDetailsFragment_to_familyCharactersFragment = 2131297262;
        public static int main_action_main_bindfragment_to_main_bindfailfragment = 2131297263;
        public static int main_action_main_bindfragment_to_main_bindnetworkguidefragment = 2131297264;
        public static int main_action_main_bindfragment_to_main_bindsuccessfragment = 2131297265;
        public static int main_action_main_bindnetworkaddfragment_to_main_bindnetworksettingfragment = 2131297266;
        public static int main_action_main_bindnetworkaddfragment_to_main_commonroutersettingsfragment = 2131297267;
        public static int main_action_main_bindnetworkguidefragment_to_main_bindnetworkaddfragment = 2131297268;
        public static int main_action_main_bindnetworkguidefragment_to_main_bindsuccessfragment = 2131297269;
        public static int main_action_main_bindnetworksettingfragment_to_main_bindnetworkfailfragment = 2131297270;
        public static int main_action_main_bindnetworksettingfragment_to_main_bindsuccessfragment = 2131297271;
        public static int main_action_main_currentaccountfragment_to_main_editnewaccountfragment = 2131297272;
        public static int main_action_main_editnewaccountfragment_to_main_changeaccountverifycodefragment = 2131297273;
        public static int main_action_main_editverificationcodefragment_to_main_setnewpasswordfragment = 2131297274;
        public static int main_action_main_enterverificationcodefragment_to_main_setpasswordfragment = 2131297275;
        public static int main_action_main_forgotpwdenteraccountfragment_to_main_editverificationcodefragment = 2131297276;
        public static int main_action_main_signinenteraccountfragment_to_main_enterverificationcodefragment = 2131297277;
        public static int main_action_main_signoutdescriptionfragment_to_main_signoutgetcodefragment = 2131297278;
        public static int main_action_main_signoutgetcodefragment_to_main_signouteditcodefragment = 2131297279;
        public static int main_action_searchdevicefragment_to_main_bindfragment = 2131297280;
        public static int main_action_searchdevicefragment_to_main_bindmodehelpfragment = 2131297281;
        public static int main_action_searchdevicefragment_to_qrcodefragment = 2131297282;
        public static int main_action_searchdevicefragment_to_selectadddevicetypefragment = 2131297283;
        public static int main_bindNetworkAddFragment = 2131297284;
        public static int main_bindNetworkSettingFragment = 2131297285;
        public static int main_bindfailfragment = 2131297286;
        public static int main_bindfragment = 2131297287;
        public static int main_bindmodehelpfragment = 2131297288;
        public static int main_bindnetworkfailfragment = 2131297289;
        public static int main_bindnetworkguidefragment = 2131297290;
        public static int main_bindsuccessfragment = 2131297291;
        public static int main_change_account_nav = 2131297292;
        public static int main_changeaccountverifycodefragment = 2131297293;
        public static int main_commonroutersettingsfragment = 2131297294;
        public static int main_currentaccountfragment = 2131297295;
        public static int main_editnewaccountfragment = 2131297296;
        public static int main_editverificationcodefragment = 2131297297;
        public static int main_enterverificationcodefragment = 2131297298;
        public static int main_forgotpwdenteraccountfragment = 2131297299;
        public static int main_fragmenteditverificationcode = 2131297300;
        public static int main_getverificationcodefragment = 2131297301;
        public static int main_getverificationcodefragment_to_main_editverificationcodefragment = 2131297302;
        public static int main_message_manage_nav = 2131297303;
        public static int main_setnewpasswordfragment = 2131297304;
        public static int main_setpasswordfragment = 2131297305;
        public static int main_sign_in_nav = 2131297306;
        public static int main_sign_out_nav = 2131297307;
        public static int main_signinenteraccountfragment = 2131297308;
        public static int main_signoutdescriptionfragment = 2131297309;
        public static int main_signouteditcodefragment = 2131297310;
        public static int main_signoutgetcodefragment = 2131297311;
        public static int manager_role = 2131297313;
        public static int manager_role_check = 2131297314;
        public static int manager_role_value = 2131297315;
        public static int materraial_header = 2131297340;
        public static int member_count = 2131297345;
        public static int member_list = 2131297346;
        public static int member_name = 2131297347;
        public static int member_name_edit = 2131297348;
        public static int member_name_value = 2131297349;
        public static int messageManage = 2131297353;
        public static int month = 2131297371;
        public static int msg_not_disturb = 2131297387;
        public static int msg_not_disturb_switch = 2131297388;
        public static int msg_not_disturb_title = 2131297389;
        public static int msg_permission_settings = 2131297390;
        public static int name = 2131297415;
        public static int nameContent = 2131297416;
        public static int nation = 2131297423;
        public static int nationGroup = 2131297424;
        public static int nearbyPosition = 2131297434;
        public static int networkErrorView = 2131297437;
        public static int network_error_icon = 2131297438;
        public static int network_error_view = 2131297439;
        public static int newPasswordGroup = 2131297443;
        public static int newVersionUpdate = 2131297446;
        public static int next_btn = 2131297449;
        public static int nine = 2131297463;
        public static int noData = 2131297464;
        public static int no_device_layout = 2131297477;
        public static int no_device_text = 2131297478;
        public static int no_wifi_tip = 2131297479;
        public static int normal_role = 2131297487;
        public static int normal_role_check = 2131297488;
        public static int normal_role_value = 2131297489;
        public static int notDataImage = 2131297493;
        public static int notDataLayout = 2131297494;
        public static int not_disturb_time = 2131297496;
        public static int not_disturb_time_content = 2131297497;
        public static int not_family = 2131297498;
        public static int not_member = 2131297499;
        public static int not_member_group = 2131297500;
        public static int noticeSetFragment = 2131297501;
        public static int noticeTimeSetFragment = 2131297502;
        public static int notification = 2131297505;
        public static int notification_content = 2131297507;
        public static int notification_title = 2131297510;
        public static int ok = 2131297515;
        public static int one = 2131297520;
        public static int openPermissionFragment = 2131297535;
        public static int openPermissionGuideFragment = 2131297536;
        public static int open_allow_notice = 2131297537;
        public static int open_permission = 2131297539;
        public static int permissionManage = 2131297592;
        /**
         * 权限展示的内容
         */
        public static int permission_tips = 2131297594;
        public static int phone = 2131297596;
        public static int phone_number = 2131297597;
        public static int phone_number_edit = 2131297598;
        public static int phone_value = 2131297599;
        public static int photoAlbum = 2131297600;
        public static int photograph = 2131297601;
        public static int playIcon = 2131297606;
        public static int position_bg = 2131297610;
        public static int position_grid_view = 2131297611;
        public static int position_text = 2131297612;
        public static int previewView = 2131297621;
        public static int privacy_policy = 2131297622;
        public static int progress = 2131297623;
        public static int progressText = 2131297627;
        public static int protocolAndPrivacy = 2131297633;
        public static int pullLoadMoreRecyclerView = 2131297634;
        public static int push_id = 2131297635;
        public static int push_info = 2131297636;
        public static int push_manager = 2131297637;
        public static int pwdStateIcon = 2131297639;
        public static int qA = 2131297644;
        public static int qrCode = 2131297645;
        public static int qrCodeFragment = 2131297647;
        /**
         * 扫码框
         */
        public static int qr_code_frame = 2131297648;
        public static int qr_img = 2131297650;
        public static int quit = 2131297651;
        public static int reason = 2131297660;
        public static int reboot = 2131297661;
        public static int reboot_content = 2131297663;
        public static int reboot_title = 2131297664;
        public static int recommend_city_group = 2131297670;
        public static int recommend_city_list = 2131297671;
        /**
         * 推荐城市title
         */
        public static int recommend_city_title = 2131297672;
        public static int recyclerView = 2131297686;
        public static int redDot = 2131297689;
        public static int red_dot = 2131297690;
        public static int refresh = 2131297691;
        public static int refreshLayout = 2131297692;
        public static int refresh_icon = 2131297693;
        public static int remove_btn = 2131297701;
        public static int resetPasswordGroup = 2131297713;
        public static int retry_btn = 2131297720;
        public static int right = 2131297722;
        public static int rightGuideline = 2131297723;
        public static int right_btn = 2131297726;
        public static int right_now_experience_btn = 2131297730;
        public static int rippleImageView = 2131297735;
        public static int rippleImg = 2131297736;
        /**
         * 波纹动效
         */
        public static int ripple_img = 2131297737;
        public static int role = 2131297744;
        public static int role_value = 2131297745;
        public static int root_layout = 2131297748;
        public static int save_btn = 2131297755;
        public static int score = 2131297762;
        public static int scroll_view = 2131297770;
        public static int search = 2131297787;
        /**
         * 搜索输入框
         */
        public static int searchContent = 2131297788;
        public static int searchDeviceFragment = 2131297789;
        public static int searchGroup = 2131297790;
        public static int search_group = 2131297798;
        public static int searching = 2131297804;
        public static int secureKey = 2131297806;
        public static int selectAddDeviceTypeFragment = 2131297807;
        public static int settings = 2131297818;
        public static int seven = 2131297820;
        public static int side_bar_view = 2131297830;
        public static int signIn = 2131297831;
        public static int six = 2131297833;
        public static int softwareVersion = 2131297852;
        public static int space = 2131297855;
        public static int space1 = 2131297856;
        public static int space2 = 2131297857;
        public static int space3 = 2131297858;
        public static int startGuideline = 2131297882;
        public static int start_time = 2131297889;
        public static int start_time_content = 2131297890;
        /**
         * 开始播放
         */
        public static int start_video = 2131297892;
        public static int state = 2131297893;
        public static int status = 2131297896;
        public static int step_binding_img = 2131297902;
        public static int step_binding_text = 2131297903;
        public static int step_find_img = 2131297904;
        public static int step_find_text = 2131297905;
        public static int step_upload_img = 2131297906;
        public static int step_upload_text = 2131297907;
        /**
         * 停止播放
         */
        public static int stop_video = 2131297911;
        public static int submit = 2131297915;
        public static int submit_btn = 2131297918;
        public static int sucess_img = 2131297920;
        public static int sucess_title = 2131297921;
        public static int switchFingerprintFragment = 2131297927;
        public static int switchPassword = 2131297928;
        public static int switch_ownership_btn = 2131297931;
        public static int tabLayout = 2131297932;
        public static int tab_layout = 2131297935;
        public static int temperature = 2131297952;
        public static int temperature_value = 2131297953;
        public static int text = 2131297961;
        public static int three = 2131297986;
        public static int time = 2131297988;
        public static int tip1 = 2131297993;
        public static int tip2 = 2131297994;
        public static int tip_content = 2131297995;
        public static int tip_icon = 2131297996;
        public static int tip_title = 2131297997;
        public static int tips = 2131297998;
        public static int tips1 = 2131298000;
        public static int tips2 = 2131298001;
        public static int tips3 = 2131298002;
        public static int tips4 = 2131298003;
        public static int tipsContent = 2131298004;
        public static int tipsGroup = 2131298005;
        public static int tipsIcon = 2131298006;
        public static int tipsTitle = 2131298011;
        public static int tips_title = 2131298014;
        public static int title = 2131298015;
        public static int titleLayout = 2131298018;
        public static int title_bg = 2131298019;
        public static int title_layout = 2131298020;
        public static int title_txt = 2131298022;
        public static int title_type = 2131298023;
        public static int toolbar = 2131298025;
        public static int top_toolbar = 2131298029;
        public static int total_time = 2131298031;
        public static int transfer_btn = 2131298033;
        public static int translucent_bg = 2131298041;
        public static int tvTabName = 2131298044;
        public static int tv_cancel = 2131298048;
        public static int tv_logout = 2131298067;
        public static int tv_message = 2131298069;
        public static int tv_title = 2131298090;
        public static int two = 2131298095;
        public static int unlock = 2131298108;
        public static int unlockIcon = 2131298109;
        public static int unlockPattern = 2131298110;
        public static int unlock_action_unlock_switchgesturefragment_to_unlock_recordgesturefragment = 2131298111;
        public static int unlock_recordgesturefragment = 2131298112;
        public static int unlock_switchgesturefragment = 2131298114;
        public static int unlock_unlockfingerprintfragment = 2131298116;
        public static int unlock_unlockgesturefragment = 2131298117;
        public static int updateDialogTitle = 2131298125;
        public static int updateProgressBar = 2131298128;
        public static int upload_log = 2131298130;
        public static int userInfo = 2131298137;
        public static int user_agreement = 2131298147;
        public static int verificationCodeTips = 2131298150;
        /**
         * 竖线
         */
        public static int vertical_line = 2131298154;
        public static int videoImage = 2131298156;
        public static int videoTitle = 2131298159;
        public static int videoView = 2131298160;
        /**
         * 控制播放进度条
         */
        public static int video_seekbar = 2131298162;
        public static int video_start = 2131298163;
        public static int viewPager = 2131298165;
        public static int view_pager = 2131298167;
        public static int weChat = 2131298184;
        public static int weather_bg = 2131298185;
        public static int weather_icon = 2131298186;
        public static int weather_landscape = 2131298187;
        public static int weather_text = 2131298188;
        public static int webView = 2131298189;
        public static int web_html = 2131298190;
        public static int webview = 2131298191;
        public static int wheel_view = 2131298194;
        public static int wifi_name = 2131298200;
        public static int wifi_name_switch = 2131298201;
        public static int wifi_password = 2131298202;
        public static int wifi_title = 2131298203;
        public static int zero = 2131298213;
    }

    public static final class layout {
        private layout() {
        }

        public static int main_account_title_layout = 2131493265;
        public static int main_activity_about_us = 2131493266;
        public static int main_activity_account_secure = 2131493267;
        /**
         * 记录指纹界面
         */
        public static int main_activity_applock_record_fingerprint = 2131493268;
        /**
         * 记录手势密码界面
         */
        public static int main_activity_applock_record_gesture = 2131493269;
        /**
         * 应用锁解锁界面
         */
        public static int main_activity_applock_unlock = 2131493270;
        public static int main_activity_change_account = 2131493271;
        public static int main_activity_change_pwd = 2131493272;
        public static int main_activity_family = 2131493273;
        public static int main_activity_first_nation_select = 2131493274;
        /**
         * 指引页面
         */
        public static int main_activity_guide = 2131493275;
        public static int main_activity_gzh = 2131493276;
        public static int main_activity_help = 2131493277;
        public static int main_activity_help_video_play = 2131493278;
        public static int main_activity_help_video_title = 2131493279;
        public static int main_activity_help_web = 2131493280;
        public static int main_activity_hide_device_id = 2131493281;
        public static int main_activity_hide_main = 2131493282;
        public static int main_activity_hide_push_info = 2131493283;
        public static int main_activity_locate_city = 2131493284;
        public static int main_activity_login = 2131493285;
        public static int main_activity_main = 2131493286;
        public static int main_activity_media_preview_video = 2131493287;
        public static int main_activity_message_device_list = 2131493288;
        public static int main_activity_message_manage = 2131493289;
        public static int main_activity_not_received_code = 2131493290;
        public static int main_activity_permission_manage = 2131493291;
        public static int main_activity_pushsetting = 2131493292;
        public static int main_activity_pushsetting_guide = 2131493293;
        public static int main_activity_qr_code_add_ad = 2131493294;
        public static int main_activity_secure_settings = 2131493296;
        public static int main_activity_settings = 2131493297;
        public static int main_activity_sign_in = 2131493298;
        public static int main_activity_sign_out = 2131493299;
        /**
         * 启动页面
         */
        public static int main_activity_splash = 2131493300;
        public static int main_activity_user_info = 2131493301;
        public static int main_activity_webview = 2131493302;
        public static int main_dialog_applock_fingerprint = 2131493303;
        public static int main_dialog_asklogout = 2131493304;
        public static int main_dialog_bottom_single = 2131493305;
        public static int main_dialog_bottom_wheel = 2131493306;
        public static int main_dialog_edit = 2131493307;
        public static int main_dialog_family_list = 2131493308;
        public static int main_dialog_family_ownership = 2131493309;
        public static int main_dialog_family_ownership_item = 2131493310;
        public static int main_dialog_family_role = 2131493311;
        public static int main_dialog_head_select = 2131493312;
        public static int main_dialog_logs_push_finish = 2131493313;
        public static int main_dialog_logs_push_tips = 2131493314;
        public static int main_dialog_number_input = 2131493315;
        public static int main_dialog_search_device_list = 2131493316;
        public static int main_dialog_select = 2131493317;
        public static int main_dialog_select_img = 2131493318;
        public static int main_dialog_statement_and_terms = 2131493319;
        public static int main_dialog_update = 2131493320;
        public static int main_dialog_updateing = 2131493321;
        public static int main_fragment_add_family = 2131493322;
        /**
         * 添加成员
         */
        public static int main_fragment_add_family_member = 2131493323;
        public static int main_fragment_add_network = 2131493324;
        /**
         * 记录手势密码fragment
         */
        public static int main_fragment_applock_record_gesture = 2131493325;
        /**
         * 指纹密码切换fragment
         */
        public static int main_fragment_applock_switch_fingerprint = 2131493326;
        public static int main_fragment_applock_switch_gesture = 2131493327;
        /**
         * 应用锁指纹解锁界面
         */
        public static int main_fragment_applock_unlock_fingerprint = 2131493328;
        /**
         * 应用锁手势密码界面
         */
        public static int main_fragment_applock_unlock_gesture = 2131493329;
        public static int main_fragment_bind = 2131493330;
        /**
         * 配网失败
         */
        public static int main_fragment_bind_fail = 2131493331;
        public static int main_fragment_bind_mode_help = 2131493332;
        public static int main_fragment_bind_network_fail = 2131493333;
        public static int main_fragment_bind_network_guide = 2131493334;
        /**
         * 配网成功
         */
        public static int main_fragment_bind_success = 2131493335;
        public static int main_fragment_change_account_verify_code = 2131493336;
        public static int main_fragment_common_router_settings = 2131493337;
        public static int main_fragment_current_account = 2131493338;
        public static int main_fragment_device = 2131493339;
        public static int main_fragment_edit_new_account = 2131493340;
        public static int main_fragment_edit_verification_code = 2131493341;
        public static int main_fragment_enter_verification_code = 2131493342;
        public static int main_fragment_family_characters = 2131493343;
        public static int main_fragment_family_list = 2131493344;
        public static int main_fragment_family_manage = 2131493345;
        public static int main_fragment_family_member = 2131493346;
        public static int main_fragment_family_member_add = 2131493347;
        public static int main_fragment_family_member_details = 2131493348;
        public static int main_fragment_family_name = 2131493349;
        public static int main_fragment_forgot_pwd_enter_account = 2131493350;
        public static int main_fragment_get_verification_code = 2131493351;
        public static int main_fragment_help_info = 2131493352;
        public static int main_fragment_home = 2131493353;
        public static int main_fragment_leave_family_transfer = 2131493354;
        public static int main_fragment_me = 2131493355;
        public static int main_fragment_message = 2131493356;
        public static int main_fragment_message_device = 2131493357;
        public static int main_fragment_message_home = 2131493358;
        public static int main_fragment_mine = 2131493359;
        public static int main_fragment_network_setting = 2131493360;
        public static int main_fragment_notice_set = 2131493361;
        public static int main_fragment_notice_time_set = 2131493362;
        public static int main_fragment_open_permission = 2131493363;
        public static int main_fragment_open_permission_guide = 2131493364;
        public static int main_fragment_qr_code = 2131493365;
        public static int main_fragment_search_device = 2131493366;
        /**
         * 选择添加的设备的类型
         */
        public static int main_fragment_select_add_device_type = 2131493367;
        public static int main_fragment_set_new_password = 2131493368;
        public static int main_fragment_set_password = 2131493369;
        public static int main_fragment_settings = 2131493370;
        public static int main_fragment_sign_in_enter_account = 2131493371;
        public static int main_fragment_sign_out_description = 2131493372;
        public static int main_fragment_sign_out_edit_code = 2131493373;
        public static int main_fragment_sign_out_get_code = 2131493374;
        public static int main_item_city = 2131493375;
        public static int main_item_city_head = 2131493376;
        public static int main_item_family = 2131493377;
        public static int main_item_family_list = 2131493378;
        public static int main_item_family_list_dialog = 2131493379;
        public static int main_item_family_manager_member = 2131493380;
        public static int main_item_family_member = 2131493381;
        public static int main_item_guide = 2131493382;
        public static int main_item_guide_position = 2131493383;
        public static int main_item_head = 2131493384;
        public static int main_item_help = 2131493385;
        public static int main_item_home = 2131493386;
        public static int main_item_home_tab = 2131493387;
        public static int main_item_leave_family_transfer = 2131493388;
        public static int main_item_message = 2131493389;
        public static int main_item_message_device_first = 2131493390;
        public static int main_item_message_device_second = 2131493391;
        public static int main_item_message_home = 2131493392;
        public static int main_item_message_tab = 2131493393;
        public static int main_item_no_device = 2131493394;
        public static int main_item_open_permission_guide = 2131493395;
        public static int main_item_permission = 2131493396;
        public static int main_item_phone_brand = 2131493397;
        public static int main_item_recommend_city = 2131493398;
        public static int main_item_search_device = 2131493399;
        public static int main_item_select_add_device_type = 2131493400;
        public static int main_item_settings_1 = 2131493401;
        public static int main_item_settings_2 = 2131493402;
        public static int main_item_settings_3 = 2131493403;
        public static int main_item_text = 2131493404;
        public static int main_layout_network_error = 2131493405;
        public static int main_msgdialog = 2131493406;
        public static int main_pull_up_refresh = 2131493407;
        public static int main_title_layout = 2131493408;
        public static int main_view_tab_item = 2131493409;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int main_app_icon = 2131558639;
        public static int main_banner = 2131558640;
        public static int main_bind_success = 2131558641;
        public static int main_ble_bind_instruction = 2131558642;
        public static int main_gzh_qr = 2131558643;
        public static int main_head_00 = 2131558644;
        public static int main_head_01 = 2131558645;
        public static int main_head_02 = 2131558646;
        public static int main_head_03 = 2131558647;
        public static int main_head_04 = 2131558648;
        public static int main_head_05 = 2131558649;
        public static int main_head_06 = 2131558650;
        public static int main_head_07 = 2131558651;
        public static int main_head_08 = 2131558652;
        public static int main_head_09 = 2131558653;
        public static int main_head_10 = 2131558654;
        public static int main_head_11 = 2131558655;
        public static int main_head_12 = 2131558656;
        public static int main_head_13 = 2131558657;
        public static int main_head_14 = 2131558658;
        public static int main_head_15 = 2131558659;
        public static int main_head_16 = 2131558660;
        public static int main_head_17 = 2131558661;
        public static int main_head_18 = 2131558662;
        public static int main_head_19 = 2131558663;
        public static int main_home_add = 2131558664;
        public static int main_homeselected = 2131558665;
        public static int main_ic_arrow_white = 2131558666;
        public static int main_ic_cancel = 2131558667;
        public static int main_ic_check_2 = 2131558668;
        public static int main_ic_circular = 2131558669;
        public static int main_ic_guide_1 = 2131558670;
        public static int main_ic_guide_2 = 2131558671;
        public static int main_ic_guide_3 = 2131558672;
        public static int main_ic_help_header = 2131558673;
        public static int main_ic_not_data_1 = 2131558674;
        public static int main_ic_play = 2131558675;
        public static int main_ic_rolling = 2131558676;
        public static int main_ic_start_play = 2131558677;
        public static int main_ic_stop_play = 2131558678;
        public static int main_icon_weather_bg_cloudy = 2131558679;
        public static int main_icon_weather_bg_fog = 2131558680;
        public static int main_icon_weather_bg_haze = 2131558681;
        public static int main_icon_weather_bg_light_rain = 2131558682;
        public static int main_icon_weather_bg_light_snow = 2131558683;
        public static int main_icon_weather_bg_overcast = 2131558684;
        public static int main_icon_weather_bg_sunny = 2131558685;
        public static int main_icon_weather_bg_thundershower = 2131558686;
        public static int main_icon_weather_cloudy = 2131558687;
        public static int main_icon_weather_cloudy_sky = 2131558688;
        public static int main_icon_weather_fog = 2131558689;
        public static int main_icon_weather_haze = 2131558690;
        public static int main_icon_weather_heavy_rain = 2131558691;
        public static int main_icon_weather_heavy_snow = 2131558692;
        public static int main_icon_weather_sunny = 2131558693;
        public static int main_icon_weather_thunderstorm = 2131558694;
        public static int main_leftarrow = 2131558695;
        public static int main_network_guide = 2131558696;
        public static int main_network_tip = 2131558697;
        public static int main_no_device_bg = 2131558698;
        public static int main_push_guide = 2131558699;
        /**
         * 启动页
         */
        public static int main_startpager = 2131558700;
        public static int main_version_update_bg = 2131558701;
        public static int main_version_update_cancel = 2131558702;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int main_add_device_nav = 2131623946;
        /**
         * 应用锁nav_graph
         */
        public static int main_applock_nav = 2131623947;
        public static int main_applock_record_fingerprint_nav = 2131623948;
        public static int main_applock_record_gesture_nav = 2131623949;
        public static int main_change_account_nav = 2131623950;
        public static int main_change_pwd_nav = 2131623951;
        public static int main_family_nav = 2131623952;
        public static int main_forgot_pwd_nav = 2131623953;
        public static int main_message_manage_nav = 2131623954;
        public static int main_sign_in_nav = 2131623955;
        public static int main_sign_out_nav = 2131623956;
    }

    public static final class raw {
        private raw() {
        }

        public static int main_doorbell = 2131755011;
    }

    public static final class string {
        private string() {
        }

        public static int main_6_20_characters_including_letters_and_numbers = 2131821402;
        public static int main_Theres_nothing_more = 2131821403;
        public static int main__select_a_network_and_enter_your_password = 2131821404;
        /**
         * 关于我们
         */
        public static int main_about_we = 2131821405;
        public static int main_accept_an_invitation = 2131821406;
        public static int main_accountTip = 2131821407;
        public static int main_account_cancellation_failure = 2131821408;
        public static int main_account_text = 2131821409;
        public static int main_add = 2131821410;
        public static int main_add_conditions = 2131821411;
        public static int main_add_custom_voice = 2131821412;
        public static int main_add_device = 2131821413;
        public static int main_add_family = 2131821414;
        public static int main_add_family_member_description = 2131821415;
        public static int main_add_member = 2131821416;
        public static int main_add_members = 2131821417;
        public static int main_add_picture_hint = 2131821418;
        public static int main_adding_a_network = 2131821419;
        public static int main_adding_devices = 2131821420;
        public static int main_admin = 2131821421;
        public static int main_after_deletion_the_member_will_not_be_able_to_operate_home_devices = 2131821422;
        public static int main_after_fingerprint_unlock_is_turned_on = 2131821423;
        public static int main_agree_and_continue = 2131821424;
        public static int main_air_humidity = 2131821425;
        public static int main_air_quality = 2131821426;
        public static int main_album = 2131821427;
        public static int main_allow_notification = 2131821428;
        public static int main_allow_self_starting = 2131821429;
        public static int main_allows_apps_to_send_notifications = 2131821430;
        public static int main_allows_you_to_find_connected_devices_nearby = 2131821431;
        public static int main_already_enabled_it_is_best_to_open_all_channels_that_can_be_opened_for_the_notification_of_this_application = 2131821432;
        public static int main_and = 2131821433;
        public static int main_app_description_of_the_battery_whitelist = 2131821434;
        public static int main_application_notification = 2131821435;
        public static int main_application_notification_description = 2131821436;
        public static int main_are_you_sure_about_leaving_your_family = 2131821437;
        public static int main_are_you_sure_to_remove_members = 2131821438;
        public static int main_are_you_sure_you_want_to_delete_this_condition = 2131821439;
        public static int main_are_you_sure_you_want_to_delete_this_task = 2131821440;
        public static int main_are_you_sure_you_want_to_delete_your_family = 2131821441;
        public static int main_are_you_sure_you_want_to_log_out = 2131821442;
        public static int main_assist = 2131821443;
        public static int main_attention = 2131821444;
        public static int main_authority_management = 2131821445;
        public static int main_battery_optimization_whitelist = 2131821446;
        public static int main_be_authorized = 2131821447;
        public static int main_being_registered = 2131821448;
        public static int main_bind_device = 2131821449;
        public static int main_bind_email = 2131821450;
        public static int main_bind_procedure_1 = 2131821451;
        public static int main_bind_procedure_2 = 2131821452;
        public static int main_bind_procedure_3 = 2131821453;
        public static int main_binding_successful = 2131821454;
        public static int main_ble_device_connection_successful = 2131821455;
        public static int main_bluetooth_device_disconnect = 2131821456;
        public static int main_bluetooth_finds_nearby_devices_to_set = 2131821457;
        public static int main_bluetooth_no_connect = 2131821458;
        public static int main_bluetooth_not_enabled = 2131821459;
        public static int main_bluetooth_permission_required = 2131821460;
        public static int main_camera = 2131821461;
        public static int main_camera_permission = 2131821462;
        public static int main_can_t_turn_on_permissions = 2131821463;
        public static int main_cancel = 2131821464;
        public static int main_cancel_account = 2131821465;
        public static int main_cant_modify_device_tips = 2131821466;
        public static int main_change_a_nickname = 2131821467;
        public static int main_change_email = 2131821468;
        public static int main_change_pwd = 2131821469;
        public static int main_change_the_gesture_unlock_password = 2131821470;
        public static int main_changing_the_login_password = 2131821471;
        public static int main_check_the_product_package_instructions = 2131821472;
        /**
         * 清除缓存
         */
        public static int main_clear_cache = 2131821473;
        /**
         * 点击获取验证码，验证码将发送至您的邮箱
         */
        public static int main_click_get_verification_code_and_the_verification_code_will_be_sent_to_your_email = 2131821474;
        public static int main_close_text = 2131821475;
        public static int main_commit = 2131821476;
        public static int main_commit_feedback = 2131821477;
        public static int main_common_router_settings = 2131821478;
        public static int main_common_router_settings_content = 2131821479;
        public static int main_complete = 2131821480;
        public static int main_condition = 2131821481;
        public static int main_configure_network = 2131821482;
        public static int main_configuring_the_network = 2131821483;
        public static int main_configuring_the_network_tips = 2131821484;
        public static int main_confirm_cancellation = 2131821485;
        public static int main_connecting = 2131821486;
        public static int main_connecting_device = 2131821487;
        public static int main_connection_failed_please_refresh_and_try_again = 2131821488;
        public static int main_contact_us = 2131821489;
        public static int main_continue_time = 2131821490;
        public static int main_country_description = 2131821491;
        public static int main_country_region = 2131821492;
        public static int main_create_a_family = 2131821493;
        public static int main_create_a_family_first = 2131821494;
        public static int main_current_location_city = 2131821495;
        public static int main_current_version = 2131821496;
        public static int main_currently_the_phone_is_not_connected_to_wi_fi = 2131821497;
        public static int main_day = 2131821498;
        public static int main_dear_user = 2131821499;
        public static int main_definite_logout_description = 2131821500;
        public static int main_definitive_cancellation = 2131821501;
        public static int main_delete_family_description = 2131821502;
        public static int main_delete_family_failure = 2131821503;
        public static int main_departure_requires_handover = 2131821504;
        public static int main_description_failed_to_obtain_the_user_profile_picture_list = 2131821505;
        public static int main_description_of_device_adding_failure = 2131821506;
        public static int main_detect = 2131821507;
        public static int main_detecting_the_upgrade = 2131821508;
        public static int main_device = 2131821509;
        public static int main_device_acquisition_failure = 2131821510;
        public static int main_device_acquisition_failure_1 = 2131821511;
        public static int main_device_added_successfully = 2131821512;
        public static int main_device_addition_failure = 2131821513;
        public static int main_device_alarm = 2131821514;
        public static int main_device_info = 2131821515;
        public static int main_device_interaction = 2131821516;
        public static int main_device_list = 2131821517;
        public static int main_device_name_1 = 2131821518;
        public static int main_device_offline = 2131821519;
        public static int main_device_qr_code_menu_settings_about = 2131821520;
        public static int main_different_roles_have_different_permissions_for_family_members = 2131821521;
        public static int main_disagree = 2131821522;
        /**
         * 解散家庭
         */
        public static int main_disband_family = 2131821523;
        public static int main_distribution_timeout = 2131821524;
        public static int main_do_not_log_out_of_the_current_network_configuration = 2131821525;
        public static int main_do_you_need_to_unbind = 2131821526;
        public static int main_do_you_want_to_log_out = 2131821527;
        public static int main_does_not_have_the_right_to_add_the_current_home_device = 2131821528;
        public static int main_doorbell_alarm_detection = 2131821529;
        public static int main_doorbell_alarm_detection_tips_content = 2131821530;
        public static int main_doorbell_notification_instructions = 2131821531;
        public static int main_downloading = 2131821532;
        public static int main_edit_name = 2131821533;
        public static int main_email = 2131821534;
        public static int main_end_date = 2131821535;
        public static int main_end_time = 2131821536;
        public static int main_enter_confirmation_password = 2131821537;
        public static int main_enter_email = 2131821538;
        public static int main_enter_mobile_number = 2131821539;
        public static int main_enter_the_lock_code_to_open_the_door = 2131821540;
        public static int main_error_device_type = 2131821541;
        public static int main_every_day = 2131821542;
        public static int main_everyone = 2131821543;
        public static int main_execution = 2131821544;
        public static int main_execution_succeed = 2131821545;
        public static int main_failed_to_add_family = 2131821546;
        public static int main_failed_to_add_member = 2131821547;
        public static int main_failed_to_change_account = 2131821548;
        public static int main_failed_to_modify_family_information = 2131821549;
        public static int main_failed_to_modify_family_name = 2131821550;
        public static int main_failed_to_modify_member = 2131821551;
        public static int main_failed_to_modify_nickname = 2131821552;
        public static int main_failed_to_modify_the_family_role = 2131821553;
        public static int main_failed_to_modify_the_profile_picture = 2131821554;
        public static int main_failed_to_obtain_the_verification_code_procedure = 2131821555;
        public static int main_failed_to_obtain_verification_code = 2131821556;
        public static int main_failed_to_remove_member = 2131821557;
        public static int main_failed_to_replace_the_profile_picture = 2131821558;
        public static int main_failed_to_reset_password = 2131821559;
        public static int main_failed_to_unlock = 2131821560;
        public static int main_failed_to_verify_administrator_password = 2131821561;
        public static int main_failure_to_join_the_family = 2131821562;
        public static int main_failure_to_leave_home = 2131821563;
        public static int main_failure_to_modify_gender = 2131821564;
        public static int main_family = 2131821565;
        public static int main_family_address = 2131821566;
        public static int main_family_creator_managing_family_managing_devices_managing_administrators_and_ordinary_members_Theres_only_one_in_a_family = 2131821567;
        public static int main_family_information_is_empty = 2131821568;
        public static int main_family_information_is_empty_please_exit_and_try_again = 2131821569;
        public static int main_family_invitation = 2131821570;
        public static int main_family_list = 2131821571;
        public static int main_family_management = 2131821572;
        public static int main_family_member = 2131821573;
        public static int main_family_member_description = 2131821574;
        public static int main_family_members_are_empty = 2131821575;
        public static int main_family_messages = 2131821576;
        public static int main_family_name = 2131821577;
        public static int main_family_name_is_empty = 2131821578;
        public static int main_family_no_device = 2131821579;
        public static int main_family_no_device_click_add = 2131821580;
        public static int main_family_owner = 2131821581;
        public static int main_family_role = 2131821582;
        public static int main_family_setting = 2131821583;
        public static int main_feedback_hint = 2131821584;
        public static int main_find_device = 2131821585;
        public static int main_finger = 2131821586;
        public static int main_fingerprint_password_tips = 2131821587;
        public static int main_fingerprint_permissions_required = 2131821588;
        public static int main_fingerprint_unlock_switch = 2131821589;
        public static int main_firmware_nfc = 2131821590;
        public static int main_forgetPassword = 2131821591;
        public static int main_forget_gesture_password = 2131821592;
        public static int main_forgot_password = 2131821593;
        public static int main_gesture_pattern = 2131821594;
        public static int main_gesture_release_switch = 2131821595;
        public static int main_gesture_unlock_after_opening = 2131821596;
        public static int main_get_phoneCode = 2131821597;
        public static int main_give_location_permissions_so_that_you_can_search_for_devices_and_connect = 2131821598;
        public static int main_go_add = 2131821599;
        public static int main_go_create = 2131821600;
        public static int main_go_to_open = 2131821601;
        public static int main_hand_over = 2131821602;
        public static int main_handover_home_tips = 2131821603;
        public static int main_have_been_set_up = 2131821604;
        public static int main_head = 2131821605;
        public static int main_hello_xiaotian = 2131821606;
        public static int main_help_description = 2131821607;
        public static int main_home_location = 2131821608;
        public static int main_hour = 2131821609;
        public static int main_how_do_devices_enter_the_binding_state = 2131821610;
        public static int main_i_agree_to_the_user_agreement_and_privacy_policy = 2131821611;
        public static int main_i_have_read_and_agree_to_the = 2131821612;
        public static int main_i_manage_the_family = 2131821613;
        public static int main_if_no_password_is_set_leave_it_blank = 2131821614;
        public static int main_if_the_verification_code_is_not_found_in_the_mailbox = 2131821615;
        public static int main_if_you_do_not_receive_the_verification_code_you_are_advised_to_perform_the_following_operations = 2131821616;
        public static int main_if_you_don_t_get_the_code_in_your_mailbox = 2131821617;
        public static int main_if_you_have_tried_the_above_methods_and_still_cannot_receive_the_verification_code = 2131821618;
        public static int main_if_your_wifi_is_at_5g_hz_set_it_to_2_4g_hz_first = 2131821619;
        public static int main_in_progress = 2131821620;
        public static int main_in_search = 2131821621;
        public static int main_inconsistent_with_last_drawing_please_redraw = 2131821622;
        public static int main_initiate_binding = 2131821623;
        public static int main_input_nickname_hint = 2131821624;
        public static int main_insert_a_needle_into_the_fine_hole_of_the_device = 2131821625;
        public static int main_intelligent_picture_transfer_lock = 2131821626;
        public static int main_invitation_confirm = 2131821627;
        public static int main_invitation_to_be_confirmed = 2131821628;
        public static int main_invite_you_to_join_the_family = 2131821629;
        public static int main_isloading = 2131821630;
        public static int main_join = 2131821631;
        public static int main_latest_version = 2131821632;
        public static int main_latest_version1 = 2131821633;
        public static int main_leave_family = 2131821634;
        public static int main_loading = 2131821635;
        public static int main_loading_more_for_you = 2131821636;
        public static int main_locate_city = 2131821637;
        public static int main_location_failed_please_try_again = 2131821638;
        public static int main_location_permission = 2131821639;
        public static int main_location_service_is_not_turned_on = 2131821640;
        public static int main_log_back_in = 2131821641;
        public static int main_logging_in = 2131821642;
        public static int main_login = 2131821643;
        public static int main_loginTip = 2131821644;
        public static int main_login_again_to_reset_fingerprint_unlock = 2131821645;
        public static int main_login_again_to_set_a_new_gesture_password = 2131821646;
        public static int main_login_fail = 2131821647;
        public static int main_login_failure = 2131821648;
        public static int main_login_failure_1 = 2131821649;
        public static int main_login_successful = 2131821650;
        public static int main_logout = 2131821651;
        public static int main_logout_description = 2131821652;
        public static int main_logout_failure = 2131821653;
        public static int main_logout_service_tips = 2131821654;
        public static int main_logout_successful = 2131821655;
        public static int main_make_sure_the_device_is_powered_on = 2131821656;
        public static int main_manage = 2131821657;
        public static int main_manage_devices_administrators_and_common_members = 2131821658;
        public static int main_manage_devices_manage_members = 2131821659;
        public static int main_manual_addition = 2131821660;
        public static int main_manually_execute = 2131821661;
        public static int main_mark_all_as_read = 2131821662;
        public static int main_mark_all_notifications_of_a_message_as_read = 2131821663;
        public static int main_member_details = 2131821664;
        public static int main_member_name = 2131821665;
        public static int main_message = 2131821666;
        public static int main_message_management = 2131821667;
        public static int main_message_permission_settings = 2131821668;
        public static int main_messages_notice_detail = 2131821669;
        public static int main_mine = 2131821670;
        public static int main_minute = 2131821671;
        public static int main_modification_failure = 2131821672;
        public static int main_modify_phone = 2131821673;
        public static int main_modify_profile_picture = 2131821674;
        public static int main_month = 2131821675;
        public static int main_motion_launch = 2131821676;
        public static int main_name = 2131821677;
        public static int main_name_is_empty = 2131821678;
        public static int main_network_anomaly = 2131821679;
        public static int main_network_anomaly_click_reload = 2131821680;
        public static int main_network_configuration_complete = 2131821681;
        public static int main_network_error = 2131821682;
        public static int main_network_error_check_the_network_and_try_again = 2131821683;
        public static int main_network_request_failed = 2131821684;
        public static int main_newPwd = 2131821685;
        public static int main_newPwdAgain = 2131821686;
        public static int main_new_members_default_to_normal_members = 2131821687;
        public static int main_next_step = 2131821688;
        public static int main_nickname = 2131821689;
        public static int main_nicknames_cannot_contain_special_characters = 2131821690;
        public static int main_no_data = 2131821691;
        public static int main_no_device_is_found_ensure_that_the_device_is_in_the_distribution_network_state = 2131821692;
        public static int main_no_family_created_yet = 2131821693;
        public static int main_no_mail_client_found = 2131821694;
        public static int main_no_member_of_the_family_is_currently_transferable = 2131821695;
        public static int main_no_msg = 2131821696;
        public static int main_no_open = 2131821697;
        public static int main_no_verification_code_was_received = 2131821698;
        public static int main_no_voice_content = 2131821699;
        public static int main_not_enabled_the_system_will_prevent_notifications_from_this_application_from_being_displayed_on_the_device = 2131821700;
        public static int main_not_family = 2131821701;
        public static int main_not_yet_part_of_the_family_waiting_to_join = 2131821702;
        public static int main_notice = 2131821703;
        public static int main_notice_msg_excuse_date = 2131821704;
        public static int main_notice_no_excuse = 2131821705;
        public static int main_notice_set = 2131821706;
        public static int main_notification_push = 2131821707;
        public static int main_ok = 2131821708;
        public static int main_only_execute_once_when_not_selecting = 2131821709;
        public static int main_only_once = 2131821710;
        public static int main_only_supports_2_4_ghz_wi_fi = 2131821711;
        public static int main_open = 2131821712;
        public static int main_openCameraFailure = 2131821713;
        public static int main_openPhotoFail = 2131821714;
        public static int main_open_and_close_control = 2131821715;
        public static int main_open_and_close_state = 2131821716;
        public static int main_open_gesture_unlock = 2131821717;
        public static int main_open_permission_description_1 = 2131821718;
        public static int main_open_permission_description_2 = 2131821719;
        public static int main_open_permission_operation_guide = 2131821720;
        public static int main_open_text = 2131821721;
        public static int main_operation_guide = 2131821722;
        public static int main_opinionBack = 2131821723;
        public static int main_ordinary_member = 2131821724;
        public static int main_ordinary_member_1 = 2131821725;
        public static int main_original_gesture_password_input_error_please_re_enter = 2131821726;
        public static int main_outdoor_temperature = 2131821727;
        public static int main_password = 2131821728;
        public static int main_password_correct = 2131821729;
        public static int main_password_does_not_match_reset_the_new_password = 2131821730;
        public static int main_password_entered_wrong_please_re_enter = 2131821731;
        public static int main_password_error = 2131821732;
        public static int main_password_error_you_can_still_try_n_times = 2131821733;
        public static int main_password_has_been_set = 2131821734;
        public static int main_password_is_correct_please_enter_a_new_password = 2131821735;
        public static int main_password_must_be_a_combination_of_letters_and_numbers = 2131821736;
        public static int main_pause_text = 2131821737;
        public static int main_people_ring_the_doolbell = 2131821738;
        public static int main_perform_tasks = 2131821739;
        public static int main_person_info = 2131821740;
        public static int main_phone = 2131821741;
        public static int main_phoneCode = 2131821742;
        public static int main_phoneCodeHit = 2131821743;
        public static int main_phoneNum = 2131821744;
        public static int main_phoneNum1 = 2131821745;
        public static int main_phoneNumber = 2131821746;
        public static int main_phone_number = 2131821747;
        public static int main_please_add_family_first = 2131821748;
        public static int main_please_confirm_that_the_email_address_you_entered_is_correct = 2131821749;
        public static int main_please_enter_4_6_sms_verification_code = 2131821750;
        public static int main_please_enter_a_custom_voice_password = 2131821751;
        public static int main_please_enter_a_family_name = 2131821752;
        public static int main_please_enter_a_member_email_address = 2131821753;
        public static int main_please_enter_a_member_name = 2131821754;
        public static int main_please_enter_a_name = 2131821755;
        public static int main_please_enter_content = 2131821756;
        public static int main_please_enter_password = 2131821757;
        public static int main_please_enter_the_city_name = 2131821758;
        public static int main_please_enter_the_correct_mobile_number = 2131821759;
        public static int main_please_enter_the_gesture_password = 2131821760;
        public static int main_please_enter_the_scene_name = 2131821761;
        public static int main_please_enter_the_user_s_mobile_phone_number = 2131821762;
        public static int main_please_enter_the_verification_code = 2131821763;
        public static int main_please_enter_your_password = 2131821764;
        public static int main_please_follow_the_steps_below_to_confirm = 2131821765;
        public static int main_please_give_permission_to_find_devices_near_the_connection_if_you_do_not_have_this_permission_will_affect_the_normal_binding_and_connection_of_your_bluetooth_device = 2131821766;
        public static int main_please_give_the_camera_permission_so_that_the_user_can_scan_the_code_for_the_bound_device = 2131821767;
        public static int main_please_grant_nearby_devices_and_locate_permissions = 2131821768;
        public static int main_please_grant_permission = 2131821769;
        public static int main_please_read_and_agree = 2131821770;
        public static int main_please_scan_a_valid_qr_code = 2131821771;
        public static int main_please_scan_the_qr_code_of_the_smart_door_device = 2131821772;
        public static int main_please_select = 2131821773;
        public static int main_please_select_a_home_address = 2131821774;
        public static int main_please_select_a_service_area = 2131821775;
        public static int main_please_select_a_task = 2131821776;
        public static int main_please_select_condition = 2131821777;
        public static int main_please_select_end_time = 2131821778;
        public static int main_please_select_equal = 2131821779;
        public static int main_please_select_network = 2131821780;
        public static int main_please_select_start_time = 2131821781;
        public static int main_please_set_a_new_nickname = 2131821782;
        public static int main_please_set_the_device_name = 2131821783;
        public static int main_please_turn_on_the_gps_location_aid_to_find_nearby_devices = 2131821784;
        public static int main_please_use_fingerprint_verification_to_unlock = 2131821785;
        public static int main_please_wait = 2131821786;
        public static int main_privacy_policy = 2131821787;
        public static int main_proceed = 2131821788;
        public static int main_prompt = 2131821789;
        public static int main_pull_up_load_more = 2131821790;
        public static int main_pwdTip = 2131821791;
        public static int main_quit = 2131821792;
        public static int main_rate_me = 2131821793;
        public static int main_recognition_failure = 2131821794;
        public static int main_recommended_city = 2131821795;
        public static int main_recording_vodio = 2131821796;
        public static int main_refresh = 2131821797;
        public static int main_refuse = 2131821798;
        public static int main_refuse_to_join = 2131821799;
        public static int main_registerAccount = 2131821800;
        public static int main_register_and_login = 2131821801;
        public static int main_register_to_the_cloud = 2131821802;
        public static int main_registered_successfully = 2131821803;
        public static int main_registration_failure = 2131821804;
        public static int main_remove_member = 2131821805;
        public static int main_repeat = 2131821806;
        public static int main_require_camera_permissions = 2131821807;
        public static int main_rescan = 2131821808;
        public static int main_resend = 2131821809;
        public static int main_reset_password_successfully = 2131821810;
        public static int main_resetting_password = 2131821811;
        public static int main_retry = 2131821812;
        public static int main_retry_in_n_seconds = 2131821813;
        public static int main_right_now_experience = 2131821814;
        public static int main_right_now_update = 2131821815;
        public static int main_same_name = 2131821816;
        public static int main_save = 2131821817;
        public static int main_scan_bluetooth_devices_in_binding_mode = 2131821818;
        public static int main_scan_code_binding_description = 2131821819;
        public static int main_scan_qr_code = 2131821820;
        public static int main_scanning_binding = 2131821821;
        public static int main_scene_intelligent = 2131821822;
        public static int main_scenes = 2131821823;
        public static int main_search_complete = 2131821824;
        public static int main_search_description = 2131821825;
        public static int main_select_from_the_phone_album = 2131821826;
        public static int main_select_phone_model = 2131821827;
        public static int main_select_the_discovered_device_to_bind = 2131821828;
        public static int main_select_the_network_and_enter_the_password = 2131821829;
        public static int main_select_time = 2131821830;
        public static int main_self_start_description = 2131821831;
        public static int main_self_starting = 2131821832;
        public static int main_send_us_the_email = 2131821833;
        public static int main_service_not_connected_trying_to_reconnect = 2131821834;
        public static int main_setPwdAgainTip = 2131821835;
        public static int main_set_password = 2131821836;
        public static int main_set_pwd_tip = 2131821837;
        public static int main_set_the_admin_password = 2131821838;
        public static int main_setting = 2131821839;
        public static int main_setting_up = 2131821840;
        public static int main_smart_bluetooth_lock = 2131821841;
        public static int main_smart_cat_eye_lock = 2131821842;
        /**
         * 智能门锁
         */
        public static int main_smart_lock = 2131821843;
        public static int main_smart_photo_lock = 2131821844;
        public static int main_smart_scene = 2131821845;
        public static int main_socket = 2131821846;
        public static int main_splash_text = 2131821847;
        public static int main_start_configuring_the_network = 2131821848;
        public static int main_start_date = 2131821849;
        public static int main_start_time = 2131821850;
        public static int main_statement_and_terms = 2131821851;
        public static int main_statement_and_terms_content = 2131821852;
        public static int main_storage_permissions_are_required_to_download_the_upgrade = 2131821853;
        public static int main_submit = 2131821854;
        public static int main_succeeded_in_changing_account = 2131821855;
        public static int main_successful_operation = 2131821856;
        public static int main_successfully_obtained_verification_code = 2131821857;
        public static int main_switch_control = 2131821858;
        public static int main_switch_off = 2131821859;
        public static int main_switch_on = 2131821860;
        public static int main_switch_status = 2131821861;
        public static int main_switch_text = 2131821862;
        public static int main_switch_the_wifi_frequency = 2131821863;
        public static int main_switch_wi_fi = 2131821864;
        public static int main_take_a_look = 2131821865;
        public static int main_talk_to_you_later = 2131821866;
        public static int main_tap_to_enter_the_fingerprint_unlock = 2131821867;
        public static int main_text_female = 2131821868;
        public static int main_text_male = 2131821869;
        public static int main_text_select = 2131821870;
        public static int main_text_select_week = 2131821871;
        public static int main_the_added_member_email_address_must_be_a_registered_email_address = 2131821872;
        public static int main_the_application_requires_bluetooth_permissions_and_location_permissions_to_scan_and_connect_bluetooth_devices_and_to_conduct_door_lock_conversations_through_recording_permissions = 2131821873;
        public static int main_the_ble_device_fails_to_connect_procedure = 2131821874;
        public static int main_the_ble_device_starts_to_connect = 2131821875;
        public static int main_the_current_family_information_is_empty = 2131821876;
        public static int main_the_current_home_data_is_empty_please_refresh_the_current_page = 2131821877;
        public static int main_the_current_member_does_not_exist = 2131821878;
        public static int main_the_current_network_is_unavailable_please_check_the_mobile_network = 2131821879;
        public static int main_the_current_user_cannot_be_found = 2131821880;
        public static int main_the_device_is_currently_bound_do_not_exit = 2131821881;
        public static int main_the_device_number_is_empty = 2131821882;
        public static int main_the_device_type_does_not_match = 2131821883;
        public static int main_the_email_address_is_replaced_successfully = 2131821884;
        public static int main_the_home_address_is_empty = 2131821885;
        public static int main_the_input_is_empty = 2131821886;
        public static int main_the_name_cannot_be_empty = 2131821887;
        public static int main_the_name_cannot_contain_special_characters = 2131821888;
        public static int main_the_network_is_set_successfully = 2131821889;
        public static int main_the_new_version_is_being_updated_please_wait = 2131821890;
        public static int main_the_password_cannot_be_smaller_than_xx_characters = 2131821891;
        public static int main_the_password_cannot_contain_spaces = 2131821892;
        public static int main_the_password_consists_of_6_to_20_digits = 2131821893;
        public static int main_the_password_disk_is_locked_please_try_again_in_1_minute = 2131821894;
        public static int main_the_password_drive_is_locked_procedure = 2131821895;
        public static int main_the_phone_is_currently_not_connected_to_wi_fi = 2131821896;
        public static int main_the_phone_number_is_incorrect = 2131821897;
        public static int main_the_phone_number_needs_to_be_registered = 2131821898;
        public static int main_the_related_permission_is_not_obtained = 2131821899;
        public static int main_the_remote_unlocking_function_is_not_turned_on = 2131821900;
        public static int main_the_system_fingerprint_is_disabled = 2131821901;
        public static int main_the_system_notification_is_disabled = 2131821902;
        public static int main_the_system_notification_is_not_enabled_and_you_cannot_receive_notification_push = 2131821903;
        public static int main_the_two_passwords_are_different = 2131821904;
        public static int main_the_user_information_is_modified_successfully = 2131821905;
        public static int main_the_verification_code_has_been_sent_to_your_email = 2131821906;
        public static int main_the_verification_code_has_been_sent_to_your_phone = 2131821907;
        public static int main_there_are_no_members_to_hand_over = 2131821908;
        public static int main_there_are_untyped_items = 2131821909;
        public static int main_this_device_does_not_support_bluetooth = 2131821910;
        public static int main_this_device_does_not_support_fingerprints = 2131821911;
        public static int main_this_device_is_currently_not_supported = 2131821912;
        public static int main_this_device_is_not_currently_supported = 2131821913;
        public static int main_this_permission_can_allow_the_app_to_send_notifications_on_android_13_devices_without_this_permission_will_affect_the_doorbell_push_function = 2131821914;
        public static int main_this_prompt_no_longer_appears = 2131821915;
        public static int main_this_section_describes_how_to_set_the_parameters = 2131821916;
        public static int main_this_type_of_device_is_not_supported = 2131821917;
        public static int main_timed_execution = 2131821918;
        public static int main_timed_out_please_ring_the_doorbell_again = 2131821919;
        public static int main_tips_1 = 2131821920;
        public static int main_to_be_added = 2131821921;
        public static int main_to_connect = 2131821922;
        public static int main_to_deal_with = 2131821923;
        public static int main_to_set = 2131821924;
        public static int main_today = 2131821925;
        public static int main_transfer_manager = 2131821926;
        public static int main_transfer_of_family_title = 2131821927;
        public static int main_transfer_to = 2131821928;
        public static int main_triggered_by_manual_click = 2131821929;
        public static int main_troubleshoot_the_following_problems_and_try_again = 2131821930;
        public static int main_turn_off_gesture_unlock = 2131821931;
        public static int main_turn_on_allow_notifications = 2131821932;
        public static int main_turn_on_bluetooth_and_approach_the_device = 2131821933;
        public static int main_turn_on_gps = 2131821934;
        public static int main_turn_on_location_services = 2131821935;
        public static int main_turn_on_permissions = 2131821936;
        public static int main_unable_to_connect_to_network = 2131821937;
        public static int main_unauthorized = 2131821938;
        public static int main_unbind = 2131821939;
        public static int main_understanding_binding = 2131821940;
        public static int main_unknown = 2131821941;
        public static int main_unknown_device = 2131821942;
        public static int main_unknown_error = 2131821943;
        public static int main_unlock_description = 2131821944;
        public static int main_unlock_finger = 2131821945;
        public static int main_unlock_success = 2131821946;
        public static int main_update = 2131821947;
        public static int main_use_equipment = 2131821948;
        public static int main_user_agreement = 2131821949;
        public static int main_user_agreement_and_privacy_policy = 2131821950;
        public static int main_verify_existing_phone_fingerprints_through_fingerprint_keys = 2131821951;
        public static int main_verify_fingerprint_to_turn_off_fingerprint_unlock = 2131821952;
        public static int main_verify_that_the_device_is_powered_on = 2131821953;
        public static int main_version_update = 2131821954;
        public static int main_version_update_title = 2131821955;
        public static int main_video_connecting = 2131821956;
        public static int main_view_help_instructions = 2131821957;
        public static int main_voice_only_supports_chinese_characters = 2131821958;
        public static int main_voice_password_trigger_scenario = 2131821959;
        public static int main_waiting_to_join = 2131821960;
        public static int main_warm_tips = 2131821961;
        public static int main_we_updated_a_few_things = 2131821962;
        public static int main_week = 2131821963;
        public static int main_weekend = 2131821964;
        public static int main_why_can_t_i_find_my_device = 2131821965;
        public static int main_wifi_frequency = 2131821966;
        public static int main_withdrawal_of_consent = 2131821967;
        public static int main_working_day = 2131821968;
        public static int main_year = 2131821969;
        public static int main_you_are_not_associated_with_any_family_and_cannot_add_a_device = 2131821970;
        public static int main_you_are_not_associated_with_any_family_you_need_to_create_a_family_before_you_can_add_devices = 2131821971;
        public static int main_you_await_an_invitation_to_join_the_family = 2131821972;
        public static int main_you_can_t_operate_the_equipment_after_you_leave = 2131821973;
        public static int main_you_did_not_add_this_device = 2131821974;
        public static int main_you_need_to_apply_for_the_following_mobile_system_permissions = 2131821975;
        public static int main_your_email = 2131821976;
    }

    public static final class style {
        private style() {
        }

        public static int main_Base_Text = 2131887213;
        public static int main_BottomEnterAnimation = 2131887214;
        public static int main_BottomEnterDialog = 2131887215;
        public static int main_DialogContentStyle = 2131887216;
        public static int main_DialogTitleStyle = 2131887217;
        public static int main_MyLoginOrRegisterBtn = 2131887218;
        public static int main_NoDimEnabledDialog = 2131887219;
        public static int main_OpenPermissionTabLayoutItemText = 2131887220;
        public static int main_PressedYellowToOrangeLongRadiusButton = 2131887221;
        public static int main_account_title_layout_parameter = 2131887222;
        public static int main_activity_person_info_list_divider_style = 2131887223;
        public static int main_activity_set_function_list_tv_style = 2131887224;
        public static int main_app_theme = 2131887225;
        public static int main_dialogTransparent = 2131887226;
        public static int main_divider = 2131887227;
        public static int main_editTextForPwdLoginLayout = 2131887228;
        public static int main_grayRectangle = 2131887229;
        public static int main_home_tab_layout_item_text = 2131887230;
        public static int main_notitle = 2131887231;
        /**
         * 无标题
         */
        public static int main_notitle_theme = 2131887232;
        public static int main_scenes_tab_layout_item_text = 2131887233;
        public static int main_time_dialog = 2131887234;
        public static int main_title_layout_parameter = 2131887235;
        public static int main_transparentBgDialog = 2131887236;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] ExpandLockView = {
                2130969282, 2130969283, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969850, 2130969851,
                2130969852, 2130969853, 2130969854, 2130969855,
                2130969856, 2130969857
        };
        public static int ExpandLockView_lock_selected1 = 0;
        public static int ExpandLockView_lock_selected2 = 1;
        public static int ExpandLockView_lock_selected3 = 2;
        public static int ExpandLockView_lock_selected_error = 3;
        public static int ExpandLockView_lock_trackColor = 4;
        public static int ExpandLockView_lock_unselected = 5;
        public static int ExpandLockView_title_reset_password_again = 6;
        public static int ExpandLockView_title_reset_password_error = 7;
        public static int ExpandLockView_title_reset_password_new = 8;
        public static int ExpandLockView_title_set_password_again = 9;
        public static int ExpandLockView_title_set_password_error = 10;
        public static int ExpandLockView_title_unlock_password_error = 11;
        public static int ExpandLockView_title_unlock_password_overtime = 12;
        public static int ExpandLockView_title_unlock_password_right = 13;

        public static int[] IndicatorLockView = {
                2130969127, 2130969128
        };
        public static int IndicatorLockView_indicator_selected = 0;
        public static int IndicatorLockView_indicator_unselected = 1;

        public static int[] NumberInputView = {
                2130969415, 2130969416, 2130969417, 2130969418,
                2130969419, 2130969420, 2130969421, 2130969422,
                2130969423, 2130969424
        };
        public static int NumberInputView_niv_border_color = 0;
        public static int NumberInputView_niv_border_radius = 1;
        public static int NumberInputView_niv_border_width = 2;
        public static int NumberInputView_niv_count = 3;
        public static int NumberInputView_niv_is_fill = 4;
        public static int NumberInputView_niv_is_pw_mode = 5;
        public static int NumberInputView_niv_text_color = 6;
        public static int NumberInputView_niv_text_divider = 7;
        public static int NumberInputView_niv_text_size_sp = 8;
        public static int NumberInputView_niv_text_width = 9;

        public static int[] PayPsdInputView = {
                2130968694, 2130968784, 2130968937, 2130968938, 2130969059,
                2130969347, 2130969494, 2130969503, 2130969512
        };
        public static int PayPsdInputView_bottomLineColor = 0;
        public static int PayPsdInputView_circleColor = 1;
        public static int PayPsdInputView_divideLineColor = 2;
        public static int PayPsdInputView_divideLineWidth = 3;
        public static int PayPsdInputView_focusedColor = 4;
        public static int PayPsdInputView_maxCount = 5;
        public static int PayPsdInputView_psdType = 6;
        public static int PayPsdInputView_radius = 7;
        public static int PayPsdInputView_rectAngle = 8;

        public static int[] RippleAnimation = {
                2130969527, 2130969528, 2130969529, 2130969530,
                2130969531
        };
        public static int RippleAnimation_ripple_color = 0;
        public static int RippleAnimation_ripple_count = 1;
        public static int RippleAnimation_ripple_duration = 2;
        public static int RippleAnimation_ripple_radius = 3;
        public static int RippleAnimation_ripple_scale = 4;

        public static int[] WaveView = {
                2130969914, 2130969915, 2130969916
        };
        public static int WaveView_wave_color = 0;
        public static int WaveView_wave_coreImageRadius = 1;
        public static int WaveView_wave_width = 2;

        public static int[] headLayout = {
                2130968870, 2130969140
        };
        public static int headLayout_contentHeight = 0;
        public static int headLayout_isNeedEmptyView2 = 1;

        public static int[] headView = {
                2130969139, 2130969256, 2130969522, 2130969523,
                2130969524, 2130969525, 2130969833, 2130969845,
                2130969858
        };
        public static int headView_isNeedEmptyView = 0;
        public static int headView_leftImg = 1;
        public static int headView_rightImg = 2;
        public static int headView_rightText = 3;
        public static int headView_rightTextColor = 4;
        public static int headView_rightTextSize = 5;
        public static int headView_title = 6;
        public static int headView_titleSize = 7;
        public static int headView_titlecolor = 8;

        public static int[] selectNoticState = {
                2130969131, 2130969132, 2130969133, 2130969135
        };
        public static int selectNoticState_isAllRead = 0;
        public static int selectNoticState_isAllSelect = 1;
        public static int selectNoticState_isCancel = 2;
        public static int selectNoticState_isDelete = 3;

        public static int[] selectTime = {
                2130969141
        };
        public static int selectTime_isPeriod = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static int main_file_paths = 2132017153;
    }
}
