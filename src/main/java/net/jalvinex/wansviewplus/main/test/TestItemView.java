/*
 * A FrameLayout row that inflates a layout with a status icon, a Lottie animation, three text
 * fields and an action link, and switches them between loading, success, warn and fail looks. The
 * constructors call initView before initAttributes, because the attribute step writes into the
 * views that initView looks up. Warn and fail store a tag string on the action link, and onClick
 * reads that tag to pick which StatusClickListener callback receives the row's name text.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import net.jalvinex.wansviewplus.util.AnimationUtil;
import net.jalvinex.wansviewplus.util.DrawableHelper;

public class TestItemView extends FrameLayout implements View.OnClickListener {

    public LinearLayout rootLayout;
    public LinearLayout statusContainer;
    public LottieAnimationView loadingAnimation;
    public ImageView statusIcon;
    public TextView serveNameView;
    public TextView ipView;
    public TextView lossView;
    public TextView actionView;

    /**
     * Rows built in code pass no attributes, so initAttributes returns at once and the texts stay
     * as the inflated layout set them.
     */
    public TestItemView(Context context) {
        super(context);
        initView(context);
        initAttributes(context, null);
    }

    public TestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(context, attrs);
    }

    public TestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttributes(context, attrs);
    }

    /**
     * Must run after initView, or the view fields are still null. A missing string attribute comes
     * back null and shows as empty text, and a missing drawable clears the icon.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.g2);

        String serveName = array.getString(R.styleable.k2);
        serveNameView.setText(serveName);

        Drawable statusDrawable = array.getDrawable(R.styleable.l2);
        statusIcon.setImageDrawable(statusDrawable);

        String ip = array.getString(R.styleable.h2);
        ipView.setText(ip);

        String loss = array.getString(R.styleable.j2);
        lossView.setText(loss);

        array.getBoolean(R.styleable.i2, false);
        array.recycle();
    }

    public final void initView(Context context) {

        // With a null parent the layout root's own layout params are not applied; addView below
        // then gives it default FrameLayout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.R5, null);
        rootLayout = inflate.findViewById(R.id.jl);
        statusContainer = inflate.findViewById(R.id.kl);
        loadingAnimation = inflate.findViewById(R.id.gn);
        statusIcon = inflate.findViewById(R.id.Rf);
        serveNameView = inflate.findViewById(R.id.uz);
        ipView = inflate.findViewById(R.id.Ww);
        lossView = inflate.findViewById(R.id.lx);
        actionView = inflate.findViewById(R.id.xx);
        // The listener is attached once here; the link stays hidden until showWarnStatus or
        // showFailStatus makes it visible.
        actionView.setOnClickListener(this);
        actionView.setVisibility(GONE);
        addView(inflate);
    }

    public void showSuccessStatus() {
        DrawableHelper.setTintedImage(statusIcon, R.color.E, R.drawable.c6);
        // The success state tints the icon and spins it for 2000 ms. It also hides the action
        // link, clears its tag and shows the animation again after warn or fail.
        statusIcon.startAnimation(AnimationUtil.createRefreshAnimation(2000L));
        actionView.setTag(null);
        actionView.setVisibility(GONE);

        statusContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.j0));

        loadingAnimation.setVisibility(VISIBLE);
        loadingAnimation.playAnimation();
    }

    /**
     * Warn and fail differ only in icon, background colour and tag. Both stop the icon spin and
     * hide the animation. The tag must match the literal that onClick compares against, or the
     * click is ignored.
     */
    public void showWarnStatus() {
        statusIcon.setImageResource(R.drawable.B);
        statusIcon.clearAnimation();
        statusContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.p0));
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);
        actionView.setTag("warn");
        actionView.setVisibility(VISIBLE);
    }

    public void showFailStatus() {
        statusIcon.setImageResource(R.drawable.n7);
        statusIcon.clearAnimation();
        statusContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.f0));
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);
        actionView.setTag("fail");
        actionView.setVisibility(VISIBLE);
    }

    /**
     * Loading stops the spin and the animation but leaves the action link and its tag untouched,
     * so a link shown by an earlier warn or fail stays visible and clickable.
     */
    public void showLoadingStatus() {
        statusIcon.setImageResource(R.drawable.l6);
        statusIcon.clearAnimation();
        statusContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.m));
        loadingAnimation.pauseAnimation();
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);

    }

    /**
     * Only swaps the icon image; a running spin, the background colour and the link state stay as
     * they were.
     */
    public void setStatus(int resId) {
        statusIcon.setImageResource(resId);
    }

    public void setServeName(String serveName) {
        serveNameView.setText(serveName);
    }

    public void setServeName(int resId) {
        serveNameView.setText(resId);
    }

    public void setIp(String ip) {
        ipView.setText(ip);
    }

    public void setIp(int resId) {
        ipView.setText(resId);
    }

    public void setLoss(String loss) {
        lossView.setText(loss);
    }

    public void setLoss(int resId) {
        lossView.setText(resId);
    }

    /**
     * Returns the name view's current text, which is the value handed to the listener; it is empty
     * if no name was ever set.
     */
    public String getItemName() {
        return serveNameView.getText().toString();
    }

    public void setOnClickStatus(StatusClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * While this is null, clicks on the action link do nothing.
     */
    public StatusClickListener clickListener;

    @Override
    public void onClick(View v) {
        // Tags here are only a String or null. A null tag, as after showSuccessStatus, matches
        // neither literal, so no callback runs.
        if (v.getId() == R.id.xx) {
            if (TextUtils.equals((CharSequence) v.getTag(), "warn")) {
                if (clickListener != null) {
                    clickListener.onWarn(getItemName());
                }
            } else if (TextUtils.equals((CharSequence) v.getTag(), "fail")) {
                if (clickListener != null) {
                    clickListener.onFail(getItemName());
                }
            }
        }
    }

    /**
     * Both callbacks receive the row's name text, so several rows can share one listener and still
     * be told apart.
     */
    public interface StatusClickListener {
        void onWarn(String itemName);

        void onFail(String itemName);
    }
}
