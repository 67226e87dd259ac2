package com.alvalin.protocal.model.alarm;

/**
 * Element type of the list passed to {@link com.alvalin.protocal.IPaceProtocal#replaceAllAlarms}.
 * The protocol does not pack it yet (that call answers null), so it carries no fields; single
 * alarms are written as {@link com.alvalin.protocal.model.health.AlarmData}.
 */
public class AlarmSettings {
}
