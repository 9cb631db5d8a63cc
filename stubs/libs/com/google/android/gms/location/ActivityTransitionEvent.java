// Stand-in for Play services' activity transition event (Play services do not run on this host).
package com.google.android.gms.location;

import java.io.Serializable;

public class ActivityTransitionEvent implements Serializable {
    private final int activityType;

    public ActivityTransitionEvent(int activityType) {
        this.activityType = activityType;
    }

    public int getActivityType() {
        return activityType;
    }
}
