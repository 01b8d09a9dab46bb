/*
 * Parcelable record of one message entry: ids, sender and receiver, device serial, timestamps as
 * strings, reminder counters, delete and expire flags, duration and content. Strings are written
 * to the parcel directly. Each boxed number is written as a presence byte, followed by its value
 * only when it is non-null. The parcel constructor and writeToParcel must keep the same field
 * order, since a Parcel has no field names. toString lists every field for logging.
 */
package net.wt.gate.androidlock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 留言列表实体
 **/
public class LeaveMsgListBean implements Parcelable {

    /**
     * Primitive, so it defaults to 0 and is parceled without a presence byte.
     */
    private int remindId;
    private String sender;
    private String receiver;
    private String deviceSn;
    private String updateTime;
    /**
     * Boxed fields may be null; each one crosses the parcel with a flag byte in front of it.
     */
    private Integer alreadyRemindTimes;
    private Integer type;
    private Integer remindTimes;
    /**
     * A Long, so its value is carried with writeLong and readLong rather than the int calls used
     * for the other numbers.
     */
    private Long expire;
    private Integer isDelete;
    private Integer isExpire;
    private String senderName;
    private String receiverName;
    private String createTime;
    private Integer duration;
    private String content;

    /**
     * Reads in exactly the sequence writeToParcel writes. For example, a null type was written as
     * a single byte 0, so the reader sees 0, sets type to null and reads remindTimes' flag next. A
     * type of 5 was written as 1 then 5.
     */
    protected LeaveMsgListBean(Parcel in) {
        remindId = in.readInt();
        sender = in.readString();
        receiver = in.readString();
        deviceSn = in.readString();
        updateTime = in.readString();
        // A flag of 0 means the value was null and nothing else follows for this field; any other
        // flag means an int follows.
        if (in.readByte() == 0) {
            alreadyRemindTimes = null;
        } else {
            alreadyRemindTimes = in.readInt();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            remindTimes = null;
        } else {
            remindTimes = in.readInt();
        }
        if (in.readByte() == 0) {
            expire = null;
        } else {
            expire = in.readLong();
        }
        if (in.readByte() == 0) {
            isDelete = null;
        } else {
            isDelete = in.readInt();
        }
        if (in.readByte() == 0) {
            isExpire = null;
        } else {
            isExpire = in.readInt();
        }
        // Parcel strings round-trip null as null, so these need no flag byte.
        senderName = in.readString();
        receiverName = in.readString();
        createTime = in.readString();
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        content = in.readString();
    }

    /**
     * The Android framework needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LeaveMsgListBean> CREATOR = new Creator<LeaveMsgListBean>() {
        @Override
        public LeaveMsgListBean createFromParcel(Parcel in) {
            return new LeaveMsgListBean(in);
        }

        @Override
        public LeaveMsgListBean[] newArray(int size) {
            return new LeaveMsgListBean[size];
        }
    };

    public int getRemindId() {
        return remindId;
    }

    public void setRemindId(int remindId) {
        this.remindId = remindId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getAlreadyRemindTimes() {
        return alreadyRemindTimes;
    }

    public void setAlreadyRemindTimes(Integer alreadyRemindTimes) {
        this.alreadyRemindTimes = alreadyRemindTimes;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRemindTimes() {
        return remindTimes;
    }

    public void setRemindTimes(Integer remindTimes) {
        this.remindTimes = remindTimes;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(Integer isExpire) {
        this.isExpire = isExpire;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Includes names and message content in the output, so anything that logs this string logs
     * those values too.
     */
    @Override
    public String toString() {
        return "LeaveMsgListBean{" +
                "remindId=" + remindId +
                ", sender='" + sender + '\'' +
                ", receiver='" + receiver + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", alreadyRemindTimes=" + alreadyRemindTimes +
                ", type=" + type +
                ", remindTimes=" + remindTimes +
                ", expire=" + expire +
                ", isDelete=" + isDelete +
                ", isExpire=" + isExpire +
                ", senderName='" + senderName + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", duration=" + duration +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the parcel constructor reads them: remindId, four strings, five
     * flagged numbers, three strings, flagged duration, then content.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(remindId);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeString(deviceSn);
        dest.writeString(updateTime);
        // Writes byte 0 alone for null, or byte 1 followed by the value; readers branch on that
        // byte.
        if (alreadyRemindTimes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alreadyRemindTimes);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (remindTimes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(remindTimes);
        }
        // The only flagged field written as a long; the reader must use readLong here to stay
        // aligned.
        if (expire == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expire);
        }
        if (isDelete == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isDelete);
        }
        if (isExpire == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isExpire);
        }
        dest.writeString(senderName);
        dest.writeString(receiverName);
        dest.writeString(createTime);
        // Comes after the three name and time strings, not with the other flagged numbers, so the
        // reader must keep the same place.
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        dest.writeString(content);
    }
}
