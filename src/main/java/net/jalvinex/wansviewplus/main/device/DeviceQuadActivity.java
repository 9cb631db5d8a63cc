/*
 * Shows up to four camera live views, one per panel, each backed by a QuadLiveView whose device id
 * is stored per user and slot index in the "DEVICE" preference store. onMyCreate builds the four
 * panels and four slots once, init rebinds them from preferences on every resume, and onPause
 * releases every slot. Slots report back through the two callback interfaces to add a camera, open
 * details, retry or warn about offline devices, and choosing a camera stores its id and reruns
 * init. EventBus registration in onMyCreate is paired with unregistration in onDestroy, and in
 * between a network disconnect stops all four streams.
 */
package net.jalvinex.wansviewplus.main.device;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent;
import net.jalvinex.wansviewplus.util.NetworkTypeUtils;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DeviceQuadAddDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceQuadActivity extends BaseAppActivity implements QuadLiveView.QuadViewCallback , QuadLiveView.PlayStateListener{
    private ImageView backButton;
    private FrameLayout onePanel, twoPanel, threePanel, fourPanel;
    private List<ViewGroup> panels;
    private LinearLayout noWifiLayout;
    private ImageView noWifiCloseButton;
    /**
     * Index i here matches panels index i and the slot suffix in the preference key, so all loops
     * run over exactly 0 to 3.
     */
    private List<QuadLiveView> cameraSlots;
    private CommonDialog offlineDialog;
    private DeviceQuadAddDialog inputDialog;
    private CameraRefreshDialog refreshDialog;
    /**
     * Shared by the lazily built offline dialog and only dismisses it when the clicked view is its
     * close icon.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                if (offlineDialog != null && offlineDialog.isShowing())
                    offlineDialog.dismiss();
            }
        }
    };
    /**
     * Caps the non-WiFi banner at one display per activity instance, because nothing resets it.
     */
    private int noWifiTipCount = 0;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onMyCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_device_quad);

        backButton = findViewById(R.id.iv_back);
        onePanel = findViewById(R.id.fl_one);
        twoPanel = findViewById(R.id.fl_two);
        threePanel = findViewById(R.id.fl_three);
        fourPanel = findViewById(R.id.fl_four);

        noWifiLayout = findViewById(R.id.ll_no_wifi);
        noWifiCloseButton = findViewById(R.id.iv_no_wifi_close);

        panels = new ArrayList<ViewGroup>();
        panels.add(onePanel);
        panels.add(twoPanel);
        panels.add(threePanel);
        panels.add(fourPanel);

        cameraSlots = new ArrayList<QuadLiveView>();
        // Each slot gets its index, in the same order as the panels.
        cameraSlots.add(new QuadLiveView(this, 0));
        cameraSlots.add(new QuadLiveView(this, 1));
        cameraSlots.add(new QuadLiveView(this, 2));
        cameraSlots.add(new QuadLiveView(this, 3));

        registerListener();
    }

    private void registerListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noWifiCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noWifiLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 网络状态改变回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetworkChangeEvent event) {
        if (event != null) {
            NetworkInfo.State state = event.state;
            // Only DISCONNECTED stops playback. Other states are ignored, and nothing here
            // restarts video when the network returns.
            if (state != null && state == NetworkInfo.State.DISCONNECTED) {
                for (int i = 0 ; i < 4 ; i++){
                    cameraSlots.get(i).stopVideo();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on every resume lets slot contents follow preference changes and restores
        // slots that onPause released.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (int i = 0; i < 4; i++) {
            cameraSlots.get(i).release();
        }
    }

    private void init() {
        for (int i = 0; i < 4; i++) {
            // The key joins user id and slot, e.g. user "u1" and slot 2 give "FOUR_DEVICES_u1_2".
            // A missing entry reads as "", meaning an empty slot.
            String deviceId = (String) PreferenceStore.getInstance(this, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s", UserSession.getInstance().getUserId(), i), "");
            // Empty slots are rebuilt and bound to the empty id on every pass, whatever they
            // showed before.
            if (TextUtils.isEmpty(deviceId)) {
                panels.get(i).removeAllViews();
                panels.get(i).addView(cameraSlots.get(i).createView());
                cameraSlots.get(i).setCallback(this);
                cameraSlots.get(i).setStateListener(this);
                cameraSlots.get(i).bindDevice(deviceId);
            } else {
                Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                // A stored id whose camera is gone from the cache, or is a share that is no longer
                // valid, is cleared in preferences and the slot is bound to null.
                if (camera == null || (camera.isShare() && !camera.isVaild())) {
                    //设备已不存在，或共享设备不可用
                    PreferenceStore.getInstance(this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s", UserSession.getInstance().getUserId(), i), "");
                    panels.get(i).removeAllViews();
                    panels.get(i).addView(cameraSlots.get(i).createView());
                    cameraSlots.get(i).setCallback(this);
                    cameraSlots.get(i).setStateListener(this);
                    cameraSlots.get(i).bindDevice(null);
                } else {
                    // Only a slot holding no device is rebuilt. A slot that already has one keeps
                    // its current view and binding, even if the stored id changed.
                    if (!cameraSlots.get(i).hasDevice()) {
                        panels.get(i).removeAllViews();
                        panels.get(i).addView(cameraSlots.get(i).createView());
                        cameraSlots.get(i).setCallback(this);
                        cameraSlots.get(i).setStateListener(this);
                        cameraSlots.get(i).bindDevice(deviceId);
                        showNoWifiTip();
                    }
                }
            }
        }
    }

    private void showNoWifiTip() {
        // Returns at once after the first real display, so repeated init calls on resume show no
        // more banners.
        if (noWifiTipCount >= 1) return;
        // Defaults to true, so the banner may show until this preference is stored as false.
        boolean isShowCameraNoWifiTips = (boolean) PreferenceStore.getInstance(this, "ACCOUNT").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", UserSession.getInstance().getUserId()), true);
        if(NetworkTypeUtils.getNetworkType(this) != NetworkTypeUtils.NET_WIFI && isShowCameraNoWifiTips){
            noWifiLayout.setVisibility(View.VISIBLE);
            // Tick interval equals the duration, so onTick does nothing and onFinish hides the
            // banner after 8 seconds.
            new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    noWifiLayout.setVisibility(View.GONE);
                }
            }.start();
            // Counted only when the banner is shown, so a call made on WiFi leaves later calls
            // free to show it.
            noWifiTipCount++;
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Snapshots are requested before super.onBackPressed so the slots still exist when they
        // are taken.
        releaseCameras();
        super.onBackPressed();
    }

    private void releaseCameras() {
        for (int i = 0; i < 4; i++) {
            cameraSlots.get(i).takeSnapshot();
        }
        // Blocks the calling thread for 200 ms after asking every slot for a snapshot, so those
        // calls get that time before the activity finishes.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetailClick(String deviceId) {
        DeviceDetailActivity.launch(this, deviceId, 0, true);
    }

    @Override
    public void onOfflineClick() {
        showOfflineDialog();
    }

    @Override
    public void onErrorRetry(int position) {
        showRefreshDialog(position);
    }

    @Override
    public void onAddCamera(final int position) {
        // A new dialog is created on each request and replaces the field, so only the latest one
        // can be dismissed through it.
        inputDialog = new DeviceQuadAddDialog(this);
        inputDialog.setListener(new DeviceQuadAddDialog.OnDeviceAddListener() {
            @Override
            public void onDeviceSelected(String uid) {
                // Stores the chosen uid under this slot's key. The following init reads it back
                // and binds the slot, but only if the slot had no device.
                PreferenceStore.getInstance(DeviceQuadActivity.this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s", UserSession.getInstance().getUserId(), position), uid);
                init();
                inputDialog.dismiss();
                showNoWifiTip();
            }
        });
        inputDialog.show();
    }

    /**
     * 弹出屏幕离线提示框
     */
    private void showOfflineDialog() {
        // Built once with a fixed width of 327 and no cancel, then reused. Only its close icon
        // dismisses it.
        if (offlineDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentLayout(R.layout.dialog_offline);
            builder.setWidth(327);
            builder.setClickListener(R.id.iv_close, closeClickListener);
            offlineDialog = builder.build();
        }
        if (!offlineDialog.isShowing())
            offlineDialog.show();
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        // Switches the back icon between a white and a default version depending on whether a slot
        // reports playback.
        if (isPlaying) {
            backButton.setImageResource(R.mipmap.ic_back_white);
        } else {
            backButton.setImageResource(R.mipmap.ic_back);
        }
    }

    /**
     * 刷新提示弹窗
     */
    private void showRefreshDialog(final int pos) {
        // A fresh dialog is made for each retry. Refresh asks only the slot at pos to reload with
        // argument 1 and leaves the dialog open, and only onClose dismisses it.
        refreshDialog = new CameraRefreshDialog(this);
        refreshDialog.setListener(new CameraRefreshDialog.CameraRefreshListener() {
            @Override
            public void onClose() {
                if (refreshDialog != null && refreshDialog.isShowing())
                    refreshDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                cameraSlots.get(pos).refreshDevice(1);
            }
        });
        if (!refreshDialog.isShowing()) {
            refreshDialog.show();
        }
    }
}
