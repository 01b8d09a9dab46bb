/*
 * Immutable settings for OkhttpPlus, created only through its Builder. The builder converts each
 * timeout to milliseconds. The constructor replaces any timeout that is not positive with 10000 ms
 * and wraps the interceptor list read-only. OkhttpPlus reads these getters once, when it builds
 * its clients.
 */
package net.wt.gate.common.libs.okhttpplus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

/**
 * okhttp配置类
 */
public class OkhttpPlusConfig {
    private final boolean mDebug;
    private final String mLogTag;
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final int mWriteTimeout;
    private final List<Interceptor> mInterceptors;

    private OkhttpPlusConfig(Builder builder) {
        mDebug = builder.mDebug;
        mLogTag = builder.mLogTag;
        // An unset (0) or negative timeout falls back to 10 * 1000 = 10000 ms. For example,
        // connectionTimeout(0, SECONDS) gives 10000, and connectionTimeout(3, SECONDS) gives 3000.
        mConnectTimeout = builder.mConnectTimeout > 0 ? builder.mConnectTimeout : 10 * 1000;
        mReadTimeout = builder.mReadTimeout > 0 ? builder.mReadTimeout : 10 * 1000;
        mWriteTimeout = builder.mWriteTimeout > 0 ? builder.mWriteTimeout : 10 * 1000;
        // This is a read-only view of the builder's list, not a copy, so interceptors added to the
        // same builder after build() also appear here.
        mInterceptors = Collections.unmodifiableList(builder.mInterceptors);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean getDebug() {
        return mDebug;
    }

    public String getLogTag() {
        return mLogTag;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getWriteTimeout() {
        return mWriteTimeout;
    }

    public List<Interceptor> getInterceptor() {
        return mInterceptors;
    }

    public static final class Builder {
        private boolean mDebug;
        private String mLogTag;
        private int mConnectTimeout;
        private int mReadTimeout;
        private int mWriteTimeout;
        private List<Interceptor> mInterceptors;

        /**
         * The list exists from the start, so the add methods work right away and a config built
         * with no interceptors has an empty list.
         */
        private Builder() {
            mInterceptors = new ArrayList<>();
        }

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder logTag(String tag) {
            mLogTag = tag;
            return this;
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            // Converts to milliseconds and caps the value at Integer.MAX_VALUE before narrowing to
            // int. A very large value in DAYS therefore clamps instead of wrapping to a negative
            // number. For example, 30 SECONDS becomes 30000.
            mConnectTimeout = (int)Math.min(unit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit){
            mReadTimeout = (int)Math.min(unit.toMillis(timeout),Integer.MAX_VALUE);
            return this;
        }

        public Builder writeTimeout(int timeout,TimeUnit unit){
            mWriteTimeout = (int)Math.min(unit.toMillis(timeout),Integer.MAX_VALUE);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor){
            // Interceptors run in the order they are added, ahead of the client's logging
            // interceptor.
            mInterceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptors(List<Interceptor> interceptors){
            mInterceptors.addAll(interceptors);
            return this;
        }

        public OkhttpPlusConfig build() {
            return new OkhttpPlusConfig(this);
        }
    }
}
