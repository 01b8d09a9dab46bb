package net.wt.gate.common.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 产品标签，和当前的设备无关
 * @constructor
 * 描述设备和app
 * @param appAudioFormat app音频格式 -8 G711-64kbps A律 -8 G711-64kbps u律 11-Speex窄频-AMR
 * @param appAudioSamplingRate 录音采样率--空调不需要 0-8000(8k) 1-16000(16k) 2-96000(96k) 3-44.1k 4-48k 5-22.05k 8-8k(裸流)   11 8000(8k 1S) 12 8000(8k 3S) 13 8000(8k 5S),传直流代表自定义时
 * @param appVideoFormat vp6,vp8
 * @param appVideoResolution
 * @param appVideoRotation_angle 视频旋转:-1表示不需要设置,0表示0度,1表示90度,2表示180度,3表示270度
 * @param appVideoSupported 是否需要热点，如果需要热点需要判断用户是否连上了热点
 * @param deviceAudioFormat WT201 的音频格式G722 2为PCM 32 AL 33 AU 34 mp3,默认-1
 * @param deviceAudioSamplingRate 摄像机录音采样率：0 8k 1 16k 2 96k ,默认-1
 * @param deviceVideoFormat
 * @param deviceVideoResolution
 * @param deviceVideoRotationAngle 视频旋转
 * @param persistentConnection pc,pn(根据当前设备分类判断)
 */
data class ProductTag(
    val appAudioFormat: String,//0 G711,3 pcm , 4 加密 5 speex_8k 6 speex_16k 7 speex_32k 8  G711u律 9 g.711 u law 10 aac 11 amr， 51 10 ADPCM-20k  51 加密数据通道
    val appAudioSamplingRate: String,
    val appVideoFormat: String,
    val appVideoResolution: String,
    val appVideoRotation_angle: String,
    val appVideoSupported: String,
    val deviceAudioFormat: String,
    val deviceAudioSamplingRate: String,
    val deviceVideoFormat: String,
    val deviceVideoResolution: String,
    val deviceVideoRotationAngle: String,
    val persistentConnection: String
) : Parcelable {

    /**
     * Twelve reads in declaration order, one for each write in writeToParcel. A field added or
     * moved on only one side shifts every later value into the wrong property. A null string read
     * from the parcel becomes empty, so every property stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This write order defines the parcel layout. Each code is written unchanged as a string,
     * without parsing or range checks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appAudioFormat)
        parcel.writeString(appAudioSamplingRate)
        parcel.writeString(appVideoFormat)
        parcel.writeString(appVideoResolution)
        parcel.writeString(appVideoRotation_angle)
        parcel.writeString(appVideoSupported)
        parcel.writeString(deviceAudioFormat)
        parcel.writeString(deviceAudioSamplingRate)
        parcel.writeString(deviceVideoFormat)
        parcel.writeString(deviceVideoResolution)
        parcel.writeString(deviceVideoRotationAngle)
        parcel.writeString(persistentConnection)
    }

    /**
     * Zero, because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field it needs to rebuild a ProductTag from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductTag> {
        override fun createFromParcel(parcel: Parcel): ProductTag {
            return ProductTag(parcel)
        }

        override fun newArray(size: Int): Array<ProductTag?> {
            return arrayOfNulls(size)
        }
    }
}
