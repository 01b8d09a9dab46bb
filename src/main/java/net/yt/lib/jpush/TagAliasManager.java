/*
 * Matches JPush alias and tag requests to their results by sequence number. start takes the next
 * sequence, stores a TagAliasAction under it and posts that action as a delayed Runnable on the
 * main looper. The JPush call then runs with that sequence. All three result methods end in
 * finish, which removes the entry under the lock, so any later call for that sequence does
 * nothing. init must run before any request, because mHandler is null until then.
 */
package net.yt.lib.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import net.yt.lib.log.L;
import net.yt.lib.push.IOperateCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 别名和标签管理
 * <p>
 * Each request gets its own sequence; the result that JPush reports for that sequence
 * (sucessAction / failAction) or the timeout (timeoutAction), whichever comes first, answers the
 * request's callback once.
 */
public class TagAliasManager {
    private static final String TAG = "TagAliasManager";
    /** How long a request waits for its result. */
    private static final long TIMEOUT_MS = 20 * 1000;

    /**
     * Each pending request is keyed by its sequence and stays here from start until its first
     * finish.
     */
    private final SparseArray<TagAliasAction> mActions = new SparseArray<>();
    private Handler mHandler;
    private int mSequence = 0;

    public void init() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setAlias(Context context, String alias, IOperateCallback cb) {
        JPushInterface.setAlias(context, start(cb), alias);
    }

    public void clearAlias(Context context, IOperateCallback cb) {
        JPushInterface.deleteAlias(context, start(cb));
    }

    /** Several tags are given comma separated. */
    public void setTags(Context context, String tags, IOperateCallback cb) {
        // A LinkedHashSet keeps the given order and drops duplicates: " a, b,,a " becomes [a, b].
        // A null string gives an empty set.
        Set<String> set = new LinkedHashSet<>();
        if (tags != null) {
            for (String t : tags.split(",")) {
                if (!TextUtils.isEmpty(t.trim())) {
                    set.add(t.trim());
                }
            }
        }
        JPushInterface.setTags(context, start(cb), set);
    }

    public void clearTags(Context context, IOperateCallback cb) {
        JPushInterface.cleanTags(context, start(cb));
    }

    public void sucessAction(int sequence) {
        finish(sequence, true);
    }

    public void failAction(int sequence) {
        finish(sequence, false);
    }

    public void timeoutAction(int sequence) {
        L.ww(TAG, "极光推送别名或标签操作超时 sequence:" + sequence);
        finish(sequence, false);
    }

    /**
     * The method is synchronized so two concurrent requests cannot get the same sequence; the
     * pre-increment makes the first sequence 1.
     */
    private synchronized int start(IOperateCallback cb) {
        int sequence = ++mSequence;
        TagAliasAction action = new TagAliasAction(this, sequence, cb);
        mActions.put(sequence, action);
        mHandler.postDelayed(action, TIMEOUT_MS);
        return sequence;
    }

    private void finish(int sequence, boolean success) {
        TagAliasAction action;
        synchronized (this) {
            action = mActions.get(sequence);
            if (action == null) {
                return;
            }
            mActions.remove(sequence);
        }
        // The timeout is removed once a result is in. A timeout that still runs finds no entry and
        // returns.
        mHandler.removeCallbacks(action);
        // A null callback still has its entry and its timeout cleared.
        if (action.cb != null) {
            action.cb.onResult(success);
        }
    }
}
