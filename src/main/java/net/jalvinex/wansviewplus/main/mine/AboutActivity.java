package net.jalvinex.wansviewplus.main.mine;

import android.view.View;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.util.AppInfoUtil;

/**
 * About the app: its version, the terms of service and the privacy policy.
 */
public class AboutActivity extends BaseTittleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            myToolbar.setTittle(getResources().getString(R.string.me_about));
            myToolbar.setLeftImg(R.mipmap.ic_back);
        }
        ((TextView) findViewById(R.id.tv_version)).setText(AppInfoUtil.getVersionName());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_terms).setOnClickListener(this);
        findViewById(R.id.rl_privacy).setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.rl_terms) {
            TermsActivity.start(this, false);
        } else if (v.getId() == R.id.rl_privacy) {
            AgreementActivity.start(this, false);
        }
    }
}
