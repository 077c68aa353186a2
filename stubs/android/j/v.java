// Stand-in for okhttp3.HttpUrl under its shortened name; hands on to the real okhttp3.
package j;

public class v {
    public final okhttp3.HttpUrl real;

    public v(okhttp3.HttpUrl real) {
        this.real = real;
    }

    public a i() {
        return new a(real.newBuilder());
    }

    public static class a {
        private final okhttp3.HttpUrl.Builder b;

        a(okhttp3.HttpUrl.Builder b) {
            this.b = b;
        }

        public a b(String name, String value) {
            b.addQueryParameter(name, value);
            return this;
        }

        public v a() {
            return new v(b.build());
        }
    }
}
