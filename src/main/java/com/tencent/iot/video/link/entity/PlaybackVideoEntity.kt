/*
 * Holds one playback file's name and its start and end time strings.
 */
package com.tencent.iot.video.link.entity

class PlaybackVideoEntity {
    var file_name = ""

    var start_time = ""

    var end_time = ""
}
