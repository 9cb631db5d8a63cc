/*
 * Lists a device's local-service entries (ONVIF, account and RTSP) and opens the matching settings
 * screen when one is tapped. initData looks up the Camera once in the application's device cache,
 * using the "deviceId" extra. On each onResume the ONVIF and RTSP rows are shown or hidden from
 * the camera's capability flags, and the ONVIF row shows whether ONVIF is on. If no camera was
 * found, onResume closes the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.OnvifConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class LocalServiceActivity extends BaseTittleActivity {

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context,LocalServiceActivity.class);
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }

    /**
     * Only the ONVIF and RTSP rows change visibility in code; the account row keeps the visibility
     * set in the layout.
     */
    private RelativeLayout onIfItem, accountItem, rtspItem;
    private TextView onIfName;

    private String deviceId;
    /**
     * Read once in initData, so later changes to the cache are not seen until the activity is
     * created again.
     */
    private Camera camera;

    @Override
    protected void initData() {
        super.initData();
        if(getIntent() != null){
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // These fields are set in initView, so initView has to run before this method or these
        // calls throw.
        onIfItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        rtspItem.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_local_application);
        onIfItem = findViewById(R.id.item_on_if);
        accountItem = findViewById(R.id.item_account);
        rtspItem = findViewById(R.id.item_rtsp);
        onIfName = findViewById(R.id.tv_on_if_name);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Views are compared by identity. The ONVIF and account rows open the same screen, told
        // apart by the type constant.
        if(v == onIfItem){
            OnIfSettingActivity.start(this,deviceId, OnIfSettingActivity.TYPE_ONVIF);
        }
        else if(v == accountItem){
            OnIfSettingActivity.start(this,deviceId, OnIfSettingActivity.TYPE_ACCOUNT);
        }
        else if(v == rtspItem){
            RTSPServiceSetActivity.start(this,deviceId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null camera, from a missing or unknown device id, closes the screen. A null capability
        // leaves both rows as the layout set them.
        if(camera != null){
            CapabilityBean capability = camera.capability;
            if(capability != null){
                //Onvif
                if(capability.onvif == 1 && MainApplication.getInstance().getCapabilityCache().getCapability(camera.deviceMode).onvif == 1){
                    onIfItem.setVisibility(View.VISIBLE);
                    OnvifConfigBean configBean = camera.onvifConfig;
                    // Only enable == 1 shows On; a missing config or any other value shows Off.
                    if(configBean != null && configBean.enable == 1){
                        onIfName.setText(R.string.set_on);
                    }
                    else{
                        onIfName.setText(R.string.set_off);
                    }
                }
                else{
                    onIfItem.setVisibility(View.GONE);
                }
                //Rtsp
                if(capability.localRtsp == 1){
                    rtspItem.setVisibility(View.VISIBLE);
                }
                else{
                    rtspItem.setVisibility(View.GONE);
                }
            }
        }
        else{
            finish();
        }

    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_service;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


}
