package net.wt.gate.common.libs.init;

import android.app.Application;

import net.yt.lib.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs named init works one after another in the order added. A work added as async runs, with
 * every work after it, on a background thread; the others run on the thread that calls launch().
 * A work's result decides whether the next one runs (InitResult *_DISCONTINUE stops the chain).
 */
public class InitHelp {

    private static final String TAG = "InitHelp";

    private final Application mApplication;
    private final List<Item> mItems;

    private InitHelp(Build build) {
        mApplication = build.mApplication;
        mItems = new ArrayList<>(build.mItems);
    }

    public void launch() {
        run(0);
    }

    private void run(int from) {
        for (int i = from; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            if (item.async && Thread.currentThread() == mApplication.getMainLooper().getThread()) {
                final int next = i;
                new Thread(() -> run(next), "InitHelp-" + item.name).start();
                return;
            }
            InitResult result;
            try {
                result = item.work.onInit(mApplication);
            } catch (RuntimeException e) {
                L.ee(TAG, "init work " + item.name + " failed: " + e);
                result = InitResult.FAIL_NEXT;
            }
            L.dd(TAG, "init work " + item.name + ": " + result);
            if (result == InitResult.FAIL_DISCONTINUE || result == InitResult.SUCCESS_DISCONTINUE) {
                return;
            }
        }
    }

    /**
     * One init work.
     */
    public interface InitWork {
        InitResult onInit(Application application);
    }

    private static class Item {
        final String name;
        final boolean async;
        final InitWork work;

        Item(String name, boolean async, InitWork work) {
            this.name = name;
            this.async = async;
            this.work = work;
        }
    }

    public static class Build {
        private final Application mApplication;
        private final List<Item> mItems = new ArrayList<>();

        public Build(Application application) {
            mApplication = application;
        }

        /**
         * @param name  name of the work, for the log
         * @param async true to run it off the main thread
         */
        public Build addInitWork(String name, boolean async, InitWork work) {
            mItems.add(new Item(name, async, work));
            return this;
        }

        public InitHelp build() {
            return new InitHelp(this);
        }
    }
}
