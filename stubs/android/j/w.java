// Stand-in for okhttp3.Interceptor under its shortened name; hands on to the real okhttp3.
package j;

import java.io.IOException;

public interface w {
    d0 intercept(a chain) throws IOException;

    class a {
        public final okhttp3.Interceptor.Chain real;

        a(okhttp3.Interceptor.Chain real) {
            this.real = real;
        }

        public b0 a() {
            return new b0(real.request());
        }

        public d0 a(b0 request) throws IOException {
            return new d0(real.proceed(request.real));
        }
    }
}
