package com.renvovio.api.vo;

import java.io.Serializable;

/**
 * One device of the user's device list as the server answers it. Its users only pass it on, so
 * it declares no fields of its own.
 */
public class MainDeviceInfo implements Serializable {
}
