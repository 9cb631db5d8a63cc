/*
 * Shows the screen for a failed add-device attempt, with one button that goes to the home screen
 * with argument 0 and another that just finishes this screen, returning to the step that launched
 * it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AddDeviceOnlineFailActivity extends BaseTittleActivity {
    private Button knowButton, reconnectButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddDeviceOnlineFailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_online_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.add_net_config_nav));

        knowButton = findViewById(R.id.btn_know);
        knowButton.setOnClickListener((View view) -> {
            HomeActivity.start(AddDeviceOnlineFailActivity.this, 0);
        });
        reconnectButton = findViewById(R.id.btn_reconnect);
        reconnectButton.setOnClickListener((View view) -> {
            // Finishing pops back to the previous screen so the user can retry.
            finish();
        });
    }
}
