package net.jalvinex.wansviewplus.main.device.add.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.jalvinex.wansviewplus.R;

/** The actions of the add graph's Wi-Fi signal step (R.navigation.a). */
public final class WifiSignalFragmentDirections {

    private WifiSignalFragmentDirections() {
    }

    public static NavDirections actionToHome() {
        return new ActionOnlyNavDirections(R.id.action_to_home);
    }
}
