/*
 * Settings screen for a camera shared with the user, offering rename, the info page and removal of
 * the share. initData loads the Camera from the application's device cache by the "deviceId"
 * extra, and closes the screen with an error toast if the ID or the cache entry is missing.
 * onResume redraws the name, so a change made in DeviceSettingNameActivity shows on return.
 * Removal goes through a confirm dialog and then the shared-device delete API. Success posts
 * DeviceDeletedEvent and opens HomeActivity; failure shows the server message.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingShareActivity extends BaseTittleActivity {

    /**
     * The show in deleteDevice and both dismisses use this tag, so they act on the same loading
     * dialog.
     */
    public static String loadingTag = "LOADING";

    private RelativeLayout nameItem;
    private RelativeLayout infoItem;
    private TextView nameText;
    private TextView deleteItem;

    private String deviceId;
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_share;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        // A missing ID and an ID absent from the cache both end the screen here.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
        }
    }

    @Override
    protected void initListener() {
        // These fields are bound in initView, so this relies on initView having run first.
        nameItem.setOnClickListener(this);
        infoItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_setting));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        nameItem = (RelativeLayout) findViewById(R.id.item_name);
        infoItem = (RelativeLayout) findViewById(R.id.item_info);
        deleteItem = (TextView) findViewById(R.id.tv_set_delete_camera);
        nameText = (TextView) findViewById(R.id.item_name_name);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_name:
                // Passes the name currently on screen as the starting value for editing.
                DeviceSettingNameActivity.start(this, deviceId, nameText.getText().toString());
                break;
            case R.id.item_info:
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            case R.id.tv_set_delete_camera:
                showDeleteConfirm();
                break;
        }
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceSettingShareActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // camera stays null when initData ended early; the name text then keeps its layout value.
        if (camera != null) {
            nameText.setText(DeviceInfoDictionary.getNameByDevice(camera));
        }
    }

    private void showDeleteConfirm() {
        LogoffConfirmDialog confirmDialog = new LogoffConfirmDialog(this);
        confirmDialog.setTitle(getString(R.string.set_delete_invitation));
        confirmDialog.setListener(new LogoffConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteDevice();
            }
        });
        confirmDialog.show();
    }

    private void deleteDevice() {
        // The loading dialog opens before the request and is dismissed in both callbacks.
        progressDialogManager.show(loadingTag, this);
        new UserApiUnit(this).deleteSharedDevice(deviceId, new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                progressDialogManager.dismiss(loadingTag, 0);
                // The deletion event is posted before HomeActivity is started.
                EventBus.getDefault().post(new DeviceDeletedEvent(deviceId));
                startActivity(new Intent(DeviceSettingShareActivity.this,HomeActivity.class));
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(loadingTag, 0);
                // Shows the server message anchored on the name view; the screen stays open so the
                // user can try again.
                ToastUtil.showSnackbar(nameText, msg);
            }
        });
    }
}
