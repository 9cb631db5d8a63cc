/*
 * Troubleshooting screen for when the device light does not flash; it shows a picture and tip text
 * chosen by the pair type from the intent. initView sets the generic tip first and initData may
 * replace it, so that order matters. For type 5 a second tip appears with a tappable phrase that
 * closes this screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddDeviceNotFlashActivity extends BaseTittleActivity {

    private TextView tipsText, tips2Text;
    private ImageView tipImage;
    private int pairType;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Type defaults to 3. Types not listed here, such as 2 or 6, keep the layout's picture
            // and the generic tip.
            pairType = getIntent().getIntExtra("type", 3);
            if (pairType == 3) {
                this.tipImage.setImageResource(R.mipmap.ic_pair_not_flashing_k);
            } else if (pairType == 1) {
                this.tipImage.setImageResource(R.mipmap.ic_pair_not_flashing_q);
            } else if (pairType == 4) {
                this.tipImage.setImageResource(R.mipmap.ic_pair_not_flashing_w);
                this.tipsText.setText(getString(R.string.add_not_flashing_tips_1_w));
            } else if (pairType == 42) {
                this.tipImage.setImageResource(R.mipmap.ic_pair_not_flashing_w9);
            } else if (pairType == 5) {
                this.tipImage.setImageResource(R.mipmap.ic_pair_not_flashing_b);
                this.tipsText.setText(getString(R.string.add_battery_flashing_1));
                // The second tip is made visible only for type 5.
                tips2Text.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the ClickableSpan in this text receive taps.
                tips2Text.setMovementMethod(LinkMovementMethod.getInstance());
                tips2Text.setText(SpanUtil.buildClickableSpan(getResources().getString(R.string.add_battery_flashing_2),
                        getResources().getString(R.string.add_battery_flashing_2_match),
                        getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Sets the text view's highlight color to transparent so the
                                // tapped phrase is drawn without a highlight background, then
                                // closes the screen.
                                if (widget instanceof TextView) {
                                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                                }
                                finish();
                            }
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Draws the phrase in the paint's link color, without an
                                // underline.
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }));
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_not_flash_tittle));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        tipImage = findViewById(R.id.iv_tip);
        tipsText = findViewById(R.id.tv_tips);
        tips2Text = findViewById(R.id.tv_tips_2);
        tipsText.setText(getResources().getString(R.string.add_not_flashing_tips_1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_flash;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Sends only the type extra, because this screen needs no device id or bind flag.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddDeviceNotFlashActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
