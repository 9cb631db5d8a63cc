/*
 * Lets the user choose the device kind a cloud plan is for and opens CloudPlanBuyActivity with an
 * int extra "type": 1 for the battery button and 0 for the IPC button.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class CloudChooseTypeActivity extends BaseTittleActivity {

    private Button batteryButton;
    private Button ipcButton;

    @Override
    protected void initListener() {
        super.initListener();
        // Both buttons share this activity's onClick, which tells them apart by reference, so they
        // must be bound in initView before this runs.
        batteryButton.setOnClickListener(this);
        ipcButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.cloud_purchase_title);
        batteryButton = findViewById(R.id.btn_buy_battery);
        ipcButton = findViewById(R.id.btn_buy_ipc);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by identity against the buttons stored in initView; clicks on other
        // views fall through to the base handling only.
        if (v == batteryButton) {
            Intent intent = new Intent(this, CloudPlanBuyActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else if (v == ipcButton) {
            Intent intent = new Intent(this, CloudPlanBuyActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_choose_type;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
