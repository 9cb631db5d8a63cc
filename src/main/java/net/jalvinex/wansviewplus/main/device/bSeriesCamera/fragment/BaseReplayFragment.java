/*
 * Abstract contract for replay fragments: subclasses switch playback on or off, refresh it and
 * release it.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseReplayFragment extends Fragment {
    public abstract void setPlaybackActive(boolean inactive);

    public abstract void refreshPlayback();

    public abstract void releasePlayback();
}
