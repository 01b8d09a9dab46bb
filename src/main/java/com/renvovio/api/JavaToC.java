/*
 * Holds integer and byte codes for a native library and declares three native methods taking them.
 * The static initializer loads that library when the class is initialized, before any native
 * method can run. Numbers repeat across groups (0 is a record mode, a push type and a success
 * code), so a value means something only within its group.
 */
package com.renvovio.api;

public class JavaToC {
    public static final int RECORD_MODE_CLOSE = 0;
    public static final int RECORD_MODE_BUTTON = 1;
    public static final int RECORD_MODE_ALARM = 2;
    
    /**
     * Levels are bytes spaced 25 apart, all below a signed byte's 127 maximum.
     */
    public static final byte MOTION_SENSITIVITY_LOW = 25;
    public static final byte MOTION_SENSITIVITY_MEDIUM = 50;
    public static final byte MOTION_SENSITIVITY_HIGH = 75;
    
    public static final byte VOICE_SENSITIVITY_LOW = 25;
    public static final byte VOICE_SENSITIVITY_MEDIUM = 50;
    public static final byte VOICE_SENSITIVITY_HIGH = 75;
    
    public static final int AVAPIS_PUSH_TYPE_REC = -1;//android客户端接收
    public static final int AVAPIS_PUSH_TYPE_REC_HEART = 0;//android客户端心跳（收）
    public static final int AVAPIS_PUSH_TYPE_SEND_REGISTER = 1;//android客户端注册信息(扔)
    public static final int AVAPIS_PUSH_TYPE_REC_REGISTER = 2;//android客户端注册信息(收)
    
    public static final int APP_CTRL_DATA_ANALYSIS_FAILED = -101;     //解析失败
    public static final int APP_CTRL_DATA_ANALYSIS_SUCCESSED = 0;           //解析成功
    //发送的四种数据帧
    public static final int APP_CTRL_GET_VIDEO_IFRAME_RESP = 0x02; 	//app接收视频I帧
    public static final int APP_CTRL_GET_VIDEO_PFRAME_RESP = 0x03; 	//app接收视频P帧
    public static final int APP_CTRL_GET_AUDIO_RESP = 0x04; 	//app接收音频数据帧
    
    public static final int APP_CTRL_SEND_TYPE_AUDIO = 0x05;				//app音频发送数据帧
    public static final int APP_CTRL_SEND_TYPE_8K_AUDIO = 0x06;				//8K质量音频发送数据帧
    
    /**
     * Here the answer is the request plus two (0x14 to 0x16, 0x15 to 0x17), unlike the later
     * pairs.
     */
    public static final int APP_CTRL_AV_START_REQ = 0x14;			        //发送音视频通道建立请求
    public static final int APP_CTRL_AV_STOP_REQ = 0x15;			        //发送音视频通道关闭请求
    public static final int APP_CTRL_AV_START_RESP = 0x16;			        //应答音视频通道建立
    public static final int APP_CTRL_AV_STOP_RESP = 0x17;			        //应答音视频通道关闭
    public static final int APP_CTRL_AV_DISPLACED = 0x19;
    
    
    //LAN应答
    public static final int APP_CTRL_LAN_GET_AV_DATA_RESP = 0x08;
    public static final int APP_CTRL_LAN_SET_AV_STOP_REQ = 0x0a;
    public static final int APP_CTRL_LAN_SET_AV_START_REQ = 0x0b;
    public static final int APP_CTRL_USER_ONLINE_RESP = 0x2712; //用户上线
    public static final int APP_CTRL_DEVICE_OFFLINE = 0x1b; //设备端离线

    /**
     * From 100 to 155 each request is even and its response is the next odd number, the request
     * plus one.
     */
    public static final int APP_CTRL_UNLOCK_REQ = 100;
    public static final int APP_CTRL_UNLOCK_RESP = 101;
    
    public static final int APP_CTRL_GET_ALARM_SETTING_REQ = 102;
    public static final int APP_CTRL_GET_ALARM_SETTING_RESP = 103;
    
    public static final int APP_CTRL_SET_ALARM_SETTING_REQ = 104;
    public static final int APP_CTRL_SET_ALARM_SETTING_RESP = 105;
    
    public static final int APP_CTRL_GET_RECORD_SETTING_REQ = 106;
    public static final int APP_CTRL_GET_RECORD_SETTING_RESP = 107;
    
    public static final int APP_CTRL_SET_RECORD_SETTING_REQ = 108;
    public static final int APP_CTRL_SET_RECORD_SETTING_RESP = 109;
    
    public static final int APP_CTRL_GET_FIRMWARE_VERSION_REQ = 110;
    public static final int APP_CTRL_GET_FIRMWARE_VERSION_RESP = 111;
    
    public static final int APP_CTRL_UPDATE_FIRMWARE_REQ = 112;
    public static final int APP_CTRL_UPDATE_FIRMWARE_RESP = 113;
    
    public static final int APP_CTRL_GET_BATTERY_LEVEL_REQ = 114;
    public static final int APP_CTRL_GET_BATTERY_LEVEL_RESP = 115;
    
    public static final int APP_CTRL_GET_VIDEO_RECORD_LIST_REQ = 116;
    public static final int APP_CTRL_GET_VIDEO_RECORD_LIST_RESP = 117;
    
    public static final int APP_CTRL_GET_VIDEO_RECORD_DATA_REQ = 118;
    public static final int APP_CTRL_GET_VIDEO_RECORD_DATA_RESP = 119;
    
    public static final int APP_CTRL_PAUSE_VIDEO_RECORD_DATA_REQ = 120;
    public static final int APP_CTRL_PAUSE_VIDEO_RECORD_DATA_RESP = 121;
    
    public static final int APP_CTRL_DELETE_VIDEO_RECORD_DATA_REQ = 122;
    public static final int APP_CTRL_DELETE_VIDEO_RECORD_DATA_RESP = 123;
    
    public static final int APP_CTRL_UART_REQ = 124;
    public static final int APP_CTRL_UART_RESP = 125;
    
    public static final int APP_CTRL_DOWNLOAD_VIDEO_FILE_REQ = 126;
    public static final int APP_CTRL_DOWNLOAD_VIDEO_FILE_RESP = 127;
    
    public static final int APP_CTRL_LEARN_IR_REQ = 128;
    public static final int APP_CTRL_LEARN_IR_RESP = 129;
    
    public static final int APP_CTRL_SEND_IR_REQ = 130;
    public static final int APP_CTRL_SEND_IR_RESP = 131;
    
    public static final int APP_CTRL_SET_TIMEZONE_REQ = 132;
    public static final int APP_CTRL_SET_TIMEZONE_RESP = 133;
    
    public static final int APP_CTRL_SET_RESOLUTION_REQ = 134;
    public static final int APP_CTRL_SET_RESOLUTION_RESP = 135;
    
    public static final int APP_CTRL_SET_RECODE_WITH_TIME_REQ = 136;
    public static final int APP_CTRL_SET_RECODE_WITH_TIME_RESP = 137;
    
    public static final int APP_CTRL_GET_RESOLUTION_REQ = 138;
    public static final int APP_CTRL_GET_RESOLUTION_RESP = 139;
    
    public static final int APP_CTRL_GET_SD_CARD_INFO_REQ = 140;
    public static final int APP_CTRL_GET_SD_CARD_INFO_RESP = 141;
    
    public static final int APP_CTRL_FORMAT_SD_CARD_REQ = 142;
    public static final int APP_CTRL_FORMAT_SD_CARD_RESP = 143;
    
    public static final int APP_CTRL_PLAY_AUDIO_REQ = 144;
    public static final int APP_CTRL_PLAY_AUDIO_RESP = 145;
    
    public static final int APP_CTRL_GET_FIREFLY_DEVICE_LIST_REQ = 146;
    public static final int APP_CTRL_GET_FIREFLY_DEVICE_LIST_RESP = 147;
    
    public static final int APP_CTRL_GET_FIREFLY_CHILD_VIDEO_REQ = 148;
    public static final int APP_CTRL_GET_FIREFLY_CHILD_VIDEO_RESP = 149;
    
    public static final int APP_CTRL_SET_FIREFLY_CHILD_NAME_REQ = 150;
    public static final int APP_CTRL_SET_FIREFLY_CHILD_NAME_RESP = 151;
    
    public static final int APP_CTRL_GET_DEVICE_STATUS_REQ = 152;
    public static final int APP_CTRL_GET_DEVICE_STATUS_RESP = 153;
    
    public static final int APP_CTRL_GET_DEVICE_RSSI_REQ = 154;
    public static final int APP_CTRL_GET_DEVICE_RSSI_RESP = 155;

    /**
     * 0x3e8 and 0x3e9 are 1000 and 1001, again paired as request and request plus one.
     */
    public static final int DEVICE_SETTING_COMB_CMD = 0x3e8;
    public static final int DEVICE_SETTING_COMB_CMD_BACK = 0x3e9;

    /**
     * 0xcc to 0xd3 are 204 to 211, above 155, so they collide with no APP_CTRL code.
     */
    public static final int DEVICE_SET_CMD_GET_IR_LED_REQ = 0xcc;
    public static final int DEVICE_SET_CMD_GET_IR_LED_RESP = 0xcd;

    public static final int DEVICE_SET_CMD_SET_IR_LED_REQ = 0xce;
    public static final int DEVICE_SET_CMD_SET_IR_LED_RESP = 0xcf;

    public static final int DEVICE_SET_CMD_TELL_DEVICE_TRANSFER_REQ = 0xd2;
    public static final int DEVICE_SET_CMD_TELL_DEVICE_TRANSFER_RESP = 0xd3;

    /**
     * Being bytes, these go into a byte array without a cast.
     */
    public static final byte LEARN_IR_START = 0x01;
    public static final byte LEARN_IR_STOP = 0x02;
    public static final byte LEARN_IR_QUERY = 0x03;

    /**
     * Declared native, so they have no Java body and depend on the library loaded below.
     */
    public native static long bytes2Long(byte[] bArrays);
    public native static int[] pushJava2c(int iType, byte[] bRecData, int iRecSize, byte[] bSendData);
    public native static int ctrlJava2c(int iCtrlCodeJavaToC, byte[] bRecData, long[] lParaList, byte[] bSendData, int iSendDataLen);

    static {
    	// An UnsatisfiedLinkError here propagates unchanged and fails class initialization; later
    	// uses of the class raise NoClassDefFoundError.
    	System.loadLibrary("JavaToC");
    }
}
