// Stand-in for okhttp3.Request under its shortened name; hands on to the real okhttp3.
package j;

public class b0 {
    public final okhttp3.Request real;

    public b0(okhttp3.Request real) {
        this.real = real;
    }

    public v h() {
        return new v(real.url());
    }

    public a g() {
        return new a(real.newBuilder());
    }

    public static class a {
        private final okhttp3.Request.Builder b;

        a(okhttp3.Request.Builder b) {
            this.b = b;
        }

        public a a(v url) {
            b.url(url.real);
            return this;
        }

        public a a(String name, String value) {
            b.header(name, value);
            return this;
        }

        public b0 a() {
            return new b0(b.build());
        }
    }
}
