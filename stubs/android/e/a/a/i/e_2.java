// Stand-in for Android-PickerView's listener.OnTimeSelectListener under its shortened name (a = onTimeSelect).
package e.a.a.i;

import android.view.View;

import java.util.Date;

public interface e_2 {
    void a(Date date, View v);
}
