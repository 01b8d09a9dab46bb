/*
 * Stand-in for the FastBle library (com.clj.fastble): write callbacks (main thread), one success
 * per packet written (current of total, from 1).
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
