/*
 * Fixed server endpoint strings for the audio and video client, each written as host, dash, port.
 */
package net.yt.lib.avcli;

public class Config {
    public  final static String SERVIECE_IP = "203.0.113.1-6000";
    public  final static String SERVIECE_RTMP_IP = "203.0.113.1-8600";
}
