/*
 * Shows the successful-diagnosis result screen with the diagnose title; its single OK button
 * closes it.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * 诊断成功
 */

public class DiagnoseSuccessActivity extends BaseTittleActivity {

    private Button okButton;

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getString(R.string.login_diagnose));
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Matched by view id; clicks arrive here because initView set the activity as the button's
        // listener.
        if(v.getId() == R.id.btn_ok){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnose_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
