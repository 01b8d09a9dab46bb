/*
 * Runs one audio/video session with a remote device, identified by uid and token, through the
 * native IVIEWSAVAPIs layer. createClient starts the session with the callback field. That
 * callback sends connection events to the handle* methods and payloads to handlerData. handlerData
 * decodes command responses with JavaToC.ctrlJava2c and posts results through sendCallBack, while
 * live and playback media go into the frames queue via addOrGetData. decodeThread drains frames
 * into JNIInterface video decoding, AudioPlayer PCM and the Mp4Coder recorder, using itself as the
 * wait/notify monitor. Request methods encode their payload with ctrlJava2c into a byte buffer and
 * pass the returned length to send.
 */
package com.renvovio.api;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.vo.AlarmSettingInfo;
import com.renvovio.api.vo.Command;
import com.renvovio.api.vo.FileVo;
import com.renvovio.api.vo.MediaVo;
import com.renvovio.api.vo.RecordSettingVo;
import com.renvovio.api.vo.ResolutionVo;
import com.renvovio.widget.PlaybackView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

//音视频client

public class AvClient {
    /**
     * 创建失败
     */
    public static final int STATUS_OFFLINE = -1;

    /**
     * 正在创建
     */
    public static final int STATUS_OONNECTING = 0;

    /**
     * 已经创建
     */
    public static final int STATUS_ONLINE = 1;

    public static final int P2P_TYPE_LOCAL = 0;//局域网传输数据
    public static final int P2P_TYPE_P2P = 1;  //P2P传输数据
    public static final int P2P_TYPE_RELAY = 2;//服务器转发

    public static final int CONNECTION_TYPE_LAN = 0;
    public static final int CONNECTION_TYPE_P2P = 1;
    public static final int CONNECTION_TYPE_RELAY = 2;

    private String TAG = "AvClient>>";

    /**
     * Both methods run on the handler's thread. commandCallback gets the uid, the response code,
     * optional raw bytes and a parsed object. clientResultCallBack gets the uid and the current
     * avIndex, which is -1 once the device is marked offline.
     */
    public static interface AvClientCallback {
        public void commandCallback(String did, int command, byte[] respData, Object obj);

        public void clientResultCallBack(String did, int clientIndex);
    }

    private String uid = "";

    /**
     * Returns this for chaining; download chunks are only written while mediaVo is non-null,
     * because handleFileResp returns early otherwise.
     */
    public AvClient setMediaVo(MediaVo mediaVo) {
        this.mediaVo = mediaVo;
        return this;
    }

    public MediaVo mediaVo;
    private String token = "";
    /**
     * Native session handle returned by IVIEWSAVAPIs.start; -1 means no session, and send refuses
     * to transmit in that state.
     */
    private int avIndex = -1;
    /**
     * Scratch output buffer for ctrlJava2c decoding, allocated once at 1920*1080 bytes on the
     * first handlerData call and reused for every response after that.
     */
    private byte[] out;
    /**
     * Running total of received payload bytes, added to in handlerData and reset by getFlow.
     */
    public long flow;
    private Mp4Coder mp4Coder;//mp4 录制编码
    private AvClientCallback avClientCallback;
    /**
     * Loop flag for decodeThread and gate for createClient and handlerData; only closeClient sets
     * it to false.
     */
    private boolean run;
    private boolean isCreate = false;
    private boolean isP2P = false;
    /**
     * Time of the last download progress callback, used to send at most one progress update per
     * second.
     */
    private long lastUpdateFileTime;
    private int orientation = 0;
    private long currentTime = 0;
    /**
     * Operation codes for addOrGetData; each queued frame is a map holding its type under KEY_TYPE
     * and its bytes under KEY_DATA.
     */
    private static final int QUEUE_ADD = 0;
    private static final int QUEUE_GET = 1;
    private static final int QUEUE_CLEAR = 2;
    private static final int QUEUE_RELEASE = 3;
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_DATA = "key_data";
    private JpegDataCallBack jpegDataCallBack;
    private OnLiveStartListener onLiveStartListener;
    public static interface JpegDataCallBack{
        void onJpegCallback(byte[] jpegData);
    }
    public static interface OnLiveStartListener{
        void onLiveStart();
    }

    private int status = AvClient.STATUS_OFFLINE;

    /**
     * Dispatches on gType: 0 carries connection results, 1 reports online (gResult 0) or offline,
     * 3 reports the P2P result, and 2 and 4 carry command or media data with gIndex as the command
     * code.
     */
    private IVIEWSAVAPIs.AVAPISCallback callback = new IVIEWSAVAPIs.AVAPISCallback() {

        @Override
        public void callback(int gType, int gIndex, int gResult, byte[] gData) {
            switch (gType) {
                case 0:
                    handleIVIEWSConnection(gResult);
                    break;
                case 1:
                    handleDeviceConnectedorOffline(gResult != 0 ? false : true);
                    break;
                case 3:
                    handleP2PConnection(gResult);
                    break;
                case 2://指令
                case 4:
                    handlerData(gIndex, gResult, gData);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isPause = false;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * AvClient, and every client callback is delivered there.
     */
    private Handler handler = new Handler();
    /**
     * FIFO shared by the native callback thread (producer) and decodeThread (consumer); every
     * access goes through addOrGetData under this object's lock, and the field becomes null on
     * release.
     */
    private LinkedList<HashMap<String, Object>> frames = new LinkedList<HashMap<String, Object>>();

    /**
     * Passes orientation 0, so this path also creates the Mp4Coder and starts the decode thread.
     */
    public AvClient(String uid, String token, AvClientCallback avClientCallback) {
        this(uid, token, 0, avClientCallback);
    }

    /**
     * This constructor takes uid from mediaVo and creates no Mp4Coder and starts no decode thread;
     * startLocalRecord therefore returns false for clients built this way.
     */
    public AvClient(MediaVo mediaVo, String token, AvClientCallback avClientCallback) {
        this.mediaVo = mediaVo;
        this.avClientCallback = avClientCallback;
        if (mediaVo != null) {
            this.uid = mediaVo.getUid();
        }
        this.token = token;

        run = true;
        createClient();
    }

    /**
     * The session is started before the decode thread, so frames arriving early are simply queued
     * until the thread begins draining them.
     */
    public AvClient(String uid, String token, int orientation, AvClientCallback avClientCallback) {
        run = true;
        this.uid = uid;
        this.token = token;
        this.avClientCallback = avClientCallback;
        this.orientation = orientation;
        mp4Coder = new Mp4Coder(15, 1);
        createClient();
        new Thread(decodeThread).start();
    }

    public String getUid() {
        return uid;
    }

    private void release() {
        clientStop();
    }

    /**
     * Clearing isCreate makes send refuse data and lets reStart open a new session; run stays
     * true, so the decode thread keeps waiting instead of exiting.
     */
    public void pause() {
        clientStop();
        isPause = true;
        isCreate = false;
        Log.d(TAG, "pause: ");
    }


    /**
     * Returns the bytes counted since the previous call and starts a new count, so polling once
     * per second yields a per-second figure.
     */
    public long getFlow() {
        long flow = this.flow;
        this.flow = 0;
        return flow;
    }

    /**
     * Only opens a session when the previous one was marked not created, by pause, a disconnect or
     * a failed start.
     */
    public void reStart() {
        isPause = false;
        if (!isCreate) {
            createClient();
        }
    }

    /**
     * Loops while run is true, taking one frame at a time from the head of the queue and
     * dispatching on its type; when the queue is empty it waits on this Runnable until
     * addOrGetData calls notifyAll.
     */
    private Runnable decodeThread = new Runnable() {
        @Override
        public void run() {
            // Reused for every audio frame, which is why the decoded PCM is copied before it is
            // handed to AudioPlayer.
            byte[] pcmBuf = new byte[3000];
            int pcmLen = 0;
            while (AvClient.this.run) {
                HashMap<String, Object> frameMap = addOrGetData(null, QUEUE_GET, 0);
                if (frameMap != null) {
                    int type = (int) frameMap.get(KEY_TYPE);
                    byte[] frameData = (byte[]) frameMap.get(KEY_DATA);
                    if(frameData == null){
                        continue;
                    }
                    switch (type) {
                        case 160://视频帧
                        case 161:
                        case 162:
                            // The frame is still passed to the recorder when decoding fails; the
                            // failure is only logged.
                            int videoLen = JNIInterface.decodeVideoMore(frameData, frameData.length, 0);
                            if (mp4Coder != null) {
                                mp4Coder.cacheH264(frameData);
                            }
                            if (videoLen <= 0) {
                                Log.e(TAG, "视频decode frame error ");
                            }
                            break;
                        case 164://g.711 audio
                            // Decodes G.711 into pcmBuf. Each successful frame goes to the
                            // recorder and the player, and onLiveStart fires on every decoded
                            // frame, not just the first.
                            pcmLen = JNIInterface.decodeG711Audio(frameData, pcmBuf, frameData.length);

                            if (pcmLen > 0) {
                                if (mp4Coder != null) {
                                    mp4Coder.cachePCM(pcmBuf, pcmLen);
                                }
                                AudioPlayer.addOrGetPcm(1, Arrays.copyOf(pcmBuf, pcmLen));
                                if(onLiveStartListener != null){
                                    onLiveStartListener.onLiveStart();
                                }
                            }
                            break;
                        case 165://.jpeg data
                            if(jpegDataCallBack != null){
                                jpegDataCallBack.onJpegCallback(frameData);
                            }else {
                                Log.e(TAG, "The data is jpeg data, but jpegDataCallBack is null");
                            }
                            break;
                        // Playback data is queued by handlerData so it is decoded on this thread
                        // in arrival order, like live frames.
                        case JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_RESP://回放数据

                            handlerRecordPlayback(frameData, frameData.length);
                            break;
                    }
                } else {//无可用帧,等待
                    try {
                        // The queue is re-checked inside the monitor because a producer notifies
                        // while holding the same monitor, so a frame added just before the wait
                        // still wakes the thread. After release, frames is null, so the thread
                        // skips the wait and rechecks run.
                        if (decodeThread != null) {
                            synchronized (decodeThread) {
                                LinkedList<HashMap<String, Object>> queue = frames;
                                if (queue != null && queue.isEmpty()) {
                                    decodeThread.wait();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * -100 is treated as a disconnect (code 27). Any other result resets the video decoder, marks
     * the link as P2P and posts code 9 with gResult as the object.
     */
    private void handleP2PConnection(int gResult) {
        if (gResult == -100) {
            handleDeviceDisconnect();
        } else {
            JNIInterface.initVideo(0);
            isP2P = true;
            sendCallBack(9, null, gResult);
        }
    }

    /**
     * -2 is handled as a disconnect and -1 as offline; every other result is ignored.
     */
    private void handleIVIEWSConnection(int gResult) {

        switch (gResult) {
            case -2:
                handleDeviceDisconnect();
                break;
            case -1:
                handleDeviceConnectedorOffline(false);
                break;
            default:
                break;
        }
    }

    /**
     * Offline resets status, isCreate and avIndex before the post, so listeners receive -1. Online
     * leaves them unchanged and reports the live index.
     */
    private void handleDeviceConnectedorOffline(boolean gResult) {
        if (!gResult) {
            status = STATUS_OFFLINE;
            isCreate = false;
            this.avIndex = -1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (avClientCallback != null) {
                    avClientCallback.clientResultCallBack(uid, avIndex);
                }
            }
        });

    }

    /**
     * Posts code 27, the same code a 27 command produces in handlerData, so listeners see one code
     * for every disconnect path.
     */
    private void handleDeviceDisconnect() {
        isCreate = false;
        status = STATUS_OFFLINE;
        sendCallBack(27, null, null);
    }

    /**
     * index is the command or response code, and resultLen is the number of valid bytes in
     * resultData.
     */
    private void handlerData(int index, int resultLen, byte[] resultData) {
        if (index != 8){
            Log.d(TAG, "handlerData: 指令" + index);
        }
        if (!run) {
            return;
        }
        if (out == null) {
            out = new byte[1920 * 1080];
        }

        // Counts every payload, commands included. A 1001 wrapper is counted once for itself and
        // again when its inner command is dispatched.
        flow += resultLen;
        switch (index) {
            case JavaToC.APP_CTRL_SET_ALARM_SETTING_RESP:
            case JavaToC.APP_CTRL_SET_RECORD_SETTING_RESP:
            case JavaToC.APP_CTRL_SET_RECODE_WITH_TIME_RESP:
                // These three set responses decode to a single status byte in out[0], which is
                // forwarded only when ctrlJava2c returns 0.
                long[] po = new long[1];
                int ret = JavaToC.ctrlJava2c(index, out, po, resultData, resultLen);
                if (ret == 0) {
                    sendCallBack(index, new byte[]{out[0]}, null);
                }
                break;
            case JavaToC.APP_CTRL_UNLOCK_RESP:
                ret = JavaToC.ctrlJava2c(index, out, new long[]{}, resultData, resultLen);
                if (ret == 0) {
                    sendCallBack(index, new byte[]{out[0]}, null);
                }
                break;
            case JavaToC.APP_CTRL_GET_VIDEO_RECORD_LIST_RESP:
                // An empty response still posts a callback, with a null list.
                List<PlaybackView.PlaybackVo> list = null;
                if (resultLen > 0 && resultData != null) {
                    list = new ArrayList<>();
                    // 450 longs leave room for 150 records of start, end and size. Count clamps
                    // ret to that, so ret 200 gives 150 records and a negative ret gives none.
                    // out[i] is the extra byte for record i.
                    long[] parm = new long[450];
                    ret = JavaToC.ctrlJava2c(index, out, parm, resultData, resultLen);
                    // ret is the number of records, each taking three longs
                    int count = Math.min(ret, parm.length / 3);
                    for (int i = 0; i < count; i++) {
                        list.add(new PlaybackView.PlaybackVo(parm[3 * i], parm[3 * i + 1], parm[3 * i + 2], out[i]));
                    }
                }
                sendCallBack(index, null, list);
                break;
            case 9://连接成功
                isP2P = true;
                sendCallBack(index, null, null);
                break;
            case 27://链接失败
                // The native session is stopped before the client is marked offline and code 27 is
                // posted.
                clientStop();
                handleDeviceDisconnect();
                break;
            case JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_RESP://录像数据
                addOrGetData(resultData, QUEUE_ADD, index);
                break;
            case 8:
                handleAVData(resultData, resultLen);
                break;
            // The payload wraps another command. Command unpacks its code, length and data, and
            // handlerData is called again with them.
            case 1001://转发过来的指令
                if (resultData != null && resultData.length > 0) {
                    Command command = new Command(resultData);
                    handlerData(command.cmd, command.len, command.data);
                }
                break;
            case JavaToC.APP_CTRL_DOWNLOAD_VIDEO_FILE_RESP:
                // The first 36 bytes are a header that ctrlJava2c decodes into two bytes and five
                // longs, which become the FileVo fields; the rest is the file chunk. Shorter
                // responses post an all-zero FileVo directly and write nothing.
                if (resultLen > 36) {
                    byte[] fileBytes = new byte[2];
                    long[] fileLongs = new long[5];
                    JavaToC.ctrlJava2c(index, fileBytes, fileLongs, resultData, resultLen);
                    byte[] current = Arrays.copyOfRange(resultData, 36, resultLen);
                    FileVo vo = new FileVo(fileBytes[0], fileLongs[0], fileLongs[1], (int) fileLongs[2], (int) fileLongs[3], (int) fileLongs[4], fileBytes[1], current);
                    handleFileResp(vo);
                } else {
                    FileVo emptyVo = new FileVo((byte) 0, 0, 0, 0, 0, 0, (byte) 0, new byte[1]);
                    sendCallBack(index, null, emptyVo);
                }
                break;
            case JavaToC.APP_CTRL_LEARN_IR_RESP:
                long[] presp = new long[1];
                // presp[0] receives the payload length. The bytes after the 6-byte header are
                // copied only when resultLen equals that length plus 6. For example, preLen 100
                // needs resultLen 106; otherwise null data is posted with ret as the object.
                ret = JavaToC.ctrlJava2c(index, new byte[2], presp, resultData, resultLen);
                int preLen = (int) presp[0];
                byte[] preData = null;
                if (resultLen == preLen + 6 && preLen > 0) {
                    preData = new byte[preLen];
                    System.arraycopy(resultData, 6, preData, 0, preLen);
                }
                sendCallBack(index, preData, ret);

                break;
            case JavaToC.APP_CTRL_GET_ALARM_SETTING_RESP://报警设置
                long[] alarmLongs = new long[2];
                // out[0], out[1] and out[2] hold motion sensitivity, voice sensitivity and delay;
                // the two longs hold start and end time. The raw response is passed along as well.
                ret = JavaToC.ctrlJava2c(index, out, alarmLongs, resultData, resultLen);
                if (ret == 0) {
                    byte[] motionSen = new byte[]{out[0]};
                    byte[] voiceSen = new byte[]{out[1]};
                    long startTime = alarmLongs[0];
                    long endTime = alarmLongs[1];
                    byte delay = out[2];

                    sendCallBack(index,
                            resultData,
                            new AlarmSettingInfo(motionSen[0], voiceSen[0], startTime, endTime, delay));
                }
                break;
            case JavaToC.APP_CTRL_GET_FIRMWARE_VERSION_RESP:
                // The decode result is not checked; listeners get the raw response bytes.
                JavaToC.ctrlJava2c(index, out, new long[1], resultData, resultLen);
                sendCallBack(index,
                        resultData, null);
                break;

            case JavaToC.APP_CTRL_GET_RECORD_SETTING_RESP://定时录像
                long[] longs = new long[1];
                // Mode comes from out[0] and time from longs[0]; resultLen is passed on to
                // RecordSettingVo as well.
                ret = JavaToC.ctrlJava2c(index, out, longs, resultData, resultLen);
                if (ret == 0) {
                    sendCallBack(index,
                            null,
                            new RecordSettingVo(out[0], (int) longs[0], resultLen));
                }
                break;
            default:
                // Codes with no dedicated case are forwarded as raw bytes with no parsed object.
                sendCallBack(index, resultData, null);
                break;
        }
    }

    /**
     * obj selects the return type and is also the fallback. For example, ("{\"a\":5}", "a", 0)
     * returns 5, while a missing key, bad JSON or an unsupported obj type returns obj unchanged,
     * because every exception is swallowed.
     */
    public static Object getJsonObject(String resp, String key, Object obj) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(resp).getAsJsonObject();
            if (obj instanceof Integer) {
                return object.get(key).getAsInt();
            }

            if (obj instanceof Float) {
                return object.get(key).getAsFloat();
            }

            if (obj instanceof Long) {
                return object.get(key).getAsLong();
            }

            if (obj instanceof Double) {
                return object.get(key).getAsDouble();
            }

            if (obj instanceof String) {
                return object.get(key).getAsString();
            }
        } catch (Exception e) {

        }

        return obj;
    }

    /**
     * Frames of 40 bytes or fewer are rejected. Byte 3, read unsigned, is the frame type (160 to
     * 162 video, 164 audio, 165 JPEG in decodeThread), and the payload runs from byte 40 to
     * resultLen.
     */
    private void handleAVData(byte[] resultData, int resultLen) {
        if (resultData == null || resultData.length <= 40) {
            Log.e(TAG, " GET_VIDEO error  " + resultLen);
        } else {
            int type = resultData[3] & 0xFF;
            byte[] avData = Arrays.copyOfRange(resultData, 40, resultLen);
            addOrGetData(avData, QUEUE_ADD, type);
        }
    }


    /**
     * Appends each chunk to the cache file and records the new file length as the offset. Progress
     * is posted at most once per second. When the file length equals the total size, the file is
     * renamed to its final path and a last callback is posted regardless of the throttle.
     */
    private void handleFileResp(final FileVo vo) {
        if (mediaVo == null) {
            return;
        }
        final File folder = new File(MediaVo.folder());
        File f = new File(mediaVo.getCache());

        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A directory at the cache path is removed so the stream below can open that path as a
        // file; File.delete only succeeds on an empty directory.
        if (f.isDirectory()) {
            f.delete();
        }

        // An empty chunk is logged and dropped, with no progress callback.
        if (vo.getCurrent() == null || vo.getCurrent().length <= 0) {
            Log.e(TAG, "handleFileResp: " + (vo.getCurrent() != null ? vo.getCurrent().length : null));
            return;
        }

        long time = System.currentTimeMillis();
        // Opened in append mode so successive chunks extend the same cache file.
        try (FileOutputStream outputStream = new FileOutputStream(f, true)) {
            outputStream.write(vo.getCurrent());
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        File file = new File(mediaVo.getCache());
        vo.setOffset((int) file.length());
        if (mediaVo != null) {
            mediaVo.setMaxSize(vo.getTotalSize());
            mediaVo.setSize(file.length());
        }

        // Time is taken before the write. With chunks arriving every 200 ms, roughly every fifth
        // one produces a progress callback.
        if (time - lastUpdateFileTime >= 1000) {
            lastUpdateFileTime = time;
            sendCallBack(JavaToC.APP_CTRL_DOWNLOAD_VIDEO_FILE_RESP, null, vo);
        }
        // For example, a total of 3000 bytes sent in 1000-byte chunks completes after the third
        // append, when the file length reaches exactly 3000.
        if (file.length() == vo.getTotalSize()) {
            String path = mediaVo.getPath();
            // The flag picks the final extension by replacing ".mp4" in the configured path; any
            // other flag keeps ".mp4".
            if(vo.getFlag() == FileVo.FLAG_MKV){
                path = path.replace(".mp4",".mkv");
            }else if(vo.getFlag() == FileVo.FLAG_MOV){
                path = path.replace(".mp4",".mov");
            }else if(vo.getFlag() == FileVo.FLAG_AVI){
                path = path.replace(".mp4",".avi");
            }
            File savedFile = new File(path);
            // An existing file at the destination is removed first, so the finished download takes
            // its place.
            if(savedFile.exists()){
                savedFile.delete();
            }
            file.renameTo(savedFile);
            sendCallBack(JavaToC.APP_CTRL_DOWNLOAD_VIDEO_FILE_RESP, null, vo);
            System.out.println(TAG + "handleFileResp >>OVER");
        }
    }

    /**
     * Runs on the decode thread. Bytes 12 to 19 of the header are turned into a long by
     * JavaToC.bytes2Long and posted after each video frame, so listeners can follow the playback
     * position. A short or null frame posts a callback with null data and a null object.
     */
    private void handlerRecordPlayback(byte[] resultData, int resultLen) {
        if (resultLen <= 40 || resultData == null) {
            sendCallBack(JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_RESP, null, null);
        } else {
            int type = resultData[3] & 0xFF;
            int pcmLen = 0;
            // A new 1500-byte PCM buffer is allocated per call, unlike the 3000-byte buffer reused
            // by the live path.
            byte[] pcmBuf = new byte[1500];
            byte[] time = Arrays.copyOfRange(resultData, 12, 20);
            byte[] avData = Arrays.copyOfRange(resultData, 40, resultLen);
            long t = JavaToC.bytes2Long(time);
            // Only video (160 to 162) and G.711 audio (164) are handled here; other frame types
            // are ignored.
            switch (type) {
                case 160:
                case 161:
                case 162:
                    int videoLen = JNIInterface.decodeVideoMore(avData, avData.length, 0);
                    if (videoLen <= 0) {
                        Log.e(TAG, "DECODE VIDEO ERROR : " + avData.length + ">>" + resultLen);
                    }
                    if (mp4Coder != null) {
                        mp4Coder.cacheH264(avData);
                    }
                    sendCallBack(JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_RESP, null, t);
                    break;
                case 164://g.711 audio
                    pcmLen = JNIInterface.decodeG711Audio(avData, pcmBuf, avData.length);
                    if (pcmLen > 0) {
                        if (mp4Coder != null) {
                            mp4Coder.cachePCM(pcmBuf, pcmLen);
                        }
                        AudioPlayer.addOrGetPcm(1, Arrays.copyOf(pcmBuf, pcmLen));
                        if(onLiveStartListener != null){
                            onLiveStartListener.onLiveStart();
                        }
                    }
                    break;
            }
        }

    }


    /**
     * Posts to the handler, and avClientCallback is read when the Runnable runs. Callbacks queued
     * before closeClient clears the field are therefore dropped.
     */
    private void sendCallBack(final int cmd, final byte[] data, final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (avClientCallback != null) {
                    avClientCallback.commandCallback(uid, cmd, data, obj);
                }
            }
        });
    }

    /**
     * Single entry point for all queue operations, under this object's lock. ADD returns the new
     * map, GET returns the head or null when empty, and CLEAR and RELEASE return null. After
     * RELEASE, frames is null and every later call returns null.
     */
    private HashMap<String, Object> addOrGetData(byte[] data, int type, int command) {
        synchronized (this) {
            if (frames == null) {
                return null;
            }
            HashMap<String, Object> result = null;
            switch (type) {
                case QUEUE_ADD:
                    result = new HashMap<String, Object>();
                    result.put(KEY_TYPE, command);
                    result.put(KEY_DATA, data);
                    frames.addLast(result);
                    break;
                case QUEUE_GET:
                    if (!frames.isEmpty()) {
                        return frames.removeFirst();
                    }
                    break;
                case QUEUE_CLEAR:
                    frames.clear();
                    break;
                // Notifies the waiting decode thread before nulling decodeThread, so the thread
                // wakes, finds frames gone and leaves once run is false.
                case QUEUE_RELEASE:
                    frames.clear();
                    frames = null;
                    if (decodeThread != null) {
                        synchronized (decodeThread) {
                            decodeThread.notifyAll();
                            decodeThread = null;
                        }
                    }
                    break;
            }

            // Reached after every operation except a successful GET, which returns early, so each
            // added frame wakes a waiting decoder.
            if (decodeThread != null) {
                synchronized (decodeThread) {
                    if (decodeThread != null) {
                        decodeThread.notifyAll();
                    }
                }
            }
            return result;
        }
    }


    /**
     * Returns the native stop result; unlike pause, isCreate is left unchanged.
     */
    public int disconnect() {
        return clientStop();
    }

    /**
     * Order matters: the session is stopped, then run is cleared so handlerData drops data and the
     * decode loop can end, then recording stops, then the queue is released to wake the decoder.
     * After this, createClient returns without starting anything.
     */
    public void closeClient() {
        clientStop();
        isCreate = false;
        run = false;
        isPause = false;
        if (avClientCallback != null) {
            avClientCallback = null;
        }
        stopLocalRecord();
        if (mp4Coder != null) {
            mp4Coder = null;
        }
        addOrGetData(null, QUEUE_RELEASE, 0);
        callback = null;
    }

    /**
     * avIndex is reset to -1 only when the native stop returns 0; on failure the old index is
     * kept.
     */
    private int clientStop() {
        synchronized (this) {
            int ret = -1;
            Log.e(TAG, "clientStop: " );
            synchronized (this) {
                ret = IVIEWSAVAPIs.stop(avIndex);
                if (ret == 0) {
                    avIndex = -1;
                }
            }
            return ret;
        }
    }

    /**
     * Returns false when uid or token is empty, and returns true without starting a session once
     * run is false. Otherwise a native return of 0 or more becomes avIndex and marks the client
     * created.
     */
    private boolean createClient() {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return false;
        }
        if (!run) {
            return true;
        }
        isP2P = false;
        int ret = IVIEWSAVAPIs.start(uid, token, callback);
        if (ret >= 0) {
            isCreate = true;
            this.avIndex = ret;
        } else {
            isCreate = false;
            this.avIndex = -1;
        }

        return isCreate;
    }

    /**
     * Returns -1 without calling native code when there is no created session; otherwise it
     * returns the result of IVIEWSAVAPIs.send. The payload is logged as hex first.
     */
    public int send(int command, byte[] data, int len) {
        synchronized (this) {
            if (avIndex < 0 ||
                    !isCreate) {
                return -1;
            }
            synchronized (this) {
                Log.d(TAG, "发送指令： " + command + "   " + Utils.bytesToHexString(data));
                return IVIEWSAVAPIs.send(avIndex, command, data, len);
            }
        }
    }

    /**
     * 暂停
     *
     * @return
     */
    public  synchronized int requestPauseVideoRecord() {
        // Calls the native send directly with a one-byte buffer and length 0, so it skips the
        // avIndex and isCreate checks made by send.
        return IVIEWSAVAPIs.send(avIndex, JavaToC.APP_CTRL_PAUSE_VIDEO_RECORD_DATA_REQ, new byte[1], 0);
    }

    /**
     * 设置分辨率
     *
     * @param vo
     * @return
     */
    public int requestSetResolution(ResolutionVo vo) {
        // The payload is two bytes: resolution followed by the reserved byte.
        return send(JavaToC.APP_CTRL_SET_RESOLUTION_REQ, new byte[]{vo.getResolution(), vo.getReserved()}, 2);
    }

    /**
     * 下载视频
     *
     * @return
     */
    public int requestDownload(PlaybackView.PlaybackVo vo) {
        // Records the start time, then has ctrlJava2c encode start, end and size into a 50-byte
        // buffer. A negative return means encoding failed and gives -1 without sending.
        if (vo == null) {
            return -1;
        }
        currentTime = vo.getStartTime();
        byte[] p = new byte[50];
        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_DOWNLOAD_VIDEO_FILE_REQ, p, new long[]{vo.getStartTime(), vo.getEndTime(), vo.getSize()}, new byte[]{0}, 0);
        if(len < 0){
            return -1;
        }
        return send(JavaToC.APP_CTRL_DOWNLOAD_VIDEO_FILE_REQ, p, len);
    }

    /**
     * 录像模式
     *
     * @return
     */
    public int setRecordMode(byte mode) {
        // The single mode byte is encoded into p; the length from ctrlJava2c goes to send without
        // a check.
        byte[] p = new byte[10];
        byte[] l = new byte[]{mode};

        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_SET_RECORD_SETTING_REQ, p, new long[1], l, 1);
        int ret = send(JavaToC.APP_CTRL_SET_RECORD_SETTING_REQ, p, len);
        System.out.println(TAG + "setRecordMode >>LEN=" + len + ">>ret=" + ret);
        return ret;
    }

    /**
     * 定时录像
     *
     * @return
     */
    public int setRecordModeWithTime(RecordSettingVo vo) {
        // Mode and time are encoded as two longs.
        byte[] p = new byte[10];

        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_SET_RECODE_WITH_TIME_REQ, p, new long[]{vo.getMode(), vo.getTime()}, new byte[1], 0);
        return send(JavaToC.APP_CTRL_SET_RECODE_WITH_TIME_REQ, p, len);
    }

    /**
     * Encodes the same layout the alarm-setting response decodes: three bytes (motion, voice,
     * delay) and two longs (start, end time).
     */
    public int setAlarmSetting(AlarmSettingInfo info) {
        if (info == null) {
            return -1;
        }
        byte[] p = new byte[50];
        byte[] l = new byte[]{
                info.getMotionSen(),
                info.getVoiceSen(),
                info.getDelay(),
        };

        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_SET_ALARM_SETTING_REQ, p, new long[]{info.getStartTime(), info.getEndTime()}, l, 3);
        Log.d(TAG, "setAlarmSetting>>>>: "+p.length);
        return send(JavaToC.APP_CTRL_SET_ALARM_SETTING_REQ, p, len);
    }

    /**
     * start is passed in ctrlJava2c's fifth argument, where other calls pass an input byte count.
     * Results arrive as APP_CTRL_GET_VIDEO_RECORD_LIST_RESP in handlerData.
     */
    public int getVideoRecordList(long time, long time2, int start) {
        currentTime = time;
        byte[] p = new byte[50];

        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_GET_VIDEO_RECORD_LIST_REQ, p, new long[]{time, time2}, new byte[1], start);
        return send(JavaToC.APP_CTRL_GET_VIDEO_RECORD_LIST_REQ, p, len);
    }

    /**
     * Encoded like requestDownload but with the record-data request code. The stream comes back as
     * APP_CTRL_GET_VIDEO_RECORD_DATA_RESP frames, which are queued and decoded by
     * handlerRecordPlayback.
     */
    public int getVideoRecordData(PlaybackView.PlaybackVo vo) {
        if (vo == null) {
            return -1;
        }
        currentTime = vo.getStartTime();
        byte[] p = new byte[50];

        int len = JavaToC.ctrlJava2c(JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_REQ, p, new long[]{vo.getStartTime(), vo.getEndTime(), vo.getSize()}, new byte[]{0}, 0);
        return send(JavaToC.APP_CTRL_GET_VIDEO_RECORD_DATA_REQ, p, len);
    }

    /**
     * Returns the native link type for the current avIndex.
     */
    public int getConnectionType() {
        return IVIEWSAVAPIs.getType(avIndex);
    }

    /**
     * Set by the P2P connection callback or a code 9 command, and cleared each time createClient
     * runs.
     */
    public boolean isP2P() {
        return isP2P;
    }

    /**
     * Needs both a recorder and a live session index. The output name is built from uid with an
     * .mp4 extension inside MediaVo.folder().
     */
    public boolean startLocalRecord() {
        if (mp4Coder != null && avIndex >= 0) {
            return mp4Coder.start(MediaVo.folder(), MediaVo.formatFileName(uid, ".mp4"));
        } else {
            return false;
        }
    }

    public boolean stopLocalRecord() {
        if (mp4Coder != null) {
            return mp4Coder.stop();
        } else {
            return false;
        }
    }
    /**
     * A null argument is logged and ignored, so any previously set callback stays in place.
     */
    public void setJpegDataCallBack(JpegDataCallBack callBack){
        if(callBack == null){
            Log.e(TAG, "OnJpegDataCallBack: callBack can not be null" );
            return;
        }
        this.jpegDataCallBack = callBack;
    }

    /**
     * The listener is called on the decode thread for every decoded audio frame, live or playback,
     * so it may fire many times.
     */
    public void setOnLiveStartListener(OnLiveStartListener listener) {
        this.onLiveStartListener = listener;
    }

}
