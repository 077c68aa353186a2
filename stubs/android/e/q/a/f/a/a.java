// Stand-in for com.trello.rxlifecycle3.components.support.RxAppCompatActivity under its shortened name.
package e.q.a.f.a;

public class a extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {
}
