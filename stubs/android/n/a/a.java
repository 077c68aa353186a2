// Stand-in for timber.log.Timber under its shortened name (d = a, e = b, i = c); hands on to the real Timber.
package n.a;

import timber.log.Timber;

public class a {
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(String message, Object... args) {
        Timber.i(message, args);
    }

    public abstract static class b extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            a(priority, tag, message, t);
        }

        protected abstract void a(int priority, String tag, String message, Throwable t);
    }
}
