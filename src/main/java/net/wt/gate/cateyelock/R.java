package net.wt.gate.cateyelock;

public final class R {
  private R() {}

  public static final class anim {
    public static int cateye_rotate=0x7f010024;

    private anim() {}
  }

  public static final class color {
    public static int cateye_color_7787a9_to_ffffff_color=0x7f060040;
    public static int cateye_color_ff7a0d_to_ffffff=0x7f060041;
    public static int cateye_color_ffb700_to_e8a700=0x7f060042;
    public static int cateye_color_ffffff_to_7787a9_color=0x7f060043;
    public static int cateye_color_gray_to_yellow_color=0x7f060044;

    private color() {}
  }

  public static final class drawable {
    public static int cateye_anim_orange_ripple_ring=0x7f08028f;
    public static int cateye_anim_voice_2=0x7f080290;
    public static int cateye_anim_white_ripple_ring=0x7f080291;
    public static int cateye_bg_update_progressbar=0x7f080292;
    public static int cateye_ic_add_5=0x7f080293;
    public static int cateye_ic_arrow_left_1=0x7f080294;
    public static int cateye_ic_arrow_right_1=0x7f080295;
    public static int cateye_ic_arrow_right_2=0x7f080296;
    public static int cateye_ic_battery=0x7f080297;
    public static int cateye_ic_bind_device_success=0x7f080298;
    public static int cateye_ic_blue_round=0x7f080299;
    public static int cateye_ic_bluetooth_1=0x7f08029a;
    public static int cateye_ic_bluetooth_status_1=0x7f08029b;
    public static int cateye_ic_bluetooth_status_2=0x7f08029c;
    public static int cateye_ic_bluetooth_status_3=0x7f08029d;
    public static int cateye_ic_close_eye=0x7f08029e;
    public static int cateye_ic_cloud_1=0x7f08029f;
    public static int cateye_ic_cloud_2=0x7f0802a0;
    public static int cateye_ic_delete_2=0x7f0802a1;
    public static int cateye_ic_door_left=0x7f0802a2;
    public static int cateye_ic_door_right=0x7f0802a3;
    public static int cateye_ic_edit=0x7f0802a4;
    public static int cateye_ic_face_1=0x7f0802a5;
    public static int cateye_ic_face_2=0x7f0802a6;
    public static int cateye_ic_face_3=0x7f0802a7;
    public static int cateye_ic_face_4=0x7f0802a8;
    public static int cateye_ic_face_5=0x7f0802a9;
    public static int cateye_ic_face_6=0x7f0802aa;
    public static int cateye_ic_face_7=0x7f0802ab;
    public static int cateye_ic_face_8=0x7f0802ac;
    public static int cateye_ic_face_guide=0x7f0802ad;
    public static int cateye_ic_fail_1=0x7f0802ae;
    public static int cateye_ic_finger_1=0x7f0802af;
    public static int cateye_ic_finger_2=0x7f0802b0;
    public static int cateye_ic_finger_guide=0x7f0802b1;
    public static int cateye_ic_firmware_1=0x7f0802b2;
    public static int cateye_ic_init_1=0x7f0802b3;
    public static int cateye_ic_init_2=0x7f0802b4;
    public static int cateye_ic_load=0x7f0802b5;
    public static int cateye_ic_lock_1=0x7f0802b6;
    public static int cateye_ic_log_1=0x7f0802b7;
    public static int cateye_ic_log_2=0x7f0802b8;
    public static int cateye_ic_nfc_1=0x7f0802b9;
    public static int cateye_ic_nfc_2=0x7f0802ba;
    public static int cateye_ic_nfc_guide=0x7f0802bb;
    public static int cateye_ic_not_network=0x7f0802bc;
    public static int cateye_ic_open_eye=0x7f0802bd;
    public static int cateye_ic_password_1=0x7f0802be;
    public static int cateye_ic_password_2=0x7f0802bf;
    public static int cateye_ic_password_3=0x7f0802c0;
    public static int cateye_ic_play_1=0x7f0802c1;
    public static int cateye_ic_refresh=0x7f0802c2;
    public static int cateye_ic_remote_unlock_1=0x7f0802c3;
    public static int cateye_ic_search_2=0x7f0802c4;
    public static int cateye_ic_search_3=0x7f0802c5;
    public static int cateye_ic_settings_2=0x7f0802c6;
    public static int cateye_ic_success_1=0x7f0802c7;
    public static int cateye_ic_switch_2=0x7f0802c8;
    public static int cateye_ic_user_1=0x7f0802c9;
    public static int cateye_ic_user_2=0x7f0802ca;
    public static int cateye_ic_user_3=0x7f0802cb;
    public static int cateye_ic_voice_4=0x7f0802cc;
    public static int cateye_ic_voice_5=0x7f0802cd;
    public static int cateye_ic_voice_6=0x7f0802ce;
    public static int cateye_ic_voice_7=0x7f0802cf;
    public static int cateye_ic_wait_for_1=0x7f0802d0;
    public static int cateye_ic_wait_for_2=0x7f0802d1;
    public static int cateye_ic_wifi=0x7f0802d2;
    public static int cateye_pressed_ic_video_accept=0x7f0802d3;
    public static int cateye_pressed_ic_video_hangup=0x7f0802d4;
    public static int cateye_pressed_ic_video_reject=0x7f0802d5;
    public static int cateye_pressed_red_to_red_radius=0x7f0802d6;
    public static int cateye_red_dot=0x7f0802d7;
    public static int cateye_selected_eye_password=0x7f0802d8;
    public static int cateye_selected_switch=0x7f0802d9;
    public static int cateye_shape_black_rectangle_10dp_2=0x7f0802da;
    public static int cateye_shape_blue_oval_1=0x7f0802db;
    public static int cateye_shape_blue_rectangle_12dp=0x7f0802dc;
    public static int cateye_shape_f2f2f2_rectangle_38dp=0x7f0802dd;
    public static int cateye_shape_gray6c_radius_5dp=0x7f0802de;
    public static int cateye_shape_gray_bottom_line=0x7f0802df;
    public static int cateye_shape_gray_oval_1=0x7f0802e0;
    public static int cateye_shape_gray_oval_2=0x7f0802e1;
    public static int cateye_shape_gray_oval_3=0x7f0802e2;
    public static int cateye_shape_gray_oval_4=0x7f0802e3;
    public static int cateye_shape_gray_oval_5=0x7f0802e4;
    public static int cateye_shape_gray_rectangle_55dp=0x7f0802e5;
    public static int cateye_shape_gray_rectangle_5dp_3=0x7f0802e6;
    public static int cateye_shape_gray_rectangle_5dp_5=0x7f0802e7;
    public static int cateye_shape_green_oval_1=0x7f0802e8;
    public static int cateye_shape_orange_rectangle_5dp=0x7f0802e9;
    public static int cateye_shape_orange_round=0x7f0802ea;
    public static int cateye_shape_white_rectangle_10dp_1=0x7f0802eb;
    public static int cateye_shape_white_rectangle_3dp_1=0x7f0802ec;
    public static int cateye_shape_white_rectangle_5dp_2=0x7f0802ed;
    public static int cateye_shape_white_rectangle_gary_dottedline_5dp=0x7f0802ee;
    public static int cateye_shape_yellow_rectangle_12dp=0x7f0802ef;
    public static int cateye_shape_yellow_rectangle_5dp=0x7f0802f0;

    private drawable() {}
  }

  public static final class id {
    public static int accept=0x7f09001d;
    public static int action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment=0x7f090060;
    public static int action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment=0x7f090061;
    public static int action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment=0x7f090062;
    public static int action_catEyeAddNumPwdFragment_to_catEyeAddPwdResultFragment=0x7f090063;
    public static int action_catEyeDeviceInfoFragment_to_hideFragment=0x7f090064;
    public static int action_catEyeFirmwareInfoFragment_to_catEyeFirmwareUpFragment=0x7f090065;
    public static int action_catEyeLockBindFragment_to_catEyeLockSetNameFragment=0x7f090066;
    public static int action_catEyeLockBindFragment_to_catEyeLockSetWifiingFragment=0x7f090067;
    public static int action_catEyeLockDetailFragment_to_catEyeFirmwareInfoFragment=0x7f090068;
    public static int action_catEyeLockDetailFragment_to_catEyeLockUpdateWifiFragment=0x7f090069;
    public static int action_catEyeLockDetailFragment_to_catEyeLogFragment=0x7f09006a;
    public static int action_catEyeLockDetailFragment_to_catEyeSettingsFragment=0x7f09006b;
    public static int action_catEyeLockDetailFragment_to_catEyeUserListFragment=0x7f09006c;
    public static int action_catEyeLockSearchListFragment_to_catEyeLockBindFragment=0x7f09006d;
    public static int action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment=0x7f09006e;
    public static int action_catEyeLockSetWifiingFragment_to_catEyeLockSetNameFragment=0x7f09006f;
    public static int action_catEyeLockSetWifiingFragment_to_catEyeLockSetWifiResultFragment=0x7f090070;
    public static int action_catEyeLockUpdateWifiFragment_to_catEyeLockUpdateWifiingFragment=0x7f090071;
    public static int action_catEyeLockUpdateWifiingFragment_to_catEyeLockUpdateWifiResultFragment=0x7f090072;
    public static int action_catEyePwdListFragment_to_catEyeAddFacePwdFragment=0x7f090073;
    public static int action_catEyePwdListFragment_to_catEyeAddFingerPwdFragment=0x7f090074;
    public static int action_catEyePwdListFragment_to_catEyeAddNfcPwdFragment=0x7f090075;
    public static int action_catEyePwdListFragment_to_catEyeAddNumPwdFragment=0x7f090076;
    public static int action_catEyeSettingsFragment_to_catEyeDeviceInfoFragment=0x7f090077;
    public static int action_catEyeSettingsFragment_to_catEyeFirmwareInfoFragment=0x7f090078;
    public static int action_catEyeSettingsFragment_to_catEyeLockUpdateWifiFragment=0x7f090079;
    public static int action_catEyeUserDetailFragment_to_catEyePwdListFragment=0x7f09007b;
    public static int action_catEyeUserListFragment_to_catEyeAddUserFragment=0x7f09007c;
    public static int action_catEyeUserListFragment_to_catEyeUserDetailFragment=0x7f09007d;
    public static int add=0x7f0900c4;
    public static int address=0x7f0900d2;
    public static int againEditPassword=0x7f0900d6;
    public static int arrowRight1=0x7f0900fa;
    public static int arrowRight2=0x7f0900fb;
    public static int back=0x7f090104;
    public static int batteryLayout=0x7f090109;
    public static int battery_icon=0x7f09010b;
    public static int battery_txt=0x7f090110;
    public static int bindBtn=0x7f090116;
    public static int bindStatusList=0x7f090120;
    public static int bindTips=0x7f090122;
    public static int bluetoothSearch=0x7f090134;
    public static int btLayout=0x7f09013e;
    public static int bt_connect=0x7f09013f;
    public static int bt_icon=0x7f090140;
    public static int bt_status=0x7f090141;
    public static int cancel=0x7f090165;
    public static int catEyeAddFacePwdFragment=0x7f09016f;
    public static int catEyeAddFingerPwdFragment=0x7f090170;
    public static int catEyeAddNfcPwdFragment=0x7f090171;
    public static int catEyeAddNumPwdFragment=0x7f090172;
    public static int catEyeAddPwdResultFragment=0x7f090173;
    public static int catEyeAddUserFragment=0x7f090174;
    public static int catEyeDeviceInfoFragment=0x7f090175;
    public static int catEyeDoorDirectionFragment=0x7f090176;
    public static int catEyeFirmwareInfoFragment=0x7f090177;
    public static int catEyeFirmwareUpFragment=0x7f090178;
    public static int catEyeLockBindFragment=0x7f090179;
    public static int catEyeLockDetailFragment=0x7f09017a;
    public static int catEyeLockSearchListFragment=0x7f09017b;
    public static int catEyeLockSetNameFragment=0x7f09017c;
    public static int catEyeLockSetWifiFragment=0x7f09017d;
    public static int catEyeLockSetWifiResultFragment=0x7f09017e;
    public static int catEyeLockSetWifiingFragment=0x7f09017f;
    public static int catEyeLockUpdateWifiFragment=0x7f090180;
    public static int catEyeLockUpdateWifiResultFragment=0x7f090181;
    public static int catEyeLockUpdateWifiingFragment=0x7f090182;
    public static int catEyeLogFragment=0x7f090183;
    public static int catEyePwdListFragment=0x7f090184;
    public static int catEyeSettingsFragment=0x7f090185;
    public static int catEyeUserDetailFragment=0x7f090186;
    public static int catEyeUserListFragment=0x7f090187;
    public static int catEyeVersion=0x7f090188;
    public static int catEyeVersionContent=0x7f090189;
    public static int cateye_action_cateye_cateyertcupdateinfofragment_to_cateye_cateyertcupdatefragment=0x7f09018e;
    public static int cateye_action_cateye_cateyertcupdatetipsfragment_to_cateye_cateyertcupdateinfofragment=0x7f09018f;
    public static int cateye_action_hidefragment_to_cateyedoordirectionfragment=0x7f090190;
    public static int cateye_cateyertcupdatefragment=0x7f090191;
    public static int cateye_cateyertcupdateinfofragment=0x7f090192;
    public static int cateye_cateyertcupdatetipsfragment=0x7f090193;
    public static int cateye_lock_rtc_update=0x7f090194;
    public static int cateye_textview=0x7f090195;
    public static int changeNetwork=0x7f0901a4;
    public static int changeNetworkContent=0x7f0901a5;
    public static int content=0x7f0901c4;
    public static int contentLayout=0x7f0901cb;
    public static int content_list=0x7f0901d1;
    public static int continueBtn=0x7f0901d5;
    public static int currentVersion=0x7f0901ed;
    public static int day=0x7f0901f8;
    public static int delete=0x7f0901fd;
    public static int description=0x7f090206;
    public static int deviceIcon=0x7f090231;
    public static int deviceImage=0x7f090232;
    public static int deviceInfo=0x7f090233;
    public static int deviceInfoContent=0x7f090234;
    public static int deviceInitImage=0x7f090235;
    public static int deviceInitText=0x7f090236;
    public static int deviceList=0x7f090237;
    public static int deviceModel=0x7f090238;
    public static int deviceModelContent=0x7f090239;
    public static int deviceName=0x7f09023a;
    public static int deviceNameContent=0x7f09023b;
    public static int doorbellAnimation=0x7f09025c;
    public static int editName=0x7f090274;
    public static int editPassword=0x7f090276;
    public static int editWifiName=0x7f09027d;
    public static int editWifiPassword=0x7f09027e;
    public static int edit_content=0x7f09027f;
    public static int faceGuideImage=0x7f0902b2;
    public static int faceGuideTips=0x7f0902b3;
    public static int facePwd=0x7f0902b4;
    public static int facePwdCount=0x7f0902b5;
    public static int failImage=0x7f0902bf;
    public static int failText=0x7f0902c0;
    public static int findDeviceImage=0x7f0902d9;
    public static int findDeviceText=0x7f0902da;
    public static int fingerGuideImage=0x7f0902db;
    public static int fingerGuideTips=0x7f0902dc;
    public static int fingerPwd=0x7f0902dd;
    public static int fingerPwdCount=0x7f0902de;
    public static int fingerRecordIcon=0x7f0902df;
    public static int fingerRecordProgress=0x7f0902e0;
    public static int fingerRecordTips=0x7f0902e1;
    public static int finishBtn=0x7f0902ee;
    public static int firmwareIcon=0x7f0902f0;
    public static int firmwareVersion=0x7f0902f3;
    public static int firmwareVersionContent=0x7f0902f4;
    public static int first_step_txt=0x7f0902f7;
    public static int fragment=0x7f09030b;
    public static int goToUpgrade=0x7f090319;
    public static int guideGroup=0x7f090322;
    public static int hangUp=0x7f09032d;
    public static int hardwareVersion=0x7f09032f;
    public static int hardwareVersionContent=0x7f090330;
    public static int hideFragment=0x7f09033f;
    public static int hideOrShowPassword=0x7f090340;
    public static int humanBodySensor=0x7f090350;
    public static int humanBodySensorIcon=0x7f090351;
    public static int humanBodySensorSwitch=0x7f090352;
    public static int icon=0x7f090353;
    public static int identity=0x7f09035a;
    public static int image1=0x7f09035f;
    public static int image2=0x7f090360;
    public static int imageView=0x7f090362;
    public static int img_imageview=0x7f09036e;
    public static int img_imageview2=0x7f09036f;
    public static int itemTitle=0x7f090385;
    public static int jumpOverBtn=0x7f09039b;
    public static int left=0x7f0903aa;
    public static int leftOpenDoor=0x7f0903ac;
    public static int leftRightGroup=0x7f0903ad;
    public static int left_btn=0x7f0903af;
    public static int line=0x7f0903b2;
    public static int line1=0x7f0903b4;
    public static int line10=0x7f0903b5;
    public static int line2=0x7f0903b6;
    public static int line3=0x7f0903b7;
    public static int line4=0x7f0903b8;
    public static int line5=0x7f0903b9;
    public static int line6=0x7f0903ba;
    public static int line7=0x7f0903bb;
    public static int line8=0x7f0903bc;
    public static int line9=0x7f0903bd;
    public static int load=0x7f0903cd;
    public static int loadTips=0x7f0903d1;
    public static int lockView=0x7f0903db;
    public static int logContent=0x7f0903dc;
    public static int logIcon=0x7f0903dd;
    public static int logLayout=0x7f0903df;
    public static int logList=0x7f0903e0;
    public static int logTitle=0x7f0903e1;
    public static int macAddress=0x7f0903ea;
    public static int macAddressContent=0x7f0903eb;
    public static int modifyName=0x7f090456;
    public static int month=0x7f09045b;
    public static int motorLock=0x7f090464;
    public static int motorLockContent=0x7f090465;
    public static int motorRotationTime=0x7f090466;
    public static int motorUnlock=0x7f090467;
    public static int motorUnlockContent=0x7f090468;
    public static int name=0x7f090487;
    public static int nameList=0x7f090489;
    public static int newVersion=0x7f0904a4;
    public static int newVersionFound=0x7f0904a5;
    public static int nextStep=0x7f0904a7;
    public static int nextStepBtn=0x7f0904a8;
    public static int nfcGuideImage=0x7f0904aa;
    public static int nfcPwd=0x7f0904ad;
    public static int nfcPwdCount=0x7f0904ae;
    public static int notData=0x7f0904d4;
    public static int numPwd=0x7f0904e7;
    public static int numPwdCount=0x7f0904e8;
    public static int okBtn=0x7f0904ec;
    public static int openDoorDirection=0x7f0904f5;
    public static int openLock=0x7f0904fd;
    public static int pleaseEnterUserName=0x7f090547;
    public static int progress=0x7f090557;
    public static int progressIcon=0x7f090559;
    public static int progressText=0x7f09055b;
    public static int progressValue=0x7f09055c;
    public static int pwdList=0x7f090566;
    public static int rebootTips=0x7f09057e;
    public static int recordGroup=0x7f090589;
    public static int refresh=0x7f09059b;
    public static int registeredCloudImage=0x7f09059e;
    public static int registered_cloud_text=0x7f09059f;
    public static int resultIcon=0x7f0905b3;
    public static int resultText=0x7f0905b5;
    public static int retry=0x7f0905b6;
    public static int retryBtn=0x7f0905b7;
    public static int right=0x7f0905ba;
    public static int rightOpenDoor=0x7f0905bc;
    public static int right_btn=0x7f0905be;
    public static int rippleImageView=0x7f0905c7;
    public static int root_layout=0x7f0905d4;
    public static int searchIcon=0x7f0905ff;
    public static int settings=0x7f09061a;
    public static int showAgainEditPassword=0x7f090621;
    public static int showEditPassword=0x7f090623;
    public static int sn=0x7f090634;
    public static int snContent=0x7f090635;
    public static int softwareVersion=0x7f09063c;
    public static int softwareVersionContent=0x7f09063d;
    public static int space2=0x7f090641;
    public static int submit=0x7f09067b;
    public static int success=0x7f09067f;
    public static int sure=0x7f090684;
    public static int switchWifi=0x7f090689;
    public static int text=0x7f0906a9;
    public static int time=0x7f0906c4;
    public static int tips=0x7f0906ce;
    public static int tips0=0x7f0906cf;
    public static int tips1=0x7f0906d0;
    public static int tips2=0x7f0906d1;
    public static int tips3=0x7f0906d2;
    public static int tipsContent=0x7f0906d4;
    public static int tipsImage=0x7f0906d7;
    public static int tipsTitle=0x7f0906db;
    public static int title=0x7f0906df;
    public static int titleContent=0x7f0906e0;
    public static int titleLayout=0x7f0906e2;
    public static int title_layout=0x7f0906e4;
    public static int tv_pair_image=0x7f09071c;
    public static int tv_pair_info=0x7f09071d;
    public static int uid=0x7f090733;
    public static int uidContent=0x7f090734;
    public static int unbindDevice=0x7f090736;
    public static int update=0x7f090749;
    public static int updateBtn=0x7f09074a;
    public static int updateContent=0x7f09074b;
    public static int updateContentScrollView=0x7f09074c;
    public static int updateGroup=0x7f09074e;
    public static int userIcon=0x7f090758;
    public static int userList=0x7f09075a;
    public static int userManage=0x7f09075b;
    public static int userManageContent=0x7f09075c;
    public static int userManageIcon=0x7f09075d;
    public static int userManageLayout=0x7f09075e;
    public static int userName=0x7f090760;
    public static int userNameList=0x7f090761;
    public static int userType=0x7f090762;
    public static int version=0x7f090767;
    public static int voice=0x7f09077f;
    public static int voiceAnim=0x7f090780;
    public static int volumeAdjustment=0x7f090785;
    public static int volumeAdjustmentContent=0x7f090786;

    private id() {}
  }

  public static final class layout {
    public static int cateye_activity_cat_eye_rtc_update=0x7f0c00e6;
    public static int cateye_activity_doorbell=0x7f0c00e7;
    public static int cateye_activity_lock=0x7f0c00e8;
    public static int cateye_activity_lock_add=0x7f0c00e9;
    public static int cateye_activity_rtc_update_dialog=0x7f0c00ea;
    public static int cateye_activity_video=0x7f0c00eb;
    public static int cateye_dialog_bind_tips=0x7f0c00ec;
    public static int cateye_dialog_bottom_single=0x7f0c00ed;
    public static int cateye_dialog_device_mismatch=0x7f0c00ee;
    public static int cateye_dialog_edit=0x7f0c00ef;
    public static int cateye_dialog_select=0x7f0c00f0;
    public static int cateye_fragment_add_face_pwd=0x7f0c00f1;
    public static int cateye_fragment_add_finger_pwd=0x7f0c00f2;
    public static int cateye_fragment_add_nfc_pwd=0x7f0c00f3;
    public static int cateye_fragment_add_num_password=0x7f0c00f4;
    public static int cateye_fragment_add_pwd_result=0x7f0c00f5;
    public static int cateye_fragment_add_user=0x7f0c00f6;
    public static int cateye_fragment_cat_eye_rtc_update_tips=0x7f0c00f7;
    public static int cateye_fragment_device_info=0x7f0c00f8;
    public static int cateye_fragment_door_direction=0x7f0c00f9;
    public static int cateye_fragment_doorbell=0x7f0c00fa;
    public static int cateye_fragment_firmware_info=0x7f0c00fb;
    public static int cateye_fragment_firmware_up=0x7f0c00fc;
    public static int cateye_fragment_hide=0x7f0c00fd;
    public static int cateye_fragment_lock_bind=0x7f0c00fe;
    public static int cateye_fragment_lock_detail=0x7f0c00ff;
    public static int cateye_fragment_lock_search_list=0x7f0c0100;
    public static int cateye_fragment_lock_set_name=0x7f0c0101;
    public static int cateye_fragment_lock_set_wifi=0x7f0c0102;
    public static int cateye_fragment_lock_set_wifi_result=0x7f0c0103;
    public static int cateye_fragment_lock_set_wifiing=0x7f0c0104;
    public static int cateye_fragment_lock_update_wifi=0x7f0c0105;
    public static int cateye_fragment_lock_update_wifi_result=0x7f0c0106;
    public static int cateye_fragment_lock_update_wifiing=0x7f0c0107;
    public static int cateye_fragment_log=0x7f0c0108;
    public static int cateye_fragment_pwd_list=0x7f0c0109;
    public static int cateye_fragment_remote_unlock=0x7f0c010a;
    public static int cateye_fragment_rtc_update=0x7f0c010b;
    public static int cateye_fragment_rtc_update_info=0x7f0c010c;
    public static int cateye_fragment_settings=0x7f0c010d;
    public static int cateye_fragment_user_detail=0x7f0c010e;
    public static int cateye_fragment_user_list=0x7f0c010f;
    public static int cateye_item_lock_search_list=0x7f0c0110;
    public static int cateye_item_log=0x7f0c0111;
    public static int cateye_item_name=0x7f0c0112;
    public static int cateye_item_pair_info=0x7f0c0113;
    public static int cateye_item_password_not_matched=0x7f0c0114;
    public static int cateye_item_pwd_list=0x7f0c0115;
    public static int cateye_item_user_list=0x7f0c0116;
    public static int cateye_title_layout=0x7f0c0117;

    private layout() {}
  }

  public static final class mipmap {
    public static int cateye_add_finger0=0x7f0d0098;
    public static int cateye_add_finger1=0x7f0d0099;
    public static int cateye_add_finger2=0x7f0d009a;
    public static int cateye_add_finger3=0x7f0d009b;
    public static int cateye_add_finger4=0x7f0d009c;
    public static int cateye_add_finger5=0x7f0d009d;
    public static int cateye_bind_one_step=0x7f0d009e;
    public static int cateye_blue_lock=0x7f0d009f;
    public static int cateye_ic_bind_tips=0x7f0d00a0;
    public static int cateye_ic_device=0x7f0d00a1;
    public static int cateye_ic_device_mismatch=0x7f0d00a2;
    public static int cateye_ic_faile_1=0x7f0d00a3;
    public static int cateye_ic_faile_2=0x7f0d00a4;
    public static int cateye_ic_input_password=0x7f0d00a5;
    public static int cateye_ic_lock=0x7f0d00a6;
    public static int cateye_ic_msg_empty=0x7f0d00a7;
    public static int cateye_ic_rolling=0x7f0d00a8;
    public static int cateye_ic_success_1=0x7f0d00a9;
    public static int cateye_ic_success_2=0x7f0d00aa;
    public static int cateye_ic_update_tips_1=0x7f0d00ab;
    public static int cateye_ic_update_tips_2=0x7f0d00ac;
    public static int cateye_ic_video_chat_hangup_normal=0x7f0d00ad;
    public static int cateye_ic_video_chat_hangup_press=0x7f0d00ae;
    public static int cateye_leftarrow=0x7f0d00af;
    public static int cateye_video_chat_btn_accept=0x7f0d00b0;
    public static int cateye_video_chat_btn_accept_press=0x7f0d00b1;
    public static int cateye_video_chat_btn_reject=0x7f0d00b2;
    public static int cateye_video_chat_btn_reject_press=0x7f0d00b3;

    private mipmap() {}
  }

  public static final class navigation {
    public static int cateye_lock_nav=0x7f0e0004;
    public static int cateye_lock_rtc_update=0x7f0e0005;
    public static int cateye_lock_search_nav=0x7f0e0006;

    private navigation() {}
  }

  public static final class raw {
    public static int doorbell=0x7f100001;

    private raw() {}
  }

  public static final class string {
    public static int cateye_During_Bluetooth_search_please_do_not_perform_other_operations=0x7f1102e5;
    public static int cateye_add_cat_eye_bluetooth_lock=0x7f1102e6;
    public static int cateye_blue_search=0x7f1102e7;
    public static int cateye_currently_the_phone_is_not_connected_to_wi_fi=0x7f1102e8;
    public static int cateye_jump_over=0x7f1102e9;
    public static int cateye_keep_your_phone_close_to_the_door_lock=0x7f1102ea;
    public static int cateye_network_anomaly=0x7f1102eb;
    public static int cateye_next_step=0x7f1102ec;
    public static int cateye_only_supports_2_4_ghz_wi_fi=0x7f1102ed;
    public static int cateye_please_insert_the_pointer_into_the_socket=0x7f1102ee;
    public static int cateye_select_the_network_and_enter_the_password=0x7f1102ef;
    public static int cateye_step_2_pairing=0x7f1102f0;
    public static int cateye_success=0x7f1102f1;
    public static int cateye_switch_wi_fi=0x7f1102f2;
    public static int cateye_to_connect=0x7f1102f3;
    public static int cateye_try_again=0x7f1102f4;

    private string() {}
  }

  public static final class style {
    public static int cateye_PressedGrayToOrangeLongRadiusButton=0x7f120462;
    public static int cateye_PressedYellowToOrangeLongRadiusButton=0x7f120463;
    public static int cateye_dialogStyle=0x7f120464;
    public static int cateye_title_layout_parameter=0x7f120465;

    private style() {}
  }
}
