/*
 * Shows a gateway power-up step with an image. It reads the device id and bind flag from the
 * launching intent and, on "next", passes them to AddGControlActivity. The "no flashing" link is
 * wired to the click handler but has no action.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddGPowerGatewayActivity extends BaseTittleActivity {
    @BindView(R.id.btn_power_gateway_next)
    Button mNext;
    @BindView(R.id.tv_no_flashing)
    TextView mNoFlashing;
    @BindView(R.id.iv_image_battery)
    ImageView mImage;
    /**
     * Read from the "deviceId" extra; may be null when the extra is absent, and is forwarded
     * as-is.
     */
    private String deviceId;
    private boolean isBind;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_gateway;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields through AddGPowerGatewayActivity_ViewBinding, so mImage is
        // set before the image is loaded into it below.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.add_power_gateway);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_gateway_power, mImage);

    }

    @OnClick({R.id.btn_power_gateway_next, R.id.tv_no_flashing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_power_gateway_next:
                // Forwards deviceId and isBind exactly as received.
                AddGControlActivity.launch(this, deviceId, isBind);
                break;
            case R.id.tv_no_flashing:
                break;
        }
    }
}
