/*
 * Lets the user choose between the two LED variants of a camera before pairing, then opens
 * AddDeviceModeActivity with the pairing type for that choice. The incoming type decides which
 * pair of illustrations is shown. For the single-LED button, the type is remapped to a type of its
 * own.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddSelectLightActivity extends BaseTittleActivity {

    private ImageView twoLedImage;
    private ImageView singleLedImage;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_select_light;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * type defaults to 1 when the extra is missing. This method sets the image views that initView
     * assigns, so initView must run first.
     */
    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            getIntent().getStringExtra("deviceId");
            getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", 1);
        }

        // Type 42 has its own pair of images; every other type shares the other pair.
        if (type == 42) {
            twoLedImage.setImageResource(R.mipmap.ic_pair_led_two_w9);
            singleLedImage.setImageResource(R.mipmap.ic_pair_led_single_w9);
        } else {
            twoLedImage.setImageResource(R.mipmap.ic_pair_led_two_w);
            singleLedImage.setImageResource(R.mipmap.ic_pair_led_single_w);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(getResources().getString(R.string.add_select_led_type));

        twoLedImage = (ImageView) findViewById(R.id.iv_tow_led);
        singleLedImage = (ImageView) findViewById(R.id.iv_single_led);
        Button doubleSelectButton = (Button) findViewById(R.id.btn_double_select);
        Button singleSelectButton = (Button) findViewById(R.id.btn_single_select);
        singleSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single-LED variants use their own pairing types
                int launchType = type;
                // For example, type 4 becomes 41 and 42 becomes 43; any other type is passed on
                // unchanged.
                if (type == 4) {
                    launchType = 41;
                } else if (type == 42) {
                    launchType = 43;
                }
                // Both buttons pass null and true as the second and fourth arguments; only the
                // type differs between them.
                AddDeviceModeActivity.launch(AddSelectLightActivity.this, null, launchType, true);
            }
        });

        doubleSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-LED choice keeps the incoming type as it is.
                AddDeviceModeActivity.launch(AddSelectLightActivity.this, null, type, true);
            }
        });
    }

    /**
     * Puts the device id, type and bind flag into the intent; initData stores only the type in a
     * field.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddSelectLightActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }
}
