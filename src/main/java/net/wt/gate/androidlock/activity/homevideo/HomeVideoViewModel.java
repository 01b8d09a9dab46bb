/*
 * Fetches one page of home videos from the server and publishes the result through a
 * SingleLiveEvent that the UI observes. postHomeVideoList builds a JSON body from date, deviceSn,
 * page and pageSize and sends it asynchronously through HttpList. On a response it posts the
 * parsed body. On a network failure it posts null.
 */
package net.wt.gate.androidlock.activity.homevideo;

import androidx.lifecycle.ViewModel;

import java.util.List;

import net.wt.gate.androidlock.bean.HomeVideoBean;
import net.wt.gate.androidlock.http.HttpList;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class HomeVideoViewModel extends ViewModel {

    /**
     * Holds the latest page result; observers must treat null as a failed fetch.
     */
    private SingleLiveEvent<Result<List<HomeVideoBean>>> homeVideoList = new SingleLiveEvent<>();

    public SingleLiveEvent<Result<List<HomeVideoBean>>> getHomeVideoList() {
        return homeVideoList;
    }

    public void postHomeVideoList(String date, String deviceSn, int page, int pageSize) {
        HttpList request = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
            jsonObject.put("deviceSn", deviceSn);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<Result<List<HomeVideoBean>>> call = request.homeVideoList(HttpRequestBody.createJson(jsonObject));
        call.enqueue(new HttpCallback2<Result<List<HomeVideoBean>>>() {
            @Override
            public void onResult(Call<Result<List<HomeVideoBean>>> call, Response<Result<List<HomeVideoBean>>> response) {
                // postValue can be called from a background thread. Retrofit's body() is null for
                // a non-successful HTTP response, so observers can see null here too.
                homeVideoList.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<List<HomeVideoBean>>> call, Throwable t) {
                homeVideoList.postValue(null);
            }
        });
    }
}
