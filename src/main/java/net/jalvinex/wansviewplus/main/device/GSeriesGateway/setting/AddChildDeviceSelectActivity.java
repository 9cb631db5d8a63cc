/*
 * Lets the user choose a child device type to add under a gateway, then checks the gateway's bind
 * status before opening the B-camera add flow. start puts the gateway id and a showNote flag into
 * the intent, and initData reads them back to show or hide the bind prompt, the "no thanks" button
 * and the toolbar back arrow. Both type cards run the same bind check, while "no thanks" opens the
 * home screen instead.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

public class AddChildDeviceSelectActivity extends BaseTittleActivity {

    private CardView cardViewB1;
    private CardView cardViewB2;
    private Button noThanksButton;
    private TextView bindTitle;

    private String deviceId;

    /**
     * Passing showNote as true shows the bind title and the "no thanks" button and hides the
     * toolbar back arrow; passing false does the reverse.
     */
    public static void start(Context context, String deviceId, boolean showNote) {
        Intent intent = new Intent(context, AddChildDeviceSelectActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("showNote", showNote);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child_device_select;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // This dereferences bindTitle and noThanksButton, so initView must already have assigned
        // them. Note mode hides the back arrow with INVISIBLE rather than GONE, so the toolbar
        // keeps its layout space.
        deviceId = getIntent().getStringExtra("deviceId");
        boolean showNode = getIntent().getBooleanExtra("showNote", false);
        if (showNode) {
            bindTitle.setVisibility(View.VISIBLE);
            noThanksButton.setVisibility(View.VISIBLE);
            getToolbar().getLeftImage().setVisibility(View.INVISIBLE);
        } else {
            bindTitle.setVisibility(View.GONE);
            noThanksButton.setVisibility(View.GONE);
            getToolbar().getLeftImage().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        cardViewB1.setOnClickListener(this);
        cardViewB2.setOnClickListener(this);
        noThanksButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_select_device_type_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        cardViewB1 = findViewById(R.id.cv_b1);
        cardViewB2 = findViewById(R.id.cv_b2);
        bindTitle = findViewById(R.id.tv_bind_title);
        noThanksButton = findViewById(R.id.btn_no_thanks);
    }

    private void checkDeviceBind() {
        // The "wait" tag given to show must match the tag passed to dismiss in both callbacks, or
        // the spinner stays on screen.
        progressDialogManager.show("wait", AddChildDeviceSelectActivity.this);
        DeviceApiUnit deviceApi = new DeviceApiUnit(AddChildDeviceSelectActivity.this);
        deviceApi.checkBindStatus(deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                progressDialogManager.dismiss("wait", 0);
                // Only the exact reply "success" moves on, opening the B-camera add screen with
                // this gateway id, true and mode 22. Any other successful reply shows a generic
                // error toast.
                if (s.equals("success")) {
                    AddBCameraActivity.start(AddChildDeviceSelectActivity.this, deviceId, true, 22);
                } else {
                    ToastUtil.showShortToast(getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int i, String s) {
                // On failure the server's message is shown as a toast and the spinner is
                // dismissed.
                ToastUtil.showShortToast(s);
                progressDialogManager.dismiss("wait", 0);

            }
        });
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // Both cards go through the same bind check and open the same add screen, so which
            // card was tapped does not change the flow.
            case R.id.cv_b1:
                checkDeviceBind();
                break;

            case R.id.btn_no_thanks:
                Intent intent = new Intent(AddChildDeviceSelectActivity.this, HomeActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_b2:
                checkDeviceBind();
                break;
        }
    }
}
