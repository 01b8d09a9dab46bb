/*
 * Response holding a single p2p info string for the device.
 */
package net.wt.gate.blelock.data.response;

public class AppGetTencentP2pInfoResp {
    public String x_p2p_info;
}
