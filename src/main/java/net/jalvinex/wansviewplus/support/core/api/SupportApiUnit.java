package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.UserSupportBean;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.support.core.bean.UserSupportTipBean;

/**
 * The support centre's entries ("fetch-tips" on the start-up host).
 */
public class SupportApiUnit {

    private final Context context;

    public SupportApiUnit(Context context) {
        this.context = context;
    }

    public void fetchSupportItems(ApiCallback<List<UserSupportTipBean>> callback) {
        NetworkRepositories.INSTANCE.getSupport().fetchTips().enqueue(new ApiCallback<UserSupportBean>() {
            @Override
            public void onSuccess(UserSupportBean result) {
                callback.onSuccess(result == null || result.tips == null ? new ArrayList<>() : result.tips);
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }
}
