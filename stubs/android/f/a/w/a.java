// Stand-in for io.reactivex.schedulers.Schedulers under its shortened name (io = b).
package f.a.w;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
