/*
 * Base for device control panels. Its constructor inflates a frame with a title, back button,
 * slide bar and container, then obtains the subclass's content through createContentView and
 * onContentAdded. The host supplies the camera, media and video view through setters, then drives
 * initData, onExpanded, onCollapsed and onReload, each of which updates shared state before
 * calling a subclass hook. checkCameraState and checkPlayable gate actions and can explain a
 * refusal in a snackbar. dispatchTouchEvent decides on each press whether the parent may intercept
 * the gesture for slide-to-close.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView;

import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.main.device.function.IFunctionViewCallback;
import net.jalvinex.wansviewplus.util.ToastUtil;

public abstract class AbstractControlView extends ConstraintLayout {

    public Camera camera;
    /**
     * Only activate and deactivate change this, and the expand and collapse paths call them before
     * the subclass hooks.
     */
    public boolean active = false;
    public CustomMedia media;
    public View rootView;
    public TextView titleView;
    public ImageView backButton;

    public boolean canSlideClose = true;
    public boolean intercepting = true;
    public View slideBar;
    public FrameLayout container;
    /**
     * Height of the top strip in pixels, measured from this view's top edge; presses within it
     * leave the gesture to the parent.
     */
    public int slideThreshold;

    public IFunctionViewCallback backListener;
    public AbstractVideoPlayView videoPlayView;

    public WeakReference<Context> contextRef;

    public abstract void initialize();

    public AbstractControlView(@NonNull Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        slideThreshold = DensityUtils.dp2px(context, 36);
        // initView runs from this constructor, so getTittle, getLayoutId, createContentView and
        // onContentAdded run before a subclass's own field initializers and constructor body.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the frame to this view and returns this view.
        View view = layoutInflater.inflate(R.layout.j6, this);
        this.rootView = view;
        this.titleView = view.findViewById(R.id.kv);
        this.backButton = view.findViewById(R.id.ad);
        this.slideBar = view.findViewById(R.id.qC);
        this.container = view.findViewById(R.id.Ih);
        this.titleView.setText(getTittle());
        View contentView = createContentView(layoutInflater);
        // The content is stretched to fill the container.
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        onContentAdded(contentView);
        backButton.setOnClickListener((v) -> onBackClick(v));
    }

    public final void onBackClick(View v) {
        // The close callback fires only when back is not disabled and a listener has been set.
        if (!isBackDisabled() && null != backListener) {
            backListener.onCloseClicked();
        }
    }

    public boolean isBackDisabled() {
        return false;
    }


    public void deactivate() {
        active = false;
    }

    public void onDeactivate() {

    }

    public void activate() {
        active = true;
    }

    public void onActivate() {

    }

    public void refreshCamera() {
        // Reads camera.deviceId, so setCamera must have been called first; the field is then
        // replaced by the device cache's entry for that id.
        camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
    }

    public void onRefresh() {

    }


    public int getLayoutId() {
        // Subclasses that keep the default createContentView must return a real layout here, since
        // 0 is not a valid layout resource.
        return 0;
    }

    public abstract void onContentAdded(View contentView);

    public View createContentView(LayoutInflater layoutInflater) {
        // attachToRoot is false because initView adds the content to the container itself, with
        // match-parent layout params.
        return layoutInflater.inflate(getLayoutId(), this, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (canSlideClose) {
                // Touches on the top strip leave the parent free to handle slide-to-close
                float y = ev.getY();
                // With a threshold of 108 px, a press at y = 50 gives false and lets the parent
                // intercept, while a press at y = 200 gives true and keeps the gesture in this
                // view.
                intercepting = slideThreshold < y;
                getParent().requestDisallowInterceptTouchEvent(intercepting);
            } else {
                // When sliding is off, the parent is blocked from intercepting every gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Only the initial press sets the flag; the rest of the gesture is dispatched normally.
        return super.dispatchTouchEvent(ev);
    }


    public abstract String getTittle();

    public void onStop() {

    }

    public void setBackListener(IFunctionViewCallback backListener) {
        this.backListener = backListener;
    }

    public void setBackVisible(int visible) {
        this.backButton.setVisibility(visible);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setCanSlideClose(boolean canSlideClose) {
        this.canSlideClose = canSlideClose;
    }

    public void setMedia(CustomMedia media) {
        this.media = media;
    }

    public void setSlideVisible(int visible) {
        this.slideBar.setVisibility(visible);
    }

    public void setTittle(int idRes) {
        this.titleView.setText(idRes);
    }

    public void setTittle(String tittle) {
        this.titleView.setText(tittle);
    }

    public void setTittleVisible(int visible) {
        this.titleView.setVisibility(visible);
    }

    public void setVideoPlayView(AbstractVideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
    }

    public boolean isCameraReady() {
        return checkCameraState(true);
    }

    public boolean isPlayable() {
        return checkPlayable(true);
    }

    public final boolean checkPlayable(boolean isToast) {
        // Checks run in order: camera state, then play mode, then player state, and the first
        // failure returns, so at most one snackbar appears.
        if (!checkCameraState(isToast)) {
            return false;
        }
        // Any play mode other than 0 is refused, even when the camera itself is ready.
        if (null != videoPlayView && videoPlayView.getPlayMode() != 0) {
            if (isToast) {
                ToastUtil.showSnackbar(rootView, R.string.Zc);
            }
            return false;
        }
        // Playback counts as ready only when the player reports state 3; null media is refused.
        if (null != media && media.getPlayerState() == 3) {
            return true;
        } else {
            if (isToast) {
                ToastUtil.showSnackbar(rootView, R.string.Zc);
            }
            return false;
        }
    }

    public boolean isPlayableSilently() {
        return checkPlayable(false);
    }

    public final boolean checkCameraState(boolean isToast) {
        // A null or offline camera fails here; an online camera is checked for low data before
        // very low battery, and each failure has its own message.
        if (null != camera && camera.isOnline()) {
            if (camera.isSimsLowData()) {
                if (isToast) {
                    ToastUtil.showSnackbar(rootView, R.string.a7);
                }
                return false;
            }
            if (camera.isBatteryVeryLowPower()) {
                if (isToast) {
                    ToastUtil.showSnackbar(rootView, R.string.Yc);
                }
                return false;
            }
            return true;
        } else {
            if (isToast) {
                ToastUtil.showSnackbar(rootView, R.string.ad);
            }
            return false;
        }
    }

    /** Called with the host's lifecycle; a view that needs it overrides these. */
    public void onStart() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    /** Builds the view's state once it has its camera and media. */
    public void initData() {
        initialize();
    }

    /** The panel is shown: the view becomes active and updates what it shows. */
    public void onExpanded() {
        // activate runs first, so onActivate already sees active as true.
        activate();
        onActivate();
    }

    /** The panel is folded away. */
    public void onCollapsed() {
        // Likewise, onDeactivate already sees active as false.
        deactivate();
        onDeactivate();
    }

    /** A cached view is shown again: it reads the camera afresh. */
    public void onReload() {
        // refreshCamera runs first, so onRefresh works with the cached camera.
        refreshCamera();
        onRefresh();
    }
}
