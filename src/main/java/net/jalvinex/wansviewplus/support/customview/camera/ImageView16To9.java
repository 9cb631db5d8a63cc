/*
 * Shows a cover image inside a layout inflated from layout_imageview_16to9 and sizes that image to
 * a 16:9 box within the content container. Every image setter and loadImage first calls
 * refreshLayout, which posts a runnable so the sizing runs after the pending layout pass, when the
 * container has a real width and height. The runnable picks the box from the orientation and the
 * fullAdapter mode, then writes the size and centering top and left margins into the image's
 * layout params. fullAdapter starts at 0, and its setter re-runs the sizing.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.UrlRewriter;

public class ImageView16To9 extends VideoPlayArea16To9 {
    private static final String TAG = VideoView4to3.class.getSimpleName();

    private VideoPlayArea16To9 contentLayout;
    private ImageView coverImage;
    /**
     * In landscape only 0 and 1 change the size; any other value leaves the image at the
     * container's full width and height.
     */
    private int fullAdapter; //0: 填充全屏; 1: 保持比例

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        refreshLayout();
    }

    public ImageView16To9(Context context) {
        super(context);
        initView();
    }

    public ImageView16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageView16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageView16To9(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    public void setImageBitmap(Bitmap bmp) {
        refreshLayout();
        coverImage.setImageBitmap(bmp);
    }

    public void setImageDrawable(Drawable drawable) {
        refreshLayout();
        coverImage.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        refreshLayout();
        coverImage.setImageResource(resId);
    }

    /**
     * With UrlRewriter enabled, the rewritten URL goes to loadUrlInContext; otherwise the given
     * URL goes to loadUrlWithFallback.
     */
    public void loadImage(Context context, String url) {
        refreshLayout();
        if (UrlRewriter.getEnabled()) {
            ImageLoader.getInstance().loadUrlInContext(context, UrlRewriter.rewriteUrl(url), coverImage);
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(context, url, coverImage);
        }

    }

    /**
     * Both views must be found before refreshLayout, because the posted runnable reads
     * contentLayout and coverImage.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_16to9, this);
        coverImage = findViewById(R.id.image_cover);
        contentLayout = findViewById(R.id.layout_content);
        fullAdapter = 0;
        refreshLayout();
    }

    public void refreshLayout() {

        // Posting defers the measurement until after layout; run directly, it could read a width
        // or height of 0.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                int orientation = getResources().getConfiguration().orientation;
                final boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

                final int screenWidth = contentLayout.getWidth();
                final int screenHeight = contentLayout.getHeight();
                int surfaceWidth = contentLayout.getWidth();
                int surfaceHeight = contentLayout.getHeight();

                // A zero width or height logs an error and leaves the params untouched, so sizing
                // waits for the next refreshLayout call.
                if (surfaceWidth * surfaceHeight == 0) {
                    Logger.error(TAG, "Invalid surface size");
                    return;
                }

                double containerRatio = ((double) surfaceWidth) / ((double) surfaceHeight);
                // In portrait the width is kept and the height follows it, for example a width of
                // 1080 gives 1080 / 1.777... = 607 after truncation.
                if (isPortrait) {
                    surfaceHeight = (int) (surfaceWidth / (16.0 / 9));
                } else {
                    // Mode 0 keeps the height, so a 2340x1080 container gives a 1920 wide image.
                    if (fullAdapter == 0) {
                        surfaceWidth = (int) (surfaceHeight * (16.0 / 9));
                    } else if (fullAdapter == 1) {
                        // Mode 1 keeps whichever side makes the box cover the container, for
                        // example 2340x1080 (ratio 2.17 > 1.78) gives a height of 2340 / 1.777...
                        // = 1316, taller than the container.
                        if (containerRatio > (16.0 / 9)) {
                            surfaceHeight = (int) (surfaceWidth / (16.0 / 9));
                        } else {
                            surfaceWidth = (int) (surfaceHeight * (16.0 / 9));
                        }
                    }
                }

                // force the cover image's size
                double targetWidth = surfaceWidth;
                double targetHeight = surfaceHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
                Rect rect = new Rect();
                contentLayout.getGlobalVisibleRect(rect);
                Logger.debug("changeSurfaceSize", "==========1============");
                coverImage.setLeft(0);
                coverImage.setTop(0);
                // setLeft(0) makes getLeft() return 0, so the margin is only the centering offset,
                // computed with integer halves: 1170 - 960 = 210 for a 1920 wide image in a 2340
                // wide container.
                double surfaceLeft = coverImage.getLeft() + (screenWidth / 2 - surfaceWidth / 2);
                // The clamp keeps the margin at 0 or above when the image is narrower than the
                // container, and at 0 or below when it is wider. In the 1316 tall case, 540 - 658
                // = -118 shifts the image up so it overhangs evenly.
                surfaceLeft = screenWidth > surfaceWidth ? Math.max(surfaceLeft, 0) : Math.min(surfaceLeft, 0);

                double surfaceTop = coverImage.getTop() + (screenHeight / 2 - surfaceHeight / 2);
                surfaceTop = screenHeight > surfaceHeight ? Math.max(surfaceTop, 0) : Math.min(surfaceTop, 0);

                layoutParams.width = (int) targetWidth;
                layoutParams.height = (int) targetHeight;
                layoutParams.setMargins((int) surfaceLeft, (int) surfaceTop, 0, 0);


                coverImage.setLayoutParams(layoutParams);
                coverImage.invalidate();
            }
        });


    }


}
