/*
 * A function object that does nothing and returns Unit when invoked.
 */
package com.health.yanhe.calendar.schedule.add

internal object AddAlarmClockActivityInitTimePicker2 : Function0<Unit> {
    override fun invoke() {
    }
}
