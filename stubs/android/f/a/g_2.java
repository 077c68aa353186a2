// Stand-in for io.reactivex.Observable under its shortened name; hands on to the real RxJava 2.
package f.a;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class g_2<T> {
    public final Observable<T> real;

    public g_2(Observable<T> real) {
        this.real = real;
    }

    public static <T> g_2<T> b(T item) {
        return new g_2<>(Observable.just(item));
    }

    public <R> g_2<R> b(f.a.r.d_2<? super T, ? extends R> mapper) {
        return new g_2<>(real.map(mapper::apply));
    }

    public g_2<T> b(Scheduler scheduler) {
        return new g_2<>(real.subscribeOn(scheduler));
    }

    public g_2<T> a(Scheduler scheduler) {
        return new g_2<>(real.observeOn(scheduler));
    }

    public <R> g_2<R> a(ObservableTransformer<? super T, ? extends R> transformer) {
        return new g_2<>(real.compose(transformer));
    }

    public f.a.p.b g() {
        return wrap(real.subscribe());
    }

    public f.a.p.b b(f.a.r.c_2<? super T> onNext) {
        return wrap(real.subscribe(onNext::a));
    }

    public void a(final l_2<? super T> observer) {
        real.subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.b(wrap(d));
            }

            @Override
            public void onNext(T t) {
                observer.a(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    private static f.a.p.b wrap(Disposable d) {
        return d::dispose;
    }
}
