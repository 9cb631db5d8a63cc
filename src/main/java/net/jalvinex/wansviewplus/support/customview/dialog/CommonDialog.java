/*
 * General-purpose dialog assembled through its Builder. The caller supplies a content view or
 * layout, a size in dp, gravity, a theme and outside-tap cancelling, and build() copies those
 * values into a CommonDialog. onCreate then sets the content view and applies gravity and size to
 * the window, with 0 for a dimension meaning WRAP_CONTENT. Click listeners and padding go straight
 * onto the content view while building, so the content must be set before those builder calls.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class CommonDialog extends Dialog {

    /**
     * Pixel sizes already converted by the Builder, or 0 when unset.
     */
    private int width;
    private int height;
    /**
     * Only controls outside-tap cancelling; back-key cancelling keeps Dialog's default.
     */
    private boolean cancelable;
    private View contentView;
    private int gravity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Builder must have been given a content view through setContentLayout or
        // setContentView.
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;

        // A stored width or height of 0 means WRAP_CONTENT.
        if (height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = height;
        }
        if (width == 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = width;
        }
        window.setAttributes(layoutParams);
    }


    /**
     * Used when no theme was set; falls back to NoTitleDialog.
     */
    private CommonDialog(Builder builder) {
        this(builder, R.style.NoTitleDialog);
    }

    private CommonDialog(Builder builder, int styleId) {
        super(builder.context, styleId);
        height = builder.height;
        width = builder.width;
        cancelable = builder.cancelable;
        contentView = builder.contentView;
        gravity = builder.gravity;
    }

    public static final class Builder {

        private Context context;
        /**
         * -1 marks that no theme was chosen, which build() turns into NoTitleDialog.
         */
        private int themeResId = -1;
        private int width;
        private int height;
        private View contentView;
        /**
         * False by default, so outside taps close the dialog only after setCancelable(true).
         */
        private boolean cancelable;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayout(int resId) {
            // Inflating with a null parent drops the root's layout_ params; the window size comes
            // from setWidth and setHeight instead.
            this.contentView = LayoutInflater.from(context).inflate(resId, null);
            return this;
        }

        public Builder setWidth(int width) {
            // Converts dp to pixels at once; setWidth(0) stores 0, which onCreate turns into
            // WRAP_CONTENT.
            this.width = DensityUtils.dp2px(context, width);
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setClickListener(int viewId, View.OnClickListener onClickListener) {
            // Needs contentView set first and viewId present in it; otherwise contentView or the
            // findViewById result is null and this throws.
            this.contentView.findViewById(viewId).setOnClickListener(onClickListener);
            return this;
        }

        /**
         * build() can be called more than once, but every dialog built gets the same contentView
         * instance.
         */
        public CommonDialog build() {
            if (themeResId != -1) {
                return new CommonDialog(this, themeResId);
            } else {
                return new CommonDialog(this);
            }
        }

        /**
         * Takes dp and stores pixels, as setWidth; MATCH_PARENT and WRAP_CONTENT are kept as they
         * are.
         */
        public Builder setHeight(int height) {
            // Example: setHeight(-2) keeps WRAP_CONTENT, setHeight(0) stores 0, which onCreate
            // also treats as WRAP_CONTENT, and setHeight(200) stores dp2px(200) pixels.
            this.height = height < 0 ? height : DensityUtils.dp2px(context, height);
            return this;
        }

        /** The width in dp, as setWidth takes it. */
        public Builder setWidthDp(int width) {
            return setWidth(width);
        }

        /** The dialog theme to build with, instead of NoTitleDialog. */
        public Builder setStyle(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /** Padding of the content view, in dp; call it after setContentLayout or setContentView. */
        public Builder setPadding(int left, int top, int right, int bottom) {
            this.contentView.setPadding(DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top),
                    DensityUtils.dp2px(context, right), DensityUtils.dp2px(context, bottom));
            return this;
        }
    
        /** Where the window sits on the screen, e.g. Gravity.BOTTOM for a sheet; CENTER by default. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }
}
