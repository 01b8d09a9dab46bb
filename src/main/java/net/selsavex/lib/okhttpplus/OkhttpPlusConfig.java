/*
 * An immutable settings object built through a fluent Builder. Each timeout setter converts its
 * value to whole milliseconds, and build() passes the builder to the constructor, which copies the
 * fields into final ones and replaces any non-positive timeout with 10000 ms. OkhttpPlus reads the
 * timeouts and the interceptor list when it builds its clients.
 */
package net.selsavex.lib.okhttpplus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public class OkhttpPlusConfig {
    /**
     * 开启log
     */
    private final boolean mDebug;
    /**
     * log tag
     */
    private final String mLogTag;
    /**
     * 连接超时
     */
    private final int mConnectTimeout;
    /**
     * 读取超时
     */
    private final int mReadTimeout;
    /**
     * 写超时
     */
    private final int mWriteTimeout;
    /**
     * 拦截器
     */
    private final List<Interceptor> mInterceptors;

    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Zero or negative timeouts, including the zero an untouched builder holds, become 10000 ms.
     * For example, readTimeout(0, SECONDS) stores 0, and 10000 is kept here.
     */
    private OkhttpPlusConfig(Builder builder) {
        mDebug = builder.mDebug;
        mLogTag = builder.mLogTag;
        mConnectTimeout = builder.mConnectTimeout <= 0 ? 10 * 1000 : builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout <= 0 ? 10 * 1000 : builder.mReadTimeout;
        // The condition is written the other way round, but the result matches the two lines
        // above: 5000 stays 5000, and -1 becomes 10000.
        mWriteTimeout = builder.mWriteTimeout > 0 ? builder.mWriteTimeout : 10 * 1000;
        // The list is wrapped as a read-only view of the builder's own list, so callers of
        // getInterceptor cannot add to it.
        mInterceptors = Collections.unmodifiableList(builder.mInterceptors);
    }

    public boolean getDebug() {
        return this.mDebug;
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
        /**
         * 开启log
         */
        private boolean mDebug;
        /**
         * log tag
         */
        private String mLogTag;
        /**
         * 连接超时
         */
        private int mConnectTimeout;
        /**
         * 读取超时
         */
        private int mReadTimeout;
        /**
         * 写入超时
         */
        private int mWriteTimeout;
        /**
         * 拦截器集合
         */
        private List<Interceptor> mInterceptors;

        /**
         * A builder can only be obtained through newBuilder(). It starts with an empty, ordered
         * interceptor list and zero timeouts, which the constructor turns into the defaults.
         */
        private Builder() {
            mInterceptors = new ArrayList<>();
        }

        /**
         * 是否开启debug log
         *
         * @param debug
         */
        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        /**
         * log日志Tag
         *
         * @param tag
         */
        public Builder logTag(String tag) {
            mLogTag = tag;
            return this;
        }

        /**
         * 设置网络连接超时时间
         *
         * @param timeout
         * @param timeUnit
         */
        public Builder connectionTimeout(int timeout, TimeUnit timeUnit) {
            // toMillis turns the value into milliseconds, and the clamp keeps the int cast from
            // wrapping. For example, 30 SECONDS gives 30000, while Integer.MAX_VALUE DAYS exceeds
            // the int range and is stored as 2147483647.
            mConnectTimeout = (int) Math.min(timeUnit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        /**
         * 网络读取超时
         *
         * @param timeout
         * @param timeUnit
         */
        public Builder readTimeout(int timeout, TimeUnit timeUnit) {
            mReadTimeout = (int) Math.min(timeUnit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        /**
         * 网络写入超时
         *
         * @param timeout
         * @param timeUnit
         */
        public Builder writeTimeout(int timeout, TimeUnit timeUnit) {
            mWriteTimeout = (int) Math.min(timeUnit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        /**
         * Interceptors keep insertion order, and OkhttpPlus adds them to each client in that same
         * order.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        /**
         * Appends every element of the given list after any interceptors already added, in the
         * list's order.
         */
        public Builder addInterceptors(List<Interceptor> interceptor) {
            mInterceptors.addAll(interceptor);
            return this;
        }

        public OkhttpPlusConfig build() {
            return new OkhttpPlusConfig(this);
        }
    }

}
