/*
 * Shows the failed-diagnosis result screen with the diagnose title and two buttons. Both buttons
 * use this activity as click listener; the OK button closes the screen.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * 诊断失败
 */

public class DiagnoseFailActivity extends BaseTittleActivity {

    private Button retryButton;
    private Button okButton;

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getString(R.string.login_diagnose));
        retryButton = (Button) findViewById(R.id.btn_re_up);
        okButton = (Button) findViewById(R.id.btn_ok);
        retryButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Compared by reference to the stored button, not by view id.
        if(v == okButton){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnose_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
