package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.CameraConnector;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout audioLayout;
    private FrameLayout bottomBarFrame;
    private LinearLayout controlBarLayout;
    private LinearLayout llLandscapeBar;
    private TextView qualityText;
    private TextView lightModeText;
    private ImageView closeImage;
    private ImageView fullscreenButtonLandscape;
    private FrameLayout bottomLayout;
    private LinearLayout downloadContainer;
    private LinearLayout deleteContainer;
    private int retryCount;
    private TextView statusText;
    private PopupWindow qualityPopup;
    private FrameLayout playerLayout;
    private View headerView;
    private DeviceApiUnit cameraApi;
    private TextView titleText;
    private LinearLayout bottomLayout2;
    private TabLayout tabLayout;
    private LinearLayout cloudLoadingLayout;
    private CameraRefreshDialog loadingDialog;
    private LinearLayout toolbarLayout;
    private LiveConfig playerSettings;
    private LinearLayout offlineLayout;
    private Camera camera;
    private String deviceId;
    long lastToastTime;
    private FrameLayout middleContentLayout;
    private LinearLayout menuLayout;
    private int playMode;
    private FrameLayout flBackContainer;
    private VideoView4to3 videoView;
    private ImageView16To9 coverImage;
    private RelativeLayout portraitBarLayout;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager loadingManager = DialogManager.getInstance();
    private Handler uiHandler = new Handler();
    public int controlsVisibility;
    private boolean hasPendingReload;
    private boolean isPlaying;
    int connectRetries;
    private int focusState;
    private Runnable pendingRunnable;
    @SuppressLint("HandlerLeak")
    private Handler httpHandler;
    public boolean isActive;

    /**
     * 退出全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void exitFullScreen() {
        resetOrientation();
        controlsVisibility = 1;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((FrameLayout.LayoutParams) getContentView().getLayoutParams()).topMargin = DensityUtils.dp2px(this, 48);
        cloudLoadingLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // The bottom layout comes back only for non-shared cameras or when connectRetries is above
        // 1, and then only if video is playing or a download or delete container is showing.
        if((!this.camera.isShare() || connectRetries > 1)) {
            if (isPlaying
                    || downloadContainer.getVisibility()==View.VISIBLE
                    || deleteContainer.getVisibility()==View.VISIBLE
            ) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        flBackContainer.setVisibility(View.VISIBLE);
        // Every pending message, not only 11, is cleared before a single fresh delayed 11 is
        // queued. This stops earlier timers from firing against the portrait layout.
        httpHandler.removeCallbacksAndMessages(null);
        showControls(false);
        httpHandler.sendEmptyMessageDelayed(11, 5000);
        closeImage.setImageResource(R.mipmap.ic_full_screen_white);
        fullscreenButtonLandscape.setImageResource(R.mipmap.ic_full_screen_white);
        middleContentLayout.setVisibility(View.VISIBLE);
        bottomBarFrame.setVisibility(View.VISIBLE);
    }

    public void toggleControlsVisibility() {
        // Pending messages are cleared first so a queued delayed message cannot undo this toggle.
        // For playMode values other than 0 and 1 the queue is still cleared but nothing is sent.
        httpHandler.removeCallbacksAndMessages(null);
        if (this.playMode == 0) {
            // The bar that is checked depends on playMode and controlsVisibility. A hidden bar
            // sends 12 and a visible one sends 11.
            if (controlsVisibility == View.VISIBLE) {
                if (controlBarLayout.getVisibility() != View.VISIBLE) {
                    httpHandler.sendEmptyMessage(12);
                } else {
                    httpHandler.sendEmptyMessage(11);
                }
            } else if (portraitBarLayout.getVisibility() != View.VISIBLE) {
                httpHandler.sendEmptyMessage(12);
            } else {
                httpHandler.sendEmptyMessage(11);
            }
        } else if (this.playMode == 1) {
            if (controlsVisibility == View.VISIBLE) {
                if (llLandscapeBar.getVisibility() != View.VISIBLE) {
                    httpHandler.sendEmptyMessage(12);
                } else {
                    httpHandler.sendEmptyMessage(11);
                }
            } else if (audioLayout.getVisibility() != View.VISIBLE) {
                httpHandler.sendEmptyMessage(12);
            } else {
                httpHandler.sendEmptyMessage(11);
            }
        }
    }

    /**
     * 设置播放画面状态
     */
    private void setPlayStatus(int status) {
        // This is wrapped in runOnUiThread, so callers may invoke it from any thread.
        runOnUiThread(()->{
            if (status == 0) {
                if (focusState == 0) {
                    // The focusState counter lets only one delayed cover hide be pending at a
                    // time. Repeated status 0 calls within 600 ms do nothing more until the
                    // runnable resets the counter to 0.
                    uiHandler.postDelayed(() -> {
                        coverImage.setVisibility(View.GONE);
                        focusState = 0;
                    }, 600);
                    focusState++;
                }
                bottomLayout2.setVisibility(View.GONE);
            } else if (status == 2) {
                bottomLayout2.setVisibility(View.GONE);
                showLoading(false, null);
            } else if (status == 3) {
                coverImage.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
                showLoading(false, null);
            }
        });
    }

    /**
     * 截图缩小动画
     */
    private void animateSnapshot(String fileName) {
        final ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(fileName));
        Rect rectf = new Rect();
        flBackContainer.getGlobalVisibleRect(rectf);
        int x = rectf.right;
        int y = rectf.bottom - rectf.top;
        DragLayout.DragLayoutParams bd = new DragLayout.DragLayoutParams(
                x, y);

        flBackContainer.addView(imageView, bd);
        AnimationSet set = new AnimationSet(true);
        // Pivot type 0 is Animation.ABSOLUTE with pivot (0,0), so the snapshot shrinks toward the
        // container's top-left corner over 700 ms.
        ScaleAnimation sa = new ScaleAnimation(
                1.0f, 0f, 1.0f, 0f, 0, 0
        );
        set.addAnimation(sa);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted instead of done inside onAnimationEnd, because that callback
                // runs while the parent is drawing and removing a child then is not allowed.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        flBackContainer.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }

    private void setWhiteLightMode(final int mode) {
        // The "whiteLightCtl" key must match the dismiss calls on both callback paths, or the
        // dialog stays up.
        loadingManager.show("whiteLightCtl",this);
        cameraApi.setWhiteLight(deviceId, mode, new ApiCallback<Object>() {
            @Override
            public void onFail(int errno, String errmsg) {
                loadingManager.dismiss("whiteLightCtl", 0);
            }

            @Override
            public void onSuccess(Object data) {
                loadingManager.dismiss("whiteLightCtl", 0);
                // camera.lightMode changes only on success. The caller has already updated
                // playerSettings.lightMode and the label, so after a failure those keep the new
                // mode while camera keeps the old one.
                camera.lightMode = String.valueOf(mode);
            }
        });
    }


    private void setPlayerMode(final int mode) {
        // PTZ commands are silently dropped unless onlineStatus is 2 and the player state is 3.
        if (this.camera.onlineStatus == 2 && videoView.getPlayerState() == 3) {
            videoView.ptzControl(mode);
        }
    }

    private void showThrottledToast(String text){
        // Toasts are throttled to one per 1.5 s. After a toast at t=0, a call at t=1000 ms is
        // dropped and one at t=1600 ms is shown. lastToastTime starts at 0, so the first call
        // always shows.
        if((System.currentTimeMillis() - lastToastTime)> 1500L) {
            ToastUtil.showSnackbar(getRootView(), text);
            lastToastTime = System.currentTimeMillis();
        }
    }

    private void startChannelPlay(final String deviceId) {
        CameraConnector cameraConnector = new CameraConnector(this, playerSettings, new CameraConnector.ConnectListener() {
            @Override
            public void onAllFailed() {
                // A failure reported after the activity is destroyed or outside playMode 0 is
                // ignored, so views are not touched.
                if(DeviceDetailActivity.this.playMode != 0 || isDestroyed()){
                    return;
                }
                Logger.debug("CameraChannelHelper", "-----PlayFail--old--deviceId:" + deviceId);
                setPlayStatus(3);
                stopTalk3();
                showLoading(false, false);
            }

            @Override
            public void onStreamReady(int type, String url) {
                // Results arriving after playMode has left 0 are dropped, so a late stream cannot
                // start playback in another mode.
                if (DeviceDetailActivity.this.playMode != 0) {
                    return;
                }

                // The connection type that succeeded is stored in retryCount.
                retryCount = type;

                videoView.refreshLayout();
                StringBuilder sb = new StringBuilder();
                // Only type 2 is rewritten to go through the local VLC port; every other type
                // plays the URL exactly as delivered.
                if (type == 2) {
                    String playUrlFile = url.split("live")[1];
                    sb.append("rtsp://");
                    sb.append("127.0.0.1:");
                    sb.append(((VlcMedia) videoView.getCustomMedia()).getPort());
                    sb.append("/live").append(playUrlFile);
                } else {
                    sb.append(url);
                }
                Logger.debug("CameraChannelHelper", "-----Play--old--deviceId:" + deviceId + "\tmethod:" + type + "\turl:" + sb);
                startPlayback(sb.toString());
            }
        });
        cameraConnector.connect();
    }

    public static void launch(Context ctx, String deviceId, int playMode, boolean isShowBottom) {
        Intent intent = new Intent(ctx, DeviceDetailActivity.class);
        // These extra keys ("deviceId", "mode", "isShowBottom") must match the names the activity
        // reads back.
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("mode", playMode);
        intent.putExtra("isShowBottom", isShowBottom);
        ctx.startActivity(intent);
    }

    private void scheduleAutoHide(boolean show) {
        if (show) {
            httpHandler.sendEmptyMessageDelayed(11, 5000);
        } else {
            // Hiding clears every queued message on httpHandler, not only the delayed 11.
            httpHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showLightModePopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quality_vertical, null);
        List<LinearLayout> qualityLayoutList = new ArrayList<>();
        List<TextView> qualityTextViewList = new ArrayList<>();

        // The layout offers five rows, so a mode or quality map may hold at most five keys. Rows
        // past the map size keep their layout visibility.
        qualityLayoutList.add(popupView.findViewById(R.id.quality_1));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_2));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_3));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_4));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_5));

        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_1));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_2));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_3));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_4));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_5));

        // The popup is skipped entirely when capability is null, even though the light modes below
        // are fixed.
        if (null == camera.capability) {
            return;
        }
        LinkedHashMap<String, Integer> lightModesMap = new LinkedHashMap<>();
        lightModesMap.put(getResources().getString(R.string.play_lightmode_close), 0);
        lightModesMap.put(getResources().getString(R.string.play_lightmode_open), 1);
        lightModesMap.put(getResources().getString(R.string.play_lightmode_auto), 2);

        List<String> keys = new ArrayList<>(lightModesMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            // The row for the mode already in use is hidden, so only the alternatives are offered.
            if (playerSettings.lightMode == lightModesMap.get(keys.get(i))) {
                qualityLayoutList.get(i).setVisibility(View.GONE);
            } else {
                qualityLayoutList.get(i).setVisibility(View.VISIBLE);
                ((TextView) qualityTextViewList.get(i)).setText(keys.get(i));
                final int index = i;
                qualityLayoutList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The mode is checked again on click because playerSettings may have
                        // changed since the popup was built.
                        if (playerSettings.lightMode == lightModesMap.get(keys.get(index))) {
                            qualityPopup.dismiss();
                            return;
                        }
                        String btnValue = keys.get(index);
                        lightModeText.setText(btnValue);
                        playerSettings.lightMode = lightModesMap.get(keys.get(index));
                        qualityPopup.dismiss();
                        setWhiteLightMode(playerSettings.lightMode);
                    }
                });
            }
        }
        qualityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        qualityPopup.setOutsideTouchable(true);  // 设置点击屏幕其它地方弹出框消失
        qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup queues message 11 after 5 s without clearing what is already
                // queued.
                httpHandler.sendEmptyMessageDelayed(11, 5000);
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!rect.contains((int) event.getX(), (int) event.getY())) {
                            qualityPopup.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every touch on the popup content is consumed.
                return true;
            }
        });

        if (!qualityPopup.isShowing()) {
            if (controlsVisibility == View.VISIBLE) {
                // While controlsVisibility is VISIBLE, the popup is shown unfocusable first and
                // made focusable only after setImmersiveMode runs on its content. Showing it
                // focusable straight away would take window focus at display time.
                qualityPopup.setFocusable(false);
                qualityPopup.update();
                // This offset assumes each visible row is as tall as the anchor plus a 10dp gap,
                // and that one row is hidden for the current mode. With a 40px anchor, 10dp = 30px
                // and 3 modes, y = -(40+30)*2 - 40 = -180, which lifts the popup above the anchor.
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (lightModesMap.size() - 1) - anchor.getMeasuredHeight());
                setImmersiveMode(qualityPopup.getContentView());
                qualityPopup.setFocusable(true);
                qualityPopup.update();
            } else {
                qualityPopup.setFocusable(true);
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (lightModesMap.size() - 1) - anchor.getMeasuredHeight());
            }
        }
    }

    private void showQualityPopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quality_vertical, null);
        List<LinearLayout> qualityLayoutList = new ArrayList<>();
        List<TextView> qualityTextViewList = new ArrayList<>();

        qualityLayoutList.add(popupView.findViewById(R.id.quality_1));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_2));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_3));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_4));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_5));

        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_1));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_2));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_3));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_4));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_5));

        CapabilityBean capability = camera.capability;
        if (null == capability) {
            return;
        }
        LinkedHashMap<String, Integer> videoQualities = capability.getVideoQualities();
        if (null == videoQualities) {
            return;
        }

        List<String> keys = new ArrayList<>(videoQualities.keySet());
        for (int i = 0; i < keys.size(); i++) {
            if (playerSettings.videoQuality == videoQualities.get(keys.get(i))) {
                qualityLayoutList.get(i).setVisibility(View.GONE);
            } else {
                qualityLayoutList.get(i).setVisibility(View.VISIBLE);
                String theQuality = getResources().getString(R.string.play_quality_sd);
                if (camera != null) {
                    String keyEnum = keys.get(i);
                    if (!TextUtils.isEmpty(keyEnum)) {
                        // Keys are matched case-insensitively, and any unrecognised key falls back
                        // to the SD label.
                        if (TextUtils.equals("sd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_sd);
                        } else if (TextUtils.equals("hd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_hd);
                        } else if (TextUtils.equals("fhd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_fhd);
                        } else if (TextUtils.equals("2k", keyEnum.toLowerCase())) {
                            theQuality = "2k";
                        }
                    }
                }
                ((TextView) qualityTextViewList.get(i)).setText(theQuality);
                final int index = i;
                qualityLayoutList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playerSettings.videoQuality == videoQualities.get(keys.get(index))) {
                            qualityPopup.dismiss();
                            return;
                        }
                        // Selection is ignored while the player state is 1.
                        if (videoView.getPlayerState() == 1) {
                            qualityPopup.dismiss();
                            return;
                        }
                        if (videoView != null && videoView.isPlaying()) {
                            // The quality is persisted under "DEVICE_QUALITY_<userId>_<deviceId>"
                            // in the "DEVICE" store, and only while video is playing, followed by
                            // a player restart.
                            PreferenceStore.of(DeviceDetailActivity.this, "DEVICE").put(String.format("DEVICE_QUALITY_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), videoQualities.get(keys.get(index)));
                            String theQuality = getResources().getString(R.string.play_quality_sd);
                            if (camera != null) {
                                String keyEnum = keys.get(index);
                                if (!TextUtils.isEmpty(keyEnum)) {
                                    if (TextUtils.equals("sd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_sd);
                                    } else if (TextUtils.equals("hd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_hd);
                                    } else if (TextUtils.equals("fhd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_fhd);
                                    } else if (TextUtils.equals("2k", keyEnum.toLowerCase())) {
                                        theQuality = "2k";
                                    }
                                }
                            }

                            qualityText.setText(theQuality);
                            playerSettings.videoQuality = videoQualities.get(keys.get(index));
                            restartPlayer();
                            qualityPopup.dismiss();
                        } else {
                            // When not playing, the raw map key is shown as the label and the
                            // choice is neither saved nor applied until the next start.
                            String btnValue = keys.get(index);
                            qualityText.setText(btnValue);
                            playerSettings.videoQuality = videoQualities.get(keys.get(index));
                            qualityPopup.dismiss();
                        }

                    }
                });
            }
        }
        // The popup width matches the anchor, unlike the light-mode popup, which wraps its
        // content.
        qualityPopup = new PopupWindow(popupView, (int) anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        qualityPopup.setOutsideTouchable(true);  // 设置点击屏幕其它地方弹出框消失
        qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                httpHandler.sendEmptyMessageDelayed(11, 5000);
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!rect.contains((int) event.getX(), (int) event.getY())) {
                            qualityPopup.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        if (!qualityPopup.isShowing()) {
            if (controlsVisibility == View.VISIBLE) {
                qualityPopup.setFocusable(false);
                qualityPopup.update();
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (videoQualities.size() - 1) - anchor.getMeasuredHeight());
                setImmersiveMode(qualityPopup.getContentView());
                qualityPopup.setFocusable(true);
                qualityPopup.update();
            } else {
                qualityPopup.setFocusable(true);
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (videoQualities.size() - 1) - anchor.getMeasuredHeight());
            }
        }
    }

    private boolean onMuteTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoView != null && videoView.getCustomMedia() != null) {
                // Audio is muted while the finger is down. On release, sound is restored after 1 s
                // only if the user's own mute setting is off.
                videoView.getCustomMedia().setMute(true);
            }
            cancelAutoHide();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            cancelAutoHide();
            // Release queues message 11 after 5 s so the controls timer restarts after
            // interaction.
            httpHandler.sendEmptyMessageDelayed(11, 5000);
            new Handler().postDelayed(() -> {
                if (!playerSettings.isMute) {
                    if (videoView != null && videoView.getCustomMedia() != null) {
                        videoView.getCustomMedia().setMute(false);
                    }
                }
            }, 1000);
        }
        return true;
    }

    private void refreshDevice(final View view) {
        // The rotation starts before the null check.
        rotateView(view);
        if (camera == null) {
            return;
        }

        if (camera.onlineStatus != 8) {
            offlineLayout.setVisibility(View.VISIBLE);
        }
        cameraApi.getDevicesInfo(this.camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                // The animation is cleared on both success and failure.
                view.clearAnimation();
                // The camera object is replaced with the cache entry, so fields read later come
                // from the refreshed data.
                camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                updateTitleAndState();
                updateCameraInfo();
                // The player is refreshed only in playMode 0.
                if (playMode == 0) {
                    refreshPlayer();
                }
                // The DeviceRefreshEvent is posted on EventBus so other subscribers pick up the
                // new device data.
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.clearAnimation();
            }
        });
    }
}
