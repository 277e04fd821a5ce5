/*
 * Holds one service entry as an id and name pair, plus an isClick flag that is false by default
 * and that setClick changes with no other side effects.
 */
package com.belretro.pjl.bean;

public class RepairServices {

    private String reps_id;
    private String reps_name;
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getReps_id() {
        return reps_id;
    }

    public void setReps_id(String reps_id) {
        this.reps_id = reps_id;
    }

    public String getReps_name() {
        return reps_name;
    }

    public void setReps_name(String reps_name) {
        this.reps_name = reps_name;
    }
}
