package net.wt.gate.cateyelock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The device modules' works register at the program's start (the manifest's application runs
 * each module's AppLife): each answers the doorbell alarm of its own kind, even one whose data
 * can't be read, and no work answers an alarm of another kind.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleWorksStartTest {

    public static class Answers {
        final List<Long> ids = new ArrayList<>();

        @Subscribe
        public void onResponse(AlarmEvent.Response response) {
            ids.add(response.id);
        }
    }

    private final Answers answers = new Answers();

    @Before
    public void listen() {
        GlobalEventBus.register(answers);
    }

    @After
    public void stopListening() {
        GlobalEventBus.unregister(answers);
    }

    @Test
    public void eachModuleWorkAnswersItsDoorbellAlarmAfterStart() {
        // the alarm kinds of the modules whose works are in the build
        String[] events = {"doorbell_lancent"};
        for (int i = 0; i < events.length; i++) {
            GlobalEventBus.post(request(100 + i, events[i]));
        }
        GlobalEventBus.post(request(200, "lock_alarm"));

        assertEquals(events.length, answers.ids.size());
        for (int i = 0; i < events.length; i++) {
            assertTrue(events[i] + " not answered", answers.ids.contains(100L + i));
        }
    }

    private static AlarmEvent.Requset request(long id, String event) {
        AlarmBean bean = new AlarmBean();
        bean.id = id;
        bean.dataBean = new AlarmBean.AlarmData();
        bean.dataBean.event = event;
        bean.dataBean.data = "{}";
        AlarmEvent.Requset requset = new AlarmEvent.Requset();
        requset.alarmBean = bean;
        return requset;
    }
}
