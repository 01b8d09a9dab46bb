/*
 * Gson fills these nullable string fields from snake_case JSON keys, giving separate audio and
 * video settings for the app side and the device side.
 */
package net.wt.gate.blelock.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, even rates, angles and the supported flag, so callers must parse them
 * and handle null.
 */
data class Tags(
    @SerializedName("app_audio_format")
    val appAudioFormat: String?,
    @SerializedName("app_audio_sampling_rate")
    val appAudioSamplingRate: String?,
    @SerializedName("app_video_format")
    val appVideoFormat: String?,
    @SerializedName("app_video_resolution")
    val appVideoResolution: String?,
    @SerializedName("app_video_rotation_angle")
    val appVideoRotationAngle: String?,
    @SerializedName("app_video_supported")
    val appVideoSupported: String?,
    @SerializedName("device_audio_format")
    val deviceAudioFormat: String?,
    @SerializedName("device_audio_sampling_rate")
    val deviceAudioSamplingRate: String?,
    @SerializedName("device_video_format")
    val deviceVideoFormat: String?,
    @SerializedName("device_video_resolution")
    val deviceVideoResolution: String?,
    @SerializedName("device_video_rotation_angle")
    val deviceVideoRotationAngle: String?
)
