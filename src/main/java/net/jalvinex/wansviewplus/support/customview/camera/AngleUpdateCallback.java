/*
 * Handles the result of a view-angle rename started by AngleListView: both outcomes dismiss the
 * "LOADING" dialog, success hands the returned angle to the owner's adapter, and failure shows a
 * generic error toast instead of the error description.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

class AngleUpdateCallback implements ApiCallback<ViewAnglesBean.ViewAngle> {

    /**
     * Reference to the enclosing object instance
     */
    final AngleListView owner;

    AngleUpdateCallback(AngleListView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ViewAnglesBean.ViewAngle viewAngle) {
        DialogManager.getInstance().dismiss("LOADING", 0);
        owner.adapter.updateViewAngle(viewAngle);
    }

    @Override
    public void onFail(int errorCode, String errorDesc) {
        DialogManager.getInstance().dismiss("LOADING", 0);
        ToastUtil.showShortToastReused(R.string.common_error);
    }
}
