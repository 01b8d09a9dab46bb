/*
 * Feeds Retrofit error responses straight into an HttpCallback2 whose onNetworkFailure records the
 * Throwable, and counts the ErrorTokenEvents this test receives on the global bus while
 * registered. A 401 gives exactly one event and no failure. A 500 gives no event and a failure
 * whose message carries the code.
 */
package net.wt.gate.common.libs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.data.events.ErrorTokenEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An old-platform REST answer with HTTP 401 tells the app that the token is rejected (job M10);
 * other error codes are plain failures.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallback2Test {

    /**
     * JUnit makes a new instance for each test, so this list and mFailure start empty in each one.
     */
    private final List<ErrorTokenEvent> mEvents = new ArrayList<>();
    private Throwable mFailure;

    /**
     * The bus delivers to this method only between setUp's register and tearDown's unregister.
     */
    @Subscribe
    public void onEvent(ErrorTokenEvent event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() {
        GlobalEventBus.register(this);
    }

    @After
    public void tearDown() {
        GlobalEventBus.unregister(this);
    }

    private HttpCallback2<Object> callback() {
        return new HttpCallback2<Object>() {
            @Override
            public void onResult(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onNetworkFailure(Call<Object> call, Throwable t) {
                mFailure = t;
            }
        };
    }

    private static Response<Object> error(int code) {
        // Only the status code varies; the body is always the same "{}" JSON.
        return Response.error(code, ResponseBody.create(MediaType.parse("application/json"), "{}"));
    }

    @Test
    public void http401PostsErrorTokenEvent() {
        callback().onResponse(null, error(401));

        assertEquals(1, mEvents.size());
        assertNull(mFailure);
    }

    @Test
    public void http500IsANetworkFailureWithoutErrorTokenEvent() {
        callback().onResponse(null, error(500));

        assertEquals(0, mEvents.size());
        // The failure message ends with the HTTP code, so a 500 reads "服务器不在线 code=500".
        assertEquals("服务器不在线 code=500", mFailure.getMessage());
    }
}
