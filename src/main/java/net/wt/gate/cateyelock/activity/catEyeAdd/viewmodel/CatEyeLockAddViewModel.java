/*
 * Drives a single Bluetooth connection to a lock through the shared BleLockManager and reports its
 * progress as one-shot CONNECT_STATUS events. connect maps each manager callback to a posted
 * status. A successful connect remembers the device so reconnection can retry it, and clearing the
 * view model disconnects. A separate flag records whether the Wi-Fi step is to be skipped.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel;

import androidx.lifecycle.ViewModel;

import com.clj.fastble.data.BleDevice;

import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.log.L;

public class CatEyeLockAddViewModel extends ViewModel {

    private final String                 TAG                  = "CatEyeLockAddViewModel";
    public        SingleLiveEvent<CONNECT_STATUS> connectStatus        = new SingleLiveEvent<>();
    private       boolean                mJumpOverWiFi        = false;
    private       BleDevice              mReconnectionDevice  = null;

    public enum CONNECT_STATUS {
        START,
        FAIL,
        SUCCESS,
        DISCONTINUE
    }

    public CatEyeLockAddViewModel() {
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disconnect();
    }

    public void connect(final BleDevice bleDevice) {
        // The guard asks the shared manager, so a device connected by any other caller also blocks
        // this call, and no status is posted.
        if (BleLockManager.get().isBleDeviceActive()) {
            L.ww(TAG, "当前已经有设备连接中了");
            return;
        }
        BleLockManager.get().connect(bleDevice, new BleLockManager.IConnectCallback() {
            @Override
            public void onStart() {
                connectStatus.postValue(CONNECT_STATUS.START);
            }

            @Override
            public void onFail() {
                connectStatus.postValue(CONNECT_STATUS.FAIL);
            }

            @Override
            public void onSucess() {
                // Only a successful device is stored, so reconnection does nothing until one
                // connect has succeeded.
                mReconnectionDevice = bleDevice;
                connectStatus.postValue(CONNECT_STATUS.SUCCESS);
            }

            @Override
            public void onDisconnect() {
                connectStatus.postValue(CONNECT_STATUS.DISCONTINUE);
            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        BleLockManager.get().disconnect();
    }

    /**
     * Reuses the last device that connected successfully; connect's active-device guard still
     * applies.
     */
    public void reconnection() {
        if (mReconnectionDevice != null) {
            connect(mReconnectionDevice);
        }
    }

    public void enableJumpOverWiFi() {
        mJumpOverWiFi = true;
    }

    public boolean isJumpOverWiFi() {
        return mJumpOverWiFi;
    }

}
