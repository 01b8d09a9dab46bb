package net.wt.gate.indoorscreen;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int is_ic_arrow_right_1 = 2131231623;

    public static int is_ic_bind_device_fail = 2131231624;

    public static int is_ic_bind_device_success = 2131231625;

    public static int is_ic_left_arrow_while = 2131231626;

    public static int is_ic_qr_code_frame = 2131231627;

    public static int is_ic_settings_2 = 2131231628;

    public static int is_pressed_red_to_red_radius = 2131231629;

    private drawable() {
    }
  }

  public static final class id {
    public static int arrowIcon = 2131296505;

    public static int back = 2131296516;

    public static int category = 2131296650;

    public static int categoryContent = 2131296651;

    public static int categoryGroup = 2131296652;

    public static int connectStateIcon = 2131296703;

    public static int connectStateText = 2131296704;

    public static int content = 2131296708;

    public static int details_nav = 2131296814;

    public static int deviceName = 2131296826;

    public static int deviceNameContent = 2131296827;

    public static int deviceNameGroup = 2131296828;

    public static int editText = 2131296889;

    public static int edit_content = 2131296895;

    public static int finishBtn = 2131297006;

    public static int fragment = 2131297035;

    public static int highlight = 2131297091;

    public static int image = 2131297118;

    public static int is_action_is_detailsfragment_to_is_settingsfragment = 2131297152;

    public static int is_detailsfragment = 2131297153;

    public static int is_settingsfragment = 2131297155;

    public static int left = 2131297194;

    public static int line1 = 2131297204;

    public static int line2 = 2131297206;

    public static int line3 = 2131297207;

    public static int main = 2131297261;

    public static int model = 2131297362;

    public static int modelContent = 2131297363;

    public static int modelGroup = 2131297364;

    public static int previewView = 2131297621;

    public static int qr_code_frame = 2131297648;

    public static int resultImage = 2131297716;

    public static int resultText = 2131297717;

    public static int right = 2131297722;

    public static int series = 2131297813;

    public static int seriesContent = 2131297814;

    public static int seriesGroup = 2131297815;

    public static int settings = 2131297818;

    public static int sn = 2131297844;

    public static int snContent = 2131297845;

    public static int snGroup = 2131297846;

    public static int space = 2131297855;

    public static int title = 2131298015;

    public static int title_layout = 2131298020;

    public static int understandBtn = 2131298105;

    public static int untieDevice = 2131298118;

    private id() {
    }
  }

  public static final class layout {
    public static int is_activity_bind_result = 2131493245;

    public static int is_activity_details = 2131493246;

    public static int is_activity_qr_code = 2131493247;

    public static int is_dialog_edit = 2131493248;

    public static int is_dialog_select = 2131493249;

    public static int is_fragment_change_name = 2131493250;

    public static int is_fragment_details = 2131493251;

    public static int is_fragment_settings = 2131493252;

    public static int is_title_layout = 2131493253;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int is_leftarrow = 2131558634;

    public static int is_no_wifi = 2131558635;

    public static int is_room_device = 2131558636;

    public static int is_wifi = 2131558637;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static int is_details_nav = 2131623945;

    private navigation() {
    }
  }

  public static final class style {
    public static int is_title_layout_parameter = 2131887211;

    private style() {
    }
  }
}
