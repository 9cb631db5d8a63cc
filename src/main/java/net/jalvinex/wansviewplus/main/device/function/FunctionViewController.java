/*
 * Builds and runs the function panel of a camera's live page: a three-column grid of FunctionBean
 * buttons, plus a bottom sheet that shows the control view for the chosen button. init stores the
 * camera and media, registers for lifecycle events and fills functionViewList. attach then builds
 * the grid inside navView and sets up the sheet on contentView, so init must run before attach. A
 * click goes through openFunctionView, which launches an activity, sends a device request, or
 * takes an AbstractControlView from controlViewMap (building it if needed) and puts it in the
 * sheet. Lifecycle events reach every cached control view, and the privacy-mode and peripheral
 * requests update their grid beans only when the server accepts the change.
 */
package net.jalvinex.wansviewplus.main.device.function;

import net.jalvinex.wansviewplus.common.event.PrivacyModeEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.CameraStatusChangedEvent;

import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.DensityUtils;

import net.jalvinex.wansviewplus.util.ClickTimeLock;
import net.jalvinex.wansviewplus.support.tools.Logger;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.ControlViewBinder;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.AngleControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.DynamicControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.FeedControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.GardenLightControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.LightControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.LullabyMusicView;
import net.jalvinex.wansviewplus.main.device.function.controlView.NightLampView;
import net.jalvinex.wansviewplus.main.device.function.controlView.PtzControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.ScareSquirrelControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.TalkModeControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.VoiceChangeControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.WhistleControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.ZoomControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView;
import net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed.TimingFeedControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord.FeedingRecordsActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneActivity;
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity;
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.wansviewplus.support.core.bean.FunctionBean;
import net.jalvinex.network2.model.bean.PeripheralHwi;
import net.jalvinex.network2.model.bean.PeripheralHwiConfig;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

/**
 * Plays several roles. It is the click listener for grid cells and the back listener
 * (IFunctionViewCallback) that each control view gets in findControlView. It is also the talk-mode
 * callback that TalkModeControlView reports to.
 */
public class FunctionViewController implements LifecycleObserver, View.OnClickListener, IFunctionViewCallback, TalkModeCallback {

    /**
     * The host activity is held weakly and read through get() at each use. Strings, dialogs, views
     * and activity launches all depend on that activity still being reachable.
     */
    private final WeakReference<Activity> contextWeakReference;

    /**
     * The sheet container, which holds at most one control view at a time;
     * getCurrentControlViewTag reads the tag of that view. Only attach sets this field, so it
     * stays null after attachOnlyRecord.
     */
    private ViewGroup contentView;

    /**
     * After attach this holds the notify view (when kept), the player and the grid. Its measured
     * height sets the height of control views placed in the sheet.
     */
    private ViewGroup navView;

    private BottomSheetStatusCallback bottomSheetStatusCallback;
    /**
     * Starts hidden with zero peek height. Showing a control view expands it, and closing
     * collapses it. The collapse callback empties contentView.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;

    private FunctionAdapter adapter;
    private GridLayoutManager functionLayoutManager;

    /**
     * Beans are appended in display order by inflate, and attach hands this list to the adapter.
     * Later changes edit a bean in place, then call adapter.refresh with its tag.
     */
    private final ArrayList<FunctionBean> functionViewList = new ArrayList<>();
    private final ArrayList<String> outerFunctionViewList = new ArrayList<>();

    /**
     * Cache of control views keyed by function tag. findControlView builds each one at most once
     * per map lifetime and calls onReload on later requests. The map is emptied on ON_DESTROY.
     */
    private final ArrayMap<String, AbstractControlView> controlViewMap = new ArrayMap<>();

    /**
     * Layout params for views added to the sheet, with the height copied from navView. They are
     * built on first show, or again by resize, and reused after that.
     */
    private ViewGroup.LayoutParams controlParams;

    private CustomMedia customMedia;

    /**
     * While this lock is held, onClick drops taps, so a quick double tap opens a function once.
     */
    private final ClickTimeLock timeLock = new ClickTimeLock();

    private Camera camera;

    private RecordControlCallback recordCallback;

    private TalkModeCallback talkModeCallback;

    /**
     * Created in init, so changePrivacyMode and singleButtonClick need init to have run.
     */
    private DeviceApiUnit deviceApiUnit;

    /**
     * RecordControlView receives this callback only when findControlView builds it. A record view
     * that is already cached keeps the callback it was built with.
     */
    public void addRecordControlCallback(RecordControlCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    /**
     * Optional; onTalkModeChange forwards to it only when it is non-null.
     */
    public void addTalkModeCallback(TalkModeCallback talkModeCallback) {
        this.talkModeCallback = talkModeCallback;
    }

    /**
     * Called with true when the sheet reaches STATE_EXPANDED. Called with false after it collapses
     * and its content has been removed.
     */
    public interface BottomSheetStatusCallback {
        void onExpandedChanged(boolean expanded);
    }

    /**
     * Only the activity is stored here; init and attach do the real setup.
     */
    public FunctionViewController(Activity context) {
        this.contextWeakReference = new WeakReference<>(context);
    }

    /**
     * Camera and media are stored before inflate because the bean builders read the camera and the
     * activity's strings. inflate appends without clearing, and reload is the path that clears the
     * list first. The record callback is stored here and reaches RecordControlView when
     * findControlView builds it.
     */
    public void init(Camera camera, CustomMedia customMedia, Lifecycle lifecycle, RecordControlCallback recordControlCallback) {
        this.camera = camera;
        this.customMedia = customMedia;
        this.deviceApiUnit = new DeviceApiUnit(contextWeakReference.get());
        lifecycle.addObserver(this);
        this.addRecordControlCallback(recordControlCallback);
        inflate();
    }


    /**
     * Refreshes the privacy button, forwards onResume to each cached control view, and then swaps
     * in the device cache's Camera for the same deviceId. Control views keep the instance given to
     * them by setCamera, because the swapped camera is not passed on to them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onActivityResume() {
        refreshPrimaryWidget();
        for (AbstractControlView value : controlViewMap.values()) {
            value.onResume();
        }
        this.camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
    }

    /**
     * ON_START and ON_STOP are forwarded to each cached control view in map order.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onActivityStart() {
        for (AbstractControlView value : controlViewMap.values()) {
            value.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onActivityStop() {
        for (AbstractControlView value : controlViewMap.values()) {
            value.onStop();
        }
    }


    /**
     * Each control view gets onDestroy before the map is emptied, so nothing stays cached.
     * Dropping camera is why the changePrivacyMode success callback checks camera for null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {
        for (AbstractControlView v : controlViewMap.values()) {
            v.onDestroy();
        }
        this.camera = null;
        this.customMedia = null;
        controlViewMap.clear();
    }

    /**
     * Record-only layout. The sheet container is hidden and not stored, so contentView, adapter
     * and bottomSheetBehavior stay null. ControlViewBinder is given findControlView as its source
     * of control views.
     */
    public void attachOnlyRecord(ViewGroup navView, ViewGroup contentView) {
        this.navView = navView;
        contentView.setVisibility(View.GONE);
        ControlViewBinder.bind(navView, this::findControlView);
    }

    /**
     * Needs init first, since camera and the filled bean list are read here. The host must be a
     * DeviceDetailNewActivity because of the cast below. navView must hold the notify view at
     * index 0 and the player at index 1; both are removed and re-added, with the grid as the last
     * child.
     */
    public void attach(ViewGroup navView, ViewGroup contentView) {
        this.contentView = contentView;
        this.navView = navView;
        //////////////////view//////////////////////////////////////////
        RecyclerView tabLayout = new RecyclerView(contextWeakReference.get());
        // Three columns, so beans fill rows of three in functionViewList order.
        functionLayoutManager = new GridLayoutManager(contextWeakReference.get(), 3);
        adapter = new FunctionAdapter(camera);
        tabLayout.setAdapter(adapter);
        tabLayout.setLayoutManager(functionLayoutManager);
        tabLayout.setNestedScrollingEnabled(false);
        adapter.setListener(this);
        adapter.setData(functionViewList);
        // showBadge looks the bean up by tag, so FEED must already be in the list; init has filled
        // it by now.
        if (camera.isFoodShortage()) {
            showBadge("FEED", 2131231844);
        }
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        // The cast requires the host to be DeviceDetailNewActivity. The top margin is 92dp when
        // the cloud timeline can show (cloud playback available), else 8dp.
        int margin = ((DeviceDetailNewActivity) contextWeakReference.get()).isCloudAvailable() ? 92 : 8;
        // Left, right and bottom margins are 8dp; the top uses the margin chosen above. dp2px
        // converts dp to pixels with the activity's display density.
        lp.setMargins(DensityUtils.dp2px(contextWeakReference.get(), 8), DensityUtils.dp2px(contextWeakReference.get(), margin), DensityUtils.dp2px(contextWeakReference.get(), 8), DensityUtils.dp2px(contextWeakReference.get(), 8));
        tabLayout.setLayoutParams(lp);
        // setPadding takes raw pixels, so this bottom padding is 60px, not 60dp.
        tabLayout.setPadding(0, 0, 0, 60);
        View notify = navView.getChildAt(0);
        View player = navView.getChildAt(1);
        navView.removeAllViews();
        // With refreshStatus 0 the notify view is kept. Otherwise it is kept only when it is
        // lay_notify_in_live and cloud service is active. For example, refreshStatus 1 with the
        // live notify view and no cloud service drops it, leaving the player first.
        if (camera.refreshStatus == 0) {
            navView.addView(notify);
        } else {
            if (notify.getId() == R.id.lay_notify_in_live) {
                if (camera.isCloudInService()) {
                    navView.addView(notify);
                }
            }
        }
        navView.addView(player);
        navView.addView(tabLayout);
        // BottomSheetBehavior.from throws unless contentView is a direct child of a
        // CoordinatorLayout that has a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(this.contentView);
        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The callback field is initialised with the instance, before any constructor body runs,
        // so it is non-null here.
        bottomSheetBehavior.addBottomSheetCallback(callback);
    }

    /**
     * Only collapsed and expanded states are handled; dragging, settling and hidden are only
     * logged. On collapse, the tag must be read before removeAllViews, or getCurrentControlViewTag
     * would find no child and no view would get onCollapsed.
     */
    BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            Logger.log("BottomSheetCallback", "onStateChanged:" + newState);
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED && bottomSheetStatusCallback != null) {
                    bottomSheetStatusCallback.onExpandedChanged(true);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    String tag = getCurrentControlViewTag();
                    // Map keys are unique, so at most one view gets onCollapsed. A null tag
                    // matches none, because equals(null) is false.
                    for (Map.Entry<String, AbstractControlView> entry : controlViewMap.entrySet()) {
                        if (entry.getKey().equals(tag)) {
                            entry.getValue().onCollapsed();
                        }
                    }
                    contentView.removeAllViews();
                    if (bottomSheetStatusCallback != null) {
                        bottomSheetStatusCallback.onExpandedChanged(false);
                    }
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    /**
     * The tag is the function tag that openFunctionView or showControlView set on the view. This
     * returns null when the sheet is empty or its child has no tag; a non-String tag would fail
     * the cast.
     */
    private String getCurrentControlViewTag() {
        View childView = contentView.getChildAt(0);
        if (childView == null) return null;
        Object tag = childView.getTag();
        if (tag == null) return null;
        return (String) tag;
    }

    /**
     * Returns only views that are already built. The result is null for a tag findControlView has
     * not yet handled.
     */
    public AbstractControlView getControlView(@FuncTypeDef String tag) {
        return controlViewMap.get(tag);
    }

    /**
     * Returns the list itself, so callers see later changes and any change they make reaches the
     * grid on its next refresh.
     */
    public ArrayList<FunctionBean> getFunctionViewList() {
        return functionViewList;
    }

    /**
     * Returns false and logs a warning when no RECORD view is cached, or when the cached one is
     * neither record type. Otherwise it returns that view's bottom-tab flag.
     */
    public boolean getRecordBottomIsShow() {
        AbstractControlView controlView = controlViewMap.get("RECORD");
        if (controlView != null) {
            if (controlView instanceof RecordControlView) {
                return ((RecordControlView) controlView).isShowBottomTab();
            } else if (controlView instanceof RecordControlWebView) {
                return ((RecordControlWebView) controlView).isShowBottomTab();
            }
        }
        Logger.warn("ads", "controlView == null");
        return false;
    }

    /**
     * Type 2 disables POSITION and PTZ; any other value recomputes them. On recompute, POSITION
     * needs PTZ and a non-shared camera, and PTZ needs PTZ plus, when shared, console control. For
     * example, a shared PTZ camera with console control gets PTZ on and POSITION off. The whole
     * list is scanned, with a refresh per match.
     */
    public void changeMode(int type) {
        if (type == 2) {
            for (FunctionBean bean : functionViewList) {
                if (TextUtils.equals(bean.getTag(), "POSITION")) {
                    bean.setEnable(false);
                    adapter.refresh("POSITION");
                }
                if (TextUtils.equals(bean.getTag(), "PTZ")) {
                    bean.setEnable(false);
                    adapter.refresh("PTZ");
                }
            }
        } else {
            for (FunctionBean bean : functionViewList) {
                if (TextUtils.equals(bean.getTag(), "POSITION")) {
                    bean.setEnable(camera.hasPtz() && !camera.isShare());
                    adapter.refresh("POSITION");
                }
                if (TextUtils.equals(bean.getTag(), "PTZ")) {
                    bean.setEnable(camera.hasPtz() && (!camera.isShare() || camera.sharePermission.getConsoleControl()));
                    adapter.refresh("PTZ");
                }
            }
        }
    }

    /**
     * Posted so navView's height is read after pending layout. It makes new params used by views
     * added later; a view already in the sheet keeps its own params, which fixControlViewHeight
     * updates.
     */
    public void resize() {
        navView.post(() -> {
            controlParams = new ViewGroup.LayoutParams(-1, -1);
            controlParams.height = navView.getHeight();
            navView.requestLayout();
        });
    }


    /**
     * Replaces only the controller's reference. Cached control views keep their camera, unlike
     * setCustomMedia, which pushes the media to each of them.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setCustomMedia(CustomMedia media) {
        this.customMedia = media;
        for (AbstractControlView value : controlViewMap.values()) {
            value.setMedia(media);
        }

    }


    /**
     * Sets the badge on the first bean with the tag and stops there; with no match nothing
     * changes. A match needs the adapter, so this runs after attach.
     */
    public void showBadge(String tag, @DrawableRes int resid) {
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), tag)) {
                bean.setBadgeSrc(resid);
                adapter.refresh(tag);
                break;
            }
        }
    }

    /**
     * Back action from a control view. Collapsing the sheet lets the callback run onCollapsed and
     * remove the view.
     */
    @Override
    public void onCloseClicked() {
        hideBottomControlViewInternal();
    }

    /**
     * Rebuilds the beans from the current camera. controlViewMap is left as it is, so built
     * control views survive a reload.
     */
    public void reload() {
        functionViewList.clear();
        inflate();
    }


    /**
     * The listener hears first, then the TALK_MODE icon switches. Mode 0 picks the first of the
     * two icons that loadOtherFuncView uses for this bean, and any other value picks the second.
     */
    @Override
    public void onTalkModeChange(int talkMode) {
        if (talkModeCallback != null) {
            talkModeCallback.onTalkModeChange(talkMode);
        }

        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), "TALK_MODE")) {
                if (talkMode == 0) {
                    bean.setFunctionSrc(2131232301);
                } else {
                    bean.setFunctionSrc(2131232302);
                }
                adapter.refresh("TALK_MODE");
                break;
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////private
    private void inflate() {
        // This call order sets the grid order: ACTIVE first, then the camera-specific functions;
        // loadOuterFuncView adds nothing.
        loadDefaultFuncView();
        loadOtherFuncView();
        loadOuterFuncView();
    }


    /**
     * 共享设备：只保留告警推送
     */
    private void loadDefaultFuncView() {
        // ACTIVE is disabled for an unauthorised 4G camera, or for a shared camera without
        // alert-push permission. For example, a shared, non-4G camera with alert push allowed gets
        // it enabled. camera is read without a null check here, unlike loadOtherFuncView.
        boolean unAuth = camera.is4GCamera() && camera.isUnauthorized();
        boolean activePermission = true;
        if (camera.isShare()) {
            activePermission = camera.sharePermission.getAlertPush();
        }
        FunctionBean functionActiveDetect = new FunctionBean("ACTIVE", 2131232290, 2131231543, contextWeakReference.get().getString(2132017532), !unAuth && activePermission);
        functionViewList.add(functionActiveDetect);
    }


    /**
     * Fifteen fixed beans are added whatever the camera supports; support and share permissions
     * only set each one's enabled flag. Peripheral buttons, the bird library and scare-squirrel
     * are added only when they apply. A null camera adds nothing here.
     */
    private void loadOtherFuncView() {
        if (camera == null) {
            return;
        }
        boolean hasViewAngles = false;
        // View angles count only for non-shared cameras, so POSITION starts disabled on any shared
        // camera.
        if (!camera.isShare()) {
            hasViewAngles = camera.isSupportViewAngles();
        }

        // A shared camera needs record permission, unless isRecordAlwaysAllowed forces recording
        // on. Own cameras always get RECORD enabled.
        boolean recordEnable = true;
        if (camera.isShare()) {
            recordEnable = SharedMethod.INSTANCE.hasRecordPermission(contextWeakReference.get(), camera);
            if(SharedMethod.INSTANCE.isRecordAlwaysAllowed(camera))
                recordEnable = true;
        }

        FunctionBean functionRecord = new FunctionBean("RECORD", 2131232299, 2131231777, contextWeakReference.get().getString(2132018867), recordEnable);
        functionViewList.add(functionRecord);

        // The initial true is overwritten in both branches. Own cameras need PTZ hardware, and
        // shared ones also need console control.
        boolean enablePTZ = true;
        if (camera.isShare()) {
            enablePTZ = camera.hasPtz() && camera.sharePermission.getConsoleControl();
        } else {
            enablePTZ = camera.hasPtz();
        }
        FunctionBean functionPTZ = new FunctionBean("PTZ", 2131232292, 2131231941, contextWeakReference.get().getString(2132018866), enablePTZ);
        functionViewList.add(functionPTZ);

        FunctionBean functionPosition = new FunctionBean("POSITION", 2131232297, 2131231940, contextWeakReference.get().getString(2132018868), camera.hasPtz() && hasViewAngles);
        functionViewList.add(functionPosition);

        // Light and siren below follow one rule: own cameras use the capability alone, and shared
        // cameras also need the matching share permission.
        boolean enableLight = true;
        if (camera.isShare()) {
            enableLight = camera.capability.isSupportFloodlight() && camera.sharePermission.getLightControl();
        } else {
            enableLight = camera.capability.isSupportFloodlight();
        }

        FunctionBean functionLight = new FunctionBean("LIGHT_CONTROL", 2131232295,
                2131231953, contextWeakReference.get().getString(2132018814),
                enableLight);
        functionViewList.add(functionLight);


        boolean alarmWhistle = true;
        if (camera.isShare()) {
            alarmWhistle = camera.capability.isSupportSiren() && camera.sharePermission.getAlarmWhistle();
        } else {
            alarmWhistle = camera.capability.isSupportSiren();
        }

        FunctionBean functionAlarmWhistle = new FunctionBean("ALARM_WHISTLE", 2131232306,
                0, contextWeakReference.get().getString(2132018754),
                alarmWhistle);
        functionViewList.add(functionAlarmWhistle);

        // Enabled only for deviceType 5 or 6, and for a shared camera only with voice-dialogue
        // permission.
        boolean vcTalk = (camera.deviceType == 6 || camera.deviceType == 5);
        if (camera.isShare()) {
            vcTalk = vcTalk && camera.sharePermission.getVoiceDialogue();
        }
        FunctionBean functionVoiceChange = new FunctionBean("VOICE_CHANGE", 2131232304,
                0, contextWeakReference.get().getString(2132018888),
                vcTalk);
        functionViewList.add(functionVoiceChange);

        ///////////////////////////zouom
        FunctionBean zoom = new FunctionBean("ZOOM", 2131232307,
                0, contextWeakReference.get().getString(2132018896),
                camera.isSupportZoom() || camera.isSupportFocus());
        // Zoom is enabled when the camera supports zoom or focus, with no share check.
        functionViewList.add(zoom);

        //full半双工
        boolean isPermission = true;
        // Full-duplex support gates TALK_MODE, and shared cameras also need voice-dialogue
        // permission.
        if (camera.isShare()) {
            isPermission = camera.isSupportFullDuplex() && camera.sharePermission.getVoiceDialogue();
        } else {
            isPermission = camera.isSupportFullDuplex();
        }

        FunctionBean talkMode = new FunctionBean("TALK_MODE", 2131232301,
                0, contextWeakReference.get().getString(2132018869),
                isPermission);


        // A current talk mode of 1 starts the bean on the second icon; other modes keep the first.
        if (camera.getCurrentTalkMode() == 1) {
            talkMode.setFunctionSrc(2131232302);
        }

        functionViewList.add(talkMode);

        // FEED, TIMING_FEED and FEED_RECORD share isSupportFeeding, so they are enabled or
        // disabled together.
        FunctionBean feed = new FunctionBean("FEED", 2131232293, 2131231948, contextWeakReference.get().getString(2132018794), camera.isSupportFeeding());
        functionViewList.add(feed);

        FunctionBean timingFeed = new FunctionBean("TIMING_FEED", 2131232303, 2131231987, contextWeakReference.get().getString(2132018883), camera.isSupportFeeding());
        functionViewList.add(timingFeed);

        FunctionBean feedRecord = new FunctionBean("FEED_RECORD", 2131232294, 2131231949, contextWeakReference.get().getString(2132018797), camera.isSupportFeeding());
        functionViewList.add(feedRecord);

        boolean isPrivacyMode = false;
        if (camera.isShare()) {
            //共享设备，不判断是否支持休眠模式
            isPrivacyMode = false;
        } else {
            isPrivacyMode = camera.supportAutoHibernate();
        }
        // The icon and text follow isOff. changePrivacyMode and refreshPrimaryWidget use the same
        // pair of resources for the same two states.
        int iPrivacyMode = 2131231304;
        String sPrivacyMode = contextWeakReference.get().getString(2132019029);
        if (camera.isOff()) {
            iPrivacyMode = 2131231303;
            sPrivacyMode = contextWeakReference.get().getString(2132019028);
        }

        FunctionBean privacyMode = new FunctionBean("PRIVACY_MODE", iPrivacyMode, 0, sPrivacyMode, isPrivacyMode);
        functionViewList.add(privacyMode);

        FunctionBean voiceRecorder = new FunctionBean("VOICE_RECORDER", 2131232305, 2131232000, contextWeakReference.get().getString(2132019049), camera.isSupportFeedTone());
        functionViewList.add(voiceRecorder);

        // 摇篮曲
        FunctionBean lullaby = new FunctionBean("VOICE_LULLABY", 2131232296, 0, contextWeakReference.get().getString(2132019164), camera.isSupportLullaby());
        // Lullaby uses camera support alone; sharing does not change it.
        functionViewList.add(lullaby);

        // 星月灯：
        // 支持低亮度
        boolean supportLightLow = false;
        // NIGHT_LAMP below reuses LIGHT_CONTROL's icon and text. It is still a separate tag with
        // its own control view.
        if (camera.isShare()) {
            //共享设备，不判断是否低亮度
            supportLightLow = false;
        } else {
            supportLightLow = camera.isSupportLightNight();
        }
        FunctionBean nightLampControl = new FunctionBean("NIGHT_LAMP", 2131232295,
                2131231953, contextWeakReference.get().getString(2132018814),
                supportLightLow);
        functionViewList.add(nightLampControl);

        // Each peripheral item becomes a bean tagged "CUSTOM_BUTTON-" plus its id, always enabled.
        // Single items show the animation asset and the item name. Others show one of two icons
        // chosen by curState "1" and show the state name. An item with id 7 gets tag
        // "CUSTOM_BUTTON-7".
        if (camera.isSupportPeripheralHwi()) {
            PeripheralHwiConfig peripheralHwiConfig = camera.peripheralHwiConfig;
            if (peripheralHwiConfig != null && peripheralHwiConfig.getItems() != null && !peripheralHwiConfig.getItems().isEmpty()) {
                for (int i = 0; i < camera.peripheralHwiConfig.getItems().size(); i++) {
                    PeripheralHwi peripheralHwi = camera.peripheralHwiConfig.getItems().get(i);
                    if ("single".equals(peripheralHwi.getType())) {
                        FunctionBean FunctionBean = new FunctionBean("CUSTOM_BUTTON-" + peripheralHwi.getId(), "open_close_door.json", peripheralHwi.getName(), true);
                        functionViewList.add(FunctionBean);
                    } else {
                        int resId = 2131231944;
                        if ("1".equals(peripheralHwi.getCurState())) {
                            resId = 2131231946;
                        }
                        FunctionBean FunctionBean = new FunctionBean("CUSTOM_BUTTON-" + peripheralHwi.getId(), resId, 0, peripheralHwi.getCurStateName(), true);
                        functionViewList.add(FunctionBean);
                    }
                }
            }
        }

        //鸟类图库：支持喂鸟器的设备
        if (showBirdLibrary()) {
            // Added for any bird feeder, shared or not, whereas scare-squirrel below needs an own
            // bird feeder.
            functionViewList.add(new FunctionBean("BIRD_LIBRARY", 2131232291, 0, contextWeakReference.get().getString(2132018997), true));
        }

        //赶鼠器：
        // 共享时关闭
        if (!camera.isShare()) {
            if (camera.isBirdFeeder()) {
                functionViewList.add(new FunctionBean("SCARE_SQUIRREL", 2131232300, 2131231962, contextWeakReference.get().getString(2132018857), true));
            }
        }
    }

    private boolean showBirdLibrary() {
        return camera.isBirdFeeder();
    }

    private void loadOuterFuncView() {

    }

    /**
     * The clicked view's tag is used as the function tag. The lock is taken before opening, so a
     * second tap inside the lock window is dropped.
     */
    @Override
    public void onClick(View v) {
        if (timeLock.isLocked()) {
            return;
        }
        timeLock.lock();
        openFunctionView((String) v.getTag());
    }

    /**
     * Activity and request tags return early. TALK_MODE is blocked only while the camera is hung
     * up, and otherwise falls through to the control-view path. The remaining tags build or reuse
     * a control view and need attach to have set up the sheet.
     */
    public void openFunctionView(String tag) {
        if ("FEED_RECORD".equals(tag)) {
            FeedingRecordsActivity.Companion.startFeedingRecords(contextWeakReference.get(), camera.deviceId);
            return;
        }
        if ("TALK_MODE".equals(tag)) {
            if (null != camera && camera.isHangup()) {
                ToastUtil.showShortToast(2132018768);
                return;
            }
        }
        if ("PRIVACY_MODE".equals(tag)) {
            changePrivacyMode();
            return;
        }
        if ("VOICE_RECORDER".equals(tag)) {
            FeedToneActivity.Companion.startFeedTone(contextWeakReference.get(), camera.deviceId);
            return;
        }
        if ("RECORD".equals(tag)) {
            //功能入口
            AIReplayActivity.Companion.launch(contextWeakReference.get(), camera.deviceId, null, null, false);
            // RECORD from the grid opens the replay screen, so this path never shows a record view
            // in the sheet.
            return;
        }
        if ("BIRD_LIBRARY".equals(tag)) {
            BirdLibraryActivity.Companion.launch(contextWeakReference.get());
            return;
        }
        if (tag.startsWith("CUSTOM_BUTTON")) {
            // The peripheral id is the part after the first "-", so "CUSTOM_BUTTON-7" gives "7".
            // Ids are expected to hold no "-" of their own.
            String id = tag.split("-")[1];
            singleButtonClick(id);
            return;
        }
        // The tag on the view lets getCurrentControlViewTag and the collapse callback match it to
        // its controlViewMap entry.
        AbstractControlView view = findControlView(tag);
        view.setTag(tag);
        view.onExpanded();
        Logger.log("FunctionViewController", "-------contentView.addView()--v.getTag()--");
        showBottomControlViewInternal(view);
    }

    private static final String LOADING = "LOADING";

    /**
     * Toggles auto hibernation on a deep copy, so the camera's config changes only after the
     * server accepts. A failure leaves the old config in place. If the camera is off, the copy is
     * disabled with enable "0". Otherwise it is enabled with enable "1", and only the policy
     * numbered "1" stays on. The loading dialog is dismissed in both callbacks.
     */
    public void changePrivacyMode() {
        DialogManager.getInstance().show(LOADING, this.contextWeakReference.get());
        AutoHibernateBean aCopy = (AutoHibernateBean) this.camera.autoHibernateConfig.deepClone();
        // The loop below iterates timePolicies, so a null list is initialised first.
        if (aCopy.timePolicies == null) {
            aCopy.initPolicies();
        }

        // apply Changes
        // enable
        if (this.camera.isOff()) {
            aCopy.enable = "0";
        } else {
            aCopy.enable = "1";
            // 始终保持第一条打开，
            for (Policy policy : aCopy.timePolicies) {
                // With policies numbered "1", "2" and "3", they end up with enable "1", "0" and
                // "0". Each policy's no must be non-null.
                if (policy.no.equals("1")) {
                    policy.enable = "1";
                } else {
                    policy.enable = "0";
                }
            }
        }
        deviceApiUnit.setAutoHibernateConfig(camera.getGatewayUrl(), camera.deviceId, aCopy, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                DialogManager.getInstance().dismiss(LOADING, 1);
                // camera becomes null after ON_DESTROY. The dialog is dismissed first so it does
                // not stay on screen.
                if (camera == null) {
                    return;
                }
                // The copy replaces the camera's config only here, after the server has accepted
                // it.
                camera.autoHibernateConfig = aCopy;

                // The refresh events are posted inside the match, so they fire once for each
                // PRIVACY_MODE bean; loadOtherFuncView adds one.
                for (FunctionBean bean : functionViewList) {
                    if (TextUtils.equals(bean.getTag(), "PRIVACY_MODE")) {
                        String sPrivacyMode;
                        int iPrivacyMode;
                        // Enable "1" switches to the off icon and text, sets onlineStatus to 8
                        // and, for battery cameras, closes the channel. PrivacyModeEvent names the
                        // camera; subscribers read the new state from its autoHibernateConfig.
                        if ("1".equals(aCopy.enable)) {
                            iPrivacyMode = 2131231303;
                            sPrivacyMode = contextWeakReference.get().getString(2132019028);
                            camera.onlineStatus = 8;
                            if (camera.isBatteryCamera()) {
                                MainApplication.getInstance().getCameraChannelHelper().disconnect(camera.deviceId, true);
                            }
                        } else {
                            iPrivacyMode = 2131231304;
                            sPrivacyMode = contextWeakReference.get().getString(2132019029);
                        }
                        bean.setFunctionSrc(iPrivacyMode);
                        bean.setText(sPrivacyMode);
                        EventBus.getDefault().post(new DeviceRefreshEvent(camera.deviceId));
                        EventBus.getDefault().post(new CameraStatusChangedEvent(camera.deviceId));
                        EventBus.getDefault().post(new PrivacyModeEvent(camera.deviceId));
                        // adapter is null in the record-only layout, where no grid exists.
                        if (adapter != null) {
                            adapter.refresh("PRIVACY_MODE");
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                DialogManager.getInstance().dismiss(LOADING, 1);
                // Shows the server's message, or a fallback string when it is null.
                ToastUtil.showShortToast(msg == null ? contextWeakReference.get().getString(2132017882) : msg);
            }
        });
    }

    /**
     * A cached view gets onReload and is returned as it is. A new view is chosen by tag, given
     * camera, media, the play view and this controller as its back listener, then initData runs
     * and the view is cached. The setters run before initData so it can read them.
     */
    public AbstractControlView findControlView(String tag) {
        AbstractControlView view = controlViewMap.get(tag);
        if (view == null) {
            AbstractControlView controlView = null;
            switch (tag) {
                case "PTZ":
                    controlView = new PtzControlView(contextWeakReference.get());
                    break;
                case "LIGHT_CONTROL":
                    // GardenLightControlView is used when brightness control is supported or dual
                    // lights are not. LightControlView is used only for dual-light cameras without
                    // brightness control. For example, dual true and brightness false gives
                    // LightControlView.
                    if (camera.capability.isSupportFloodlightBrightCtrl() || !camera.isSupportFloodlightDual()) {
                        //高低两档调节，区分黑白光和彩光
                        controlView = new GardenLightControlView(contextWeakReference.get());
                    } else {
                        //彩光，黑白光双篮灯
                        controlView = new LightControlView(contextWeakReference.get());
                    }
                    break;
                case "POSITION":
                    controlView = new AngleControlView(contextWeakReference.get());
                    break;
                case "SCARE_SQUIRREL":
                    controlView = new ScareSquirrelControlView(contextWeakReference.get());
                    break;
                case "ALARM_WHISTLE":
                    controlView = new WhistleControlView(contextWeakReference.get());
                    break;
                case "NIGHT_LAMP":
                    controlView = new NightLampView(contextWeakReference.get());
                    break;
                case "ZOOM":
                    //经度调整，放大缩小
                    controlView = new ZoomControlView(contextWeakReference.get());
                    break;
                case "ACTIVE":
                    controlView = new DynamicControlView(contextWeakReference.get());
                    break;
                // TalkModeControlView reports changes back through this controller's
                // onTalkModeChange.
                case "TALK_MODE":
                    //半双工 全双工切换
                    controlView = new TalkModeControlView(contextWeakReference.get());
                    ((TalkModeControlView) controlView).setTalkModeCallback(this);
                    break;
                case "FEED":
                    //自动喂食
                    controlView = new FeedControlView(contextWeakReference.get());
                    break;
                case "TIMING_FEED":
                    //定时喂食
                    controlView = new TimingFeedControlView(contextWeakReference.get());
                    break;
                case "VOICE_CHANGE":
                    controlView = new VoiceChangeControlView(contextWeakReference.get());
                    break;
                case "VOICE_LULLABY":
                    controlView = new LullabyMusicView(contextWeakReference.get());
                    break;
                // The record view is wired to recordCallback as it stands at build time.
                case "RECORD":
                    controlView = new RecordControlView(contextWeakReference.get());
                    ((RecordControlView) controlView).setCallback(recordCallback);
                    break;

            }

            // This wiring runs only on first build. A cache hit skips it, so a cached view keeps
            // its earlier camera.
            controlView.setCamera(camera);
            controlView.setMedia(customMedia);
            controlView.setVideoPlayView(videoPlayView);
            controlView.setBackListener(this);
            controlView.initData();
            controlViewMap.put(tag, controlView);
            return controlView;
        } else {
            view.onReload();
            return view;
        }
    }


    /**
     * Collapses only when not already collapsed; the collapse callback then removes the view. The
     * null check covers the record-only layout, where no sheet exists.
     */
    private void hideBottomControlViewInternal() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Same as the control-view path of openFunctionView, for callers that name the tag directly.
     * It bypasses the click lock and the activity and request tags.
     */
    public void showControlView(@FuncTypeDef String tag) {
        AbstractControlView view = findControlView(tag);
        view.setTag(tag);
        view.onExpanded();
        Logger.log("FunctionViewController", "-------contentView.addView()-p-v.getTag()--");
        showBottomControlViewInternal(view);
    }

    /**
     * An expanded sheet with no tagged child is treated as stale and collapsed first. A new view
     * is added only when the sheet is not expanded. When the sheet is already expanded with a
     * tagged view, nothing is added, although the caller has already run onExpanded on the new
     * view.
     */
    private void showBottomControlViewInternal(View view) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && getCurrentControlViewTag() == null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            if (contentView.getChildCount() > 0) {
                contentView.removeAllViews();
            }
            // Posted so navView's height is measured before use. controlParams from resize is
            // reused when present; otherwise it is built once here.
            navView.post(() -> {
                if (controlParams == null) {
                    controlParams = new ViewGroup.LayoutParams(-1, -1);
                    controlParams.height = navView.getHeight();
                }
                contentView.addView(view, controlParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A second posted pass resets the child's height to navView's height after the
                // expand.
                fixControlViewHeight();
            });
        }
    }

    /**
     * Posted, so the height is read after pending layout. Only the first child of contentView is
     * resized, and an empty sheet does nothing.
     */
    public void fixControlViewHeight() {
        if (contentView != null) {
            View child = contentView.getChildAt(0);
            if (child != null) {
                navView.post(() -> {
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    params.height = navView.getHeight();
                    child.setLayoutParams(params);
                });
            }
        }
    }

    /**
     * True only when a bean has the tag and is enabled; a missing or disabled bean both give
     * false. Bean tags must be non-null for equals.
     */
    public boolean hasFunction(String tag) {
        for (FunctionBean functionBean : functionViewList) {
            if (functionBean.getTag().equals(tag) && functionBean.isEnable()) {
                return true;
            }
        }
        return false;
    }

    //////////////////////devices-group 单键开关/////////////////////////////////////////////////

    public void setBottomSheetStatusCallback(BottomSheetStatusCallback bottomSheetStatusCallback) {
        this.bottomSheetStatusCallback = bottomSheetStatusCallback;
    }

    /**
     * 单电平开关操作
     */
    public void singleButtonClick(String hwiId) {
        // An empty config returns before the loading dialog opens, so there is nothing to dismiss.
        // An unknown id returns after dismissing it.
        PeripheralHwiConfig peripheralHwiConfig = camera.peripheralHwiConfig;
        if (peripheralHwiConfig == null || peripheralHwiConfig.getItems() == null || peripheralHwiConfig.getItems().isEmpty()) {
            return;
        }

        DialogManager.getInstance().show(LOADING, this.contextWeakReference.get());
        PeripheralHwi peripheralHwi = null;
        for (PeripheralHwi hwi : camera.peripheralHwiConfig.getItems()) {
            if (hwi.getId().equals(hwiId)) {
                peripheralHwi = hwi;
                break;
            }
        }
        if (peripheralHwi == null) {
            DialogManager.getInstance().dismiss(LOADING, 1);
            return;
        }
        String peripheralId = hwiId;
        String operateServiceId = peripheralHwi.getCurState();
        String operatePropertyId;
        // A single item sends null service and property ids. A two-state item sends its current
        // state and the opposite one; for example, curState "0" with opposite "1" sends "0" and
        // "1", then sets curState to "1" and switches to the "1" icon.
        if ("single".equals(peripheralHwi.getType())) {
            operateServiceId = null;
            operatePropertyId = null;
        } else {
            operatePropertyId = peripheralHwi.getOppositeState();
        }

        // Copies that the anonymous callback can capture; operateValue is null for single items.
        final PeripheralHwi selected = peripheralHwi;
        final String operateValue = operatePropertyId;

        deviceApiUnit.operatePeripheralHwi(camera.getGatewayUrl(), camera.deviceId, peripheralId, operateServiceId, operatePropertyId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                DialogManager.getInstance().dismiss(LOADING, 1);
                if ("single".equals(selected.getType())) {
                    refreshSingleButton(peripheralId);
                } else {
                    selected.setCurState(operateValue);
                    refreshDoubleButton(peripheralId, operateValue, selected.getCurStateName());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                DialogManager.getInstance().dismiss(LOADING, 1);
                ToastUtil.showShortToast(msg == null ? contextWeakReference.get().getString(2132017882) : msg);
            }
        });
    }


    /**
     * Updates the text and icon of the matching bean when the grid's sheet container is visible
     * and the adapter exists. statusName is read by the caller after setCurState, so it follows
     * the new state.
     */
    private void refreshDoubleButton(String id, String operateValue, String statusName) {
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            if (adapter == null) {
                return;
            }
            String tag = "CUSTOM_BUTTON-" + id;

            for (FunctionBean functionBean : functionViewList) {
                if (TextUtils.equals(functionBean.getTag(), tag)) {
                    functionBean.setText(statusName);
                    if ("1".equals(operateValue)) {
                        functionBean.setFunctionSrc(2131231946);
                    } else {
                        functionBean.setFunctionSrc(2131231944);
                    }
                    adapter.refresh(tag);
                    return;
                }
            }
        }
    }

    /**
     * Plays the animation of the visible grid cell for this button. findViewByPosition returns
     * null for a cell not laid out on screen, and then nothing plays. The cast expects the cell's
     * first child to be a BottomSheetFunctionView.
     */
    private void refreshSingleButton(String id) {
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            if (adapter == null) {
                return;
            }
            String tag = "CUSTOM_BUTTON-" + id;
            int position = adapter.findViewPosition(tag);
            if (position > 0) {
                ViewGroup v = (ViewGroup) functionLayoutManager.findViewByPosition(position);
                if (v != null) {
                    BottomSheetFunctionView bottomSheetFunctionView;
                    bottomSheetFunctionView = (BottomSheetFunctionView) v.getChildAt(0);
                    if (bottomSheetFunctionView != null) {
                        bottomSheetFunctionView.playLottie();
                    }
                }
            }
        }
    }

    // 刷新第一层功能按键
    private void refreshPrimaryWidget() {
        // Runs on resume to re-sync the PRIVACY_MODE icon and text with camera.isOff. It reads the
        // camera held before onActivityResume swaps in the cached instance, and needs attach and a
        // visible contentView.
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            if (adapter == null) {
                return;
            }
            //比较固定的
            String tag = "PRIVACY_MODE";
            for (FunctionBean bean : functionViewList) {
                if (TextUtils.equals(bean.getTag(), tag)) {
                    if (camera.isOff()) {
                        bean.setFunctionSrc(2131231303);
                        bean.setText(contextWeakReference.get().getString(2132019028));
                    } else {
                        bean.setFunctionSrc(2131231304);
                        bean.setText(contextWeakReference.get().getString(2132019029));
                    }
                    adapter.refresh(tag);
                }
            }
        }
    }

    /**
     * Null until attachPlayView runs; findControlView passes the current value to each view it
     * builds.
     */
    private AbstractVideoPlayView videoPlayView;

    /**
     * Cached views get the play view now; views built later get it in findControlView.
     */
    public void attachPlayView(AbstractVideoPlayView playView) {
        this.videoPlayView = playView;
        for (AbstractControlView value : controlViewMap.values()) {
            value.setVideoPlayView(playView);
        }
    }

}
