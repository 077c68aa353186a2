// Stand-in for io.reactivex.functions.Consumer under its shortened name (accept = a).
package f.a.r;

public interface c_2<T> {
    void a(T t) throws Exception;
}
