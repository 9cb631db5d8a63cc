/*
 * Shows a cover image inside a layout inflated from layout_imageview_4to3 and sizes it within the
 * content container. Each image setter calls refreshLayout before setting the image. refreshLayout
 * posts to contentLayout, so the sizing runs after layout. It computes a box from the orientation
 * and fullAdapter, then applies it as the image's width, height and centering margins. fullAdapter
 * starts at 0, and setting it re-runs the sizing.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class ImageView4To3 extends VideoPlayArea4To3 {
    private static final String TAG = VideoView4to3.class.getSimpleName();

    private VideoPlayArea4To3 contentLayout;
    private ImageView coverImage;
    /**
     * In landscape only 0 and 1 change the size; other values leave the image at the container
     * size.
     */
    private int fullAdapter; //0: 填充全屏; 1: 保持比例

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        refreshLayout();
    }

    public ImageView4To3(Context context) {
        super(context);
        initView();
    }

    public ImageView4To3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageView4To3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * The views are looked up before refreshLayout because its runnable reads both of them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_4to3, this);
        coverImage = findViewById(R.id.image_cover);
        contentLayout = findViewById(R.id.layout_content);
        fullAdapter = 0;
        refreshLayout();
    }

    public void refreshLayout() {

        contentLayout.post(new Runnable() {
            @Override
            public void run() {

                int orientation = getResources().getConfiguration().orientation;
                final boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

                final int screenWidth = contentLayout.getWidth();
                final int screenHeight = contentLayout.getHeight();
                int surfaceWidth = contentLayout.getWidth();
                int surfaceHeight = contentLayout.getHeight();

                // When either side is 0, for example before the first layout, it only logs and
                // returns, and the params keep their previous values.
                if (surfaceWidth * surfaceHeight == 0) {
                    Logger.error(TAG, "Invalid surface size");
                    return;
                }

                double containerRatio = ((double) surfaceWidth) / ((double) surfaceHeight);
                // In portrait the height is kept and the width becomes height * 16 / 9, so a
                // 1080x1440 container gives a 2560 wide image.
                if (isPortrait) {
                    surfaceWidth = (int) (surfaceHeight * (16.0 / 9));
                } else {
                    // Mode 0 keeps the container height and derives the width from it.
                    if (fullAdapter == 0) {
                        surfaceWidth = (int) (surfaceHeight * (16.0 / 9));
                    } else if (fullAdapter == 1) {
                        // Mode 1 keeps the side that lets the box cover the container: a
                        // wider-than-16:9 container keeps its width, and any other keeps its
                        // height.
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
                // setLeft(0) makes getLeft() return 0, so this is the centering offset in integer
                // halves. In the portrait example it is 540 - 1280 = -740.
                double surfaceLeft = coverImage.getLeft() + (screenWidth / 2 - surfaceWidth / 2);
                // The clamp keeps the margin at 0 or above when the image is narrower than the
                // container and at 0 or below when it is wider, so -740 stays and the image
                // overhangs both sides equally.
                surfaceLeft = screenWidth > surfaceWidth ? Math.max(surfaceLeft, 0) : Math.min(surfaceLeft, 0);

                double surfaceTop = coverImage.getTop() + (screenHeight / 2 - surfaceHeight / 2);
                surfaceTop = screenHeight > surfaceHeight ? Math.max(surfaceTop, 0) : Math.min(surfaceTop, 0);

                // Width, height and margins all go through the layout params, so they take effect
                // on the next layout after setLayoutParams.
                layoutParams.width = (int) targetWidth;
                layoutParams.height = (int) targetHeight;
                layoutParams.setMargins((int) surfaceLeft, (int) surfaceTop, 0, 0);


                coverImage.setLayoutParams(layoutParams);
                coverImage.invalidate();
            }
        });


    }


}
