/*
 * Shows a pairing-failure screen for cable setup, with a failure picture chosen by an int device
 * type and buttons for help or a retry. launch stores the bind flag and type as extras, and
 * initData reads them back. initView also trims the second note text. The retry button routes by
 * type back into a setup screen, then closes this one.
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
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;

public class AddDeviceCableFailActivity extends BaseTittleActivity {

    private ImageView failImage;
    private Button knowButton;
    private Button reconnectButton;
    private TextView noteText;

    private int type;
    private boolean isBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_cable_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Takes isBind before type, the reverse order of the confirm screen's start. The extras use
     * the keys that initData reads.
     */
    public static void launch(Context context,boolean isBind,int type) {
        Intent intent = new Intent(context, AddDeviceCableFailActivity.class);
        intent.putExtra("isBind",isBind);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Sets failImage, so initView must already have run. A missing type defaults to 1. Types
        // other than 1, 3, 4 and 42 keep the image set in the layout.
        if(getIntent() != null){
            isBind = getIntent().getBooleanExtra("isBind",false);
            type = getIntent().getIntExtra("type", 1);
            if(type == 1){
                failImage.setImageResource(R.mipmap.ic_pair_failure_q);
            }else if(type == 3){
                failImage.setImageResource(R.mipmap.ic_pair_failure_k);
            }else if(type == 4){
                failImage.setImageResource(R.mipmap.ic_pair_failure_w);
            }else if(type == 42){
                failImage.setImageResource(R.mipmap.ic_pair_failure_w9);
            }
        }
    }

    @Override
    protected void initListener() {
        knowButton.setOnClickListener(this);
        reconnectButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_bind_fail_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        knowButton = (Button) findViewById(R.id.btn_know);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        failImage = (ImageView) findViewById(R.id.iv_fail);
        noteText = (TextView) findViewById(R.id.tv_note_2);

        // Takes the note from the layout, trims it, and drops its first two characters: "  2.Check
        // cable" becomes "2.Check cable", then "Check cable". If the trimmed note is shorter than
        // two characters, substring throws.
        String note = noteText.getText().toString();
        note = note.trim();
        note = note.substring(2);
        noteText.setText(note);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_know:
                // Opens diagnostics with a fixed argument of 4, whatever the type.
                DiagnosedActivity.start(AddDeviceCableFailActivity.this,4);
                break;
            case R.id.btn_reconnect:
                // Types 2 and 3 go to the camera setting screen and types 1 and 4 go to the mode
                // screen, both with null as the second argument. Any other type, such as 42,
                // starts no new screen.
                if (type == 3 || type == 2) {
                    AddDeviceCameraSettingActivity.start(AddDeviceCableFailActivity.this,null, type ,isBind);
                }
                else if (type == 1 || type == 4) {
                    AddDeviceModeActivity.launch(AddDeviceCableFailActivity.this, null,type, isBind);
                }
                // Runs for every type, so this screen closes even when no next screen was started.
                finish();
                break;
            default:
                break;
        }

    }
}
