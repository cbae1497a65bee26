// Stand-in for NoHttp's InitializationConfig (library not served); written from the app's calls.
package com.yanzhenjie.nohttp;

import android.content.Context;

/** NoHttp 的全局配置：超时（毫秒）和失败重试次数。 */
public final class InitializationConfig {
    final Context context;
    final int connectTimeout;
    final int readTimeout;
    final int retry;

    private InitializationConfig(Builder b) {
        context = b.context;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        retry = b.retry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Only timeouts and retry are kept here; the library's builder also sets cache, cookie, header
     * and parameter options.
     */
    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int retry;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int ms) {
            connectTimeout = ms;
            return this;
        }

        public Builder readTimeout(int ms) {
            readTimeout = ms;
            return this;
        }

        public Builder retry(int count) {
            retry = Math.max(0, count);
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
