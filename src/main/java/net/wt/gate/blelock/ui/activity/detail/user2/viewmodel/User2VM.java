/*
 * Keeps an in-memory list of cloud users with their unlock methods, plus a list of unlock entries
 * found on the lock that match no cloud entry, and changes both through cloud HTTP requests and
 * lock-client calls. syncData must run first. It fetches the cloud user list, then the device ids
 * for each supported unlock type in a fixed sequence, and syncDataCompare splits them into
 * mUserList, mNomatchList and cloud entries to delete before posting the outcome to syncDataLd.
 * The public edit methods look up their target in those lists, call the cloud, the lock or both
 * through chained ISyncCB callbacks, and update the local lists from the outcome. Every HTTP
 * request is tagged with this view model so onCleared can cancel it, and mCleared makes successful
 * device results that arrive after clearing be ignored.
 */
package net.wt.gate.blelock.ui.activity.detail.user2.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.callback.ListBeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.bean.User2Bean;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.data.bean.UserUpdateOrDeleteBean;
import net.wt.gate.blelock.data.response.BlelockAddOrUpdateUser2Resp;
import net.wt.gate.blelock.data.response.BlelockGetUser2ListResp;
import net.wt.gate.blelock.ui.activity.detail.IUserUnlockVM;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.log.L;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户VM.
 */
public class User2VM extends ViewModel implements IUserUnlockVM {

    private final String TAG = "User2VM";

    //同步数据结果
    public SingleLiveEvent<Boolean> syncDataLd = new SingleLiveEvent<>();

    //解锁设备支持的开锁方式
    private boolean mSupportPassword = false;
    /**
     * Together with mSupportPassword, these flags are set by syncData and read by
     * getDeviceUnlockList. A false flag makes that type contribute an empty list instead of
     * querying the lock, and reset sets them all back to false.
     */
    private boolean mSupportFinger = false;
    private boolean mSupportNfc = false;
    private boolean mSupportFace = false;

    //是否数据同步完成
    private boolean mIsSyncDataFinish = false;

    //用户列表
    private List<User2Bean> mUserList;
    //未匹配列表
    private List<UserBean> mNomatchList;
    /**
     * Volatile so the write in onCleared is visible to the device callbacks that read it,
     * whichever thread they run on.
     */
    private volatile boolean mCleared = false;

    /**
     * Cancels every request tagged with this view model, then sets mCleared before reset, so
     * device callbacks that arrive later see the flag and stop.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        OkhttpPlus.instance().cancel(this);
        mCleared = true;
        reset();
    }

    /**
     * 同步的开锁方式
     *
     * @param sn
     * @param supportPassword
     * @param supportFingerprint
     * @param supportNfc
     * @param supportFace
     */
    public void syncData(String sn, boolean supportPassword, boolean supportFingerprint, boolean supportNfc, boolean supportFace) {
        // A finished sync is not repeated: the earlier lists are kept and true is posted again.
        // Call reset first to force a fresh comparison.
        if (mIsSyncDataFinish) {
            L.ww(TAG, "数据已经同步完成, 不需要再次同步");
            syncDataLd.postValue(true);
            return;
        }

        // The flags are stored before any request starts because getDeviceUnlockList reads them
        // later, inside the callback chain.
        mSupportPassword = supportPassword;
        mSupportFinger = supportFingerprint;
        mSupportNfc = supportNfc;
        mSupportFace = supportFace;
        // Fresh lists replace any left from an earlier failed attempt, since syncDataCompare
        // appends to mUserList without clearing it.
        mUserList = new ArrayList<>();
        mNomatchList = new ArrayList<>();

        /**
         * 获取到所有用户需要同步的数据
         */
        final List<User2Bean> netUserList = new ArrayList<>();
        // Collects the ids of all four unlock types in fetch order. Matched entries are removed
        // from it during comparison, so what remains is the unmatched set.
        final List<UserBean> deviceUnlockList = new ArrayList<>();

        //开锁方式获取步骤：云端列表、密码列表、指纹列表、NFC列表、人脸列表
        getNetUserList(sn, netUserList1 -> {
            // Null signals a request failure, while an empty response yields an empty list. So the
            // chain stops here, false is posted and mIsSyncDataFinish stays false, which allows a
            // retry.
            if (netUserList1 == null) {
                L.ee(TAG, "开锁方式同步失败：云端获取失败");
                syncDataLd.postValue(false);
                return;
            }

            netUserList.addAll(netUserList1);

            // Each device fetch starts only from the previous step's callback, so the lock sees
            // one query at a time, in the order password, fingerprint, NFC, face. A null result at
            // any step ends the chain with false.
            getDeviceUnlockList(LockType.PASSWORD, passwordList -> {
                if (passwordList == null) {
                    syncDataLd.postValue(false);
                    return;
                }

                deviceUnlockList.addAll(passwordList);

                getDeviceUnlockList(LockType.FINGER, fingerList -> {
                    if (fingerList == null) {
                        syncDataLd.postValue(false);
                        return;
                    }

                    deviceUnlockList.addAll(fingerList);

                    getDeviceUnlockList(LockType.NFC, nfcList -> {
                        if (nfcList == null) {
                            syncDataLd.postValue(false);
                            return;
                        }

                        deviceUnlockList.addAll(nfcList);

                        getDeviceUnlockList(LockType.FACE, faceList -> {
                            if (faceList == null) {
                                syncDataLd.postValue(false);
                                return;
                            }

                            deviceUnlockList.addAll(faceList);

                            // Reached only when the cloud list and all four device lists came back
                            // non-null; the comparison posts the final result.
                            syncDataCompare(sn, netUserList, deviceUnlockList);
                        });
                    });
                });

            });

        });

    }

    /**
     * Clears the sync state so the next syncData call runs the full comparison again. The lists
     * are cleared before being nulled, which also empties any list a caller still holds, such as
     * the one returned by getNomatchUnlockList(-1).
     */
    public void reset() {
        mIsSyncDataFinish = false;

        if (mUserList != null) {
            mUserList.clear();
            mUserList = null;
        }

        if (mNomatchList != null) {
            mNomatchList.clear();
            mNomatchList = null;
        }

        mSupportPassword = false;
        mSupportFinger = false;
        mSupportNfc = false;
        mSupportFace = false;
    }

    /**
     * True only once a syncData chain has reached the end of syncDataCompare with any needed cloud
     * deletions done; reset and onCleared turn it back to false.
     */
    public boolean isSyncDataFinish() {
        return mIsSyncDataFinish;
    }

    /**
     * 获取符合数据：类型匹配列表
     *
     * @param filter
     */
    public List<User2Bean> getUserList(int filter) {
        // Always returns a new list, so callers may change it without touching mUserList, though
        // the User2Bean objects in it are shared.
        List<User2Bean> list = new ArrayList<>();

        // Filter 2 means every user. Any other value keeps only users whose getUserType equals it;
        // for example, filter 0 over users of types 0, 1, 0 returns the first and third.
        if (2 == filter) {
            //全部
            list.addAll(mUserList);
        } else {
            for (User2Bean bean : mUserList) {
                if (bean.getUserType() == filter) {
                    //类型过滤
                    list.add(bean);
                }
            }
        }

        return list;
    }

    /**
     * 获取符合ID的用户
     *
     * @param userId
     */
    public User2Bean getUserByUserId(long userId) {
        // Linear search that returns the first user with this id, or null when none matches. The
        // object returned is the live entry in mUserList, so changes to it show in later lookups.
        for (User2Bean bean : mUserList) {
            if (bean.getUserId() == userId) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Filter -1 returns mNomatchList itself, so edits by the caller change this view model's list.
     * Any other value returns a new list holding the entries whose getType equals the filter.
     */
    public List<UserBean> getNomatchUnlockList(int filter) {
        List<UserBean> list = null;

        if (-1 == filter) {
            list = mNomatchList;
        } else {
            list = new ArrayList<>();
            for (UserBean bean : mNomatchList) {
                if (bean.getType() == filter) {
                    list.add(bean);
                }
            }

        }

        return list;
    }

    /**
     * 本地和云端数据进行比对
     *
     * @param netUserList
     * @param deviceUnlockList
     */
    private void syncDataCompare(String sn, List<User2Bean> netUserList, List<UserBean> deviceUnlockList) {
        // Debug dumps of both inputs before the comparison; they do not affect the result.
        for (int i = 0; i < netUserList.size(); i++) {
            L.dd(TAG, "开锁方式同步一，云端数据 [" + i + "]：" + netUserList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        for (int i = 0; i < deviceUnlockList.size(); i++) {
            L.dd(TAG, "开锁方式同步二，设备数据 [" + i + "]：" + deviceUnlockList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        //-----------------------------------同步数据开始-----------------------------------
        /** 需要删除的云端用户记录开锁方式 */
        List<UserUpdateOrDeleteBean> delNetList = new ArrayList<>();

        //数据比对
        for (User2Bean netUser : netUserList) {
            // Each cloud user is copied with an empty unlock list, so only cloud unlocks that are
            // also on the lock end up in mUserList.
            User2Bean user = new User2Bean(netUser.getUserName(), netUser.getUserId(), netUser.getUserType(), new ArrayList<>());

            //数据比对
            if (netUser.getUnlocks() != null) {
                for (UserBean netData : netUser.getUnlocks()) {

                    // An unlock matches when both type and id are equal. Names are not compared,
                    // because device entries are built with a null name.
                    boolean hasSame = false;
                    for (int i = 0; i < deviceUnlockList.size(); i++) {
                        // On a match, the cloud entry, which carries the name, is kept and the
                        // device entry is removed so it cannot match a second cloud entry. The
                        // break right after remove(i) means the shifted indices are never visited.
                        if (netData.getType() == deviceUnlockList.get(i).getType() &&
                                netData.getId() == deviceUnlockList.get(i).getId()) {
                            //两个开锁方式完全匹配

                            user.getUnlocks().add(netData);

                            //从本地删除匹配到的数据
                            deviceUnlockList.remove(i);

                            hasSame = true;
                            break;
                        }
                    }

                    // Worked example: a cloud user has unlocks (type 0, id 3) and (type 1, id 5),
                    // and the device list holds (type 0, id 3) and (type 0, id 7). (0, 3) matches
                    // and stays on the user. (1, 5) is not on the lock and is queued for cloud
                    // deletion. (0, 7) stays in deviceUnlockList and becomes unmatched.
                    if (!hasSame) {
                        //设备中不存在该开锁方式

                        //从云端删除开锁方式
                        UserUpdateOrDeleteBean bean = new UserUpdateOrDeleteBean();
                        // The name is copied into the bean, but deleteNetUserUnlockList sends only
                        // user_id, type and id.
                        bean.userId = netUser.getUserId();
                        bean.name = netData.getName();
                        bean.type = netData.getType();
                        bean.id = netData.getId();
                        delNetList.add(bean);
                    }

                }

            }

            // Users are added even when none of their unlocks matched, so a user with nothing on
            // the lock still appears in the list.
            mUserList.add(user);
        }

        //本地未匹配到的数据
        mNomatchList.clear();
        // What the loop did not consume are lock entries with no cloud owner; deleteNomatchUnlock
        // and addUserUnlock work on this list later.
        mNomatchList.addAll(deviceUnlockList);

        for (int i = 0; i < mUserList.size(); i++) {
            L.dd(TAG, "开锁方式同步三，匹配到的数据 [" + i + "]：" + mUserList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        for (int i = 0; i < mNomatchList.size(); i++) {
            L.dd(TAG, "开锁方式同步四，未匹配到的数据 [" + i + "]：" + mNomatchList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        for (int i = 0; i < delNetList.size(); i++) {
            L.ee(TAG, "开锁方式同步五，需要删除的云端数据 [" + i + "]：" + delNetList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        // The sync counts as finished only when no cloud deletion is needed or the deletion
        // request succeeds. On failure, mUserList and mNomatchList are already filled but
        // mIsSyncDataFinish stays false, so the next syncData call rebuilds them.
        if (delNetList.size() > 0) {
            //同步云端数据
            deleteNetUserUnlockList(sn, delNetList, result -> {
                if (result) {
                    //同步完成
                    mIsSyncDataFinish = true;

                    syncDataLd.postValue(true);
                } else {
                    syncDataLd.postValue(false);
                }

            });
        } else {
            //同步完成
            mIsSyncDataFinish = true;

            syncDataLd.postValue(true);
        }
    }

    /**
     * 获取云端用户列表。
     *
     * @param sn 设备编号
     */
    private void getNetUserList(String sn, ISyncCB<List<User2Bean>> callback) {
        // Posts {"device_name": sn} and turns the response into User2Bean objects. The callback
        // receives a list on success and null on failure.
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_name", sn);
            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body == null) {
            L.ee(TAG, "BlelockGetUser2List body参数获取失败");
        }

        // Headers and URL are both built from the same action name, so changing the action means
        // changing both calls.
        final Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockGetUser2List");

        if (heads == null) {
            L.ee(TAG, "BlelockGetUser2List 获取head参数获取失败");
        }

        // The tag(this) call is what lets onCleared cancel this request through
        // OkhttpPlus.cancel(this).
        OkhttpPlus
                .instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetUser2List"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new ListBeanCallback<BlelockGetUser2ListResp>() {
                    @Override
                    public void onSuccess(List<BlelockGetUser2ListResp> resp) {
                        // A null or empty response still yields an empty, non-null list, which
                        // syncData treats as success with no cloud users.
                        final List<User2Bean> list = new ArrayList();

                        if (resp != null && !resp.isEmpty()) {
                            for (final BlelockGetUser2ListResp r : resp) {
                                // Each response item becomes a User2Bean, and each of its unlock
                                // records becomes a UserBean built from id, type and name. A null
                                // unlocks array leaves the user with an empty list.
                                final User2Bean user = new User2Bean(r.user_name, r.user_id, r.user_type, new ArrayList<>());

                                //开锁方式填充
                                if (r.unlocks != null) {
                                    for (BlelockGetUser2ListResp.UnLockInfo i : r.unlocks) {
                                        final UserBean info = new UserBean(i.id, i.type, i.name);
                                        user.getUnlocks().add(info);
                                    }
                                }

                                list.add(user);
                            }
                        }

                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }

                    // Failure hands back null, the value syncData reads as a cloud error.
                    @Override
                    public void onFail(int code, String message, String bizMsg) {
                        L.ee(TAG, "获取设备二级用户失败：" + bizMsg);

                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });

    }

    /**
     * 获取设备开锁方式。
     *
     * @param type     lock类型
     */
    private void getDeviceUnlockList(LockType type, ISyncCB<List<UserBean>> callback) {
        // Unsupported types answer synchronously with an empty list, so the next step of the
        // syncData chain runs at once without a lock query.
        if ((LockType.PASSWORD == type && !mSupportPassword) ||
                (LockType.FINGER == type && !mSupportFinger) ||
                (LockType.NFC == type && !mSupportNfc) ||
                (LockType.FACE == type && !mSupportFace)) {

            //该开锁方式设备不支持，忽略获取信息
            callback.onResult(new ArrayList<>());
            return;
        }

        //获取对应开锁方式数据
        LockClient.I().getApi().getLockList(type, LockStatus.FOREVER)
                .execute(new IActionCB<int[]>() {
                    @Override
                    public void sucess(int[] ints) {
                        // After onCleared the result is discarded and the callback is not called,
                        // so the syncData chain stops without posting.
                        if (mCleared) return;
                        List<UserBean> list = new ArrayList<>();
                        if (ints != null) {
                            for (int i = 0; i < ints.length; i++) {
                                // The lock returns only ids for the requested type. Each becomes a
                                // UserBean whose type is converted with
                                // UserUtil.getUserTypeByCypressType and whose name is null; for
                                // example, ids [2, 6] give two entries with ids 2 and 6 and the
                                // same converted type. A null array gives an empty list.
                                list.add(new UserBean(ints[i], UserUtil.getUserTypeByCypressType(type), null));
                            }
                        }

                        callback.onResult(list);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        L.ee(TAG, "获取设备开锁方式" + type.getValue() + " 错误 ：" + errorCode.getDescription());

                        // Null marks the failure so syncData posts false.
                        callback.onResult(null);
                    }

                    // Progress updates are ignored; only the final success or failure drives the
                    // callback.
                    @Override
                    public void process(int[] ints) {

                    }
                });
    }

    /**
     * 删除云端二级用户开锁方式
     *
     * @param sn   设备编号
     * @param list 内容
     */
    private void deleteNetUserUnlockList(String sn, List<UserUpdateOrDeleteBean> list, ISyncCB<Boolean> callback) {
        // Sends all queued entries in one request shaped as {"device_name": sn, "unlocks":
        // [{"user_id", "type", "id"}, ...]}. The callback gets true on success and false on
        // failure.
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_name", sn);

            JSONArray array = new JSONArray();
            for (final UserUpdateOrDeleteBean bean : list) {
                JSONObject o = new JSONObject();
                o.put("user_id", bean.userId);
                o.put("type", bean.type);
                o.put("id", bean.id);

                array.put(o);
            }
            obj.put("unlocks", array);

            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body == null) {
            L.ee(TAG, "BlelockDeleteUser2Unlocks body参数获取失败");
        }

        final Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockDeleteUser2Unlocks");

        if (heads == null) {
            L.ee(TAG, "BlelockDeleteUser2Unlocks 获取head参数获取失败");
        }

        OkhttpPlus
                .instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockDeleteUser2Unlocks"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean EmptyBean) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFail(int code, String message, String bizMsg) {
                        L.ee(TAG, "删除云端二级用户开锁方式失败：" + bizMsg);

                        callback.onResult(false);
                    }
                });
    }

    /**
     * 删除设备中的用户开锁方式
     *
     * @param data
     */
    private void deleteDeviceUnlock(UserBean data, ISyncCB<Boolean> callback) {
        // The UserBean type is mapped back to a lock type with UserUtil.getCypressTypeByUserType,
        // the reverse of the mapping used when reading device lists. The entry id is passed
        // unchanged.
        LockClient.I().getApi().delLock(UserUtil.getCypressTypeByUserType(data.getType()), data.getId())
                .execute(new IActionCB<Integer>() {
                    @Override
                    public void sucess(Integer integer) {
                        // As in the other device callbacks, a success that arrives after onCleared
                        // is dropped without calling back.
                        if (mCleared) return;
                        callback.onResult(true);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        L.ee(TAG, "删除设备用户开锁方式失败：" + errorCode.getDescription());

                        callback.onResult(false);
                    }

                    @Override
                    public void process(Integer integer) {

                    }
                });

    }

    /**
     * 删除或者批量删除设备中的用户开锁方式
     *
     * @param type
     * @param beans
     */
    private void batchDeleteDeviceUnlock(LockType type, List<UserBean> beans, ISyncCB<Boolean> callback) {
        // Copies the ids in list order; for example, beans with ids 4, 9 and 12 give [4, 9, 12].
        int[] intIds = null;
        if (beans != null && beans.size() > 0) {
            intIds = new int[beans.size()];

            for (int i = 0; i < beans.size(); i++) {
                intIds[i] = beans.get(i).getId();
            }
        }

        // A null or empty list reports success without contacting the lock. This lets deleteUser
        // chain all four types even when a type has no entries.
        if (intIds == null) {
            //没有数据需要删除
            callback.onResult(true);
            return;
        }

        // All ids go to the lock in one delLockList call for the given type.
        LockClient.I().getApi().delLockList(type, intIds)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void sucess(Boolean aBoolean) {
                        if (mCleared) return;
                        callback.onResult(true);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        L.ee(TAG, "批量删除设备用户开锁方式失败：" + type.getValue() + " " + errorCode.getDescription());

                        callback.onResult(false);
                    }

                    @Override
                    public void process(Boolean aBoolean) {

                    }
                });
    }

    /**
     * 更新或添加云端用户开锁方式
     *
     * @param sn
     * @param list
     */
    private void updateOrAddUserUnlockFromNet(String sn, List<UserUpdateOrDeleteBean> list, ISyncCB<Boolean> callback) {
        // Same request shape as deleteNetUserUnlockList, but each entry also carries name. The
        // callers in this class each pass a single-entry list.
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_name", sn);

            JSONArray array = new JSONArray();
            for (final UserUpdateOrDeleteBean bean : list) {
                JSONObject o = new JSONObject();
                o.put("user_id", bean.userId);
                o.put("type", bean.type);
                o.put("id", bean.id);
                o.put("name", bean.name);

                array.put(o);
            }
            obj.put("unlocks", array);

            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body == null) {
            L.ee(TAG, "BlelockAddOrUpdateUser2Unlocks body参数获取失败");
        }

        final Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockAddOrUpdateUser2Unlocks");

        if (heads == null) {
            L.ee(TAG, "BlelockAddOrUpdateUser2Unlocks 获取head参数获取失败");
        }

        OkhttpPlus
                .instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockAddOrUpdateUser2Unlocks"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean EmptyBean) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFail(int code, String message, String bizMsg) {
                        L.ee(TAG, "更新或添加云端二级用户开锁方式失败：" + bizMsg);

                        callback.onResult(false);
                    }
                });
    }

    /**
     * 新增或更新云端用户
     *
     * @param sn
     * @param name
     * @param userId
     * @param callback
     */
    private void addOrUpdateUserFromNet(String sn, long userId, String name, ISyncCB<BlelockAddOrUpdateUser2Resp> callback) {
        // Creates a cloud user when userId is -1 and otherwise updates the given user. The
        // response, or null on failure, is handed back so addUser can read user_id, user_name and
        // user_type from it.
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_name", sn);

            // -1 is the value addUser passes: the user_id key is then left out, giving for example
            // {"device_name": sn, "user_name": name}.
            if (-1L != userId) {
                obj.put("user_id", userId);
            }
            obj.put("user_name", name);

            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body == null) {
            L.ee(TAG, "BlelockAddOrUpdateUser2 body参数获取失败");
        }

        final Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockAddOrUpdateUser2");

        if (heads == null) {
            L.ee(TAG, "BlelockAddOrUpdateUser2 获取head参数获取失败");
        }

        OkhttpPlus
                .instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockAddOrUpdateUser2"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<BlelockAddOrUpdateUser2Resp>() {
                    @Override
                    public void onSuccess(BlelockAddOrUpdateUser2Resp BlelockAddOrUpdateUser2Resp) {
                        callback.onResult(BlelockAddOrUpdateUser2Resp);
                    }

                    @Override
                    public void onFail(int code, String message, String bizMsg) {
                        L.ee(TAG, "更新或添加云端二级用户失败：" + bizMsg);

                        callback.onResult(null);
                    }
                });
    }

    /**
     * 删除云端用户
     *
     * @param sn
     * @param userId
     * @param callback
     */
    private void deleteUserFromNet(String sn, long userId, ISyncCB<Boolean> callback) {
        // Removes one cloud user by sending {"device_name", "user_id"}. It does not touch the
        // lock, which is why deleteUser clears the device entries before calling it.
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_name", sn);
            obj.put("user_id", userId);

            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body == null) {
            L.ee(TAG, "BlelockDeleteUser2 body参数获取失败");
        }

        final Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("BlelockDeleteUser2");

        if (heads == null) {
            L.ee(TAG, "BlelockDeleteUser2 获取head参数获取失败");
        }

        OkhttpPlus
                .instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockDeleteUser2"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean EmptyBean) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFail(int code, String message, String bizMsg) {
                        L.ee(TAG, "删除云端二级用户失败：" + bizMsg);

                        callback.onResult(false);
                    }
                });
    }


    /**
     * 删除用户未匹配列表的数据
     *
     * @param data
     * @param callback
     */
    public void deleteNomatchUnlock(UserBean data, ISyncCB<Boolean> callback) {
        // A null callback also fails fast: with nowhere to report the result, nothing is
        // attempted.
        if (data == null || callback == null) {
            L.ee(TAG, "删除未匹配列表数据失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        //在未匹配列表中找到该项
        UserBean unlock = null;

        // Matching is by type and id, and the list's own object is kept so the later remove
        // deletes that exact instance rather than relying on how UserBean compares with the
        // argument.
        for (final UserBean bean : mNomatchList) {
            if (bean.getType() == data.getType() &&
                    bean.getId() == data.getId()) {
                unlock = bean;
                break;
            }
        }

        if (unlock == null) {
            L.ee(TAG, "删除未匹配列表数据失败，本地未匹配列表没有找到该项");

            callback.onResult(false);
            return;
        }

        final UserBean finalData = unlock;

        //从设备上删除数据
        deleteDeviceUnlock(unlock, result -> {
            // Only the lock is contacted, with no cloud request. The entry leaves mNomatchList
            // only after the device confirms the deletion.
            if (result) {
                //设备上删除成功
                mNomatchList.remove(finalData);

                //操作成功
                callback.onResult(true);
            } else {
                L.ee(TAG, "删除未匹配列表数据失败，设备端删除失败");
                callback.onResult(false);
            }

        });
    }

    /**
     * 新增用户
     *
     * @param sn       设备id
     * @param name     名称
     * @param callback 是否成功
     */
    public void addUser(String sn, String name, ISyncCB<Boolean> callback) {
        // An empty sn or name, or a missing callback, fails without any request.
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(name) || callback == null) {
            L.ee(TAG, "添加用户失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        //先更新云端数据
        addOrUpdateUserFromNet(sn, -1L, name, resp -> {
            // On success, the new user is built from the response fields rather than the input
            // name and appended with an empty unlock list, so getUserList shows it at once.
            if (resp == null) {
                //更新云端失败
                callback.onResult(false);
                return;
            }

            //成功更新云端
            final User2Bean u = new User2Bean(resp.user_name, resp.user_id, resp.user_type, new ArrayList<>());
            mUserList.add(u);

            //操作成功
            callback.onResult(true);
        });
    }

    /**
     * 更新用户名称
     *
     * @param sn       设备id
     * @param userId   用户ID
     * @param name     修改后名称
     * @param callback 是否成功
     */
    public void renameUser(String sn, long userId, String name, ISyncCB<Boolean> callback) {
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(name) || callback == null) {
            L.ee(TAG, "更新用户名称失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }


        //在本地列表中找到需要操作的那个用户
        User2Bean user = null;
        // The local lookup runs before the request, so an id unknown to mUserList fails without
        // contacting the cloud.
        for (User2Bean bean : mUserList) {
            if (bean.getUserId() == userId) {
                user = bean;
                break;
            }
        }

        if (user == null) {
            L.ee(TAG, "更新用户名称失败，本地列表没有找到该用户");

            callback.onResult(false);
            return;
        }

        //先更新云端数据
        addOrUpdateUserFromNet(sn, userId, name, resp -> {
            if (resp == null) {
                //更新云端失败
                callback.onResult(false);
                return;
            }

            //成功更新云端
            for (final User2Bean u : mUserList) {
                // The list is searched again by id inside the callback, and the local name changes
                // only after the cloud reports success.
                if (u.getUserId() == userId) {
                    u.setUserName(name);
                    break;
                }
            }

            //操作成功
            callback.onResult(true);
        });
    }

    /**
     * 删除用户
     *
     * @param sn       设备id
     * @param userId   用户ID
     * @param callback 是否成功
     */
    public void deleteUser(String sn, long userId, ISyncCB<Boolean> callback) {
        if (TextUtils.isEmpty(sn) || callback == null) {
            L.ee(TAG, "删除用户失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        //在本地列表中找到需要操作的那个用户
        User2Bean user = null;
        for (User2Bean bean : mUserList) {
            if (bean.getUserId() == userId) {
                user = bean;
                break;
            }
        }

        if (user == null) {
            L.ee(TAG, "删除用户失败，本地列表没有找到该用户");

            callback.onResult(false);
            return;
        }

        //依次从设备端删除数据
        final List<UserBean> passLock = new ArrayList<>();
        // The four lists are copied before the chain starts, so the ids sent to the lock are fixed
        // even if the user's unlocks change meanwhile. Indices 0 to 3 pair with PASSWORD, FINGER,
        // NFC and FACE in the calls below.
        passLock.addAll(user.getUnlockList(0));

        final List<UserBean> fingerLock = new ArrayList<>();
        fingerLock.addAll(user.getUnlockList(1));

        final List<UserBean> nfcLock = new ArrayList<>();
        nfcLock.addAll(user.getUnlockList(2));

        final List<UserBean> faceLock = new ArrayList<>();
        faceLock.addAll(user.getUnlockList(3));

        // Device deletions run one type at a time, and each failure reports false at once. The
        // cloud user is deleted only after all four steps succeed, and the local user is removed
        // only after that.
        batchDeleteDeviceUnlock(LockType.PASSWORD, passLock, result1 -> {
            if (!result1) {
                //操作失败
                callback.onResult(false);
                return;
            }

            batchDeleteDeviceUnlock(LockType.FINGER, fingerLock, result2 -> {
                if (!result2) {
                    //操作失败
                    callback.onResult(false);
                    return;
                }

                batchDeleteDeviceUnlock(LockType.NFC, nfcLock, result3 -> {
                    if (!result3) {
                        //操作失败
                        callback.onResult(false);
                        return;
                    }

                    batchDeleteDeviceUnlock(LockType.FACE, faceLock, result4 -> {
                        if (!result4) {
                            //操作失败
                            callback.onResult(false);
                            return;
                        }

                        //所有开锁方式从设备端删除成功，从云端删除用户
                        deleteUserFromNet(sn, userId, result5 -> {
                            if (result5) {
                                //成功删除本地记录
                                for (User2Bean u : mUserList) {
                                    if (u.getUserId() == userId) {
                                        mUserList.remove(u);
                                        break;
                                    }
                                }

                                //操作成功
                                callback.onResult(true);
                            } else {
                                //操作失败
                                callback.onResult(false);
                            }

                        });

                    });

                });

            });

        });
    }

    /**
     * 更新用户开锁方式名称
     *
     * @param sn       设备id
     * @param userId   用户ID
     * @param data     开锁方式数据
     * @param name     修改后名称
     * @param callback 是否成功
     */
    public void renameUserUnlock(String sn, long userId, UserBean data, String name, ISyncCB<Boolean> callback) {
        // Only the cloud record is updated; no lock call is made.
        if (TextUtils.isEmpty(sn) || data == null || TextUtils.isEmpty(name) || callback == null) {
            L.ee(TAG, "重命名用户开锁方式失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        //在本地列表中找到需要操作的那个用户
        UserBean unlock = null;

        // The search stops at the first user whose id matches, even if that user lacks the unlock;
        // inside that user, entries are matched by type and id.
        for (User2Bean bean : mUserList) {
            if (userId == bean.getUserId()) {
                if (bean.getUnlocks() != null) {
                    for (UserBean b : bean.getUnlocks()) {
                        if (b.getType() == data.getType() &&
                                b.getId() == data.getId()) {
                            unlock = b;
                            break;
                        }
                    }
                }
                break;
            }
        }

        if (unlock == null) {
            L.ee(TAG, "重命名用户开锁方式失败，本地列表没有找到该项");

            callback.onResult(false);
            return;
        }

        // The request carries the new name with the stored type and id. The local entry is renamed
        // only after the cloud confirms.
        final UserUpdateOrDeleteBean u = new UserUpdateOrDeleteBean();
        u.userId = userId;
        u.name = name;
        u.type = unlock.getType();
        u.id = unlock.getId();

        final List<UserUpdateOrDeleteBean> list = new ArrayList<>();
        list.add(u);

        final UserBean finalUnlock = unlock;

        //先更新云端数据
        updateOrAddUserUnlockFromNet(sn, list, result -> {
            if (result) {
                //成功更新云端
                finalUnlock.setName(name);

                //操作成功
                callback.onResult(true);
            } else {
                //更新云端失败
                callback.onResult(false);
            }
        });
    }

    /**
     * 删除用户开锁方式
     *
     * @param sn       设备id
     * @param userId   用户ID
     * @param data     开锁方式数据
     * @param callback 是否成功
     */
    public void deleteUserUnlock(String sn, long userId, UserBean data, ISyncCB<Boolean> callback) {
        // Order is lock first, then cloud, then the local list; an unlock not found under this
        // user fails before any request.
        if (TextUtils.isEmpty(sn) || data == null || callback == null) {
            L.ee(TAG, "删除用户开锁方式失败，参数为空");

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        //在本地列表中找到需要操作的那个用户
        UserBean unlock = null;

        for (User2Bean bean : mUserList) {
            if (userId == bean.getUserId()) {
                if (bean.getUnlocks() != null) {
                    for (UserBean b : bean.getUnlocks()) {
                        if (b.getType() == data.getType() &&
                                b.getId() == data.getId()) {
                            unlock = b;
                            break;
                        }
                    }
                }
                break;
            }
        }

        if (unlock == null) {
            L.ee(TAG, "删除用户开锁方式失败，本地列表没有找到该项");

            callback.onResult(false);
            return;
        }

        final UserBean finalUnlock = unlock;

        //先从设备删除
        deleteDeviceUnlock(unlock, result -> {
            // If the lock deletion fails, nothing else changes and false is reported.
            if (!result) {
                //设备端删除失败
                L.ee(TAG, "删除用户开锁方式失败，设备端删除失败");

                callback.onResult(false);
                return;
            }

            //成功从设备端删除
            final UserUpdateOrDeleteBean u = new UserUpdateOrDeleteBean();
            u.userId = userId;
            u.name = finalUnlock.getName();
            u.type = finalUnlock.getType();
            u.id = finalUnlock.getId();

            final List<UserUpdateOrDeleteBean> list = new ArrayList<>();
            list.add(u);

            //设备上删除成功，在云端也删除（即使云端删除失败，也返回操作成功）
            deleteNetUserUnlockList(sn, list, result1 -> {
                if (!result1) {
                    L.ee(TAG, "删除云端用户开锁方式失败:" + finalUnlock.toString());
                }

                //删除本地数据
                for (User2Bean bean : mUserList) {
                    if (userId == bean.getUserId()) {
                        if (bean.getUnlocks() != null) {
                            bean.getUnlocks().remove(finalUnlock);
                        }
                        break;
                    }
                }

                //操作成功
                callback.onResult(true);
            });

        });
    }

    /**
     * 添加用户开锁方式
     *
     * @param sn       设备编号
     * @param userId   用户ID
     * @param data     开锁方式数据
     * @param callback 是否成功
     */
    @Override
    public void addUserUnlock(String sn, long userId, UserBean data, IOperationCB<Boolean> callback) {
        // This path, like the unknown-user and cloud-failure paths below, puts data into
        // mNomatchList, so an unlock that cannot be assigned is still listed as unmatched. The
        // success path leaves mNomatchList unchanged.
        if (TextUtils.isEmpty(sn) || data == null || callback == null) {
            L.ee(TAG, "添加用户开锁方式失败，参数为空");
            if (data != null) {
                mNomatchList.add(data);
            }

            if (callback != null) {
                callback.onReslut(false);
            }
            return;
        }

        //在本地列表中找到需要操作的那个用户
        User2Bean user = null;

        for (User2Bean bean : mUserList) {
            if (userId == bean.getUserId()) {
                user = bean;
                break;
            }
        }

        if (user == null) {
            L.ee(TAG, "添加用户开锁方式失败，本地列表没有找到用户");

            //从未匹配列表添加
            mNomatchList.add(data);

            callback.onReslut(false);
            return;
        }

        // No lock call is made; the cloud record is written with data's name, type and id.
        final UserUpdateOrDeleteBean u = new UserUpdateOrDeleteBean();
        u.userId = userId;
        u.name = data.getName();
        u.type = data.getType();
        u.id = data.getId();

        final List<UserUpdateOrDeleteBean> list = new ArrayList<>();
        list.add(u);

        updateOrAddUserUnlockFromNet(sn, list, result -> {
            if (!result) {
                //云端更新失败，从未匹配列表添加
                mNomatchList.add(data);

                //返回操作失败
                callback.onReslut(false);
                return;
            }

            //成功更新云端数据添加到列表中
            for (User2Bean bean : mUserList) {
                if (userId == bean.getUserId()) {
                    // A null unlock list is replaced first so the add below has a list. The entry
                    // is appended only when no entry with the same type and id exists, so
                    // repeating the call for one unlock leaves a single entry.
                    if (bean.getUnlocks() == null) {
                        bean.setUnlocks(new ArrayList<>());
                    }

                    UserBean unlock = null;
                    for (UserBean b : bean.getUnlocks()) {
                        if (b.getType() == data.getType() &&
                                b.getId() == data.getId()) {
                            unlock = b;
                            break;
                        }
                    }

                    if (unlock == null) {
                        //该开锁方式不存在，添加
                        bean.getUnlocks().add(data);
                    }

                    break;
                }
            }

            //操作成功
            callback.onReslut(true);
        });

    }

    /**
     * 更新用户开锁方式
     *
     * @param sn       设备编号
     * @param userId   用户ID
     * @param data     开锁方式数据
     * @param callback 是否成功
     */
    @Override
    public void updateUserUnlock(String sn, long userId, UserBean data, IOperationCB<Boolean> callback) {
        // Unlike renameUserUnlock, the new name comes from data itself, so data both identifies
        // the unlock by type and id and carries the new name.
        if (TextUtils.isEmpty(sn) || data == null || callback == null) {
            L.ee(TAG, "重命名用户开锁方式失败，参数为空");

            if (callback != null) {
                callback.onReslut(false);
            }
            return;
        }

        //在本地列表中找到需要操作的那个用户
        UserBean unlock = null;

        for (User2Bean bean : mUserList) {
            if (userId == bean.getUserId()) {
                if (bean.getUnlocks() != null) {
                    for (UserBean b : bean.getUnlocks()) {
                        if (b.getType() == data.getType() &&
                                b.getId() == data.getId()) {
                            unlock = b;
                            break;
                        }
                    }
                }
                break;
            }
        }

        if (unlock == null) {
            L.ee(TAG, "重命名用户开锁方式失败，本地列表没有找到该项");

            callback.onReslut(false);
            return;
        }

        final UserUpdateOrDeleteBean u = new UserUpdateOrDeleteBean();
        u.userId = userId;
        u.name = data.getName();
        u.type = data.getType();
        u.id = data.getId();

        final List<UserUpdateOrDeleteBean> list = new ArrayList<>();
        list.add(u);

        final UserBean finalUnlock = unlock;

        //先更新云端数据
        updateOrAddUserUnlockFromNet(sn, list, result -> {
            // On success only the stored entry's name is replaced; its type and id already equal
            // data's.
            if (result) {
                //成功更新云端
                finalUnlock.setName(data.getName());

                //操作成功
                callback.onReslut(true);
            } else {
                //更新云端失败
                callback.onReslut(false);
            }
        });
    }

    /**
     * 同步结果回调函数
     *
     * @param <T>
     */
    public interface ISyncCB<T> {
        /**
         * Single-method callback that lets the private steps be chained as lambdas. Failures
         * arrive as false for Boolean results and null for list or response results.
         */
        public void onResult(T data);
    }
}
