// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers under its shortened name (mainThread = a).
package f.a.o.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class a {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
