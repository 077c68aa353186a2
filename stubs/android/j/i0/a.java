// Stand-in for okhttp3.logging.HttpLoggingInterceptor under its shortened name; hands on to the real one.
package j.i0;

import java.io.IOException;

import j.d0;
import j.w;

public class a implements w {
    private final okhttp3.logging.HttpLoggingInterceptor real;

    public a(final b logger) {
        real = new okhttp3.logging.HttpLoggingInterceptor(logger::log);
    }

    public j.i0.a a(a_2 level) {
        real.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public d0 intercept(w.a chain) throws IOException {
        return new d0(real.intercept(chain.real));
    }

    public enum a_2 {
        NONE, BASIC, HEADERS, BODY
    }

    public interface b {
        void log(String message);
    }
}
