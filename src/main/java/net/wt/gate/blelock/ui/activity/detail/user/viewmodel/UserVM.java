/*
 * Keeps a lock's list of unlock credentials in step between a cloud service and the lock device,
 * and lets the UI rename, add, update and delete entries in both places. syncData fetches the
 * cloud list, then asks the lock for the ids of each supported credential type one after another,
 * and hands both lists to syncDataCompare. That step splits them into matched entries, device-only
 * entries and cloud-only entries, batch-deletes the cloud-only ones and posts the outcome to
 * syncDataLd. The two resulting lists are shared state that every later operation reads or
 * changes, so those operations expect a sync to have run. Each edit calls the device or the cloud
 * first and changes the local lists only once that call reports back.
 */
package net.wt.gate.blelock.ui.activity.detail.user.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.data.response.BlelockGetAllUserResp;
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
import net.yt.lib.sdk.core.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An AndroidViewModel, so onCleared runs when its owner is finally destroyed; that is where
 * pending cloud requests are cancelled and the sync result is dropped.
 */
public class UserVM extends AndroidViewModel implements IUserUnlockVM {
    private final String TAG = "UserVM";
    /**
     * Receives true when a sync ends, including the early return for an already finished sync, and
     * false at the first failing step; postValue lets the network and lock callbacks publish it
     * from any thread.
     */
    public SingleLiveEvent<Boolean> syncDataLd = new SingleLiveEvent<>();
    /**
     * Copied from syncData's arguments; getDeviceUserList reads these flags to skip asking the
     * lock about credential types the device lacks.
     */
    private boolean mSupportPassword = false;
    private boolean mSupportFinger = false;
    private boolean mSupportNfc = false;
    private boolean mSupportFace = false;
    private boolean mSupportPalmPrint = false;
    /**
     * Null until syncData runs and again after reset; entries are the cloud beans, so they carry
     * the cloud's names.
     */
    private List<UserBean> mUserList;       // 匹配到的用户列表
    /**
     * Entries the lock reports but the cloud lacks, built from lock ids with a null name, plus
     * users whose cloud add failed in addUserUnlock.
     */
    private List<UserBean> mNomatchList;    // 未匹配到的用户列表
    /**
     * Set only when the compare step and any cloud delete succeed; while true, syncData returns at
     * once without refreshing the lists.
     */
    private boolean mIsSyncDataFinish = false; // 数据是否已同步完成
    /**
     * Set in onCleared; volatile so lock callbacks running on other threads see the write and drop
     * their results.
     */
    private volatile boolean mCleared = false;

    public UserVM(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the requests tagged with this instance; every cloud call in this class sets that
        // tag.
        OkhttpPlus.instance().cancel(this);
        mCleared = true;
        reset();
    }

    /**
     * <li>1.获取云端用户列表</li>
     * <li>2.获取设备用户列表</li>
     * <li>3.对比云端用户列表和设备用户列表，删除设备上不存在的云端数据</li>
     *
     * @param productKey        设备名称
     * @param supportPassword   设备是否支持密码开锁
     * @param supportFinger     设备是否支持指纹
     * @param supportNfc        设备是否支持NFC
     * @param supportFace       设备是否支持人脸识别
     * @param supportPalmPrint  设备是否支持掌纹
     */
    public void syncData(String productKey, boolean supportPassword, boolean supportFinger, boolean supportNfc,
                         boolean supportFace, boolean supportPalmPrint) {
        // A finished sync is reused as is: the caller still gets a true event, but new support
        // flags and a new product key are ignored until reset clears the flag.
        if(mIsSyncDataFinish){
            L.ww(TAG,"数据已经同步完成, 不需要再次同步");
            syncDataLd.postValue(true);
            return;
        }
        mSupportPassword = supportPassword;
        mSupportFinger = supportFinger;
        mSupportNfc = supportNfc;
        mSupportFace = supportFace;
        mSupportPalmPrint = supportPalmPrint;

        // Fresh lists on each run so entries from an earlier failed attempt do not linger; the two
        // local lists are captured by the callbacks below and filled across several async steps.
        mUserList = new ArrayList<>();
        mNomatchList = new ArrayList<>();
        List<UserBean> netUserList = new ArrayList<>();
        List<UserBean> deviceUserList = new ArrayList<>();

        // 云端用户列表
        getNetUserList(productKey, netResultList -> {
            // Null means the request failed; an empty cloud list arrives as an empty list and the
            // chain continues.
            if (netResultList == null) { // 同步失败
                L.ee(TAG, "开锁方式同步失败：云端获取失败");
                syncDataLd.postValue(false);
                return;
            }
            netUserList.addAll(netResultList);

            // 密码类型
            getDeviceUserList(LockType.PASSWORD, passwordList -> {
                // Each device query starts only after the previous one succeeded, so the lock is
                // asked one type at a time; the first null stops the chain and posts false,
                // leaving mIsSyncDataFinish false so a later call starts over.
                if (passwordList == null) { // 同步失败
                    syncDataLd.postValue(false);
                    return;
                }
                deviceUserList.addAll(passwordList);

                // 指纹类型
                getDeviceUserList(LockType.FINGER, fingerList -> {
                    if (fingerList == null) { // 同步失败
                        syncDataLd.postValue(false);
                        return;
                    }
                    deviceUserList.addAll(fingerList);

                    // NFC类型
                    getDeviceUserList(LockType.NFC, nfcList -> {
                        if (nfcList == null) { // 同步失败
                            syncDataLd.postValue(false);
                            return;
                        }
                        deviceUserList.addAll(nfcList);

                        // 人脸识别类型
                        getDeviceUserList(LockType.FACE, faceList -> {
                            if (faceList == null) { // 同步失败
                                syncDataLd.postValue(false);
                                return;
                            }
                            deviceUserList.addAll(faceList);

                            // 掌纹识别类型
                            getDeviceUserList(LockType.PALM_PRINT, palmPrintList -> {
                                if (palmPrintList == null) { // 同步失败
                                    syncDataLd.postValue(false);
                                    return;
                                }
                                deviceUserList.addAll(palmPrintList);

                                // Reached only after all five types answered; unsupported types
                                // were answered with empty lists without querying the lock.
                                syncDataCompare(productKey, netUserList, deviceUserList);
                            });
                        });
                    });
                });
            });
        });
    }

    /**
     * Drops the sync result so the next syncData fetches everything again; after this, both
     * getters called with -1 return null.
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

    public boolean isSyncDataFinish(){
        return mIsSyncDataFinish;
    }


    /**
     * 获取匹配到的用户列表
     * @param type   用户类型，-1 表示全部
     * @return List<UserBean> 用户列表
     */
    public List<UserBean> getUserList(int type){
        // -1 returns the shared list itself, so changes the caller makes to it change this
        // ViewModel's state; any other type returns a new filtered list whose elements are still
        // the shared beans.
        if(-1 == type) {
            return mUserList;
        }
        List<UserBean> userList = new ArrayList<>();
        // Keeps entries whose type equals the argument, e.g. type 2 over [(type 2, id 5), (type 1,
        // id 1)] returns [(type 2, id 5)].
        for(UserBean bean:mUserList){
            if(bean.getType() == type){
                userList.add(bean);
            }
        }
        return userList;
    }

    /**
     * 获取未匹配到的用户列表
     * @param type   用户类型，-1 表示全部
     * @return List<UserBean> 用户列表
     */
    public List<UserBean> getNomatchUserList(int type){
        // Same contract as getUserList, applied to the device-only entries.
        if(-1 == type) {
            return mNomatchList;
        }
        List<UserBean> userList = new ArrayList<>();
        for(UserBean bean:mNomatchList){
            if(bean.getType() == type){
                userList.add(bean);
            }
        }
        return userList;
    }

    /**
     * 对比云端和设备用户列表
     *
     * @param netUserList    云端用户列表
     * @param deviceUserList 设备用户列表
     */
    private void syncDataCompare(String productKey, List<UserBean> netUserList, List<UserBean> deviceUserList) {

        // Collects cloud entries that have no device counterpart; they are sent to the cloud batch
        // delete at the end.
        List<UserBean> deleteNetList = new ArrayList<>();
        for (int i = 0; i < netUserList.size(); i++) {
            L.dd(TAG, "开锁方式同步一，云端数据 [" + i + "]：" + netUserList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        for (int i = 0; i < deviceUserList.size(); i++) {
            L.dd(TAG, "开锁方式同步二，设备数据 [" + i + "]：" + deviceUserList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // 对比NET和Device的数据，剔除云端和设备都存在的数据（表示匹配）
        for (UserBean netBean : netUserList) {
            boolean bContinue = false;
            for (int i = 0; i < deviceUserList.size(); i++) {
                if (netBean.getType() == deviceUserList.get(i).getType() && netBean.getId() == deviceUserList.get(i).getId()) {
                    mUserList.add(netBean);
                    // The break right after ends this scan, so the indices shifted by the removal
                    // are never read.
                    deviceUserList.remove(i);
                    bContinue = true;
                    break;
                }
            }
            if (bContinue) continue;
            // 如果deviceUserList中没有和netBean相同的数据，则netUserList中netBean为未匹配的数据
            deleteNetList.add(netBean);
        }
        // Device entries not consumed by the loop above are the device-only ones.
        mNomatchList.clear();
        mNomatchList.addAll(deviceUserList);
        // 检查mNomatchList数据中是否存在管理员用户，云端不存在管理员用户，这里需要特殊处理
        for (UserBean bean : mNomatchList) {
            // If the cloud listed type 0 id 0, that device entry was already consumed above, so
            // this only catches a device-only one. Only the first such entry is moved, and a new
            // bean with a localized name goes to index 0 of mUserList. The break is required
            // because removing from mNomatchList inside its own for-each would otherwise make the
            // next iteration throw ConcurrentModificationException.
            if (bean.getType() == 0 && bean.getId() == 0) { // 管理员
                // 将管理员数据添加到mUserList中，并从mNomatchList中删掉
                UserBean userBean = new UserBean(0, 0, AppHelper.I().getApp().getString(R.string.bl_administrator_numeric_password));
                mUserList.add(0, userBean);
                mNomatchList.remove(bean);
                break;
            }
        }
        for (int i = 0; i < mUserList.size(); i++) {
            L.dd(TAG, "开锁方式同步三，匹配到的数据 [" + i + "]：" + mUserList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        for (int i = 0; i < mNomatchList.size(); i++) {
            L.dd(TAG, "开锁方式同步四，未匹配到的数据 [" + i + "]：" + mNomatchList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");

        // 将deleteNetList中剩余的数据从云端删除
        for (int i = 0; i < deleteNetList.size(); i++) {
            L.ee(TAG, "开锁方式同步五，需要删除的云端数据 [" + i + "]：" + deleteNetList.get(i).toString() + "\n");
        }
        L.dd(TAG, "\n");
        // The sync counts as finished only once the stale cloud entries are deleted. If the batch
        // delete fails, both lists are already filled but the flag stays false and false is
        // posted, so the next syncData rebuilds everything.
        if (deleteNetList.size() > 0) {
            deleteNetUserList(productKey, deleteNetList, aBoolean -> {
                if (aBoolean) {
                    mIsSyncDataFinish = true;
                    syncDataLd.postValue(true);
                } else {
                    syncDataLd.postValue(false);
                }
            });
        } else {
            mIsSyncDataFinish = true;
            syncDataLd.postValue(true);
        }
    }

    /**
     * 获取云端一级用户列表
     *
     * @param callBack 结果回调，失败时为null
     */
    private void getNetUserList(String productKey, ISyncCB<List<UserBean>> callBack) {
        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("device_name", productKey);
            body = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "BlelockGetAllUser body参数获取失败");
        }

        Map<String, String> headerMap = ActionsHelper.instance().buildCommonHeads("BlelockGetAllUser");
        if (headerMap == null) {
            L.ee(TAG, "BlelockGetAllUser 获取head参数获取失败");
        }

        // The action name selects both the URL and the common headers, and the tag lets onCleared
        // cancel the request.
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetAllUser"))
                .headers(headerMap)
                .tag(UserVM.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<BlelockGetAllUserResp>() {
                    @Override
                    public void onSuccess(BlelockGetAllUserResp body) {

                        // A missing body or users array yields an empty list rather than null, so
                        // the sync treats it as an empty cloud instead of a failure; response
                        // items map to beans as (id, type, name).
                        List<UserBean> userList = new ArrayList<>();
                        if (body != null && body.users != null) {
                            for (BlelockGetAllUserResp.Item item : body.users) {
                                userList.add(new UserBean(item.id, item.type, item.name));
                            }
                        }
                        callBack.onReslut(userList);
                    }

                    @Override
                    public void onFail(int errno, String errmsg, String rspstr) {
                        L.ee(TAG, "获取云端一级用户失败：" + rspstr);
                        // Null is the failure signal the sync chain checks for.
                        callBack.onReslut(null);
                    }
                });
    }

    /**
     * 获取设备用户列表
     *
     * @param lockType 开锁方式
     * @param callBack 结果回调，失败时为null
     */
    private void getDeviceUserList(LockType lockType, ISyncCB<List<UserBean>> callBack) {

        // Unsupported types are answered at once with an empty list on the caller's thread, so the
        // syncData chain moves on without contacting the lock.
        if (LockType.PASSWORD == lockType && !mSupportPassword) {
            // 设备不支持开锁方式
            callBack.onReslut(new ArrayList<>());
            return;
        }
        if (LockType.FINGER == lockType && !mSupportFinger) {
            // 设备不支持开锁方式
            callBack.onReslut(new ArrayList<>());
            return;
        }
        if (LockType.NFC == lockType && !mSupportNfc) {
            // 设备不支持开锁方式
            callBack.onReslut(new ArrayList<>());
            return;
        }
        if (LockType.FACE == lockType && !mSupportFace) {
            // 设备不支持开锁方式
            callBack.onReslut(new ArrayList<>());
            return;
        }
        if (LockType.PALM_PRINT == lockType && !mSupportPalmPrint) {
            // 设备不支持开锁方式
            callBack.onReslut(new ArrayList<>());
            return;
        }

        // Asks the lock for the ids it holds of this type with status FOREVER; process is left
        // empty, so only the final sucess or fail result is used.
        LockClient.I().getApi().getLockList(lockType, LockStatus.FOREVER).execute(new IActionCB<int[]>() {
            @Override
            public void process(int[] result) {

            }

            @Override
            public void sucess(int[] result) {
                // After onCleared the result is dropped and callBack is never called, so the
                // syncData chain stops here without posting anything.
                if (mCleared) return;

                List<UserBean> userBaseList = new ArrayList<>();

                if (result != null) {
                    for (int i = 0; i < result.length; i++) {
                        // Each returned int becomes an id, and the lock type is converted to the
                        // user-type numbering so these beans compare with cloud entries; the name
                        // stays null because the lock returns only ids.
                        userBaseList.add(new UserBean(result[i], UserUtil.getUserTypeByCypressType(lockType), null));
                    }
                }

                callBack.onReslut(userBaseList);
            }

            @Override
            public void fail(ErrorCode err) {
                // Null tells the syncData chain to stop and post false.
                L.ee(TAG, "获取设备开锁方式" + lockType.getValue() + " 错误 ：" + err.getDescription());
                callBack.onReslut(null);
            }
        });
    }


    /**
     * 删除云端一级用户列表
     *
     * @param deleteUserList 待删除的用户
     * @param callBack       结果回调
     */
    private void deleteNetUserList(String productKey, List<UserBean> deleteUserList, ISyncCB<Boolean> callBack) {

        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("device_name", productKey);
            JSONArray users = new JSONArray();
            // Each user is sent with type and id only, the same keys used for matching in
            // syncDataCompare.
            for (UserBean bean : deleteUserList) {
                JSONObject item = new JSONObject();
                item.put("type", bean.getType());
                item.put("id", bean.getId());
                users.put(item);
            }
            object.put("users", users);

            body = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "BlelockBatchDelUser body参数获取失败");
        }

        Map<String, String> headerMap = ActionsHelper.instance().buildCommonHeads("BlelockBatchDelUser");
        if (headerMap == null) {
            L.ee(TAG, "BlelockBatchDelUser 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockBatchDelUser"))
                .headers(headerMap)
                .tag(UserVM.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean body) {
                        // The response content is not inspected; reaching onSuccess is enough to
                        // report true.
                        callBack.onReslut(true);
                    }

                    @Override
                    public void onFail(int errno, String errmsg, String rspstr) {
                        L.ee(TAG, "删除云端一级用户失败：" + rspstr);
                        callBack.onReslut(false);
                    }
                });
    }


    /**
     * Deletes one credential from the lock, converting the bean's user type back to the lock type.
     * It reports true or false, except that a success arriving after onCleared is dropped without
     * calling back.
     */
    private void deleteDeviceUser(UserBean userBean, ISyncCB<Boolean> callBack) {
        LockClient.I().getApi().delLock(UserUtil.getCypressTypeByUserType(userBean.getType()), userBean.getId()).execute(new IActionCB<Integer>() {
            @Override
            public void process(Integer result) {

            }

            @Override
            public void sucess(Integer result) {
                if (mCleared) return;
                callBack.onReslut(true);
            }

            @Override
            public void fail(ErrorCode err) {
                L.ee(TAG, "删除设备用户失败：" + err.getDescription());
                callBack.onReslut(false);
            }

        });
    }

    /**
     * 批量修改和添加云端一级用户列表
     *
     * @param updateUserList 待修改或添加的用户
     * @param callBack       结果回调
     */
    private void updateOrAddUserFromNet(String productKey, List<UserBean> updateUserList, ISyncCB<Boolean> callBack) {

        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("device_name", productKey);
            JSONArray users = new JSONArray();
            // Unlike the delete request, each entry carries its name as well as type and id;
            // renameUser, addUserUnlock and updateUserUnlock all send their changes through here.
            for (UserBean bean : updateUserList) {
                JSONObject item = new JSONObject();
                item.put("name", bean.getName());
                item.put("type", bean.getType());
                item.put("id", bean.getId());
                users.put(item);
            }
            object.put("users", users);

            body = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "BlelockSyncUser body参数获取失败");
        }

        Map<String, String> headerMap = ActionsHelper.instance().buildCommonHeads("BlelockSyncUser");
        if (headerMap == null) {
            L.ee(TAG, "BlelockSyncUser 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockSyncUser"))
                .headers(headerMap)
                .tag(UserVM.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean body) {
                        // 发送给云端成功
                        callBack.onReslut(true);
                    }

                    @Override
                    public void onFail(int errno, String errmsg, String rspstr) {
                        L.ee(TAG, "更新或添加云端用户失败：" + rspstr);
                        callBack.onReslut(false);
                    }
                });
    }

    /**
     * 删除未匹配列表中的数据，会同步删除设备端的数据
     *
     * @param userInfo 未匹配列表数据
     * @param iSyncCB  删除未匹配数据回调
     */
    public void deleteNomatchUser(UserBean userInfo, ISyncCB<Boolean> iSyncCB) {
        // A null callback leaves only a log entry; a null user with a callback gets false.
        if (userInfo == null || iSyncCB == null) {
            L.ee(TAG, "删除未匹配列表数据失败，参数为空");
            if (iSyncCB != null) {
                iSyncCB.onReslut(false);
            }
            return;
        }
        // Looks the entry up by type and id, so the argument only needs matching keys; the list's
        // own instance is the one removed later.
        UserBean findBean = null;
        for (UserBean bean : mNomatchList) {
            if (bean.getType() == userInfo.getType()
                    && bean.getId() == userInfo.getId()) {
                // 找到了
                findBean = bean;
                break;
            }
        }
        if (findBean == null) {
            L.ee(TAG, "删除未匹配列表数据失败，本地未匹配列表没有找到该项");
            iSyncCB.onReslut(false);
            return;
        }
        UserBean finalFindBean = findBean;
        // Only the lock is changed: entries in this list are ones the cloud did not have or failed
        // to add, so no cloud delete is sent.
        deleteDeviceUser(findBean, aBoolean -> {
            if (aBoolean) {
                // 如果设备端删除成功，则本地也需要删除
                mNomatchList.remove(finalFindBean);
                iSyncCB.onReslut(true);
            } else {
                L.ee(TAG, "删除未匹配列表数据失败，设备端删除失败");
                iSyncCB.onReslut(false);
            }
        });
    }

    /**
     * 重命名列表中的数据
     *
     * @param userInfo  待重命名的用户
     * @param finalName 最终名称
     * @param isyncCB   重命名回调
     */
    public void renameUser(String productKey, UserBean userInfo, String finalName, ISyncCB<Boolean> isyncCB) {
        // Rejects an empty key or name and a null user or callback before any request is made.
        if (TextUtils.isEmpty(productKey) || userInfo == null || TextUtils.isEmpty(finalName) || isyncCB == null) {
            L.ee(TAG, "重命名用户失败，参数为空");
            if (isyncCB != null) {
                isyncCB.onReslut(false);
            }
            return;
        }

        UserBean findBean = null;
        for (UserBean bean : mUserList) {
            if (bean.getType() == userInfo.getType()
                    && bean.getId() == userInfo.getId()) {
                // 找到了，则修改
                findBean = bean;
                break;
            }
        }
        if (findBean == null) {
            L.ee(TAG, "重命名用户失败，本地列表没有找到该项");
            isyncCB.onReslut(false);
            return;
        }

        // A new bean carries the new name to the cloud while the local entry keeps its old name
        // until the request succeeds, so a failed rename leaves local state unchanged.
        List<UserBean> updateUserList = new ArrayList<>();
        UserBean updateBean = new UserBean(findBean.getId(), findBean.getType(), finalName);
        updateUserList.add(updateBean);
        UserBean finalFindBean = findBean;
        updateOrAddUserFromNet(productKey, updateUserList, aBoolean -> {
            if (aBoolean) {
                finalFindBean.setName(finalName);
                isyncCB.onReslut(true);
            } else {
                isyncCB.onReslut(false);
            }
        });
    }


    /**
     * 删除列表中的数据，会同步删除设备端和云端的数据
     *
     * @param userInfo 列表数据
     * @param iSyncCB  删除数据回调
     */
    public void deleteUser(String productKey, UserBean userInfo, ISyncCB<Boolean> iSyncCB) {
        if (TextUtils.isEmpty(productKey) || userInfo == null || iSyncCB == null) {
            L.ee(TAG, "删除用户失败，参数为空");
            if (iSyncCB != null) {
                iSyncCB.onReslut(false);
            }
            return;
        }
        UserBean findBean = null;
        for (UserBean bean : mUserList) {
            if (bean.getType() == userInfo.getType()
                    && bean.getId() == userInfo.getId()) {
                // 找到了
                findBean = bean;
                break;
            }
        }
        if (findBean == null) {
            L.ee(TAG, "删除用户失败，本地列表没有找到该项");
            iSyncCB.onReslut(false);
            return;
        }

        UserBean finalFindBean = findBean;
        // The lock is changed first; if that fails, neither the cloud nor the local list is
        // touched.
        deleteDeviceUser(findBean, aBoolean -> {
            if (aBoolean) {
                // 如果设备端删除成功，则本地和云端也需要删除
                List<UserBean> deleteUserList = new ArrayList<>();
                deleteUserList.add(finalFindBean);
                deleteNetUserList(productKey, deleteUserList, aBoolean1 -> {
                    // A failed cloud delete is only logged: the entry is still removed locally and
                    // true is reported because the credential is already gone from the lock. A
                    // later full sync would find the leftover cloud entry unmatched and put it in
                    // the batch delete.
                    if (!aBoolean1) {
                        L.ee(TAG, "删除云端用户失败:" + finalFindBean.toString());
                    }
                    mUserList.remove(finalFindBean);
                    iSyncCB.onReslut(true);
                });
            } else {
                L.ee(TAG, "删除用户失败，设备端删除失败");
                iSyncCB.onReslut(false);
            }
        });
    }


    /**
     * 添加用户到云端，成功则加入本地列表，失败则加入未匹配列表
     *
     * @param productKey 设备名称
     * @param deviceId   设备ID
     * @param userInfo   待添加的用户数据
     * @param iSyncCB    添加数据回调
     */
    @Override
    public void addUserUnlock(String productKey, long deviceId, UserBean userInfo, IOperationCB<Boolean> iSyncCB) {
        if (TextUtils.isEmpty(productKey) || userInfo == null || iSyncCB == null) {
            L.ee(TAG, "添加用户失败，参数为空");
            if (iSyncCB != null) {
                iSyncCB.onReslut(false);
            }
            return;
        }

        List<UserBean> addUserList = new ArrayList<>();
        addUserList.add(userInfo);
        // Only the cloud is written here, with the bean stored as given. On success it joins
        // mUserList unless an entry with the same type and id is already there. On failure it is
        // appended to mNomatchList, where deleteNomatchUser can later remove it from the lock.
        updateOrAddUserFromNet(productKey, addUserList, aBoolean -> {
            if (aBoolean) {
                // 云端添加成功
                boolean isFind = false;
                for (UserBean findBean : mUserList) {
                    if (findBean.getType() == userInfo.getType()
                            && findBean.getId() == userInfo.getId()) {
                        // 本地已存在
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    mUserList.add(userInfo);
                }
                iSyncCB.onReslut(true);
            } else {
                // 云端添加失败
                mNomatchList.add(userInfo);
                iSyncCB.onReslut(false);
            }
        });
    }


    /**
     * 更新云端的用户数据，成功则同步修改本地名称
     *
     * @param productKey 设备名称
     * @param deviceId   设备ID
     * @param userInfo   待修改的用户数据
     * @param iSyncCB    修改数据回调（IOperationCB）
     */
    @Override
    public void updateUserUnlock(String productKey, long deviceId, UserBean userInfo, IOperationCB<Boolean> iSyncCB) {
        if (TextUtils.isEmpty(productKey) || userInfo == null || iSyncCB == null) {
            L.ee(TAG, "更新用户开锁方式失败，参数为空");
            if (iSyncCB != null) {
                iSyncCB.onReslut(false);
            }
            return;
        }

        // The user must already be in mUserList under the same type and id; only its name changes,
        // and only after the cloud accepts the update.
        UserBean findBean = null;
        for (UserBean bean : mUserList) {
            if (bean.getType() == userInfo.getType()
                    && bean.getId() == userInfo.getId()) {
                // 找到了，则修改
                findBean = bean;
                break;
            }
        }
        if (findBean == null) {
            L.ee(TAG, "更新用户开锁方式失败，本地不存在");
            iSyncCB.onReslut(false);
            return;
        }

        List<UserBean> updateUserList = new ArrayList<>();
        // The bean sent uses the caller's id, type and name; its keys equal those of the entry
        // found above.
        UserBean updateBean = new UserBean(userInfo.getId(), userInfo.getType(), userInfo.getName());
        updateUserList.add(updateBean);
        UserBean finalFindBean = findBean;
        updateOrAddUserFromNet(productKey, updateUserList, aBoolean -> {
            if (aBoolean) {
                finalFindBean.setName(userInfo.getName());
                iSyncCB.onReslut(true);
            } else {
                iSyncCB.onReslut(false);
            }
        });
    }

    /**
     * Single-method callback for every async result here; for list results null means failure,
     * while an empty list is a valid answer.
     */
    public interface ISyncCB<T> {
        void onReslut(T value);
    }
}
