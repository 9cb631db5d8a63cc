package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener
                                                                        ,VideoChangeLitener
                                                                        ,LinkInfo.MessageAdvancedCallback
                                                                        ,VideoView4to3.VideoTouchListener
                                                                        ,SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    private FrameLayout contentFrame;
    protected DialogManager loadingManager = DialogManager.getInstance();
    private TextView speedText;
    private String m3u8Url;
    private String deviceId;
    private Camera camera;
    private int playMode;
    private CloudApi2 cloudApi;
    private boolean inLan;
    private int discountPercent;
    private boolean hasPricePolicy;
    private TabLayout tabLayout;
    private RelativeLayout audioLayout;
    private LinearLayout controlBarLayout;
    private RelativeLayout bottomBar;
    private RelativeLayout bottomBar3;
    private PopupWindow moreMenuPopup;
    private ImageView captureIcon,ivTalk;
    private LinearLayout bottomLayout2;
    private ImageView16To9 coverImage;
    private RelativeLayout bottomBar4;
    private LinearLayout llLandscapeBar;
    private ReplayTimeAxisView timeAxisView;
    private CloudDirectionLayout cloudDirection;
    public int controlsVisibility;
    private CameraRefreshDialog loadingDialog;
    private LottieAnimationView loadingAnimation;
    private boolean hasPendingReload;
    private boolean cloudStateActive;
    private VideoView4to3 videoView;
    private boolean isRecordingNow;
    private LinearLayout controlLayout;
    private List<GroupListBean.GroupInfo> groupList;
    /**
     * Milliseconds, unlike lastClickTime, which is in seconds.
     */
    private long eventStartMillis;
    private LinearLayout hintLayout;
    private TextView loadingText,titleText;
    private View rootView;
    private LiveConfig playerSettings;
    private boolean isAudioEnabled;
    private CommonDialog commonDialog;
    /**
     * Created with the activity, so it posts to the thread that built it.
     */
    private Handler audioInitHandler = new Handler();
    private Runnable delayedTask;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;
    private Runnable audioInitRunnable;

    private CloudStorageApi apiCallHelper;
    /**
     * Fetches the storage plan and then always hands ids and completionCallback on to
     * loadCloudOrders.
     */
    private void fetchStoragePlan(final List<String> ids, CompletionCallback completionCallback) {
        apiCallHelper.getCloudStoragePlanByDevType(1, new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean result) {
                // loadCloudOrders is called before hasPricePolicy and discountPercent are updated,
                // so anything it reads synchronously sees the previous values. It is also called
                // on failure, so the chain always continues.
                loadCloudOrders(ids, completionCallback);
                // A null or empty plan list leaves hasPricePolicy and discountPercent unchanged.
                if (result.plans != null && result.plans.size() > 0) {
                    hasPricePolicy = result.pricePolicy != null;
                    if (hasPricePolicy) {
                        discountPercent = result.pricePolicy.discountPercentage;
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadCloudOrders(ids, completionCallback);
            }
        });
    }

    /**
     * Passed through unchanged to loadCloudOrders.
     */
    interface CompletionCallback{
        void onSelected(int selected);
    }

    private long lastClickTime;
    /**
     * Loads the record groups for the day containing timestamp and fills the time axis. Playback
     * rate is reset to 1x on every call, even when the cached day returns early.
     */
    private void loadRecordGroups(final long timestamp) {
        //录像回放默认为一倍速
        setPlaybackRate(1.0F);
        // When cloudStateActive is set, the whole cache is dropped, so the same-day check below
        // can never skip the request.
        if (cloudStateActive) {
            groupList.clear();
        } else {
            // Records of this day are already loaded
            for (GroupListBean.GroupInfo info : groupList) {
                if (TimeUtils.isSameDay(info.tsStart, timestamp)) {
                    loadingManager.dismiss("LOADING", 0);
                    return;
                }
            }
        }

        // The dialog is reshown if either the manager or the dialog itself reports that it is not
        // showing. The timeout is 250000 ms, that is 250 s.
        if (!loadingManager.isShowing("LOADING") || !loadingManager.getDialog("LOADING").isShowing() ) {
            loadingManager.showWithTimeout("LOADING", this,250000);
        }

        final String cloudStorUrl = camera.getCloudStorUrl();

        if (cloudApi instanceof LocalCloudApi) {
            String localTFPort = ((VlcMedia)videoView.getCustomMedia()).getLocalTFPort();
            String url = "127.0.0.1:"+localTFPort;
            ((LocalCloudApi) cloudApi).getRecordGroups(url, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.startOfDay(timestamp,camera.getTimeConfig().getTzName()),
                    TimeUtils.endOfDay(timestamp,camera.getTimeConfig().getTzName()),
                    inLan ,new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean getRecordGroupsRes) {
                            loadingManager.dismiss("LOADING", 0);
                                // isAudioEnabled is cleared after the first response, so this
                                // animation is set up at most once per time the flag is raised.
                                if(isAudioEnabled) {
                                    loadingAnimation.setVisibility(View.VISIBLE);
                                    loadingAnimation.setAnimation("enlarge.json");
                                    if (!loadingAnimation.b()) {
                                        loadingAnimation.d();
                                    }
                                    isAudioEnabled = false;
                                }
                                if (null != getRecordGroupsRes && null != getRecordGroupsRes.groups&&getRecordGroupsRes.groups.size()>0) {
                                    groupList.addAll(getRecordGroupsRes.groups);
                                    // The list is sorted ascending by tsStart with explicit
                                    // comparisons rather than subtraction, so large long
                                    // timestamps cannot overflow the int result.
                                    Collections.sort(groupList, new Comparator<GroupListBean.GroupInfo>() {
                                        @Override
                                        public int compare(GroupListBean.GroupInfo lhs, GroupListBean.GroupInfo rhs) {
                                            if (lhs.tsStart > rhs.tsStart) {
                                                return 1;
                                            } else if (lhs.tsStart < rhs.tsStart) {
                                                return -1;
                                            }
                                            return 0;
                                        }

                                    });
                                    List<Pair<Long, Long>> list = new ArrayList<>();
                                    for (int i = 0; i < groupList.size(); i++) {
                                        // The axis takes seconds while groups hold milliseconds.
                                        // For example, tsStart 90500 becomes 90, and the
                                        // fractional part is dropped.
                                        list.add(new Pair<>(groupList.get(i).tsStart / 1000,
                                                groupList.get(i).tsEnd / 1000));

                                        // This reads the response list with an index taken from
                                        // groupList. The sizes match only because groupList was
                                        // cleared above whenever cloudStateActive is true.
                                        // Otherwise cached groups from other days would push i
                                        // past the response's end.
                                        if (cloudStateActive) {
                                            if (i == groupList.size() - 1) {
                                                // cloudStateActive is one-shot. The first response
                                                // clears it, whether it succeeds, comes back empty
                                                // or fails, so later days are appended to groupList
                                                // instead of replacing it.
                                                cloudStateActive = false;
                                                timeAxisView.setMidTimeStamp(getRecordGroupsRes.groups.get(i).tsStart);
                                                // lastClickTime is kept in seconds, while
                                                // eventStartMillis below stays in milliseconds.
                                                lastClickTime = getRecordGroupsRes.groups.get(i).tsStart /1000;
                                                eventStartMillis = getRecordGroupsRes.groups.get(i).tsStart;
                                                m3u8Url = getRecordGroupsRes.groups.get(i).m3u8Url;
                                                isRecordingNow = true;
                                                coverImage.setVisibility(View.VISIBLE);
                                                coverImage.loadImage(DeviceDetailActivity.this, getRecordGroupsRes.groups.get(i).intraPicture);
                                                if (videoView != null) {
                                                    videoView.setBlurFromUrl(getRecordGroupsRes.groups.get(i).intraPicture);
                                                }
                                            }
                                        }
                                    }
                                    timeAxisView.setRecordList(list);
                                } else {
                                    if (cloudStateActive) {
                                        cloudStateActive = false;
                                        m3u8Url = null;
                                        isRecordingNow = true;
                                        timeAxisView.setMidTimeStamp(TimeUtils.startOfDay(timestamp, camera.getTimeConfig().getTzName()));
                                        coverImage.setVisibility(View.VISIBLE);
                                        coverImage.setImageResource(R.mipmap.ic_device_default);
                                    }
                                    // In this branch the cover and the axis are reset on every
                                    // empty result. The cloud branch below leaves the axis with
                                    // its previous record list.
                                    coverImage.setImageResource(R.mipmap.ic_device_default);
                                    List<Pair<Long, Long>> list = new ArrayList<>();
                                    timeAxisView.setRecordList(list);
                                }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.b()) {
                                    loadingAnimation.d();
                                }
                                isAudioEnabled = false;
                            }
                            // On failure the axis moves to the start of the day only when this
                            // request was the cloudStateActive one. Otherwise the axis is left
                            // where it was.
                            if (cloudStateActive) {
                                cloudStateActive = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.startOfDay(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        } else {
            cloudApi.getRecordGroups(cloudStorUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.startOfDay(timestamp,camera.getTimeConfig().getTzName()),
                    TimeUtils.endOfDay(timestamp,camera.getTimeConfig().getTzName()),
                    new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean getRecordGroupsRes) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.b()) {
                                    loadingAnimation.d();
                                }
                                isAudioEnabled = false;
                            }
                            if (null != getRecordGroupsRes && null != getRecordGroupsRes.groups && getRecordGroupsRes.groups.size() > 0) {
                                groupList.addAll(getRecordGroupsRes.groups);
                                Collections.sort(groupList, new Comparator<GroupListBean.GroupInfo>() {
                                    @Override
                                    public int compare(GroupListBean.GroupInfo lhs, GroupListBean.GroupInfo rhs) {
                                        if (lhs.tsStart > rhs.tsStart) {
                                            return 1;
                                        } else if (lhs.tsStart < rhs.tsStart) {
                                            return -1;
                                        }
                                        return 0;
                                    }

                                });
                                List<Pair<Long, Long>> list = new ArrayList<>();
                                for (int i = 0; i < groupList.size(); i++) {
                                    list.add(new Pair<>(groupList.get(i).tsStart / 1000,
                                            groupList.get(i).tsEnd / 1000));
                                    // This reads the response list with an index from groupList.
                                    // That is valid only because groupList was emptied above when
                                    // cloudStateActive is true, so both lists have the same
                                    // length.
                                    if (cloudStateActive) {
                                        if (i == groupList.size() - 1) {
                                            cloudStateActive = false;
                                            timeAxisView.setMidTimeStamp(getRecordGroupsRes.groups.get(i).tsStart);
                                            lastClickTime = getRecordGroupsRes.groups.get(i).tsStart / 1000;
                                            eventStartMillis = getRecordGroupsRes.groups.get(i).tsStart;
                                            m3u8Url = getRecordGroupsRes.groups.get(i).m3u8Url;
                                            isRecordingNow = true;
                                            coverImage.setVisibility(View.VISIBLE);
                                            coverImage.loadImage(DeviceDetailActivity.this, getRecordGroupsRes.groups.get(i).intraPicture);
                                            if (videoView != null) {
                                                videoView.setBlurFromUrl(getRecordGroupsRes.groups.get(i).intraPicture);
                                            }
                                        }
                                    }
                                }
                                timeAxisView.setRecordList(list);
                            } else {
                                if (cloudStateActive) {
                                    cloudStateActive = false;
                                    m3u8Url = null;
                                    isRecordingNow = true;
                                    timeAxisView.setMidTimeStamp(TimeUtils.startOfDay(timestamp, camera.getTimeConfig().getTzName()));
                                    coverImage.setVisibility(View.VISIBLE);
                                    coverImage.setImageResource(R.mipmap.ic_device_default);
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.b()) {
                                    loadingAnimation.d();
                                }
                                isAudioEnabled = false;
                            }
                            if (cloudStateActive) {
                                cloudStateActive = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.startOfDay(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        }
    }

    /**
     * Returns the path of the file whose name sorts last, ignoring case. For example, "b.mp4" wins
     * over "A.mp4". "Latest" holds only if names sort by time.
     */
    private String findLatestFile(String destination){
        File directory = new File(destination);
        File[] files = directory.listFiles();
        // listFiles gives null for a missing or unreadable directory. That case and an empty
        // directory both return null.
        if (files != null && files.length != 0) {
            ArrayList<File> fileList = new ArrayList<>(Arrays.asList(files));
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return f2.getName().compareToIgnoreCase(f1.getName());
                }
            });
            return fileList.get(0).getAbsolutePath();
        }
        return null;
    }

    /**
     * Does nothing without a media object or after the activity is destroyed.
     */
    private void startPlayback(String videoPath) {
        if(videoView.getCustomMedia()==null||isDestroyed()) return;
        showLoading(true, getResources().getString(R.string.play_preraring));
        // initPlayer runs off the UI thread. playAt and the delayed audio setup go back to the UI
        // thread, and the audio runnable starts 500 ms after playAt.
        new Thread(()-> {
            videoView.initPlayer(videoPath);
            runOnUiThread(()->{
                videoView.playAt(playerSettings.channel);
                audioInitHandler.postDelayed(audioInitRunnable, 500);
            });
        }).start();
    }

    /**
     * Every control view is hidden first, then only those for the current playMode and
     * controlsVisibility are shown. This keeps views from another mode from staying visible.
     */
    private void showControls(boolean animate) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        final List<View> views = new ArrayList<>();
        audioLayout.setVisibility(View.GONE);
        controlBarLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        bottomBar4.setVisibility(View.GONE);
        llLandscapeBar.setVisibility(View.GONE);
        cloudDirection.setVisibility(View.GONE);

        // playMode 0 is portrait and 1 uses the landscape bar. Any other value leaves all controls
        // hidden.
        if (playMode == 0) {
            // Portrait
            views.add(audioLayout);
            if (controlsVisibility==0) {
                views.add(controlBarLayout);
                views.add(bottomBar);
                // The direction pad is shown only for cameras with PTZ.
                if (null != camera && camera.hasPtz()) {
                    views.add(cloudDirection);
                }
            }
        } else if (playMode == 1) {
            views.add(bottomBar4);
            if (controlsVisibility==0) {
                views.add(llLandscapeBar);
                views.add(bottomBar);
            }
        }
        // All views share one Animation instance, so they fade together. Without animate it is
        // attached but not started.
        for (View v : views) {
            v.setAnimation(anim);
            v.setVisibility(View.VISIBLE);
        }
        if (animate) anim.start();
    }

    private void rotateView(View view) {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    private void hideControls(boolean animate) {
        // With controlsVisibility 1 nothing is hidden.
        if (controlsVisibility == 1) return;
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        final List<View> views = new ArrayList<>();
        if (playMode == 0) {
            // Portrait
            views.add(audioLayout);
            if (controlsVisibility==0) {
                views.add(bottomBar);
                views.add(controlBarLayout);
                // Added without the PTZ check; hiding a view that is already gone has no visible
                // effect.
                views.add(cloudDirection);
            }
        } else if (playMode == 1) {
            views.add(bottomBar4);
            if (controlsVisibility==0) {
                views.add(llLandscapeBar);
                views.add(bottomBar);
            }
        }
        if (animate) anim.start();
        for (View v : views) {
            v.setAnimation(anim);
            v.setVisibility(View.GONE);
        }
    }

    void stopTalk3() {
        // Runs only while hasPendingReload is set, so repeated calls do nothing.
        if (hasPendingReload) {
            ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
            captureIcon.setImageResource(R.mipmap.ic_microphone_dark);
            bottomBar3.setVisibility(View.GONE);
            hasPendingReload = false;
            if (videoView != null && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().stopTalk();
            }
            bottomBar3.setVisibility(View.GONE);

            // Sound comes back 1000 ms after talk stops, and only if playerSettings.flagged is
            // false. videoView and its media are checked again because they can change during the
            // delay.
            new Handler().postDelayed(() -> {
                if(!playerSettings.flagged){
                    if (videoView != null && videoView.getCustomMedia() != null)
                        videoView.getCustomMedia().setMute(false);
                }
            },1000);
        }
    }

    private void showSpeedPopup(View relativeViewToAnchor) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_speed_vertical, null);
        // The option for the current rate is hidden. The rate is truncated first, so 1.5 hides the
        // 1X entry.
        if ((int)videoView.getRate()==1) {
            popupView.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int)videoView.getRate()==2) {
            popupView.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int)videoView.getRate()==4) {
            popupView.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }

        // The popup is as wide as the anchor.
        moreMenuPopup = new PopupWindow(popupView, relativeViewToAnchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background lets setOutsideTouchable dismiss the popup on older Android
        // versions.
        moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        moreMenuPopup.setOutsideTouchable(true);

        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Message 11 is posted 5 s after every dismissal, however the popup was closed.
                uiHandler2.sendEmptyMessageDelayed(11,5000L);
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (!rect.contains(x,y)) {
                            moreMenuPopup.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every touch on the popup view is consumed. A release outside its visible rect
                // dismisses it.
                return true;
            }
        });

        View speed1 = popupView.findViewById(R.id.ll_speed_1);
        View speed2 = popupView.findViewById(R.id.ll_speed_2);
        View speed4 = popupView.findViewById(R.id.ll_speed_4);
        speed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the rate already shown leaves the popup open and changes nothing.
                if(TextUtils.equals(speedText.getText().toString(),"1X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(1.0F);
                }
            }
        });
        speed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(speedText.getText().toString(),"2X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(2.0F);
                }
            }
        });
        speed4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(speedText.getText().toString(),"4X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(4.0F);
                }
            }
        });
        // If the popup is already showing, a second call only rebuilds its listeners.
        if (!moreMenuPopup.isShowing()) {
            if(controlsVisibility==0){
                // The popup is shown non-focusable and made focusable only after setImmersiveMode
                // runs on its content. This keeps it from taking focus before the immersive flags
                // are set.
                moreMenuPopup.setFocusable(false);
                moreMenuPopup.update();
                // showAsDropDown places the popup below the anchor, so the offset lifts it by 3h +
                // 20dp. With h = 40 px and 10 dp = 30 px, that is -(40 + 30) * 2 - 40 = -180 px.
                moreMenuPopup.showAsDropDown(relativeViewToAnchor, 0, -(relativeViewToAnchor.getMeasuredHeight()+DensityUtils.dpToPx(DeviceDetailActivity.this,10))*2 -relativeViewToAnchor.getMeasuredHeight());
                setImmersiveMode(moreMenuPopup.getContentView());
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.update();
            }else {
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.showAsDropDown(relativeViewToAnchor, 0, -(relativeViewToAnchor.getMeasuredHeight() + DensityUtils.dpToPx(DeviceDetailActivity.this, 10)) * 2 -relativeViewToAnchor.getMeasuredHeight());
            }
        }
    }

    /**
     * Hiding only removes hintLayout. bottomLayout2, hidden when showing, is not restored here.
     */
    private void showLoading(boolean show, String msg) {
        if (show) {
            bottomLayout2.setVisibility(View.GONE);
            if(hintLayout.getVisibility() != View.VISIBLE){
                hintLayout.setVisibility(View.VISIBLE);
            }
            // The message appears only in playMode 0. An empty message hides the text line.
            if(playMode == 0){
                if (TextUtils.isEmpty(msg)) {
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText(msg);
                }
            }else {
                loadingText.setVisibility(View.GONE);
            }
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }
}
