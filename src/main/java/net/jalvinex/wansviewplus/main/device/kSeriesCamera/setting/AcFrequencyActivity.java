/*
 * Lets the user pick a lighting frequency of 50 or 60 for one cached camera and sends it when the
 * screen is left. initData marks the cached value, and taps change only the cached config and the
 * marks. onBackPressed pushes the current value through setFrequency(), first opening a channel
 * for device type 4. Every reply from the server closes the wait dialog and finishes the screen,
 * even when the value was not changed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class AcFrequencyActivity extends BaseTittleActivity {


    @BindView(R.id.iv_50_choose)
    ImageView mChoose50;
    @BindView(R.id.item_50_ac)
    RelativeLayout mItem50Ac;
    @BindView(R.id.iv_60_choose)
    ImageView mChoose60;
    @BindView(R.id.item_60_ac)
    RelativeLayout mItem60Ac;
    @BindView(R.id.tv_50)
    TextView tv_50;
    @BindView(R.id.tv_60)
    TextView tv_60;

    private String deviceId;
    private Camera camera;

    /**
     * The deviceId extra is the cache key that initData uses to find the camera.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, AcFrequencyActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        // An empty id leaves camera null, so no mark is drawn and taps do nothing.
        if (!TextUtils.isEmpty(deviceId)) {
            camera = application.getDeviceCache().get(deviceId);
        }
        // Only 50 and 60 get a mark and bold text; any other stored value hides both marks.
        if (null != camera && null != camera.lightingFreqConfig) {
            if (camera.lightingFreqConfig.freqValue == 50) {
                mChoose50.setVisibility(View.VISIBLE);
                mChoose60.setVisibility(View.INVISIBLE);
                tv_50.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (camera.lightingFreqConfig.freqValue == 60) {
                mChoose60.setVisibility(View.VISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
                tv_60.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mChoose60.setVisibility(View.INVISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields that initData and onViewClicked use, so it must run before
        // they touch the views.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_ac_frequency);
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ac_frequency;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * The new value is written straight into the cached camera's config. Nothing is sent here, and
     * taps are ignored while camera or lightingFreqConfig is null.
     */
    @OnClick({R.id.item_50_ac, R.id.item_60_ac})
    public void onViewClicked(View view) {
        if (camera == null || camera.lightingFreqConfig == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_50_ac:
                mChoose50.setVisibility(View.VISIBLE);
                mChoose60.setVisibility(View.INVISIBLE);
                camera.lightingFreqConfig.freqValue = 50;
                tv_50.setTypeface(Typeface.DEFAULT_BOLD);
                // The other label goes back to normal weight, so only the selected row stays bold.
                tv_60.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.item_60_ac:
                mChoose60.setVisibility(View.VISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
                camera.lightingFreqConfig.freqValue = 60;
                tv_50.setTypeface(Typeface.DEFAULT);
                tv_60.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a camera there is nothing to send, so the screen closes at once.
        if (camera == null) {
            finish();
            return;
        }
        if (camera.deviceType == 4) {
            // The dialog is given a timeout value of 15000; when its callback reports -1, the
            // screen shows a failure toast and closes.
            progressDialogManager.showDialog("wait", this, null, (dialog, resultCode) -> {
                if (resultCode == -1) {
                    ToastUtil.showShortToastReused(R.string.me_security_set_gesture_fail);
                    finish();
                }
            }, 15000);
            // the device must be connected before the setting can be sent
            MainApplication.getInstance().getCameraChannelHelper().connect(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectSuccess(String deviceId, int seq) {
                    setFrequency();
                }

                // A failed connect does nothing here, which leaves the dialog callback above to
                // end the screen.
                @Override
                public void onConnectFail(String deviceId, int seq) {
                }
            });
        } else {
            // Other device types send at once behind a plain wait dialog.
            progressDialogManager.show("wait", this);
            setFrequency();
        }
    }


    /**
     * Sends the value last set by onViewClicked, or the value that was already cached. Both
     * outcomes dismiss the "wait" dialog and finish. A failure also shows a generic error toast,
     * and the cached value keeps whatever was tapped.
     */
    private void setFrequency() {
        DeviceApiUnit api = new DeviceApiUnit(this);
        api.setLightingFreq(deviceId, camera.lightingFreqConfig.freqValue, new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("wait", 0);
                ToastUtil.showShortToast(R.string.common_error);
                finish();
            }

            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("wait", 0);
                finish();
            }
        });
    }

}
