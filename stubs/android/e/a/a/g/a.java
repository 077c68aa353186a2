// Stand-in for Android-PickerView's builder.TimePickerBuilder under its shortened name (a(Calendar) setDate, a(Calendar, Calendar) setRangDate, a(boolean[]) setType, a() build).
package e.a.a.g;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class a {
    private final Context context;
    private final e.a.a.i.e_2 listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private boolean[] type = new boolean[]{true, true, true, false, false, false};

    public a(Context context, e.a.a.i.e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a a(Calendar date) {
        this.date = date;
        return this;
    }

    public a a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    // year, month, day, hours, minutes, seconds
    public a a(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView a() {
        return new TimePickerView(context, listener, date, startDate, endDate, type);
    }
}
