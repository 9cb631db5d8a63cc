/*
 * A screen for a device that is already bound to an account. It shows an "Already bound" title
 * with a back icon, and its OK button opens HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AlreadyBoundActivity extends BaseTittleActivity {


    @BindView(R.id.btn_already_bound_ok)
    Button mOk;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle("Already bound");
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @OnClick(R.id.btn_already_bound_ok)
    public void onViewClicked() {
        // Only starts HomeActivity; this activity is not finished here.
        Intent intent = new Intent(AlreadyBoundActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_bound;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
