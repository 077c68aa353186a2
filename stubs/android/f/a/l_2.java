// Stand-in for io.reactivex.Observer under its shortened name (onNext = a, onSubscribe = b).
package f.a;

public interface l_2<T> {
    void b(f.a.p.b d);

    void a(T t);

    void onError(Throwable e);

    void onComplete();
}
