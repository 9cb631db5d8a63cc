/*
 * Shows a cable-pairing confirmation screen. The camera picture depends on an int device type
 * passed in the launching Intent along with a bind flag. start packs both extras, and initData
 * reads them back and picks the image. The click handler then sends the user either on to device
 * discovery with the bind flag, or to a no-flash help screen with the type.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddDeviceCableConfirmActivity extends BaseTittleActivity {
    private Button nextButton;
    private TextView noFlashText;
    private ImageView cameraImage;
    private TextView tipText;

    private int type;
    private boolean isBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_cable_confirm;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * The extras are keyed "isBind" and "type", the same keys initData reads back.
     */
    public static void start(Context context ,int type ,boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCableConfirmActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Sets cameraImage and tipText, so initView must already have looked them up. A missing
        // type extra defaults to 1, and 9 is folded into 1 so both show the same picture. Types
        // other than 1, 3, 4 and 42 keep the image set in the layout.
        if(getIntent() != null){
            isBind = getIntent().getBooleanExtra("isBind",false);
            type = getIntent().getIntExtra("type", 1);
            if(type == 9){
                type = 1;
            }
            if(type == 1){
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_q_cable);
            }else if(type == 3){
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_k);
            }else if(type == 4){
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_w_cable);
                // Only type 4 also replaces the second tip text.
                tipText.setText(R.string.add_check_flash_other_tips);
            }else if(type == 42){
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_w9_cable);
            }
        }
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        noFlashText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_cable_confirm_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        nextButton = (Button) findViewById(R.id.btn_next);
        noFlashText = (TextView) findViewById(R.id.tv_no_flash);
        tipText = (TextView) findViewById(R.id.tv_two);
        cameraImage = (ImageView) findViewById(R.id.iv_camera);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Remaps 41 to 4 and 43 or 44 to 42 in the field before leaving, but discovery
                // below receives only the bind flag.
                if(type == 41){
                    type = 4;
                }else if(type == 43 || type == 44){
                    type = 42;
                }
                AddDeviceDiscoveryActivity.start(AddDeviceCableConfirmActivity.this,isBind);
                break;
            case R.id.tv_no_flash:
                // Passes the current type: 9 has already become 1 in initData, and an earlier next
                // click may have remapped it again.
                AddDeviceNotFlashActivity.start(AddDeviceCableConfirmActivity.this,type);
                break;
            default:
                break;
        }

    }
}
