/*
 * Slides in a right-hand panel that lists cameras a user may still place in the four-slot view and
 * reports the one tapped. onCreate sizes the window to half the screen width and the full height,
 * wires the adapter and then calls loadDevices once. loadDevices merges the user's cached devices
 * with valid, supported shared ones, removes anything already stored in one of the four slot
 * preferences, and shows either the list or the empty view. A tap forwards the device id to the
 * listener and leaves the panel open; only the close icon or an outside touch closes it.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.DeviceQuadAddAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.PreferenceStore;

/**
 * Right-side panel listing cameras that can be added to a quad view. onCreate casts the context
 * to Activity and uses it.
 */
public class DeviceQuadAddDialog extends Dialog {

    /**
     * Also used as the window manager source, so it must be an Activity.
     */
    private Context context;
    private RecyclerView deviceList;
    private DeviceQuadAddAdapter deviceAdapter;
    private OnDeviceAddListener listener;
    private ImageView closeButton;
    private LinearLayout emptyView;

    public DeviceQuadAddDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public DeviceQuadAddDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quad_add);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.RightInOutAnim);

        //设置样式
        WindowManager wm = (((Activity)context).getWindowManager());
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // For a 1080 by 2340 pixel screen this gives a window 540 pixels wide and 2340 high.
        params.width = width / 2;
        params.height = height;
        // END gravity pins the half-width window to the trailing edge, where the slide animation
        // brings it in.
        params.gravity = Gravity.END;
        window.setAttributes(params);

        // Unlike the other dialogs here, touching the uncovered half of the screen closes the
        // panel.
        setCanceledOnTouchOutside(true);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        deviceList = (RecyclerView) findViewById(R.id.rv_devices);
        emptyView = (LinearLayout) findViewById(R.id.ll_device_none);
        deviceAdapter = new DeviceQuadAddAdapter(context);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setLayoutManager(new LinearLayoutManager(context));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tap does not dismiss the panel; closing after a choice is left to the listener.
        deviceAdapter.setOnDeviceClickListener(new DeviceQuadAddAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(String deviceId) {
                if (listener != null) {
                    listener.onDeviceSelected(deviceId);
                }
            }
        });

        // Runs only when the dialog is first created, so the list reflects the device cache at
        // that moment and is not refreshed by later shows.
        loadDevices();
    }

    public void setListener(OnDeviceAddListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the candidate list in two passes: first gather, then filter against the stored slots.
     */
    private void loadDevices() {
        // Copied into a new list so the removals below never touch the cache's own list.
        List<Camera> dataList = new ArrayList<>(MainApplication.getInstance().getDeviceCache().getDevices());
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            // Shared cameras join the owned ones only when they are valid and their model passes
            // DeviceInfoDictionary.isSupport.
            if (camera.isShare() && camera.isVaild()) {
                if (DeviceInfoDictionary.isSupport(camera.deviceMode))
                    dataList.add(camera);
            }
        }

        // For each of the four quad slots, drop the device stored there or a device of type 8
        for (int i = 0; i < 4; i++) {
            // Slot keys combine user id and slot index, e.g. user "u1" and slot 2 read
            // "FOUR_DEVICES_u1_2"; an unset slot yields null, which matches no camera with a
            // non-null id.
            String deviceId = (String)PreferenceStore.getInstance(context, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s", UserSession.getInstance().getUserId(), i),
                    null);
            // Iterates a snapshot because removing from the list being iterated would throw
            // ConcurrentModificationException.
            List<Camera> devices = new ArrayList<>(dataList);
            for (Camera camera : devices) {
                if (TextUtils.equals(deviceId, camera.deviceId)) {
                    dataList.remove(camera);
                } else if (camera.deviceType == 8) {
                    dataList.remove(camera);
                }
            }
        }

        // With nothing left, the list is hidden and the empty view shown; the adapter is then
        // never given data.
        if (dataList.size() == 0) {
            deviceList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            deviceList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deviceAdapter.setCameras(dataList);
        }
    }

    public interface OnDeviceAddListener {
        void onDeviceSelected(String deviceId);
    }
}
