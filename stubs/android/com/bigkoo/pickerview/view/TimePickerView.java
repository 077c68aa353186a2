// Stand-in for Android-PickerView's view.TimePickerView: a dialog with the system date and time pickers (i() = show); "确定" hands the chosen time to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final e.a.a.i.e_2 listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, e.a.a.i.e_2 listener, Calendar date, Calendar startDate, Calendar endDate, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    // show: the date picker shows year, month and day together; the result takes only the fields of the type.
    public void i() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        // with the time picker the pickers scroll, and go in once shown: the dialog would put its buttons in the TimePicker's own bar
        ScrollView scroll = timePicker == null ? null : new ScrollView(context);
        new AlertDialog.Builder(context)
                .setView(scroll == null ? layout : scroll)
                .setPositiveButton("确定", (d, which) -> returnData())
                .setNegativeButton("取消", null)
                .show();
        if (scroll != null) {
            scroll.addView(layout);
        }
    }

    public void returnData() {
        Calendar result = (Calendar) date.clone();
        if (datePicker != null) {
            // set together, so a day past the end of the old month does not roll over
            result.set(type[0] ? datePicker.getYear() : result.get(Calendar.YEAR),
                    type[1] ? datePicker.getMonth() : result.get(Calendar.MONTH),
                    type[2] ? datePicker.getDayOfMonth() : result.get(Calendar.DAY_OF_MONTH));
        }
        if (timePicker != null) {
            if (type[3]) {
                result.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            }
            if (type[4]) {
                result.set(Calendar.MINUTE, timePicker.getMinute());
            }
        }
        // type[5] adds no seconds picker here, unlike the library's seconds wheel: true keeps the
        // seconds and milliseconds of the starting date, and false sets both to 0.
        if (!type[5]) {
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
        }
        if (listener != null) {
            listener.a(result.getTime(), null);
        }
    }
}
