/*
 * Handles the outcome of an account share request for HomeActivity. Both outcomes first dismiss
 * the activity's "LOADING" progress dialog. Success then posts an AccountChangedEvent on the
 * default EventBus, and failure shows the returned message as a snackbar on the activity's root
 * view.
 */
package net.jalvinex.wansviewplus.main.home;

import net.jalvinex.wansviewplus.common.event.AccountChangedEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.ShareResultBean;

import org.greenrobot.eventbus.EventBus;

class ShareResultCallback implements ApiCallback<ShareResultBean> {

    final HomeActivity activity;

    ShareResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareResultBean shareResultBean) {
        activity.progressDialogManager.dismiss("LOADING", 0);
        EventBus.getDefault().post(new AccountChangedEvent());
    }

    @Override
    public void onFail(int i, String s) {
        activity.progressDialogManager.dismiss("LOADING", 0);
        ToastUtil.showSnackbar(activity.getRootView(), s);
    }
}
