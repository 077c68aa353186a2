// Stand-in for MPAndroidChart 3.1 formatter.ValueFormatter: turns axis and entry values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
