// Stand-in for okhttp3.OkHttpClient under its shortened name; hands on to the real okhttp3.
package j;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class z {
    public final okhttp3.OkHttpClient real;

    z(okhttp3.OkHttpClient real) {
        this.real = real;
    }

    public static class a {
        private final okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient.Builder();

        public a a(final w interceptor) {
            b.addInterceptor(chain -> interceptor.intercept(new w.a(chain)).real);
            return this;
        }

        public a a(long timeout, TimeUnit unit) {
            b.connectTimeout(timeout, unit);
            return this;
        }

        public a b(long timeout, TimeUnit unit) {
            b.readTimeout(timeout, unit);
            return this;
        }

        public a c(long timeout, TimeUnit unit) {
            b.writeTimeout(timeout, unit);
            return this;
        }

        public a a(c_2 cache) {
            b.cache(cache.real);
            return this;
        }

        public a a(Proxy proxy) {
            b.proxy(proxy);
            return this;
        }

        public a c(boolean retry) {
            b.retryOnConnectionFailure(retry);
            return this;
        }

        public z a() {
            return new z(b.build());
        }
    }
}
