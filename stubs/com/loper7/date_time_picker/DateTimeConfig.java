// Stands in for com.loper7.date_time_picker.DateTimeConfig (the date_time_picker library's shared
// settings; outside code, no registry serves it): only the number formatter NumberController sets.
package com.loper7.date_time_picker;

import android.widget.NumberPicker;

public final class DateTimeConfig {
    private DateTimeConfig() {
    }

    /** Shows a plain number wheel's values as they are, with no padding or unit. */
    public static NumberPicker.Formatter getFormatterNumber() {
        return String::valueOf;
    }
}
