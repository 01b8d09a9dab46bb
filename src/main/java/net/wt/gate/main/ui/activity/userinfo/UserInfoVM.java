/*
 * ViewModel that changes the user's name, gender and avatar on the server and reports each result
 * through its own one-shot event holding a success flag and a message. Name and gender go straight
 * to the private post, which builds a one-key JSON body and sends an AppUpdateUser request. The
 * avatar takes two steps: the file is uploaded through AppUploadSingleFileByToken, then the
 * returned file_url is posted under the key avatar. The new value is saved to UserDataSP only
 * after the server reports success. Every request is tagged with this ViewModel, so onCleared can
 * cancel them.
 */
package net.wt.gate.main.ui.activity.userinfo;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.Map;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.okhttpplus.OkhttpPlus;
import net.wt.gate.common.libs.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.libs.okhttpplus.help.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.help.JsonBodyHelper;
import net.wt.gate.common.libs.okhttpplus.listener.UploadBeanListener;
import net.wt.gate.common.libs.okhttpplus.model.Progress;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.main.data.response.AppUpdateUserResp;
import net.wt.gate.main.data.response.AppUploadSingleFileByTokenResp;
import net.yt.lib.log.L;

public class UserInfoVM extends ViewModel {

    private final String TAG = "UserInfoVM";

    /**
     * The avatar flow reports with postValue, including the missing-file check, while name and
     * gender use setValue, which LiveData requires to be called on the main thread.
     */
    public SingleLiveEvent<Pair<Boolean, String>> avatarLd = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<Boolean, String>> genderLd = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<Boolean, String>> nameLd = new SingleLiveEvent<>();

    public UserInfoVM() {
    }

    @Override
    protected void onCleared() {
        // Cancels pending requests by the same tag that each request sets with tag(this).
        OkhttpPlus.instance().cancel(this);
    }

    public void postName(final String name) {
        post("name", name, new IPostResult() {
            @Override
            public void onSuccess() {
                // The local cache is updated only after the server accepts the new name.
                UserDataSP.getInstance().saveNickName(name);
                nameLd.setValue(new Pair<>(true, "成功"));
            }

            @Override
            public void onFail(String message) {
                nameLd.setValue(new Pair<>(false, message));
            }
        });

    }

    public void uploadAvatarFileAndPostUrl(String headPtoPath) {
        // A missing file is reported right away, with no network call.
        File mFile = new File(headPtoPath);
        if (!mFile.exists()) {
            avatarLd.postValue(new Pair<>(false, "文件不存在"));
            return;
        }
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppUploadSingleFileByToken");
        // A null head map is only logged; the upload is still sent.
        if (head == null) {
            L.ee(TAG, "AppUploadSingleFileByToken head参数获取失败");
        }
        // Multipart upload with form field biz_id set to avatar and the file in a part named file.
        OkhttpPlus.instance().upload().url(ActionsHelper.instance().getUploadUrl("AppUploadSingleFileByToken"))
                .headers(head).tag(this).addParams("biz_id", "avatar")
                .file(new Pair<>("file", mFile)).
                start(new UploadBeanListener<AppUploadSingleFileByTokenResp>() {
                    @Override
                    public void onUIStart() {

                    }

                    @Override
                    public void onUIFinish() {

                    }

                    @Override
                    public void onUIProgress(Progress progress) {
                        // Progress is only logged, not sent to the UI.
                        L.dd(TAG, "头像上传进度：" + progress.getCurrentBytes() + " " + progress.getTotalBytes());
                    }

                    @Override
                    public void onSuccess(final AppUploadSingleFileByTokenResp mData) {
                        // Second step: the URL returned by the upload becomes the new avatar
                        // value, and that same URL is cached on success.
                        post("avatar", mData.file_url, new IPostResult() {
                            @Override
                            public void onSuccess() {
                                UserDataSP.getInstance().saveHeadImg(mData.file_url);
                                avatarLd.postValue(new Pair<>(true, "图像修改成功"));
                            }

                            @Override
                            public void onFail(String message) {
                                L.ee(TAG, "更新头像纤细失败：" + message);
                                avatarLd.postValue(new Pair<>(false, "更新头像纤细失败：" + message));
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String message) {
                        // The log records errCode, errMsg and message, but only message reaches
                        // the UI.
                        L.ee(TAG, "头像上传失败：" + errCode + " " + errMsg + " " + message);
                        avatarLd.postValue(new Pair<>(false, "头像上传失败：" + message));
                    }
                });
    }

    public void postGender(final int gen) {
        // gen is boxed into an Integer here; post unboxes it again with its int cast.
        post("gender", gen, new IPostResult() {
            @Override
            public void onSuccess() {
                UserDataSP.getInstance().saveGender(gen);
                Log.e("YTZN", "========genderLd post==========");
                genderLd.setValue(new Pair<>(true, "成功"));

            }

            @Override
            public void onFail(String message) {
                genderLd.setValue(new Pair<>(false, message));
            }
        });
    }

    /**
     * key decides how val is cast: it must be a String for name and avatar and an Integer for
     * gender, or the cast throws ClassCastException. Any other key leaves body null, which is only
     * logged before the request is sent.
     */
    private void post(String key, Object val, final IPostResult callback) {
        String body = null;
        if ("name".equals(key)) {
            body = new JsonBodyHelper().addParams(key, (String) val).build();
        } else if ("gender".equals(key)) {
            body = new JsonBodyHelper().addParams(key, (int) val).build();
        } else if ("avatar".equals(key)) {
            body = new JsonBodyHelper().addParams(key, (String) val).build();
        }
        if (body == null) {
            L.ee(TAG, "AppUpdateUser body参数获取失败");
        }
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppUpdateUser");
        if (head == null) {
            L.ee(TAG, "AppUpdateUser head参数获取失败");
        }
        OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppUpdateUser"))
                .headers(head).tag(this).jsonParams(body)
                .enqueue(new BeanCallback<AppUpdateUserResp>() {

                    @Override
                    public void onSuccess(AppUpdateUserResp response) {
                        // The response content is ignored; any success counts as the field being
                        // updated.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String message) {
                        callback.onFail(message);
                    }
                });
    }

    /**
     * Lets each public method choose which event to fire and what to cache, while post deals only
     * with the request.
     */
    private interface IPostResult {
        void onSuccess();

        void onFail(String message);
    }
}
