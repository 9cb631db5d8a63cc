/*
 * Shows the screen for a successful add-device attempt, with an image picked by device type and an
 * OK button that opens the home screen with argument 0. The starter passes the type as an extra;
 * initView binds the views and initData then sets the image, so it depends on initView having run
 * first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AddDeviceOnlineSuccessActivity extends BaseTittleActivity {
    private Button okButton;
    private ImageView successImage;
    /**
     * Chooses the success image; 3 when the extra is absent.
     */
    private int deviceType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddDeviceOnlineSuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_online_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // Without a type extra this stays 3, which selects the k image.
            deviceType = getIntent().getIntExtra("type", 3);
        }

        // Relies on successImage being set by initView; types with no branch here, such as 2,
        // leave the layout's own image.
        if (deviceType == 1) {
            successImage.setImageResource(R.mipmap.ic_pair_success_q);
        } else if (deviceType == 3) {
            successImage.setImageResource(R.mipmap.ic_pair_success_k);
        } else if (deviceType == 4) {
            successImage.setImageResource(R.mipmap.ic_pair_success_w);
        } else if (deviceType == 42) {
            successImage.setImageResource(R.mipmap.ic_pair_success_w9);
        } else if (deviceType == 5) {
            successImage.setImageResource(R.mipmap.ic_pair_success_b);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.add_net_config_nav));

        successImage = findViewById(R.id.iv_success);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener((View view) -> {
            HomeActivity.start(AddDeviceOnlineSuccessActivity.this, 0);
        });
    }
}
