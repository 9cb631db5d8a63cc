/*
 * A landscape video panel that inflates its own layout, holds one CustomMedia player inside the
 * content frame, and passes playback calls on to that player. initMedia must run first. It chooses
 * PrivateMedia or VlcMedia, replaces whatever the frame held, starts the player at 1920x1080 and
 * schedules a resize. adjustAspectRatio runs after layout and fits the player into the largest
 * 16:9 box inside the frame. getLength, getTime, pause, stop, initPlayer2 and play do not check
 * for a missing player, so they depend on initMedia having run.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * 视频播放View.
 *
 */
public class LandscapeVideoView extends FrameLayout {

    private static final String TAG = LandscapeVideoView.class.getSimpleName();


    /**
     * Kept so that initMedia can build the player with the same context the view was created with.
     */
    private Context context;
    private FrameLayout contentLayout;
    /**
     * Null until initMedia runs, and replaced by every later initMedia call.
     */
    private CustomMedia media;

    public LandscapeVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_player_landscape, this);

        contentLayout = (FrameLayout) findViewById(R.id.layout_content);

    }

    public CustomMedia getCustomMedia() {
        return media;
    }


    /**
     * 获取播放时长.
     */
    public long getLength() {
        return media.getLength();
    }

    /**
     * Reports 0 when no player exists yet.
     */
    public int getPlayerState() {
        if (media == null) {
            return 0;
        }
        return media.getPlayerState();
    }

    /**
     * 获取播放速率.
     */
    public float getRate() {
        if (media == null) {
            return 0f;
        }
        return media.getRate();
    }

    /**
     * 获取当前播放进度.
     */
    public long getTime() {
        return media.getTime();
    }

    public void setOnChangeListener(VideoChangeLitener listener) {
        if (media != null) {
            media.setOnVideoChangeListener(listener);
        }
    }

    /**
     * 设置播放速率，仅接受1.0到8.0之间的值.
     */
    public void setRate(float rate) {
        // Rates outside 1 to 8 are dropped without notice. For example, 0.5 or 10 leave the rate
        // unchanged, while 1 and 8 themselves pass.
        if (rate > 8 || rate < 1) {
            return;
        }
        if (media != null) {
            media.setRate(rate);
        }
    }

    /**
     * 设置当前播放进度.
     */
    public void setTime(long time) {
        if (media != null) {
            media.setTime(time);
        }

    }


    /**
     * 设置播放位置.
     */
    public void setposition(float position) {
        if (media != null) {
            media.setposition(position);
        }

    }

    /**
     * initMedia sets all four to 1920x1080, so in adjustAspectRatio the scale factor
     * fixedWidth/sourceWidth works out to 1.
     */
    private int sourceWidth;
    private int sourceHeight;
    private int fixedWidth;
    private int fixedHeight;

    public void initMedia(String videomode, String videoName, boolean useJavaCodec) {
        sourceWidth = 1920;
        sourceHeight = 1080;
        fixedWidth = 1920;
        fixedHeight = 1080;
        media = null;
        if (useJavaCodec) {
            media = new PrivateMedia(context);
        } else {
            media = new VlcMedia(context);
        }
        // Clears the frame so the new player is its only child.
        contentLayout.removeAllViews();
        // Fills the frame and stays centred until the posted resize replaces the width and height.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        media.setLayoutParams(lp);
        contentLayout.addView(media);
        // The player receives the fixed size before the posted resize has run.
        media.init(0, videomode, videoName, fixedWidth, fixedHeight);
        adjustAspectRatio();
    }

    /**
     * 释放播放资源.
     */
    public void destroyMedia() {
        // Does nothing before initMedia, and leaves the media reference in place afterwards.
        if (media != null) {
            media.destroy();
        }
    }

    /**
     * 是否正在播放.
     */
    public boolean isPlaying() {
        return media != null && media.isPlaying();
    }

    /**
     * 暂停.
     */
    public void pause() {
        media.pause();
    }

    /**
     * 停止.
     */
    public void stop() {
        media.stop();
    }

    public LandscapeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public LandscapeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LandscapeVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void initPlayer2(String url) {
        // Needs initMedia first, because media is otherwise null.
        media.initPlayer(url);
    }

    public void initPlayerFromFile(File file) {
        // Only a VlcMedia player can open a file; with PrivateMedia the call is ignored.
        if (media instanceof VlcMedia) {
            ((VlcMedia) media).initPlayer(file);
        }
    }

    public void adjustAspectRatio() {

        // Posting delays the sizing until contentLayout has been laid out. Read at once after
        // addView, its width and height can still be 0.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = contentLayout.getWidth();
                int screenHeight = contentLayout.getHeight();
                // Any zero dimension stops the sizing with a log entry, which also keeps the
                // divisions below from dividing by zero.
                if (screenWidth * screenHeight == 0 || fixedWidth * fixedHeight == 0 || sourceHeight * sourceWidth == 0) {
                    Logger.error(TAG, "Invalid surface size");
                    return;
                }

                int surfaceWidth = screenWidth;
                int surfaceHeight = screenHeight;
                double screenRatio = (double) screenWidth * 1.0 / ((double) screenHeight * 1.0);
                double windowRatio = 16.0 / 9.0;
                // Example with a 2400x1000 frame: the ratio 2.4 exceeds 1.778, so the width
                // becomes (int)(1.778*1000)=1777 and the height stays 1000. For a 1080x1920 frame
                // the ratio is 0.5625, so the height becomes (int)(1080/1.778)=607.
                if (screenRatio > windowRatio) {
                    surfaceWidth = (int) (windowRatio * (double) surfaceHeight);
                } else {
                    surfaceHeight = (int) ((double) surfaceWidth / windowRatio);
                }
                media.setFixedSize(fixedWidth, fixedHeight);
                // compute the aspect ratio

                double displayWidth = surfaceWidth * fixedWidth / sourceWidth;

                // This line and the one above it multiply and divide in int before widening to
                // double. The result is therefore already whole, and ceil does not change it.
                double displayHeight = surfaceHeight * fixedHeight / sourceHeight;

                // set display size

                displayWidth = Math.ceil(displayWidth);
                displayHeight = Math.ceil(displayHeight);

                // The cast works because initMedia gave the player FrameLayout.LayoutParams, which
                // extend MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) media.getLayoutParams();
                lp.width = (int) (displayWidth * 1);
                lp.height = (int) (displayHeight * 1);

                Logger.error("==gpr==", "width:" + lp.width + "; height:" + lp.height);
                media.setLayoutParams(lp);
                media.invalidate();
            }
        });

    }

    /**
     * Passes the position straight to the player and needs initMedia first.
     */
    public void play(int position) {
        media.play(position);
    }
}
