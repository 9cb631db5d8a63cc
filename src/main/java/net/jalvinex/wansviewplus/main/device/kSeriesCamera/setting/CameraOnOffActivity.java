/*
 * Shows a switch for one cached camera's hibernate setting and sends each toggle to the device.
 * The switch reads as on when hibernateConfig.enable is not 1, so turning it off sends 1 and
 * turning it on sends 0. On success the cache is updated and a CameraStatusEvent is posted. On
 * failure the switch is put back without firing the listener.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;

import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;

public class CameraOnOffActivity extends BaseTittleActivity {
    private SwitchCompat switchView;
    private Camera camera;
    private String deviceId;

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, CameraOnOffActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // The camera is looked up in the shared device cache by the deviceId extra; if no camera
        // is found, nothing is attached to the switch.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        // switchView is assigned in initView, so that method must have run before this block uses
        // it.
        if (camera != null) {
            // The checked state is set before the listener is attached, so showing the cached
            // state does not send a request.
            switchView.setChecked(camera.hibernateConfig.enable != 1);
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> setEnabled(!isChecked ? 1: 0));
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_camera_on_off));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        switchView = (SwitchCompat) findViewById(R.id.sc_on_off_status);
    }

    @Override
    protected int setBackgroundColor() {
        return this.getResources().getColor(R.color.blue_light);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_on_off;
    }

    private void setEnabled(int enabled) {
        // The LOADING dialog stays up until one of the two callbacks dismisses it.
        progressDialogManager.show("LOADING", this);
        new DeviceApiUnit(this).setHibernate(camera.deviceId, enabled, new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("LOADING", 0);
                // Put the switch back to the cached state without sending another request.
                switchView.setOnCheckedChangeListener(null);
                switchView.setChecked(camera.hibernateConfig.enable != 1);
                switchView.setOnCheckedChangeListener((buttonView, isChecked) -> setEnabled(!isChecked ? 1: 0));
                Toast.makeText(CameraOnOffActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("LOADING", 0);
                camera.hibernateConfig.enable = enabled;

                // An enable value of 1 also sets onlineStatus to 8 in the cache; 0 leaves
                // onlineStatus as it was.
                if (camera.hibernateConfig.enable== 1) {
                    camera.onlineStatus = 8;
                }
                // The event carries status 0 for enable 1 and status 1 for enable 0; e.g.
                // switching off sends 1 to the device and posts 0.
                EventBus.getDefault().post(new CameraStatusEvent(deviceId, enabled == 1 ? 0 : 1));
            }
        });
    }

}
