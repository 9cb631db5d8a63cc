/*
 * Lists the user's cached gateway devices and offers a scan entry. On each resume the device cache
 * is filtered to cameras whose deviceType is 8, and the result is handed to the adapter. The
 * adapter's listener asks for camera permission and then opens the QR scanner. The "type" extra,
 * 16 by default, is passed to the adapter.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddGSelectActivity extends BaseTittleActivity {
    @BindView(R.id.rv_select_g_recycler)
    RecyclerView mSelectRecycler;

    private GDeviceListAdapter adapter;
    private int type;

    /**
     * Builds a fresh list each time; with no matching devices the adapter receives an empty list.
     */
    private void loadDevices() {
        DeviceCache deviceCache = MainApplication.getInstance().getDeviceCache();
        List<Camera> cameras = new ArrayList<>();
        for (Camera camera : deviceCache.getAllDevices()) {
            if (camera.deviceType == 8) {
                cameras.add(camera);
            }
        }
        adapter.setCameras(cameras);
    }

    /**
     * On grant it opens CaptureActivity. On denial it shows a toast and, if the user chose not to
     * be asked again, calls toAppDetailSetting, since the system prompt will not reappear.
     */
    private void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddGSelectActivity.this);
            }

            @Override
            public void onDenied(boolean isNotRemindChecked) {
                Toast.makeText(AddGSelectActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (isNotRemindChecked) {
                    toAppDetailSetting();
                }
            }
        });
    }

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AddGSelectActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.add_select_gateway);
        // Uses 16 when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", 16);

        mSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GDeviceListAdapter(this, type);
        mSelectRecycler.setAdapter(adapter);


        // The adapter calls back here, and every call goes through the permission check again.
        adapter.setListener(() -> {
            requestCameraPermission();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets devices added on other screens show up on return.
        loadDevices();
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_g_select;
    }
}
