/*
 * Keeps the temporary password and temporary card lists of one lock in step between the cloud
 * service and the Bluetooth lock, and adds or deletes single entries on both sides. syncDatas
 * fetches the cloud list, then the lock's one-time list, then its periodic list, each started from
 * the previous callback. syncDataCompare then keeps the cloud entries that match a lock entry and
 * deletes the unmatched ones on either side. add writes to the lock first and then records the
 * unlock id the lock returned in the cloud; delete also goes lock first, then cloud, then cache.
 * Results reach the UI through three SingleLiveEvent fields, and mDatas is the shared cache that
 * each of these flows changes.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.bean.TemppwdBean;
import net.wt.gate.blelock.data.response.BlelockAddTemporaryUnlockResp;
import net.wt.gate.blelock.data.response.BlelockGetTemporaryUnlockListResp;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.log.L;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemppwdVM extends ViewModel {

    /**
     * Single-method callback that the asynchronous steps use to hand back a result; in this class
     * a null value means a fetch or an add failed.
     */
    public interface ISyncCB<T> {
        void onReslut(T value);
    }

    private final String TAG = "TemppwdVM";

    /**
     * Posts false as soon as any of the three fetches in syncDatas fails, and true once the
     * comparison and any deletions have finished, whatever those deletions returned.
     */
    public final SingleLiveEvent<Boolean> syncDataLd = new SingleLiveEvent<>();
    /**
     * Carries the newly added entry after both the lock and the cloud accepted it, or null if
     * either step failed.
     */
    public final SingleLiveEvent<TemppwdBean> addDataLd = new SingleLiveEvent<>();
    /**
     * Posts false for empty arguments or a lock-side failure, and true once the cloud delete call
     * has answered.
     */
    public final SingleLiveEvent<Boolean> deleteDataLd = new SingleLiveEvent<>();
    /**
     * Cache shown by the UI: rebuilt by syncDatas from matched cloud entries, prepended to by add,
     * shrunk by delete and emptied by reset.
     */
    private List<TemppwdBean> mDatas = new ArrayList<>();

    @Override
    public void onCleared() {
        super.onCleared();

        // Every request built here calls tag(this), so passing the same object to cancel targets
        // the requests this model started.
        OkhttpPlus.instance().cancel(this);
    }

    //****************************************
    // 获取缓存列表数据
    //****************************************
    public List<TemppwdBean> getDatas() {
        // Returns the list object itself, not a copy, so the caller sees later changes; while a
        // sync is running it is empty or partly filled, because syncDatas clears it first.
        return mDatas;
    }

    //****************************************
    // 同步列表
    //****************************************
    public void syncDatas(String deviceName, int unlockType) {
        // Cleared before the first fetch, so a failed fetch leaves the cache empty rather than
        // holding old entries.
        mDatas.clear();

        // Collectors filled by the nested callbacks; they are local and never reassigned, which
        // lets the lambdas add to them.
        List<TemppwdBean> netDatas = new ArrayList<>();
        List<TemppwdBean> disOncetDatas = new ArrayList<>();
        List<TemppwdBean> disPeriocType = new ArrayList<>();

        // 获取网络数据
        getNetTemppwdList(deviceName, unlockType, (List<TemppwdBean> result) -> {
            if (result == null) {
                L.ee(TAG, "临时密码同步失败：云端获取失败");
                syncDataLd.postValue(false);
                return;
            }

            netDatas.addAll(result);

            // 获取设备列表（一次性、周期性）
            getDeviceTemppwdList(unlockType == 0 ? LockType.PASSWORD : LockType.NFC, LockStatus.ONTTIME, (List<TemppwdBean> result1) -> {
                if (result1 == null) {
                    L.ee(TAG, "临时密码同步失败：获取设备一次性临时密码失败");
                    syncDataLd.postValue(false);
                    return;
                }

                disOncetDatas.addAll(result1);

                getDeviceTemppwdList(unlockType == 0 ? LockType.PASSWORD : LockType.NFC, LockStatus.PERIODICITY, (List<TemppwdBean> result2) -> {
                    if (result2 == null) {
                        L.ee(TAG, "临时密码同步失败：获取设备周期性临时密码失败");
                        syncDataLd.postValue(false);
                        return;
                    }

                    disPeriocType.addAll(result2);

                    syncDataCompare(deviceName, unlockType, netDatas, disOncetDatas, disPeriocType);
                });
            });
        });
    }

    /**
     * Matches each cloud entry against the lock's lists by unlockId and repeated flag. Matched
     * cloud entries go into mDatas in cloud order, cloud entries with no match are deleted from
     * the cloud, and lock entries left unmatched are deleted from the lock.
     */
    private void syncDataCompare(String deviceName, int unlockType, List<TemppwdBean> netDatas, List<TemppwdBean> disOncetDatas, List<TemppwdBean> disPeriocType) {
        // 输出网络数据
        for (int i = 0; i < netDatas.size(); i++) {
            L.dd(TAG, "临时密码同步一，云端数据 [" + i + "]：" + netDatas.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 输出设备一次性数据
        for (int i = 0; i < disOncetDatas.size(); i++) {
            L.dd(TAG, "临时密码同步二，设备一次性数据 [" + i + "]：" + disOncetDatas.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 输出设备周期性数据
        for (int i = 0; i < disPeriocType.size(); i++) {
            L.dd(TAG, "临时密码同步三，设备周期性数据 [" + i + "]：" + disPeriocType.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        List<TemppwdBean> deleteNetTempList = new ArrayList<>();

        // 数据匹配，未匹配到的云端数据待删除
        for (TemppwdBean netData : netDatas) {
            boolean finded = false;

            // Lock entries from the one-time list carry repeated 0 and those from the periodic
            // list carry repeated 1, so a cloud entry can match in at most one of these two loops.
            // Example: a cloud entry with unlockId 5 and repeated 1 skips one-time id 5 and
            // matches periodic id 5.
            for (int j = 0; j < disOncetDatas.size(); j++) {
                if (netData.unlockId == disOncetDatas.get(j).unlockId && netData.repeated == disOncetDatas.get(j).repeated) {
                    mDatas.add(netData);

                    // Removing the matched lock entry consumes it: if two cloud entries share
                    // unlockId 5 and repeated 0, the second finds nothing and is queued for cloud
                    // deletion. Whatever stays in the lock lists afterwards is the set of lock
                    // entries that have no cloud record.
                    disOncetDatas.remove(j);
                    finded = true;

                    break;
                }
            }

            for (int j = 0; j < disPeriocType.size(); j++) {
                if (netData.unlockId == disPeriocType.get(j).unlockId && netData.repeated == disPeriocType.get(j).repeated) {
                    mDatas.add(netData);

                    disPeriocType.remove(j);
                    finded = true;

                    break;
                }
            }

            if (!finded) {
                deleteNetTempList.add(netData);
            }
        }

        List<TemppwdBean> deleteDisTempList = new ArrayList<>();

        // 匹配后的网络数据
        for (int i = 0; i < mDatas.size(); i++) {
            L.dd(TAG, "开锁方式同步四，匹配到的数据 [" + i + "]：" + mDatas.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 匹配后的设备一次性数据
        for (int i = 0; i < disOncetDatas.size(); i++) {
            deleteDisTempList.add(disOncetDatas.get(i));
            L.dd(TAG, "开锁方式同步五，未匹配到的一次性数据 [" + i + "]：" + disOncetDatas.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 匹配后的设备周期性数据
        for (int i = 0; i < disPeriocType.size(); i++) {
            deleteDisTempList.add(disPeriocType.get(i));
            L.dd(TAG, "开锁方式同步六，未匹配到的周期性数据 [" + i + "]：" + disPeriocType.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 需要删除的云端数据
        for (int i = 0; i < deleteNetTempList.size(); i++) {
            L.ee(TAG, "开锁方式同步七，需要删除的云端数据 [" + i + "]：" + deleteNetTempList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        // 删除数据
        LockType lockType = unlockType == 0 ? LockType.PASSWORD : LockType.NFC;
        // Lock deletion runs before cloud deletion, and each step is skipped when its list is
        // empty; the boolean results are not inspected, so true is posted on every branch.
        if (!deleteDisTempList.isEmpty()) {
            deleteDeviceTemppwd(lockType, deleteDisTempList, (Boolean result) -> {
                if (deleteNetTempList.size() > 0) {
                    deleteNetTemppwdList(deviceName, deleteNetTempList, (Boolean result1) -> {
                        syncDataLd.postValue(true);
                    });
                } else {
                    syncDataLd.postValue(true);
                }
            });
        } else {
            if (deleteNetTempList.size() > 0) {
                deleteNetTemppwdList(deviceName, deleteNetTempList, (Boolean result1) -> {
                    syncDataLd.postValue(true);
                });
            } else {
                syncDataLd.postValue(true);
            }
        }
    }

    //****************************************
    // 重置数据
    //****************************************
    public void reset() {
        // Only clears the cache; requests already running can still add to it later.
        mDatas.clear();
    }

    //****************************************
    // 获取云端临时密码列表
    //****************************************
    private void getNetTemppwdList(String deviceName, int enterType, UserVM.ISyncCB<List<TemppwdBean>> cb) {
        // Builds the body {device_name, unlock_type}; a JSON error leaves bodyData null and is
        // only logged.
        String bodyData = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("device_name", deviceName);

            jsonObject.put("unlock_type", enterType);

            bodyData = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            bodyData = null;
        }

        if (bodyData == null) {
            L.ee(TAG, "BlelockGetTemporaryUnlockList body参数获取失败");
        }

        // Headers and URL come from ActionsHelper, keyed by the same action name that appears in
        // the log messages.
        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockGetTemporaryUnlockList");
        if (heads == null) {
            L.ee(TAG, "BlelockGetTemporaryUnlockList 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetTemporaryUnlockList"))
                .headers(heads)
                .tag(this)
                .jsonParams(bodyData)
                .enqueue(new BeanCallback<BlelockGetTemporaryUnlockListResp>() {
                    @Override
                    public void onSuccess(BlelockGetTemporaryUnlockListResp model) {
                        // A null model or null results gives an empty list, not null, so the sync
                        // treats it as a cloud list with no entries.
                        List<TemppwdBean> datas = new ArrayList<>();

                        if (model != null && model.results != null) {
                            for (BlelockGetTemporaryUnlockListResp.Item i : model.results) {
                                TemppwdBean temppwdBean = new TemppwdBean();

                                temppwdBean.id = i.id;
                                temppwdBean.unlockType = i.unlock_type;
                                temppwdBean.unlockId = i.unlock_id;

                                temppwdBean.name = i.name;

                                temppwdBean.startTime = i.start_time;
                                temppwdBean.stopTime = i.stop_time;

                                temppwdBean.repeated = i.repeated;
                                temppwdBean.repeatStartHour = i.repeat_start_hour;
                                temppwdBean.repeatStartMinute = i.repeat_start_minute;
                                temppwdBean.repeatStopHour = i.repeat_stop_hour;
                                temppwdBean.repeatStopMinute = i.repeat_stop_minute;
                                temppwdBean.repeatWeek = i.repeat_week;

                                temppwdBean.times = i.times;

                                temppwdBean.createTime = i.create_time;

                                datas.add(temppwdBean);
                            }
                        }

                        cb.onReslut(datas);
                    }

                    @Override
                    public void onFail(int code, String msg, String reason) {
                        L.ee(TAG, "获取云端临时开锁方式失败：" + reason);

                        // Null tells syncDatas that the cloud fetch failed.
                        cb.onReslut(null);
                    }
                });
    }

    //****************************************
    // 获取设备临时密码、门卡一次性或者周期性列表
    //****************************************
    private void getDeviceTemppwdList(LockType lockType, LockStatus lockStatus, ISyncCB<List<TemppwdBean>> cb) {
        // Asks the lock for the unlock ids it stores for one type and one status.
        LockClient.I().getApi().getLockList(lockType, lockStatus)
                .execute(new IActionCB<int[]>() {
                    @Override
                    public void sucess(int[] result) {
                        // A null id array also yields an empty list, so only a lock error reaches
                        // the caller as null.
                        List<TemppwdBean> datas = new ArrayList<>();

                        if (result != null) {
                            for (int i = 0; i < result.length; i++) {
                                TemppwdBean bean = new TemppwdBean();

                                bean.unlockId = result[i];
                                // The lock returns only ids, so each bean has just unlockId and
                                // repeated set; repeated is 0 for the one-time status and 1
                                // otherwise, so it can be compared with the cloud's repeated
                                // field.
                                bean.repeated = LockStatus.ONTTIME == lockStatus ? 0 : 1;

                                datas.add(bean);
                            }
                        }

                        cb.onReslut(datas);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        L.ee(TAG, "获取设备开锁方式" + lockType.getDes() + " 错误 ：" + errorCode.getDescription());

                        // Null makes syncDatas stop and post false.
                        cb.onReslut(null);
                    }

                    @Override
                    public void process(int[] ints) {
                    }
                });
    }

    //****************************************
    // 删除网络临时密码
    //****************************************
    private void deleteNetTemppwdList(String deviceName, List<TemppwdBean> datas, UserVM.ISyncCB<Boolean> cb) {
        // Body is {device_name, unlocks:[...]}, built from each bean's cloud id, not its unlockId.
        String bodyData = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("device_name", deviceName);

            JSONArray jsonArea = new JSONArray();
            for (TemppwdBean i : datas) {
                jsonArea.put(i.id);
            }

            jsonObject.put("unlocks", jsonArea);

            bodyData = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            bodyData = null;
        }

        if (bodyData == null) {
            L.ee(TAG, "BlelockBatchDelTemporaryUnlock body参数获取失败");
        }

        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockBatchDelTemporaryUnlock");
        if (heads == null) {
            L.ee(TAG, "BlelockBatchDelTemporaryUnlock 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockBatchDelTemporaryUnlock"))
                .headers(heads)
                .tag(this)
                .jsonParams(bodyData)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // The callback only reports whether the request succeeded; the response
                        // body is empty.
                        cb.onReslut(true);
                    }

                    @Override
                    public void onFail(int code, String msg, String reason) {
                        L.ee(TAG, "删除云端临时密码失败：" + reason);

                        cb.onReslut(false);
                    }
                });
    }

    //****************************************
    // 删除设备指定密码
    //****************************************
    private void deleteDeviceTemppwd(LockType lockType, List<TemppwdBean> datas, UserVM.ISyncCB<Boolean> cb) {
        // Copies the lock-side ids into the int array the lock API takes; n beans give an
        // n-element array in the same order.
        int[] unlockIds = new int[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            unlockIds[i] = datas.get(i).unlockId;
        }

        LockClient.I().getApi().delLockList(lockType, unlockIds)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void sucess(Boolean value) {
                        // cb is checked for null here, unlike in the other helpers.
                        if (cb != null) {
                            cb.onReslut(true);
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {

                        L.ee(TAG, "删除设备临时密码失败：" + errorCode.getDescription());

                        if (cb != null) {
                            cb.onReslut(false);
                        }
                    }

                    @Override
                    public void process(Boolean value) {
                    }
                });
    }

    //****************************************
    // 添加临时
    //****************************************
    public void add(String deviceName, int enterType, int oncetOrPeriodic, String name, String pwd,
                    long startTimestamp, long stopTimestamp, int times, int timesWeek) {
        // Splits both timestamps into fields in the device's default time zone. Calendar.MONTH
        // counts from 0, hence the +1, and the year is taken modulo 2000: 2024-03-05 14:30 gives
        // year 24, month 3, day 5, hour 14, minute 30.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTimestamp);
        int startYear = startCalendar.get(Calendar.YEAR) % 2000;
        int startMoonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = startCalendar.get(Calendar.MINUTE);

        Calendar stopCalendar = Calendar.getInstance();
        stopCalendar.setTimeInMillis(stopTimestamp);
        int stopYear = stopCalendar.get(Calendar.YEAR) % 2000;
        int stopMoonth = 1 + stopCalendar.get(Calendar.MONTH);
        int stopDay = stopCalendar.get(Calendar.DAY_OF_MONTH);
        int stopHour = stopCalendar.get(Calendar.HOUR_OF_DAY);
        int stopMinute = stopCalendar.get(Calendar.MINUTE);

        // enterType 0 adds a password and any other value adds a card; oncetOrPeriodic 0 selects
        // one-time and any other value periodic. Each of the four branches writes to the lock
        // first and records the entry in the cloud only after the lock succeeds, using the unlock
        // id the lock assigned.
        if (enterType == 0) {// 密码
            if (oncetOrPeriodic == 0) {// 一次性
                // One-time entries pass times as the use count and 0 as the weekly value; the
                // trailing 0 in each time group is the seconds field.
                LockClient.I().getApi().addTemporaryPassword(RoleType.NORMAL, LockStatus.ONTTIME, pwd, times, 0,
                        startYear, startMoonth, startDay, startHour, startMinute, 0,
                        stopYear, stopMoonth, stopDay, stopHour, stopMinute, 0)
                        .execute(new IActionCB<Integer>() {
                            @Override
                            public void sucess(Integer unlockId) {
                                // If the cloud step fails, the lock keeps the new entry but
                                // nothing is cached and null is posted; a later syncDatas finds
                                // that lock entry unmatched and deletes it from the lock.
                                addNetTemppwdList(deviceName, enterType, unlockId, name, startTimestamp, stopTimestamp, oncetOrPeriodic, times, timesWeek, (TemppwdBean bean) -> {
                                    if (bean != null) {
                                        bean.originalPwd = pwd;
                                        // Prepended so the newest entry comes first; originalPwd
                                        // is set only on this local bean and is not part of the
                                        // cloud body.
                                        mDatas.add(0, bean);
                                        addDataLd.postValue(bean);
                                    } else {
                                        addDataLd.postValue(null);
                                    }
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                L.ee(TAG, "添加一次性密码失败：" + errorCode.getDescription());
                                addDataLd.postValue(null);
                            }

                            @Override
                            public void process(Integer unlockId) {
                            }
                        });
            } else {// 周期性
                // Periodic entries pass 0 as the use count and timesWeek as the weekly value,
                // while the cloud body still receives the caller's times.
                LockClient.I().getApi().addTemporaryPassword(RoleType.NORMAL, LockStatus.PERIODICITY, pwd, 0, timesWeek,
                        startYear, startMoonth, startDay, startHour, startMinute, 0,
                        stopYear, stopMoonth, stopDay, stopHour, stopMinute, 0)
                        .execute(new IActionCB<Integer>() {
                            @Override
                            public void sucess(Integer unlockId) {
                                addNetTemppwdList(deviceName, enterType, unlockId, name, startTimestamp, stopTimestamp, oncetOrPeriodic, times, timesWeek, (TemppwdBean bean) -> {
                                    if (bean != null) {
                                        bean.originalPwd = pwd;
                                        mDatas.add(0, bean);
                                        addDataLd.postValue(bean);
                                    } else {
                                        addDataLd.postValue(null);
                                    }
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                L.ee(TAG, "添加周期性密码失败：" + errorCode.getDescription());
                                addDataLd.postValue(null);
                            }

                            @Override
                            public void process(Integer unlockId) {
                            }
                        });
            }
        } else {// 门卡
            if (oncetOrPeriodic == 0) {// 一次性
                // Card entries take no password argument; the lock assigns the unlock id that
                // arrives in sucess.
                LockClient.I().getApi().addTemporaryNfc(RoleType.NORMAL, LockStatus.ONTTIME, times, 0,
                        startYear, startMoonth, startDay, startHour, startMinute, 0,
                        stopYear, stopMoonth, stopDay, stopHour, stopMinute, 0)
                        .execute(new IActionCB<Integer>() {
                            @Override
                            public void sucess(Integer unlockId) {
                                addNetTemppwdList(deviceName, enterType, unlockId, name, startTimestamp, stopTimestamp, oncetOrPeriodic, times, timesWeek, (TemppwdBean bean) -> {
                                    if (bean != null) {
                                        bean.originalPwd = pwd;
                                        mDatas.add(0, bean);
                                        addDataLd.postValue(bean);
                                    } else {
                                        addDataLd.postValue(null);
                                    }
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                L.ee(TAG, "添加一次性门卡失败：" + errorCode.getDescription());
                                addDataLd.postValue(null);
                            }

                            @Override
                            public void process(Integer unlockId) {
                            }
                        });
            } else {// 周期性
                LockClient.I().getApi().addTemporaryNfc(RoleType.NORMAL, LockStatus.PERIODICITY, 0, timesWeek,
                        startYear, startMoonth, startDay, startHour, startMinute, 0,
                        stopYear, stopMoonth, stopDay, stopHour, stopMinute, 0)
                        .execute(new IActionCB<Integer>() {
                            @Override
                            public void sucess(Integer unlockId) {
                                addNetTemppwdList(deviceName, enterType, unlockId, name, startTimestamp, stopTimestamp, oncetOrPeriodic, times, timesWeek, (TemppwdBean bean) -> {
                                    if (bean != null) {
                                        bean.originalPwd = pwd;
                                        mDatas.add(0, bean);
                                        addDataLd.postValue(bean);
                                    } else {
                                        addDataLd.postValue(null);
                                    }
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                L.ee(TAG, "添加周期性门卡失败：" + errorCode.getDescription());
                                addDataLd.postValue(null);
                            }

                            @Override
                            public void process(Integer unlockId) {
                            }
                        });
            }
        }
    }

    /**
     * Records an entry already written to the lock in the cloud, then builds the bean from the
     * arguments plus the cloud id taken from the response.
     */
    private void addNetTemppwdList(String deviceName, int enterType, int unlockId, String name,
                                   long startTimestamp, long stopTimestamp, int oncetOrPeriodic, int times, int timesWeek,
                                   ISyncCB<TemppwdBean> cb) {
        String bodyData;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("device_name", deviceName);

            jsonObject.put("unlock_type", enterType);

            jsonObject.put("unlock_id", unlockId);

            jsonObject.put("name", name);

            jsonObject.put("start_time", startTimestamp);
            jsonObject.put("stop_time", stopTimestamp);

            // repeated stores oncetOrPeriodic as given, which syncDataCompare later compares with
            // the lock's 0 or 1.
            jsonObject.put("repeated", oncetOrPeriodic);
            // The repeat hour and minute fields are always sent as 0; the time window travels as
            // the full start and stop timestamps.
            jsonObject.put("repeat_start_hour", 0);
            jsonObject.put("repeat_start_minute", 0);
            jsonObject.put("repeat_stop_hour", 0);
            jsonObject.put("repeat_stop_minute", 0);
            jsonObject.put("repeat_week", timesWeek);

            jsonObject.put("times", times);

            bodyData = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            bodyData = null;
        }

        if (bodyData == null) {
            L.ee(TAG, "BlelockAddTemporaryUnlock body参数获取失败");
        }

        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockAddTemporaryUnlock");
        if (heads == null) {
            L.ee(TAG, "BlelockAddTemporaryUnlock 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockAddTemporaryUnlock"))
                .headers(heads)
                .tag(this)
                .jsonParams(bodyData)
                .enqueue(new BeanCallback<BlelockAddTemporaryUnlockResp>() {
                    @Override
                    public void onSuccess(BlelockAddTemporaryUnlockResp model) {
                        TemppwdBean bean = new TemppwdBean();

                        bean.id = model.id;
                        bean.unlockType = enterType;
                        bean.unlockId = unlockId;

                        bean.name = name;

                        bean.startTime = startTimestamp;
                        bean.stopTime = stopTimestamp;

                        bean.repeated = oncetOrPeriodic;
                        bean.repeatStartHour = 0;
                        bean.repeatStartMinute = 0;
                        bean.repeatStopHour = 0;
                        bean.repeatStopMinute = 0;
                        bean.repeatWeek = timesWeek;

                        bean.times = times;

                        // createTime is the phone's clock when the response arrives, not a value
                        // from the server.
                        bean.createTime = System.currentTimeMillis();

                        cb.onReslut(bean);
                    }

                    @Override
                    public void onFail(int code, String msg, String reason) {
                        L.ee(TAG, "添加临时密码到云端失败：" + reason);

                        cb.onReslut(null);
                    }
                });
    }

    //****************************************
    // 删除
    //****************************************
    public void delete(String deviceName, TemppwdBean item) {
        // Checked before touching the lock; an empty deviceName or a null item posts false at
        // once.
        if (TextUtils.isEmpty(deviceName) || item == null) {
            L.ee(TAG, "删除临时密码到云端失败：参数为空");

            deleteDataLd.postValue(false);

            return;
        }

        int[] unlockIds = {item.unlockId};

        // The lock type comes from the item's own unlockType, using the same 0-is-password mapping
        // as elsewhere.
        LockClient.I().getApi().delLockList(item.unlockType == 0 ? LockType.PASSWORD : LockType.NFC, unlockIds)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void sucess(Boolean value) {
                        // A false answer from the lock stops here, so the cloud and the cache keep
                        // the entry.
                        if (!value) {
                            deleteDataLd.postValue(false);

                            return;
                        }

                        List<TemppwdBean> deleteNetTempList = new ArrayList<>();
                        deleteNetTempList.add(item);

                        // The cache entry is removed by cloud id once the cloud call answers, and
                        // true is posted whatever that call returned.
                        deleteNetTemppwdList(deviceName, deleteNetTempList, (Boolean result) -> {
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).id == item.id) {
                                    // Only the first entry with this id is removed; the break also
                                    // stops the loop right after the list shrinks.
                                    mDatas.remove(mDatas.get(i));
                                    break;
                                }
                            }

                            deleteDataLd.postValue(true);
                        });
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        L.ee(TAG, "删除临时密码到云端失败：" + errorCode.getDescription());

                        deleteDataLd.postValue(false);
                    }

                    @Override
                    public void process(Boolean value) {
                    }

                });
    }
}
