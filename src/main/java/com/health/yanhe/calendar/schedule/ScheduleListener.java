/*
 * Callback that receives either the full schedule list or a selected schedule list bean.
 */
package com.health.yanhe.calendar.schedule;

import com.health.yanhe.calendar.bean.Schedule;
import com.health.yanhe.calendar.bean.ScheduleListBean;

import java.util.List;

public interface ScheduleListener {
    void OnGetAllScheduleList(List<Schedule> schedules);
    void OnGetSelectScheduleList(ScheduleListBean scheduleListBean);
}
