/*
 * A LinearLayout cell that shows an icon or a Lottie animation with a label and a badge, inflated
 * from one layout by every constructor. The enabled field holds the function's on/off state.
 * setChildEnable applies that state to the icon and label and also sets what a tap does: the
 * stored listener when it is enabled, otherwise a short toast. updateEnabledState dims or restores
 * the look separately, without changing the tap behaviour.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import net.jalvinex.wansviewplus.util.ToastUtil;

public class BottomSheetFunctionView extends LinearLayout {

    public ImageView icon;

    public ImageView badge;
    public TextView label;
    public LottieAnimationView lottieView;
    public View rootView;

    public int iconRes;

    public String text;

    public String lottiePath;

    public boolean enabled;

    public OnClickListener listener;

    public BottomSheetFunctionView(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomSheetFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setChildEnable(boolean isEnable) {
        icon.setEnabled(isEnable);
        label.setEnabled(isEnable);
        // The listener is used only when one has been stored; otherwise a tap shows the toast even
        // though the view is enabled.
        if (isEnable && null != listener) {
            rootView.setOnClickListener(listener);
        } else {
            rootView.setOnClickListener((v) -> ToastUtil.showShortToast(R.string.Qc));
        }
    }
    public final void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout and returns this, so rootView is the
        // view itself and click listeners cover the whole cell.
        this.rootView = layoutInflater.inflate(R.layout.m6, this);
        this.icon = rootView.findViewById(R.id.N6);
        this.label = rootView.findViewById(R.id.V6);
        this.badge = rootView.findViewById(R.id.O0);
        this.lottieView = rootView.findViewById(R.id.Q6);
        // During construction iconRes is 0, text and lottiePath are null and enabled is false, so
        // the cell starts with no icon, an empty label, no animation and the toast click handler.
        icon.setImageResource(iconRes);
        label.setText(text);
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
            icon.setVisibility(GONE);
            lottieView.setVisibility(VISIBLE);
        }
        setChildEnable(enabled);
    }

    /**
     * true dims the icon and badge to half alpha, changes the label colour and disables
     * everything; false restores full alpha and the other colour, and reapplies the stored enabled
     * flag to the icon and label.
     */
    public void updateEnabledState(boolean isEnableMode) {
        if (isEnableMode) {
            icon.setAlpha(0.5f);
            badge.setAlpha(0.5f);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.W));
            icon.setEnabled(false);
            label.setEnabled(false);
            // Calls the superclass directly, so the enabled field and click listener set by the
            // override below stay as they were.
            super.setEnabled(false);
        } else {
            icon.setAlpha(1f);
            badge.setAlpha(1f);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.N));
            if (!enabled) {
                icon.setEnabled(false);
                label.setEnabled(false);
            } else {
                icon.setEnabled(true);
                label.setEnabled(true);
            }
            super.setEnabled(true);
        }
    }

    public void playLottie() {
        // isShown is false while the animation view or any ancestor is hidden or detached, so no
        // animation starts while the plain icon is shown.
        if (lottieView.isShown()) {
            lottieView.playAnimation();
        }
    }

    public void setBadgeSrc(int resId) {
        badge.setImageResource(resId);
        // Passing 0 clears the badge image and hides it.
        if (resId == 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Unlike updateEnabledState, this also stores the flag and replaces the click listener.
        this.enabled = enabled;
        setChildEnable(enabled);
    }

    public void setFunctionEnable(boolean enable) {
        // Changes the stored flag and tap behaviour but leaves the View's own enabled state alone.
        this.enabled = enable;
        setChildEnable(enable);
    }

    public void setFunctionSrc(int resId){
        iconRes = resId;
        icon.setImageResource(resId);
    }

    public void setFunctionText(String string){
        this.text = string;
        label.setText(string);
    }

    public void setListener(OnClickListener listener) {
        // Only stores the listener; taps use it after the next setEnabled or setFunctionEnable
        // call.
        this.listener = listener;
    }

    public void setLottiePath(String lottiePath) {
        this.lottiePath = lottiePath;
        // An empty path changes nothing, so a previously shown animation stays visible and the
        // icon stays hidden.
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
            icon.setVisibility(GONE);
            lottieView.setVisibility(VISIBLE);
        }
    }
}
