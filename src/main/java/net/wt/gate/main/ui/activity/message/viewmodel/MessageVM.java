package net.wt.gate.main.ui.activity.message.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.main.data.bean.MessageDeviceBean;
import net.wt.gate.main.data.bean.MessageHomeBean;
import net.wt.gate.main.data.response.AppGetAllDeviceMessageReadInfoResp;
import net.wt.gate.main.data.response.AppGetDeviceMessageResp;
import net.wt.gate.main.data.response.AppGetUserAllDeviceLatestMessageResp;
import net.wt.gate.main.data.response.AppGetUserHomeMessageResp;
import net.wt.gate.main.data.response.AppIsHomeMessageHasUnreadResp;
import net.yt.lib.log.L;

/**
 * 消息：家庭消息分页、各设备最新消息（带已读状态）、单个设备消息分页，以及两类消息是否有未读。
 * A failed request posts a null list.
 */
public class MessageVM extends ViewModel {
    private final String TAG = "MessageVM";

    public final MutableLiveData<Boolean> isHomeMessageUnreadLd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDeviceMessageUnreadLd = new MutableLiveData<>();
    public boolean isHomeMessageUnread = false;
    public boolean isDeviceMessageUnread = false;

    /** 各设备最新消息 */
    public final MutableLiveData<List<MessageDeviceBean>> firstDeviceMessageResultLd = new MutableLiveData<>();
    /** 家庭消息：页码和这一页 */
    public final MutableLiveData<Pair<Integer, List<MessageHomeBean>>> homeMessageResultLd = new MutableLiveData<>();
    /** 单个设备消息：页码和这一页 */
    public final MutableLiveData<Pair<Integer, List<MessageDeviceBean>>> secondDeviceMessageResultLd = new MutableLiveData<>();

    private final List<MessageDeviceBean> mFirstDeviceMessageList = new ArrayList<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        OkhttpPlus.instance().cancel(this);
    }

    public List<MessageDeviceBean> getFirstDeviceMessagelist() {
        return mFirstDeviceMessageList;
    }

    private Map<String, String> heads(String action) {
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads(action);
        if (head == null) {
            L.ee(TAG, action + " head参数获取失败");
        }
        return head;
    }

    /**
     * 获取用户家庭消息；第一页的回复到了再查询家庭消息是否有未读（读第一页即已读）
     */
    public void getHomeMessage(final int page, final int pageSize) {
        String body = new JsonBodyHelper()
                .addParams("page", page)
                .addParams("page_size", pageSize)
                .build();
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetUserHomeMessage"))
                .headers(heads("AppGetUserHomeMessage")).tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetUserHomeMessageResp>() {
                    @Override
                    public void onSuccess(AppGetUserHomeMessageResp response) {
                        List<MessageHomeBean> list = new ArrayList<>();
                        if (response != null && response.results != null) {
                            for (AppGetUserHomeMessageResp.Item item : response.results) {
                                MessageHomeBean bean = new MessageHomeBean();
                                bean.icon = item.icon;
                                bean.title = item.title;
                                bean.content = item.content;
                                bean.createTime = item.create_time;
                                list.add(bean);
                            }
                        }
                        homeMessageResultLd.postValue(new Pair<>(page, list));
                        if (page == 1) {
                            getHomeMessageUnread();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "获取家庭消息失败：" + description);
                        homeMessageResultLd.postValue(new Pair<>(page, null));
                        if (page == 1) {
                            getHomeMessageUnread();
                        }
                    }
                });
    }

    private void getHomeMessageUnread() {
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppIsHomeMessageHasUnread"))
                .headers(heads("AppIsHomeMessageHasUnread")).tag(this)
                .jsonParams(null)
                .enqueue(new BeanCallback<AppIsHomeMessageHasUnreadResp>() {
                    @Override
                    public void onSuccess(AppIsHomeMessageHasUnreadResp response) {
                        isHomeMessageUnread = response != null && response.unread;
                        isHomeMessageUnreadLd.postValue(isHomeMessageUnread);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "获取家庭消息未读失败：" + description);
                    }
                });
    }

    /**
     * 获取用户所有设备最新消息，再按各设备最后已读时间标出已读；同时查询家庭消息是否有未读
     */
    public void getFirstDeviceMessage() {
        getHomeMessageUnread();
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetUserAllDeviceLatestMessage"))
                .headers(heads("AppGetUserAllDeviceLatestMessage")).tag(this)
                .jsonParams(null)
                .enqueue(new BeanCallback<AppGetUserAllDeviceLatestMessageResp>() {
                    @Override
                    public void onSuccess(AppGetUserAllDeviceLatestMessageResp response) {
                        List<MessageDeviceBean> list = new ArrayList<>();
                        if (response != null && response.results != null) {
                            for (AppGetUserAllDeviceLatestMessageResp.Item item : response.results) {
                                MessageDeviceBean bean = new MessageDeviceBean();
                                bean.deviceName = item.device_name;
                                bean.deviceNick = item.device_nick;
                                bean.icon = item.icon;
                                bean.homeId = item.home_id;
                                bean.homeName = item.home_name;
                                bean.title = item.title;
                                bean.content = item.content;
                                bean.createTime = item.create_time;
                                list.add(bean);
                            }
                        }
                        getDeviceReadInfo(list);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "获取设备最新消息失败：" + description);
                        firstDeviceMessageResultLd.postValue(null);
                    }
                });
    }

    private void getDeviceReadInfo(final List<MessageDeviceBean> list) {
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetAllDeviceMessageReadInfo"))
                .headers(heads("AppGetAllDeviceMessageReadInfo")).tag(this)
                .jsonParams(null)
                .enqueue(new BeanCallback<AppGetAllDeviceMessageReadInfoResp>() {
                    @Override
                    public void onSuccess(AppGetAllDeviceMessageReadInfoResp response) {
                        Map<String, Long> lastRead = new HashMap<>();
                        if (response != null && response.device_read_info != null) {
                            for (AppGetAllDeviceMessageReadInfoResp.Item item : response.device_read_info) {
                                lastRead.put(item.device_name, item.last_read_time);
                            }
                        }
                        boolean unread = false;
                        for (MessageDeviceBean bean : list) {
                            Long time = lastRead.get(bean.deviceName);
                            bean.hasRead = time != null && bean.createTime <= time;
                            unread |= !bean.hasRead;
                        }
                        isDeviceMessageUnread = unread;
                        isDeviceMessageUnreadLd.postValue(unread);
                        firstDeviceMessageResultLd.postValue(list);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "获取设备消息已读信息失败：" + description);
                        firstDeviceMessageResultLd.postValue(list);
                    }
                });
    }

    /**
     * 分页获取一个设备的消息
     */
    public void getSecondDeviceMessage(final String deviceName, final int page, final int pageSize) {
        String body = new JsonBodyHelper()
                .addParams("device_name", deviceName)
                .addParams("page", page)
                .addParams("page_size", pageSize)
                .build();
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceMessage"))
                .headers(heads("AppGetDeviceMessage")).tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetDeviceMessageResp>() {
                    @Override
                    public void onSuccess(AppGetDeviceMessageResp response) {
                        List<MessageDeviceBean> list = new ArrayList<>();
                        if (response != null && response.results != null) {
                            for (AppGetDeviceMessageResp.Item item : response.results) {
                                MessageDeviceBean bean = new MessageDeviceBean();
                                bean.deviceName = item.device_name;
                                bean.deviceNick = item.device_nick;
                                bean.icon = item.icon;
                                bean.homeId = item.home_id;
                                bean.homeName = item.home_name;
                                bean.title = item.title;
                                bean.content = item.content;
                                bean.createTime = item.create_time;
                                list.add(bean);
                            }
                        }
                        secondDeviceMessageResultLd.postValue(new Pair<>(page, list));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String description) {
                        L.ee(TAG, "获取设备消息失败：" + description);
                        secondDeviceMessageResultLd.postValue(new Pair<>(page, null));
                    }
                });
    }
}
