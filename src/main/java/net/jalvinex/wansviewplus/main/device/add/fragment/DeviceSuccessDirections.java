package net.jalvinex.wansviewplus.main.device.add.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.jalvinex.wansviewplus.R;

/** The actions of the add graph's success step (R.navigation.a, destination Ln). */
public final class DeviceSuccessDirections {

    private DeviceSuccessDirections() {
    }

    public static NavDirections actionToNext() {
        return new ActionOnlyNavDirections(R.id.action_to_next);
    }

    public static NavDirections actionToRetry() {
        return new ActionOnlyNavDirections(R.id.action_to_retry);
    }
}
