package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

/**
 * The title bar of the app's screens: a left button (rl_left, usually back), the title in the
 * middle and a right button (rl_right) showing an image or a text.
 */
public class MyToolbar extends RelativeLayout {
    private final RelativeLayout leftLayout;
    private final ImageView leftImage;
    private final TextView titleText;
    private final RelativeLayout rightLayout;
    private final ImageView rightImage;
    private final TextView rightText;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));

        leftLayout = new RelativeLayout(context);
        leftLayout.setId(R.id.rl_left);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context) {
            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
                // The left button is its image: hiding the image hides the button.
                leftLayout.setVisibility(visibility);
            }
        };
        leftImage.setId(R.id.img_left);
        LayoutParams centered = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centered.addRule(CENTER_VERTICAL);
        leftLayout.addView(leftImage, centered);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        // Shown once it holds an image.
        leftLayout.setVisibility(GONE);
        addView(leftLayout, leftParams);

        titleText = new TextView(context);
        titleText.setId(R.id.tv_tittle);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightLayout = new RelativeLayout(context);
        rightLayout.setId(R.id.rl_right);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightImage = new ImageView(context);
        rightImage.setId(R.id.img_right);
        rightImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_VERTICAL);
        rightLayout.addView(rightImage, imageParams);
        rightText = new TextView(context);
        rightText.setId(R.id.btn_right);
        rightText.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        rightLayout.addView(rightText, textParams);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        // Shown once it holds an image or a text.
        rightLayout.setVisibility(GONE);
        addView(rightLayout, rightParams);
    }

    /** The listener gets the clicks of the left (rl_left) and right (rl_right) buttons. */
    public void setOnToolbarClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        rightLayout.setOnClickListener(listener);
    }

    public void setTittle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTittle(int resId) {
        titleText.setText(resId);
    }

    public void setLeftImg(int resId) {
        leftImage.setImageResource(resId);
        leftLayout.setVisibility(VISIBLE);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public void setRightImg(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getResources().getText(resId));
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /** Sets the right image and shows or hides it (View.VISIBLE, View.GONE ...). */
    public void setRightImg(int resId, int visibility) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(visibility);
        if (visibility == VISIBLE) rightText.setVisibility(GONE);
        rightLayout.setVisibility(visibility == VISIBLE || rightText.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
