// Stand-in for okhttp3.Response under its shortened name; hands on to the real okhttp3.
package j;

public class d0 {
    public final okhttp3.Response real;

    public d0(okhttp3.Response real) {
        this.real = real;
    }
}
