/*
 * Binds the activity_video_detail layout, whose root is a FrameLayout, to typed view fields. These
 * include a LandscapeVideoView inside a VideoPlayArea16To9 container, a LottieAnimationView, an
 * AppCompatSeekBar and several image and text views. inflate creates the tree and passes it to
 * bind. bind resolves each required child in a fixed order, then either constructs the immutable
 * holder or throws an exception naming the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final LinearLayout llLoading;

    /**
     * Holds the root itself after a cast; it is the same object as rootView.
     */
    @NonNull
    public final FrameLayout main;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final LandscapeVideoView pvVideo;

    @NonNull
    public final VideoPlayArea16To9 rlPlayContent;

    @NonNull
    public final RelativeLayout rlVideoControl;

    @NonNull
    public final AppCompatSeekBar sbProgress;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the views without checks; it relies on bind having rejected every null first.
     */
    private ActivityVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
            @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlayPause,
            @NonNull LinearLayout llLoading, @NonNull FrameLayout main,
            @NonNull LottieAnimationView progress, @NonNull LandscapeVideoView pvVideo,
            @NonNull VideoPlayArea16To9 rlPlayContent, @NonNull RelativeLayout rlVideoControl,
            @NonNull AppCompatSeekBar sbProgress, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivFullscreen = ivFullscreen;
        this.ivPlayPause = ivPlayPause;
        this.llLoading = llLoading;
        this.main = main;
        this.progress = progress;
        this.pvVideo = pvVideo;
        this.rlPlayContent = rlPlayContent;
        this.rlVideoControl = rlVideoControl;
        this.sbProgress = sbProgress;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root held since construction.
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and its root has no parent to build
        // layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent is used only to build layout params. The explicit
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        // Passing true requires a non-null parent; otherwise addView is called on null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order matters when several views are missing. For example, with iv_cover and tv_time
        // both absent, only iv_cover is reported.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            // Casting the root skips any lookup. A root of another class throws ClassCastException
            // after the first four lookups have passed.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.pv_video;
            // LandscapeVideoView and VideoPlayArea16To9 come from the inferred generic type. If
            // the layout places another class under pv_video or rl_play_content, the assignment
            // throws ClassCastException, not the missing-view error.
            LandscapeVideoView pvVideo = ViewBindings.findChildViewById(rootView, id);
            if (pvVideo == null) {
                break missingId;
            }

            id = R.id.rl_play_content;
            VideoPlayArea16To9 rlPlayContent = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayContent == null) {
                break missingId;
            }

            id = R.id.rl_video_control;
            RelativeLayout rlVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoControl == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; returning here skips the throw.
            return new ActivityVideoDetailBinding((FrameLayout) rootView, ivCover, ivFullscreen,
                    ivPlayPause, llLoading, main, progress, pvVideo, rlPlayContent, rlVideoControl,
                    sbProgress, tvTime);
        }
        // Reached only through a break. The numeric id is converted to its qualified resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
