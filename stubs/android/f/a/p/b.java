// Stand-in for io.reactivex.disposables.Disposable under its shortened name (dispose = a).
package f.a.p;

public interface b {
    void a();
}
