/*
 * Shows the cloud-storage explanation screen with a terms link and a buy button, and sends both
 * clicks to one handler. A terms tap opens the terms screen. A buy tap either goes back to a
 * purchase screen that is already open or opens a new one. In both cases this screen then closes
 * and an account status event is broadcast.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

import org.greenrobot.eventbus.EventBus;

public class AboutCloudActivity extends BaseTittleActivity implements View.OnClickListener {
    @BindView(R.id.tv_terms_cloud)
    TextView mTermsCloud;
    @BindView(R.id.btn_buy)
    TextView mBuy;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_cloud;
    }

    @Override
    protected void initData() {
        super.initData();
        // When the launching intent omits "isFree", it reads as false.
        boolean isFree = getIntent().getBooleanExtra("isFree", false);
        if (isFree) {
            mBuy.setVisibility(View.GONE);
        } else {
            mBuy.setVisibility(View.GONE);
        }
        mBuy.setOnClickListener(this);
        mTermsCloud.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Binding fills mTermsCloud and mBuy, and initData dereferences both, so initData must not
        // run before this bind.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_terms_cloud:
                TermsActivity.start(this, 2, false);
                break;

            case R.id.btn_buy:
                // The last activity in the application's list decides the route. If it is a
                // CloudPlanBuyActivity, finishing here is enough. Otherwise a new purchase screen
                // is started before finishing.
                List<Activity> acts = MainApplication.getInstance().getActivities();
                Activity ats = acts.get(acts.size() - 1);
                String actName = ats.getClass().getSimpleName();
                if (TextUtils.equals(actName, "CloudPlanBuyActivity")) {
                    finish();
                } else {
                    Intent i = new Intent(this, CloudPlanBuyActivity.class);
                    startActivity(i);
                    finish();
                }
                // Both routes post this event after finish() is requested, with false as the
                // status flag.
                EventBus.getDefault().post(new AccountStatusEvent(false));
                break;
        }
    }
}
