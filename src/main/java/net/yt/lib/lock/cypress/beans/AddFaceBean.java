/*
 * Holds an id, a state code and a direction code for a face entry, with constants naming each
 * code, and makes them Parcelable. writeToParcel and the Parcel constructor move the three ints in
 * the same order (id, state, direct), and CREATOR uses that constructor to rebuild instances.
 */
package net.yt.lib.lock.cypress.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFaceBean implements Parcelable {




    /**
     * 0000000：正常状态
     * 00000001：没有检测到人脸
     * 00000002：人脸在右上方/太高
     * 00000003：人脸在右下方/太低
     * 00000004：人脸在左边/太左
     * 00000005：人脸在右边/太右
     * 00000006：人脸在正常范围之外（距离摄像头过远）
     * 00000007：人脸在正常范围之内（距离过近）
     */
    public static final int FACE_STATE_NORMAL = 0;
    //00000001：没有检测到人脸
    public static final int FACE_STATE_NOFACE = 1;
    //00000002：人脸在右上方/太高
    public static final int FACE_STATE_TOOUP = 2;
    //00000003：人脸在右下方/太低
    public static final int FACE_STATE_TOODOWN = 3;
    //00000004：人脸在左边/太左
    public static final int FACE_STATE_TOOLEFT = 4;
    //00000005：人脸在右边/太右
    public static final int FACE_STATE_TOORIGHT = 5;
    //00000006：人脸在正常范围之外（距离摄像头过远）
    public static final int FACE_STATE_FAR = 6;
    //00000007：人脸在正常范围之内（距离过近）
    public static final int FACE_STATE_CLOSE = 7;


    /**
     * 00000001：正脸
     * 00000002：人脸在右边/太右
     * 00000003：人脸在左边/太左
     * 00000004：人脸在右下方/太低
     * 00000005：人脸在右上方/太高
     */
    //正脸
    public static final int FACE_DIRECTION_MIDDLE = 1;
    //人脸在右边/太右
    public static final int FACE_DIRECTION_RIGHT = 2;
    //人脸在左边/太左
    public static final int FACE_DIRECTION_LEFT = 3;
    //人脸在右下方/太低
    public static final int FACE_DIRECTION_DOWN = 4;
    //人脸在右上方/太高
    public static final int FACE_DIRECTION_UP = 5;




    /**
     * These fields are plain ints, and nothing checks them against the codes above. The default of
     * 0 equals FACE_STATE_NORMAL but matches no FACE_DIRECTION constant, since those start at 1.
     */
    public int id;
    public int state ;
    public int direct;
    public AddFaceBean() {
    }

    /**
     * Reads must stay in the order writeToParcel writes them; otherwise state and direct swap or
     * shift on the receiving side.
     */
    protected AddFaceBean(Parcel in) {
        id = in.readInt();
        state = in.readInt();
        direct = in.readInt();

    }

    public static final Creator<AddFaceBean> CREATOR = new Creator<AddFaceBean>() {
        @Override
        public AddFaceBean createFromParcel(Parcel in) {
            return new AddFaceBean(in);
        }

        @Override
        public AddFaceBean[] newArray(int size) {
            return new AddFaceBean[size];
        }
    };



    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(state);
        dest.writeInt(direct);

    }
}
