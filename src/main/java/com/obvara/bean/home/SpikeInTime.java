/*
 * Holds one time slot label with a selection flag and an integer state; only the selection flag
 * can change after construction, through setSelected.
 */
package com.obvara.bean.home;

public class SpikeInTime {
    private String time;
    private boolean selected;
    private int state;

    public SpikeInTime(String time, boolean selected, int state) {
        this.time = time;
        this.selected = selected;
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getState() {
        return state;
    }
}
