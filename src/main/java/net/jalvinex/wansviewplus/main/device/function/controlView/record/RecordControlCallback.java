package net.jalvinex.wansviewplus.main.device.function.controlView.record;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo;

/**
 * Told by the record panel what the player should follow: the panel's mode, the record group
 * picked, a move inside the playing group, and the record source; asked for the cloud plan
 * discount it offers.
 */
public interface RecordControlCallback {
    void onUiModeChanged(RECORD_UI_MODE mode);

    /** null when no group is selected. */
    void onRecordSelected(GroupInfo group);

    /** The centre moved inside the playing group to offsetSeconds from its start. */
    void onPlayPositionChanged(float value, int offsetSeconds);

    /** One of CloudRecordLoader.SOURCE_*. */
    void onSourceChanged(int sourceType);

    boolean hasDiscount();

    /** The discount in percent, e.g. 20. */
    int getDiscount();
}
