/*
 * Lists the child devices of one gateway from the device cache and lets the user unbind them one
 * at a time. The toolbar edit icon switches the list into delete mode, and the left icon or back
 * key leaves that mode or closes the screen; the edit icon's visibility doubles as the mode flag.
 * When opened with showDelete true, the screen starts in delete mode and any exit closes it. A
 * confirmed unbind calls the server, then removes the child from the gateway's slave list, from
 * the cache and from the list, and posts a DeviceDeletedEvent.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GatewayChildSettingAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingChildDevicesActivity extends BaseTittleActivity {
    private String deviceId;

    /**
     * Read from the isShowDelete extra in initView. When true, the screen starts in delete mode
     * and every exit path closes it.
     */
    private boolean showDelete = false;

    private GatewayChildSettingAdapter adapter;


    @BindView(R.id.rv_gateway_child_setting)
    RecyclerView mRecycler;

    /**
     * Toolbar right-icon container. onBackPressed and switchEditMode treat any visibility other
     * than VISIBLE as delete mode, and GONE is used when there are no children.
     */
    private View rightLayout;
    private DeviceApiUnit api;
    /**
     * The same list object is shared with the adapter: loadChildDevices fills it and removeChild
     * deletes from it, so row positions reported by the adapter index straight into it.
     */
    private List<Camera> cameras;
    private BottomCommonDialog confirmDialog;


    public static void start(Context context, String deviceId, boolean showDelete) {
        Intent intent = new Intent(context, SettingChildDevicesActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isShowDelete", showDelete);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_child_devices;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // This uses adapter and rightLayout, so initView must have created them first. The empty
        // list is handed to the adapter before loading, and loading then adds into that same list.
        super.initData();
        api = new DeviceApiUnit(this);
        cameras = new ArrayList<>();
        adapter.setDevices(cameras);
        loadChildDevices();

        if (showDelete) {
            getToolbar().setTittle(R.string.add_edit_child);
            adapter.setDeleteMode(true);
            rightLayout.setVisibility(View.INVISIBLE);
        }

        // With no children the edit icon is removed entirely, so the cameras.size() != 0 tests
        // fail and both back and the left icon close the screen at once.
        if (cameras.size() == 0) {
            rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // mRecycler is bound first, so it is set before the adapter setup below uses it.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightImg(R.mipmap.ic_edit_dark);
        getToolbar().setTittle(R.string.set_child_device);
        rightLayout = findViewById(R.id.rl_right);

        getToolbar().setOnToolbarClickListener(view -> {
            switch (view.getId()) {
                case R.id.rl_left:
                    switchEditMode(true);
                    break;
                case R.id.rl_right:
                    switchEditMode(false);
                    break;
            }
        });

        // The extras are read before the adapter is built, because the adapter's second argument
        // is !showDelete.
        if (null != getIntent()) {
            deviceId = getIntent().getStringExtra("deviceId");
            showDelete = getIntent().getBooleanExtra("isShowDelete", false);
        }

        adapter = new GatewayChildSettingAdapter(this, !showDelete, deviceId);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new TimezoneDecoration(this));
        mRecycler.setAdapter(adapter);
        // The adapter reports the child's id and its row index, and both are passed through to the
        // confirm dialog.
        adapter.setOnDeleteListener((deviceId, index) -> {
            showUnbindDialog(deviceId, index);
        });

    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    public void onBackPressed() {
        // In showDelete mode back always closes the screen. Otherwise back leaves delete mode when
        // it is active and the list is not empty, and closes the screen in every other case.
        if (showDelete) {
            super.onBackPressed();
        } else {
            if (rightLayout.getVisibility() != View.VISIBLE && cameras.size() != 0) {
                getToolbar().setTittle(R.string.set_child_device);
                adapter.setDeleteMode(false);
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * true comes from the left icon and leaves delete mode or finishes; false comes from the edit
     * icon and enters delete mode. Entering hides the icon with INVISIBLE, so it keeps its space
     * but cannot be tapped again.
     */
    private void switchEditMode(boolean status) {
        if (showDelete) {
            finish();
            return;
        }

        if (status) {
            if (rightLayout.getVisibility() != View.VISIBLE && cameras.size() != 0) {
                getToolbar().setTittle(R.string.set_child_device);
                adapter.setDeleteMode(false);
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            getToolbar().setTittle(R.string.add_edit_child);
            adapter.setDeleteMode(true);
            rightLayout.setVisibility(View.INVISIBLE);
        }
    }

    //删除子设备
    private void unbindChild(String deviceId, int position) {
        // Inside this method this.deviceId is the gateway, while the deviceId parameter is the
        // child being unbound, because the parameter shadows the field.
        progressDialogManager.show("LOADING", this);
        api.unbindChildDevice(this.deviceId, deviceId, "'", new ApiCallback<Object>() {

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(getContentView(), message);
            }

            @Override
            public void onSuccess(Object o) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(getContentView(), R.string.set_resetting_Camera);
                // The local removal runs only after the server confirms the unbind; a failure just
                // shows the server's message.
                removeChild(position);
            }
        });
    }

    private void removeChild(int position) {
        // The child id is taken from the list at position, not from the tapped id, so position
        // must still point to the same row. Removal goes gateway slaves, then cache, then list,
        // followed by a full refresh and an event for any EventBus subscriber.
        String childId = cameras.get(position).deviceId;
        MainApplication.getInstance().getDeviceCache().get(deviceId).slaves.remove(childId);
        MainApplication.getInstance().getDeviceCache().remove(childId);
        cameras.remove(position);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new DeviceDeletedEvent(childId));
    }

    private void showUnbindDialog(String deviceId, int position) {
        if (confirmDialog == null) {
            confirmDialog = new BottomCommonDialog(this);
            confirmDialog.setTitle(getResources().getString(R.string.set_unbind_confirm));
            confirmDialog.setHint(getResources().getString(R.string.set_unbind_confirm_detail));
            confirmDialog.setConfirmBackground(R.drawable.shape_red_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        }
        // The dialog is reused, so bind it to the child that was tapped this time
        confirmDialog.setListener(() -> unbindChild(deviceId, position));

        confirmDialog.show();
    }


    private void loadChildDevices() {
        DeviceCache deviceCache = MainApplication.getInstance().getDeviceCache();
        // This assumes the gateway itself is cached. Each slave id is looked up in the cache and
        // added in slave order; a null or empty slaves list leaves the list empty.
        List<String> children = deviceCache.get(deviceId).slaves;
        if (children != null && children.size() > 0) {
            for (String childDeviceId : children) {
                Camera camera = deviceCache.get(childDeviceId);
                cameras.add(camera);
            }

            adapter.setDevices(cameras);
        }
    }
}
