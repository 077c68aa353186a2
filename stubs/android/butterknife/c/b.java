// Stand-in for butterknife.internal.DebouncingOnClickListener under its shortened name (doClick = a).
package butterknife.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
