// Stand-in for okhttp3.Cache under its shortened name; hands on to the real okhttp3.
package j;

import java.io.File;

public class c_2 {
    public final okhttp3.Cache real;

    public c_2(File directory, long maxSize) {
        real = new okhttp3.Cache(directory, maxSize);
    }
}
