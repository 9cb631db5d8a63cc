/*
 * Builds a typed holder for the views of the view_camera_playing layout, so callers get each
 * required child as a named final field instead of calling findViewById. A caller either inflates
 * the layout through one of the two inflate overloads or hands an already inflated root to bind.
 * Both paths end in bind, which looks up each child id under the root in a fixed order and passes
 * the results to the private constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming it, so a finished instance never holds a null field. The
 * instance keeps no state beyond these references and has no other methods.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

/**
 * Implements ViewBinding, whose contract is only getRoot, so code typed against the interface sees
 * just the root view while code using this class can reach every child field directly.
 */
public final class ViewCameraPlayingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
     * LinearLayout there, so the layout's top element must be a LinearLayout or a subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once in the constructor, so it keeps pointing at the view
     * found by bind even if the view is later removed from the hierarchy.
     */
    @NonNull
    public final AppCompatButton btnSolve;

    @NonNull
    public final FrameLayout flContentTop;

    @NonNull
    public final FrameLayout flRefresh;

    @NonNull
    public final ImageView imageBusy;

    @NonNull
    public final ImageView ivBackFull;

    @NonNull
    public final ImageView ivBatteryDeviceTip;

    /**
     * Declared as ImageView16To9 rather than ImageView, so the layout element carrying this id
     * must be that class or a subclass; any other type fails with a ClassCastException when bind
     * assigns the lookup result.
     */
    @NonNull
    public final ImageView16To9 ivCover;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivFullscreenSnapshot;

    @NonNull
    public final ImageView ivFullscreenSpeak;

    @NonNull
    public final ImageView ivFullscreenVideo;

    @NonNull
    public final ImageView ivFullscreenVoice;

    @NonNull
    public final ImageView ivMiddleSnapshot;

    @NonNull
    public final ImageView ivMiddleSpeak;

    @NonNull
    public final ImageView ivMiddleVideo;

    @NonNull
    public final ImageView ivMiddleVoice;

    @NonNull
    public final ImageView ivNoWifiClose;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivStartPlay;

    @NonNull
    public final ImageView ivWifiSignal;

    /**
     * The lookup in bind returns a generic type that is cast to LottieAnimationView on assignment,
     * so this id must belong to a Lottie view in the layout.
     */
    @NonNull
    public final LottieAnimationView lavLoading;

    @NonNull
    public final LottieAnimationView lavSpeak;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Like ivCover, typed as VideoPlayView, so callers can use that class's methods without a
     * cast, and the layout must declare this id with that class.
     */
    @NonNull
    public final VideoPlayView layoutVideo;

    @NonNull
    public final LinearLayout llLiveFullscreen;

    @NonNull
    public final LinearLayout llMiddleAction;

    @NonNull
    public final LinearLayout llNoWifi;

    @NonNull
    public final LinearLayout llOffline;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llReplay;

    @NonNull
    public final LinearLayout llStartPlay;

    @NonNull
    public final LinearLayout llTimeOutLayout;

    @NonNull
    public final TextView offlineTip;

    /**
     * The two radio buttons and their group below are looked up as separate fields; bind does not
     * check that the buttons actually sit inside the group.
     */
    @NonNull
    public final RadioButton rb100;

    @NonNull
    public final RadioButton rbFull;

    @NonNull
    public final RadioGroup rgAdapter;

    /**
     * Typed as LinearLayout; the field's declared type, not its name prefix, sets which view class
     * the layout must use for this id.
     */
    @NonNull
    public final LinearLayout rlBatteryContinueTip;

    @NonNull
    public final RelativeLayout rlBatteryTimeItem;

    @NonNull
    public final RelativeLayout rlLivePortrait;

    @NonNull
    public final RelativeLayout rlLiveTop;

    @NonNull
    public final RelativeLayout rlTopHintBusy;

    @NonNull
    public final RelativeLayout rlTopHintRecord;

    @NonNull
    public final RelativeLayout rlTopHintSpeak;

    @NonNull
    public final TextView tvBatteryTime;

    @NonNull
    public final TextView tvBatteryTimeContinue;

    @NonNull
    public final TextView tvBatteryTimeStop;

    @NonNull
    public final TextView tvDigitalZoom;

    @NonNull
    public final TextView tvNoWifiTitle;

    @NonNull
    public final TextView tvOfflineHelp;

    @NonNull
    public final TextView tvProgressHint;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvShowTimeOutTips;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Many parameters
     * share a type, such as the ImageView and TextView runs, so swapping two of them at the call
     * in bind would still compile but wire the wrong views to the fields; the argument order there
     * must match this list exactly.
     */
    private ViewCameraPlayingBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSolve, @NonNull FrameLayout flContentTop,
            @NonNull FrameLayout flRefresh, @NonNull ImageView imageBusy,
            @NonNull ImageView ivBackFull, @NonNull ImageView ivBatteryDeviceTip,
            @NonNull ImageView16To9 ivCover, @NonNull ImageView ivFullscreen,
            @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenSpeak,
            @NonNull ImageView ivFullscreenVideo, @NonNull ImageView ivFullscreenVoice,
            @NonNull ImageView ivMiddleSnapshot, @NonNull ImageView ivMiddleSpeak,
            @NonNull ImageView ivMiddleVideo, @NonNull ImageView ivMiddleVoice,
            @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivStartPlay, @NonNull ImageView ivWifiSignal,
            @NonNull LottieAnimationView lavLoading, @NonNull LottieAnimationView lavSpeak,
            @NonNull LinearLayout layoutContent, @NonNull VideoPlayView layoutVideo,
            @NonNull LinearLayout llLiveFullscreen, @NonNull LinearLayout llMiddleAction,
            @NonNull LinearLayout llNoWifi, @NonNull LinearLayout llOffline,
            @NonNull LinearLayout llProgress, @NonNull LinearLayout llReplay,
            @NonNull LinearLayout llStartPlay, @NonNull LinearLayout llTimeOutLayout,
            @NonNull TextView offlineTip, @NonNull RadioButton rb100, @NonNull RadioButton rbFull,
            @NonNull RadioGroup rgAdapter, @NonNull LinearLayout rlBatteryContinueTip,
            @NonNull RelativeLayout rlBatteryTimeItem, @NonNull RelativeLayout rlLivePortrait,
            @NonNull RelativeLayout rlLiveTop, @NonNull RelativeLayout rlTopHintBusy,
            @NonNull RelativeLayout rlTopHintRecord, @NonNull RelativeLayout rlTopHintSpeak,
            @NonNull TextView tvBatteryTime, @NonNull TextView tvBatteryTimeContinue,
            @NonNull TextView tvBatteryTimeStop, @NonNull TextView tvDigitalZoom,
            @NonNull TextView tvNoWifiTitle, @NonNull TextView tvOfflineHelp,
            @NonNull TextView tvProgressHint, @NonNull TextView tvQuality, @NonNull TextView tvRate,
            @NonNull TextView tvRecordTime, @NonNull TextView tvShowTimeOutTips) {
        // Plain field assignments with no checks; non-null values are guaranteed by bind, not by
        // this constructor.
        this.rootView = rootView;
        this.btnSolve = btnSolve;
        this.flContentTop = flContentTop;
        this.flRefresh = flRefresh;
        this.imageBusy = imageBusy;
        this.ivBackFull = ivBackFull;
        this.ivBatteryDeviceTip = ivBatteryDeviceTip;
        this.ivCover = ivCover;
        this.ivFullscreen = ivFullscreen;
        this.ivFullscreenSnapshot = ivFullscreenSnapshot;
        this.ivFullscreenSpeak = ivFullscreenSpeak;
        this.ivFullscreenVideo = ivFullscreenVideo;
        this.ivFullscreenVoice = ivFullscreenVoice;
        this.ivMiddleSnapshot = ivMiddleSnapshot;
        this.ivMiddleSpeak = ivMiddleSpeak;
        this.ivMiddleVideo = ivMiddleVideo;
        this.ivMiddleVoice = ivMiddleVoice;
        this.ivNoWifiClose = ivNoWifiClose;
        this.ivRefresh = ivRefresh;
        this.ivStartPlay = ivStartPlay;
        this.ivWifiSignal = ivWifiSignal;
        this.lavLoading = lavLoading;
        this.lavSpeak = lavSpeak;
        this.layoutContent = layoutContent;
        this.layoutVideo = layoutVideo;
        this.llLiveFullscreen = llLiveFullscreen;
        this.llMiddleAction = llMiddleAction;
        this.llNoWifi = llNoWifi;
        this.llOffline = llOffline;
        this.llProgress = llProgress;
        this.llReplay = llReplay;
        this.llStartPlay = llStartPlay;
        this.llTimeOutLayout = llTimeOutLayout;
        this.offlineTip = offlineTip;
        this.rb100 = rb100;
        this.rbFull = rbFull;
        this.rgAdapter = rgAdapter;
        this.rlBatteryContinueTip = rlBatteryContinueTip;
        this.rlBatteryTimeItem = rlBatteryTimeItem;
        this.rlLivePortrait = rlLivePortrait;
        this.rlLiveTop = rlLiveTop;
        this.rlTopHintBusy = rlTopHintBusy;
        this.rlTopHintRecord = rlTopHintRecord;
        this.rlTopHintSpeak = rlTopHintSpeak;
        this.tvBatteryTime = tvBatteryTime;
        this.tvBatteryTimeContinue = tvBatteryTimeContinue;
        this.tvBatteryTimeStop = tvBatteryTimeStop;
        this.tvDigitalZoom = tvDigitalZoom;
        this.tvNoWifiTitle = tvNoWifiTitle;
        this.tvOfflineHelp = tvOfflineHelp;
        this.tvProgressHint = tvProgressHint;
        this.tvQuality = tvQuality;
        this.tvRate = tvRate;
        this.tvRecordTime = tvRecordTime;
        this.tvShowTimeOutTips = tvShowTimeOutTips;
    }

    /**
     * Satisfies ViewBinding with a narrowed LinearLayout return type, which Java allows for
     * overrides.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the inflated or bound root, never the parent passed to inflate, even when the
        // root was attached to that parent.
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the caller must add the returned root to a
     * hierarchy itself; with no parent at inflation time, the root's own layout attributes from
     * the XML are not turned into LayoutParams.
     */
    @NonNull
    public static ViewCameraPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it
     * directly; when false, parent may be null and is used only while inflating.
     */
    @NonNull
    public static ViewCameraPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater returns the parent
        // instead of the new view when it attaches; this way root is always the layout's top view,
        // which bind needs, while a non-null parent still supplies the LayoutParams.
        View root = inflater.inflate(R.layout.view_camera_playing, parent, false);
        // Attaching is done by hand after inflation, so the effect of attachToParent is kept while
        // root stays the inflated view; a true flag with a null parent throws a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs only after any attach, so its missing-view exception can occur with root
        // already added to parent.
        return bind(root);
    }

    /**
     * Can be called on any view already inflated from this layout, not only from inflate. Each of
     * the 54 child ids is looked up in a fixed order that is alphabetical by id name, and the
     * first one that returns null decides the error message; for example, if both btnSolve and
     * tvRate were absent, the exception would name btnSolve, since it is checked first.
     */
    @NonNull
    public static ViewCameraPlayingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it stays in scope after a break, where it still
        // holds the id of the lookup that just failed.
        int id;
        // A labeled block used as a forward jump: any break skips the return at the end and lands
        // on the error path below, avoiding 54 separate throw statements.
        missingId: {
            // id is assigned before each lookup rather than passed inline, so a failed check
            // leaves it pointing at exactly that view for the message.
            id = R.id.btnSolve;
            // ViewBindings.findChildViewById searches the views under rootView; the result is cast
            // to the variable's declared type, so a wrong view class fails here with a
            // ClassCastException rather than with the missing-id error.
            AppCompatButton btnSolve = ViewBindings.findChildViewById(rootView, id);
            if (btnSolve == null) {
                break missingId;
            }

            id = R.id.flContentTop;
            FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
            if (flContentTop == null) {
                break missingId;
            }

            id = R.id.flRefresh;
            FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
            if (flRefresh == null) {
                break missingId;
            }

            id = R.id.imageBusy;
            ImageView imageBusy = ViewBindings.findChildViewById(rootView, id);
            if (imageBusy == null) {
                break missingId;
            }

            id = R.id.ivBackFull;
            ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
            if (ivBackFull == null) {
                break missingId;
            }

            id = R.id.ivBatteryDeviceTip;
            ImageView ivBatteryDeviceTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryDeviceTip == null) {
                break missingId;
            }

            id = R.id.ivCover;
            // The custom type from the field declaration applies here too: the found view must be
            // an ImageView16To9.
            ImageView16To9 ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivFullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.ivFullscreenSnapshot;
            ImageView ivFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenSnapshot == null) {
                break missingId;
            }

            id = R.id.ivFullscreenSpeak;
            ImageView ivFullscreenSpeak = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenSpeak == null) {
                break missingId;
            }

            id = R.id.ivFullscreenVideo;
            ImageView ivFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenVideo == null) {
                break missingId;
            }

            id = R.id.ivFullscreenVoice;
            ImageView ivFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenVoice == null) {
                break missingId;
            }

            id = R.id.ivMiddleSnapshot;
            ImageView ivMiddleSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleSnapshot == null) {
                break missingId;
            }

            id = R.id.ivMiddleSpeak;
            ImageView ivMiddleSpeak = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleSpeak == null) {
                break missingId;
            }

            id = R.id.ivMiddleVideo;
            ImageView ivMiddleVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleVideo == null) {
                break missingId;
            }

            id = R.id.ivMiddleVoice;
            ImageView ivMiddleVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleVoice == null) {
                break missingId;
            }

            id = R.id.ivNoWifiClose;
            ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
            if (ivNoWifiClose == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivStartPlay;
            ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPlay == null) {
                break missingId;
            }

            id = R.id.ivWifiSignal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            // Both Lottie views are required; a layout variant lacking either one makes bind throw
            // even if every other view is present.
            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.lavSpeak;
            LottieAnimationView lavSpeak = ViewBindings.findChildViewById(rootView, id);
            if (lavSpeak == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutVideo;
            // Lookup for the VideoPlayView field; a mismatched class for this id surfaces as a
            // ClassCastException at this assignment.
            VideoPlayView layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) {
                break missingId;
            }

            id = R.id.llLiveFullscreen;
            LinearLayout llLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (llLiveFullscreen == null) {
                break missingId;
            }

            id = R.id.llMiddleAction;
            LinearLayout llMiddleAction = ViewBindings.findChildViewById(rootView, id);
            if (llMiddleAction == null) {
                break missingId;
            }

            id = R.id.llNoWifi;
            LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
            if (llNoWifi == null) {
                break missingId;
            }

            id = R.id.llOffline;
            LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
            if (llOffline == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.llReplay;
            LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
            if (llReplay == null) {
                break missingId;
            }

            id = R.id.llStartPlay;
            LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (llStartPlay == null) {
                break missingId;
            }

            id = R.id.llTimeOutLayout;
            LinearLayout llTimeOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTimeOutLayout == null) {
                break missingId;
            }

            // Lookups continue in the same pattern; each one depends on no earlier result except
            // that all earlier ones were non-null.
            id = R.id.offlineTip;
            TextView offlineTip = ViewBindings.findChildViewById(rootView, id);
            if (offlineTip == null) {
                break missingId;
            }

            id = R.id.rb100;
            RadioButton rb100 = ViewBindings.findChildViewById(rootView, id);
            if (rb100 == null) {
                break missingId;
            }

            id = R.id.rbFull;
            RadioButton rbFull = ViewBindings.findChildViewById(rootView, id);
            if (rbFull == null) {
                break missingId;
            }

            id = R.id.rgAdapter;
            RadioGroup rgAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rgAdapter == null) {
                break missingId;
            }

            id = R.id.rlBatteryContinueTip;
            // The local is a LinearLayout to match its field, so the layout element with this id
            // must be a LinearLayout or a subclass.
            LinearLayout rlBatteryContinueTip = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryContinueTip == null) {
                break missingId;
            }

            id = R.id.rlBatteryTimeItem;
            RelativeLayout rlBatteryTimeItem = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryTimeItem == null) {
                break missingId;
            }

            id = R.id.rlLivePortrait;
            RelativeLayout rlLivePortrait = ViewBindings.findChildViewById(rootView, id);
            if (rlLivePortrait == null) {
                break missingId;
            }

            id = R.id.rlLiveTop;
            RelativeLayout rlLiveTop = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveTop == null) {
                break missingId;
            }

            id = R.id.rlTopHintBusy;
            RelativeLayout rlTopHintBusy = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintBusy == null) {
                break missingId;
            }

            id = R.id.rlTopHintRecord;
            RelativeLayout rlTopHintRecord = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintRecord == null) {
                break missingId;
            }

            id = R.id.rlTopHintSpeak;
            RelativeLayout rlTopHintSpeak = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintSpeak == null) {
                break missingId;
            }

            id = R.id.tvBatteryTime;
            TextView tvBatteryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTime == null) {
                break missingId;
            }

            id = R.id.tvBatteryTimeContinue;
            TextView tvBatteryTimeContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTimeContinue == null) {
                break missingId;
            }

            id = R.id.tvBatteryTimeStop;
            TextView tvBatteryTimeStop = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTimeStop == null) {
                break missingId;
            }

            id = R.id.tvDigitalZoom;
            TextView tvDigitalZoom = ViewBindings.findChildViewById(rootView, id);
            if (tvDigitalZoom == null) {
                break missingId;
            }

            id = R.id.tvNoWifiTitle;
            TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoWifiTitle == null) {
                break missingId;
            }

            id = R.id.tvOfflineHelp;
            TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineHelp == null) {
                break missingId;
            }

            id = R.id.tvProgressHint;
            TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressHint == null) {
                break missingId;
            }

            id = R.id.tvQuality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 54 children were found and every
            // constructor argument is non-null.
            id = R.id.tvShowTimeOutTips;
            TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTimeOutTips == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, so binding a view of another type
            // throws a ClassCastException here, after all child lookups have already succeeded.
            // Arguments follow the constructor's parameter order one to one.
            return new ViewCameraPlayingBinding((LinearLayout) rootView, btnSolve, flContentTop,
                    flRefresh, imageBusy, ivBackFull, ivBatteryDeviceTip, ivCover, ivFullscreen,
                    ivFullscreenSnapshot, ivFullscreenSpeak, ivFullscreenVideo, ivFullscreenVoice,
                    ivMiddleSnapshot, ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivNoWifiClose,
                    ivRefresh, ivStartPlay, ivWifiSignal, lavLoading, lavSpeak, layoutContent,
                    layoutVideo, llLiveFullscreen, llMiddleAction, llNoWifi, llOffline, llProgress,
                    llReplay, llStartPlay, llTimeOutLayout, offlineTip, rb100, rbFull, rgAdapter,
                    rlBatteryContinueTip, rlBatteryTimeItem, rlLivePortrait, rlLiveTop,
                    rlTopHintBusy, rlTopHintRecord, rlTopHintSpeak, tvBatteryTime,
                    tvBatteryTimeContinue, tvBatteryTimeStop, tvDigitalZoom, tvNoWifiTitle,
                    tvOfflineHelp, tvProgressHint, tvQuality, tvRate, tvRecordTime, tvShowTimeOutTips);
        }
        // Reached only through a break, so id is the id of the first missing view. getResourceName
        // returns the full name in the form package:type/entry, for example one ending in
        // id/tvRate, which makes the failing view easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a checked exception, so callers of bind or
        // inflate are not forced to handle it; code that wants to survive a mismatched layout must
        // catch this type explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
