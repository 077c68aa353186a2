// Stand-in for io.reactivex.functions.Function under its shortened name.
package f.a.r;

public interface d_2<T, R> {
    R apply(T t) throws Exception;
}
