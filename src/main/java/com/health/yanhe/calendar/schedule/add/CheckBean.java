package com.health.yanhe.calendar.schedule.add;

/**
 * One row of a check list: its text and whether it is ticked.
 */
public class CheckBean {
    private String content;
    private boolean checked;

    public CheckBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
