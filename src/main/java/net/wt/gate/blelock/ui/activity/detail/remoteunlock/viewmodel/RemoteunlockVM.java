/*
 * Loads, adds and deletes a lock's remote-unlock entries through three posted JSON requests, and
 * keeps the rows received so far in one shared list. Each request carries device_name, is tagged
 * with this view model so onCleared can cancel it, and reports its outcome on its own event: a
 * page number with a list, the added bean, or a true/false flag. A page-1 load resets the list,
 * later pages append to it, an add inserts at the top, and a delete removes the matching id.
 * Callers read the rows through getDatas.
 */
package net.wt.gate.blelock.ui.activity.detail.remoteunlock.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.bean.RemoteUnlockBean;
import net.wt.gate.blelock.data.response.BlelockAddRemoteUnlockResp;
import net.wt.gate.blelock.data.response.BlelockGetRemoteUnlockListResp;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.MD5Util;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.log.L;

public class RemoteunlockVM extends ViewModel {
    private final String TAG = "RemoteunlockVM";
    /**
     * Carries the requested page plus the rows parsed from that page; on success with no results
     * the list is empty, while on failure it is null, so observers can tell the two apart.
     */
    public final SingleLiveEvent<Pair<Integer, List<RemoteUnlockBean>>> getDataLd = new SingleLiveEvent<>();
    public final SingleLiveEvent<RemoteUnlockBean> addDataLd = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> deleteDataLd = new SingleLiveEvent<>();
    /**
     * Holds every row loaded across pages plus locally added ones; it is changed only inside
     * request callbacks and is returned as the live list, not a copy.
     */
    private List<RemoteUnlockBean> mDatas = new ArrayList<>();

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every still-running request tagged with this instance, so no callback touches
        // the cleared list afterwards.
        OkhttpPlus.instance().cancel(this);
        mDatas.clear();
    }

    public List<RemoteUnlockBean> getDatas() {
        return mDatas;
    }

    /**
     * 分页获取远程开锁列表
     */
    public void getData(final String deviceName, final int page, final int pageSize) {
        // The request fields are device_name, page and page_size.
        String body = new JsonBodyHelper()
                .addParams("device_name", deviceName)
                .addParams("page", page)
                .addParams("page_size",pageSize)
                .build();
        if (body == null) {
            L.ee(TAG, "BlelockGetRemoteUnlockList body参数获取失败");
        }

        Map<String,String> head = ActionsHelper.instance().buildCommonHeads("BlelockGetRemoteUnlockList");
        if (head == null) {
            L.ee(TAG, "BlelockGetRemoteUnlockList head参数获取失败");
        }

        // The request is tagged with this instance so that onCleared can cancel it.
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("BlelockGetRemoteUnlockList"))
                .headers(head).tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<BlelockGetRemoteUnlockListResp>() {
                    @Override
                    public void onSuccess(BlelockGetRemoteUnlockListResp response) {
                        // Starts from an empty list so that a missing response or null results
                        // still yields a non-null list for the event.
                        List<RemoteUnlockBean> datas = new ArrayList<>();
                        if (response == null || response.results == null) {
                            L.ww(TAG, "获取远程开锁列表成功，但是列表为空");
                        } else {
                            for (BlelockGetRemoteUnlockListResp.Item item : response.results) {
                                RemoteUnlockBean bean = new RemoteUnlockBean();
                                // The server items carry no device name, so the one used in the
                                // request is copied into each bean.
                                bean.deviceName = deviceName;
                                bean.id = item.id;
                                bean.name = item.name;
                                bean.pwd = item.pwd;
                                bean.startTime = item.start_time;
                                bean.stopTime = item.stop_time;
                                bean.effectiveTime = item.effective_times;
                                bean.useTime = item.use_times;
                                datas.add(bean);
                            }
                        }
                        //首页数据，先清空现有数据
                        if (1 == page) {
                            mDatas.clear();
                        }
                        mDatas.addAll(datas);
                        // postValue hands the result to the main thread, because this callback is
                        // not required to run there.
                        getDataLd.postValue(new Pair(page, datas));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        JiaToast.show("获取数据出错：" + description);
                        // A null list marks the failure, and the page number tells observers which
                        // load failed.
                        getDataLd.postValue(new Pair(page, null));
                    }
                });
    }

    /**
     * 添加远程开锁
     */
    public void add(final String deviceName, final String name, String mm, final long startTime, final long stopTime, final int time) {
        // The entered value is MD5-hashed twice, and only that result is sent and stored in pwd.
        final String pwd = MD5Util.MD5(MD5Util.MD5(mm));
        String body = new JsonBodyHelper()
                .addParams("device_name", deviceName)
                .addParams("name",name)
                .addParams("pwd", pwd)
                .addParams("start_time", startTime)
                .addParams("stop_time", stopTime)
                .addParams("effective_times", time)
                .build();
        if (body == null) {
            L.ee(TAG, "BlelockAddRemoteUnlock body参数获取失败");
        }

        Map<String,String> head = ActionsHelper.instance().buildCommonHeads("BlelockAddRemoteUnlock");
        if (head == null) {
            L.ee(TAG, "BlelockAddRemoteUnlock head参数获取失败");
        }

        OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("BlelockAddRemoteUnlock"))
                .headers(head).tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<BlelockAddRemoteUnlockResp>() {
                    @Override
                    public void onSuccess(BlelockAddRemoteUnlockResp response) {
                        RemoteUnlockBean bean = new RemoteUnlockBean();
                        bean.deviceName = deviceName;
                        // Only the id comes from the server; every other field is rebuilt from the
                        // arguments sent, and useTime starts at 0 for a new entry.
                        bean.id = response.id;
                        bean.name = name;
                        bean.pwd = pwd;
                        bean.startTime = startTime;
                        bean.stopTime = stopTime;
                        bean.effectiveTime = time;
                        bean.useTime = 0;
                        // The plain entered value is kept on the local bean only and is never
                        // sent.
                        bean.originalPwd = mm;
                        // The new row goes to the top of the cache rather than the end.
                        mDatas.add(0, bean);
                        addDataLd.postValue(bean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "添加远程开锁失败：" + description);
                        // Observers see null on failure instead of a bean.
                        addDataLd.postValue(null);
                    }
                });
    }

    /**
     * 删除远程开锁
     */
    public void delete(RemoteUnlockBean deleteItem) {
        String body = new JsonBodyHelper()
                .addParams("device_name", deleteItem.deviceName)
                .addParams("id", deleteItem.id)
                .build();
        if (body == null) {
            L.ee(TAG, "BlelockDelRemoteUnlock body参数获取失败");
        }

        Map<String,String> head = ActionsHelper.instance().buildCommonHeads("BlelockDelRemoteUnlock");
        if (head == null) {
            L.ee(TAG, "BlelockDelRemoteUnlock head参数获取失败");
        }

        OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("BlelockDelRemoteUnlock"))
                .headers(head).tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean response) {
                        Iterator<RemoteUnlockBean> iterator = mDatas.iterator();
                        // Removes only the first row whose id matches; if no cached row matches,
                        // the cache stays the same but success is still reported.
                        while (iterator.hasNext()) {
                            RemoteUnlockBean item = iterator.next();
                            if (item.id == deleteItem.id) {
                                mDatas.remove(item);
                                // Stops right after removing through the list itself, because
                                // advancing the same iterator after that change would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        deleteDataLd.postValue(true);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "删除远程开锁失败：" + description);
                        deleteDataLd.postValue(false);
                    }
                });
    }
}
