package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail;

import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * Shown when the SIM card's data-plan page could not be opened: tells the user the request
 * failed; the button closes the screen.
 */
public class Set4GEmailFailActivity extends BaseTittleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set4g_email_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_4g_recharge);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_ok) {
            finish();
        }
    }
}
