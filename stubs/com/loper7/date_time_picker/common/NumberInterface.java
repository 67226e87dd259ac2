// Stands in for com.loper7.date_time_picker.common.NumberInterface (the date_time_picker library;
// outside code, no registry serves it): what NumberScrollPicker and NumberController both offer.
package com.loper7.date_time_picker.common;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface NumberInterface {
    /** Puts the wheel on this value. */
    void setDefaultMillisecond(int time);

    /** Lets the wheels of these types (null or empty: type 0) wrap around, or stop at their ends. */
    void setWrapSelectorWheel(List<Integer> types, boolean wrapSelector);

    /** Hands each picked value to the callback. */
    void setOnDateTimeChangedListener(Function1<Integer, Unit> callback);
}
