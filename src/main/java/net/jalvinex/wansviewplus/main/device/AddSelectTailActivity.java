/*
 * Offers two variants of a device kind and forwards the user's choice, based on the bind type in
 * the launching intent. The tail button goes to light selection with the same type. The tailless
 * button goes to mode selection, turning type 42 into 44. initData reads the type from the extras
 * written by start and, for type 42, shows that type's images. It uses views that initView looks
 * up, so it relies on initView having run first.
 */
package net.jalvinex.wansviewplus.main.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddSelectLightActivity;

public class AddSelectTailActivity extends BaseTittleActivity {
    private ImageView tailImage;
    private ImageView tailLessImage;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_select_tail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            String deviceId = getIntent().getStringExtra("deviceId");
            boolean isBind = getIntent().getBooleanExtra("isBind", false);
            // A missing type extra defaults to 1; with no intent at all, the field stays at 0.
            type = getIntent().getIntExtra("type", 1);
        }
        // All other types keep the layout's default images.
        if (type == 42) {
            tailImage.setImageResource(R.mipmap.ic_pair_type_w9_tail);
            tailLessImage.setImageResource(R.mipmap.ic_pair_type_w9_tailless);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_select_device_type_nav);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        tailImage = findViewById(R.id.iv_tail);
        tailLessImage = findViewById(R.id.iv_tail_less);
        AppCompatButton tail = findViewById(R.id.btn_tail);
        AppCompatButton tailLess = findViewById(R.id.btn_tail_less);
        tail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read at click time, after initData has set it.
                AddSelectLightActivity.start(AddSelectTailActivity.this, null, type, true);
            }
        });
        tailLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 42 is remapped; every other type passes through unchanged.
                int nextType = type;
                if (type == 42) {
                    nextType = 44;
                }
                AddDeviceModeActivity.launch(AddSelectTailActivity.this, null, nextType, true);
            }
        });
    }

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddSelectTailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }
}
