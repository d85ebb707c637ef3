/*
 * Groups an activity type, an eat state and a background image URL. All three are set together
 * through the constructor. There is no no-argument constructor, so every instance must be built
 * with all three values. After that, each setter changes one value on its own.
 */
package com.obvara.bean.home;

public class HomeActivityState {
    private int activityType;
    private int eatState;
    private String bgUrl;

    public HomeActivityState(int activityType, int eatState, String bgUrl) {
        this.activityType = activityType;
        this.eatState = eatState;
        this.bgUrl = bgUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getEatState() {
        return eatState;
    }

    public void setEatState(int eatState) {
        this.eatState = eatState;
    }
}
