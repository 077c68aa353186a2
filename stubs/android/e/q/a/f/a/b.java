// Stand-in for com.trello.rxlifecycle3.components.support.RxFragment under its shortened name.
package e.q.a.f.a;

public class b extends com.trello.rxlifecycle3.components.support.RxFragment {
}
