/*
 * Shows a camera's recordings for one day on a time axis, taken from either the cloud or the TF
 * source, and lets the user move between them, download a short range or delete records.
 * initialize sets up the tabs and a calendar in the camera's time zone. refreshRecordSource then
 * asks the loader for a UI mode, and in NORMAL mode a delayed getCalendar fetches the dates that
 * hold records before loadRecords fetches one day. The records list, requestedDays, calendar and
 * selectedGroup are shared by the loader callbacks, the axis listener and the bus observers. Each
 * selection change goes to the presenter only when one is set, and most such calls also need the
 * view to be active. initialize relies on the views that onContentAdded looks up.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.ReplayUnitBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.util.NetworkTypeUtils;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.util.DrawableHelper;
import net.jalvinex.wansviewplus.connect.LinkManager;
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper;

import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class RecordControlView extends AbstractControlView implements View.OnClickListener {
    /**
     * Seconds per axis unit for zoom tab 4; syncTabSelection maps 36 back to that same tab.
     */
    private static final int ZOOM_36 = 36;
    /**
     * Passed to setPanelMode, where it takes the default branch: play mode with the source tabs
     * shown.
     */
    private static final int MODE_CALENDAR = 0;

    /**
     * Selects the clip panel in setPanelMode; the download panel uses the literal 1.
     */
    private static final int MODE_CLIP = 2;

    public SwipeRefreshLayout swipeRefreshLayout;
    public ConstraintLayout contentLayout;
    public FrameLayout overlayLayout;
    public LinearLayout noCloudLayout;
    public LinearLayout notJoinLayout;
    public TextView noCloudTitle;
    public TextView noCloudDesc;
    public TextView cloudInfoView;

    public AppCompatButton buyButton;
    public AppCompatButton directBuyButton;
    public AppCompatButton addDeviceButton;
    public TextView dateView;
    public ImageView alarmButton;
    public ImageView clipModeButton;
    public ImageView downloadModeButton;
    public ReplayTimeAxisView timeAxisView;
    public TabLayout zoomTabs;
    public BottomNavigationBar bottomNavBar;
    public CardView downloadPanel;
    public CardView clipPanel;
    public AppCompatButton downloadClipButton;
    public AppCompatButton deleteButton;
    public AppCompatButton trimButton;
    public CommonDialog settingsDialog;
    public LottieAnimationView loadingAnimation;

    /**
     * Created in initialize, so a re-run of initialize replaces it; every date, day, mode and
     * delete request goes through it.
     */
    public CloudRecordLoader recordLoader;

    /**
     * Dates that have records, sorted as strings by getCalendar. Their first eight characters are
     * parsed as a four-digit year, two-digit month and two-digit day. For the cloud source,
     * loadRecords only queries days listed here.
     */
    public List<String> calendarDays;

    /**
     * Chooses the host for every request: the camera's cloud storage URL, or the local replay port
     * of a VlcMedia for the TF source.
     */
    public int sourceType = CloudRecordLoader.SOURCE_CLOUD;
    /**
     * Groups from every day loaded since the last new query, kept sorted by tsStart in
     * milliseconds; the axis gets them divided by 1000.
     */
    public final List<GroupInfo> records = new ArrayList<>();
    /**
     * Calendar.DAY_OF_YEAR values already requested, so scrolling back to a loaded day sends no
     * second request.
     */
    public final Set<Integer> requestedDays = new HashSet<>();

    public String timeZoneName;

    /**
     * Selected range in milliseconds, written by the axis slide listener; clearRecords sets both
     * to -1, which downloadClip treats as no selection.
     */
    public long selectionStart;
    public long selectionEnd;

    /**
     * The day being shown; set to now in the camera's time zone, then replaced by getCalendar,
     * onCalendarChanged and the day changes in the handlers.
     */
    public Calendar calendar;

    /**
     * The current record, or null; lookups match it against records by tsStart.
     */
    public GroupInfo selectedGroup;

    public RecordControlCallback presenter;

    /**
     * When set, the back and slide controls are hidden and applyUiMode shows the content only in
     * NORMAL mode.
     */
    public boolean recordOnly = false;
    /**
     * When false, showOnlyView never shows the source tabs.
     */
    public boolean hasTfTab = true;
    /**
     * Last mode returned by checkRecordMode; deactivate, onActivate and refreshCamera read it.
     */
    public RECORD_UI_MODE uiMode = RECORD_UI_MODE.NORMAL;

    /**
     * Set only while onRefreshCloud re-runs initialize, so the click handlers and observers are
     * not registered twice.
     */
    private boolean skipBindListeners = false;

    public RecordControlView(Context context) {
        // Created here so clearRecords and loadRecords can use it before any date list arrives.
        super(context);
        calendarDays = new ArrayList<>();
    }

    public void setCallback(RecordControlCallback callback) {
        presenter = callback;
    }

    /**
     * Also marks the view active, so presenter calls gated on active go through from here on.
     */
    public void setRecordOnly(boolean recordOnly) {
        active = true;
        this.recordOnly = recordOnly;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.Ad);
    }

    /**
     * Order matters here: hasTfTab is computed before showOnlyView reads it, and recordLoader
     * exists before refreshRecordSource uses it.
     */
    @Override
    public void initialize() {
        // The TF tab is offered only for a camera that reports it and is not shared.
        hasTfTab = camera != null && camera.isShowTfCardTab() && !camera.isShare();

        timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);

        setupTabs();

        showOnlyView(bottomNavBar);

        // Centres the axis on the start of today, computed in the camera's time zone rather than
        // the phone's.
        calendar = Calendar.getInstance(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        timeZoneName = camera.getTimeConfig().getTzName();
        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
        timeAxisView.setTimeZone(timeZoneName);
        dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(calendar.getTimeInMillis())));
        setPanelMode(0);
        syncTabSelection();

        // refreshRecordSource starts the mode check, which in turn leads to the date and day
        // loads.
        recordLoader = new CloudRecordLoader(rootView.getContext());

        refreshRecordSource();
        // Listeners are bound only on the first run; onRefreshCloud sets the flag so a second run
        // skips this.
        if (!skipBindListeners) {
            bindListeners();
        }
    }

    /**
     * Called with the inflated layout; it only stores view references, which the other methods use
     * without null checks.
     */
    @Override
    public void onContentAdded(View contentView) {
        swipeRefreshLayout = contentView.findViewById(R.id.Ni);
        swipeRefreshLayout.setColorSchemeResources(R.color.m);
        // Pull-to-refresh is off, so the layout only serves as a loading spinner that the code
        // turns on and off through setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        contentLayout = contentView.findViewById(R.id.S4);
        overlayLayout = contentView.findViewById(R.id.qj);
        noCloudLayout = contentView.findViewById(R.id.O4);
        notJoinLayout = contentView.findViewById(R.id.P4);
        noCloudTitle = contentView.findViewById(R.id.Yu);
        noCloudDesc = contentView.findViewById(R.id.Xu);
        cloudInfoView = contentView.findViewById(R.id.Wu);
        buyButton = contentView.findViewById(R.id.m1);
        addDeviceButton = contentView.findViewById(R.id.q1);
        directBuyButton = contentView.findViewById(R.id.o1);
        dateView = contentView.findViewById(R.id.sv);
        alarmButton = contentView.findViewById(R.id.bg);
        clipModeButton = contentView.findViewById(R.id.qd);
        downloadModeButton = contentView.findViewById(R.id.xd);
        timeAxisView = contentView.findViewById(R.id.Eo);
        zoomTabs = contentView.findViewById(R.id.Yt);
        bottomNavBar = contentView.findViewById(R.id.T0);
        downloadPanel = contentView.findViewById(R.id.Z4);
        clipPanel = contentView.findViewById(R.id.X4);
        downloadClipButton = contentView.findViewById(R.id.F1);
        deleteButton = contentView.findViewById(R.id.y1);
        trimButton = contentView.findViewById(R.id.z1);
        loadingAnimation = contentView.findViewById(R.id.Wg);
    }

    /**
     * Returns false when the source tabs are visible, or when they and both panels are GONE (0 is
     * View.VISIBLE, 8 is View.GONE). Otherwise a download or clip panel is open, so it goes back
     * to play mode and reports the back press as handled.
     */
    @Override
    public boolean isBackDisabled() {
        if ((bottomNavBar.getVisibility() == 0) ||
                (bottomNavBar.getVisibility() == 8 && downloadPanel.getVisibility() == 8 && clipPanel.getVisibility() == 8)) {
            return false;
        }
        setPanelMode(0);
        return true;
    }

    /**
     * On leaving, the presenter hears CANCEL only when the record view was in NORMAL mode.
     */
    @Override
    public void deactivate() {
        super.deactivate();
        if (uiMode == RECORD_UI_MODE.NORMAL && presenter != null) {
            presenter.onUiModeChanged(RECORD_UI_MODE.CANCEL);
        }
    }

    /**
     * Drops six of the bus entries that bindListeners observed, so their values do not reach this
     * view once it is inactive.
     */
    @Override
    public void onDeactivate() {
        super.onDeactivate();
        FunctionDataHelper.getInstance().removeLiveData("KEY_TIMELINE");
        FunctionDataHelper.getInstance().removeLiveData("KEY_CALENDAR");
        FunctionDataHelper.getInstance().removeLiveData("KEY_LAN_REFRESH");
        FunctionDataHelper.getInstance().removeLiveData("KEY_HTTP_READY");
        FunctionDataHelper.getInstance().removeLiveData("KEY_NEXT_CLIP");
        FunctionDataHelper.getInstance().removeLiveData("KEY_LAST_CLIP");
    }

    /**
     * Re-sends the stored mode and, in NORMAL mode, the current record so the presenter matches
     * this view again. Unlike refreshCamera, it does not check active.
     */
    @Override
    public void onActivate() {
        if (presenter != null) {
            presenter.onUiModeChanged(uiMode);
            if (uiMode == RECORD_UI_MODE.NORMAL) {
                presenter.onRecordSelected(selectedGroup);
            }
        }
    }

    /**
     * Same re-sync as onActivate, but only while the view is active.
     */
    @Override
    public void refreshCamera() {
        if (presenter != null && active) {
            presenter.onUiModeChanged(uiMode);
            if (uiMode == RECORD_UI_MODE.NORMAL) {
                presenter.onRecordSelected(selectedGroup);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.g7;
    }

    /**
     * Mode 1 shows the download panel and mode 2 the clip panel. Both hide the two mode buttons
     * and put the axis in DownLoad mode. Any other value restores play mode with the source tabs.
     */
    private void setPanelMode(int mode) {

        if (mode == 1) {
            setTittleVisible(0);
            setTittle(R.string.Gd);
            setBackVisible(0);
            downloadModeButton.setVisibility(8);
            clipModeButton.setVisibility(8);
            timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            showOnlyView(downloadPanel);
        } else if (mode == MODE_CLIP) {
            setTittleVisible(0);
            setTittle(R.string.Fd);
            setBackVisible(0);
            downloadModeButton.setVisibility(8);
            clipModeButton.setVisibility(8);
            timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            showOnlyView(clipPanel);
        } else {
            setTittleVisible(0);
            setTittle(R.string.Ad);
            // A view in recordOnly mode hides the back and slide controls.
            setBackVisible(recordOnly ? 8 : 0);
            setSlideVisible(recordOnly ? 8 : 0);
            downloadModeButton.setVisibility(0);
            // Shared cameras get no clip button.
            clipModeButton.setVisibility(camera.isShare() ? 8 : 0);
            timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
            showOnlyView(bottomNavBar);
        }
    }

    /**
     * Deletes every record for the shown day that does not cover the whole day. ts is that day's
     * midnight in timeZoneName and tsMax is the next midnight. For example, a record from 10:00 to
     * 10:05 starts after ts, so it is collected. Only a record that starts at or before midnight
     * and ends at or after the next midnight is left out. The loader gets the first and last
     * collected groups as the range to delete.
     */
    private void trimRecords() {
        if (records == null || records.size() == 0) {
            ToastUtil.showShortToast(R.string.hb);
            return;
        }
        final List<GroupInfo> toTrim = new ArrayList<>();
        Calendar timeMin = Calendar.getInstance(TimeZone.getTimeZone(timeZoneName));
        timeMin.setTimeInMillis(calendar.getTimeInMillis());
        // Calendar fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and MILLISECOND, and
        // field 5 is DATE, so tsMax is one calendar day after ts.
        timeMin.set(11, 0);
        timeMin.set(13, 0);
        timeMin.set(12, 0);
        timeMin.set(14, 0);
        long ts = timeMin.getTimeInMillis();
        timeMin.add(5, 1);
        long tsMax = timeMin.getTimeInMillis();
        for (GroupInfo info : records) {
            long tsStart = info.tsStart;
            long tsEnd = info.tsEnd;
            // Keeps only records that span the whole day; every other record goes into toTrim.
            if (tsStart > ts || tsEnd < tsMax) {
                toTrim.add(info);
            }
        }
        if (toTrim.size() == 0) {
            ToastUtil.showShortToast(R.string.hb);
            return;
        }
        // The TF source needs a VlcMedia for its local port; without one, nothing is sent.
        swipeRefreshLayout.setRefreshing(true);
        String host = camera.getCloudStorUrl();
        if (sourceType == CloudRecordLoader.SOURCE_TF) {
            if (media instanceof VlcMedia) {
                host = "127.0.0.1:" + ((VlcMedia) media).getLocalTFPort();
            } else {
                return;
            }
        }
        recordLoader.deleteRecords(host, camera, toTrim.get(0), toTrim.get(toTrim.size() - 1), new ApiCallback() {
            @Override
            public void onFail(int errorCode, String message) {
                swipeRefreshLayout.setRefreshing(false);
                setPanelMode(0);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                // Both outcomes return to play mode; only success changes the local list.
                swipeRefreshLayout.setRefreshing(false);
                setPanelMode(0);
                ToastUtil.showShortToast(R.string.P6);
                if (toTrim.size() > 0) {
                    records.removeAll(toTrim);
                }
                // Rebuilds the axis from what is left, with milliseconds turned into seconds.
                List<ReplayUnitBean> unitList = new ArrayList<>();
                for (GroupInfo info : records) {
                    unitList.add(new ReplayUnitBean(info.tsStart / 1000, info.tsEnd / 1000, info.recordType));
                }
                timeAxisView.setRecordList(unitList);
                // Clears the selection and centres the axis on the start of the selection's day.
                selectedGroup = null;
                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(selectionStart, camera.getTimeConfig().getTzName()));
                if (presenter != null && active) {
                    presenter.onRecordSelected(null);
                }
            }
        });
    }

    /**
     * Rebuilds the two source tabs, cloud at position 0 and TF at position 1. It keeps the earlier
     * selection, which selectTab restores with false so the tab listener does not fire and reload.
     */
    private void setupTabs() {
        bottomNavBar.setMode(1);
        bottomNavBar.setBackgroundStyle(1);
        int curSelectedPosition = bottomNavBar.getCurrentSelectedPosition();
        bottomNavBar.clearAll();
        // The active icon uses one tint and setInactiveIcon gives the same drawable another tint
        // for the unselected state.
        bottomNavBar.addItem(new BottomNavigationItem(DrawableHelper.getTintedDrawable(contextRef.get(), R.drawable.d0, R.color.m), getContext().getString(R.string.sd)).setInactiveIcon(DrawableHelper.getTintedDrawable(contextRef.get(), R.drawable.d0, R.color.W)));
        bottomNavBar.addItem(new BottomNavigationItem(DrawableHelper.getTintedDrawable(contextRef.get(), R.drawable.Z, R.color.m), getContext().getString(R.string.rd)).setInactiveIcon(DrawableHelper.getTintedDrawable(contextRef.get(), R.drawable.Z, R.color.W)));

        bottomNavBar.setActiveColor(R.color.m).setFirstSelectedPosition(0).initialise();
        if (curSelectedPosition > 0) {
            bottomNavBar.selectTab(curSelectedPosition, false);
        }
    }

    /**
     * Registers the click handlers, the bus observers, the axis and zoom listeners and the
     * animation end hook. contextRef must hold an AppCompatActivity, which is also the lifecycle
     * owner of every observer.
     */
    private void bindListeners() {
        dateView.setOnClickListener(this);
        downloadModeButton.setOnClickListener(this);
        clipModeButton.setOnClickListener(this);
        alarmButton.setOnClickListener(this);
        downloadClipButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        trimButton.setOnClickListener(this);
        cloudInfoView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        addDeviceButton.setOnClickListener(this);
        directBuyButton.setOnClickListener(this);
        // Each bus key feeds one of the public handlers below; the calendar and refresh keys lead
        // to new record queries.
        FunctionDataHelper.getInstance().getBusLiveData("KEY_TIMELINE", Integer.class).observe((AppCompatActivity) contextRef.get(), integer -> onTimelineChanged(integer));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_CALENDAR", Calendar.class).observe((AppCompatActivity) contextRef.get(), calendar -> onCalendarChanged(calendar));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_LAN_REFRESH", boolean.class).observe((AppCompatActivity) contextRef.get(), b -> onLanRefresh(b));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_HTTP_READY", String.class).observe((AppCompatActivity) contextRef.get(), s -> onHttpReady(s));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_NEXT_CLIP", Boolean.class).observe((AppCompatActivity) contextRef.get(), b -> onNextClip(b));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_LAST_CLIP", Boolean.class).observe((AppCompatActivity) contextRef.get(), b -> onLastClip(b));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_AUTO_PLAY", Boolean.class).observe((AppCompatActivity) contextRef.get(), b -> onAutoPlay(b));
        FunctionDataHelper.getInstance().getBusLiveData("KEY_REFRESH_CLOUD", Boolean.class).observe((AppCompatActivity) contextRef.get(), b -> onRefreshCloud(b));

        timeAxisView.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onLeftRecordChanged(boolean hasLeftCloudRecord) {
            }

            @Override
            public void onSelectRangeChanged(long selectionStart, long selectionEnd) {
                RecordControlView.this.selectionStart = selectionStart;
                RecordControlView.this.selectionEnd = selectionEnd;
            }

            @Override
            public void onRightRecordChanged(boolean hasRightCloudRecord) {
            }

            @Override
            public void onMidTimeChanged(long midTsMs, long cloudlastTsMs, float value) {
                if (!(cloudlastTsMs == 0 || selectedGroup == null || cloudlastTsMs != selectedGroup.tsStart / 1000)) {
                    if (presenter != null && active) {
                        presenter.onPlayPositionChanged(value, (int) ((midTsMs / 1000) - cloudlastTsMs));
                        return;
                    }
                    return;
                }
                dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(midTsMs)));
                // cloudlastTsMs is in seconds and record starts are in milliseconds; no match
                // leaves the selection null.
                selectedGroup = findRecordAt(cloudlastTsMs * 1000);
                if (presenter != null && active) {
                    presenter.onRecordSelected(selectedGroup);
                }
                // Moving onto another day adds that day with loadRecords(false), so records
                // already loaded stay on the axis.
                if (!TimeUtils.isSameDay(calendar.getTimeInMillis(), midTsMs)) {
                    calendar.setTimeInMillis(midTsMs);
                    swipeRefreshLayout.setRefreshing(true);
                    loadRecords(false);
                }
            }

            @Override
            public void onModeChanged(int type) {
                loadingAnimation.setVisibility(0);
                if (type == 0) {
                    loadingAnimation.setAnimation("shrink.json");
                } else if (type == 1) {
                    loadingAnimation.setAnimation("enlarge.json");
                }
                if (!loadingAnimation.isAnimating()) {
                    loadingAnimation.playAnimation();
                }
                syncTabSelection();
            }
        });
        zoomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tab positions 0 to 5 map to 360, 240, 180, 60, 36 and 12 seconds per unit;
            // syncTabSelection holds the same mapping in reverse.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = zoomTabs.getSelectedTabPosition();
                if (position == 0) {
                    timeAxisView.setUnitSeconds(360);
                } else if (position == 1) {
                    timeAxisView.setUnitSeconds(240);
                } else if (position == 2) {
                    timeAxisView.setUnitSeconds(180);
                } else if (position == 3) {
                    timeAxisView.setUnitSeconds(60);
                } else if (position == 4) {
                    timeAxisView.setUnitSeconds(ZOOM_36);
                } else if (position == 5) {
                    timeAxisView.setUnitSeconds(12);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        bottomNavBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Acts only when the tapped tab differs from the current source. It tells the
                // presenter, wipes every loaded record and date, and then reloads.
                if (position == 0 && sourceType != CloudRecordLoader.SOURCE_CLOUD) {
                    if (presenter != null && active) {
                        presenter.onSourceChanged(CloudRecordLoader.SOURCE_CLOUD);
                    }
                    sourceType = CloudRecordLoader.SOURCE_CLOUD;
                    clearRecords();
                    refreshRecordSource();
                } else if (position == 1 && sourceType != CloudRecordLoader.SOURCE_TF) {
                    if (presenter != null && active) {
                        presenter.onSourceChanged(CloudRecordLoader.SOURCE_TF);
                    }
                    sourceType = CloudRecordLoader.SOURCE_TF;
                    clearRecords();
                    // A battery camera that is not yet connected is woken instead. The loader gets
                    // the new source now, and onHttpReady loads the dates once the camera answers.
                    if (camera.isBatteryCamera()) {
                        swipeRefreshLayout.setRefreshing(true);
                        if (MainApplication.getInstance().getCameraChannelHelper().isConnected(camera.deviceId)) {
                            refreshRecordSource();
                        } else {
                            recordLoader.setSourceType(sourceType);
                            LinkManager.wakeUp(camera);
                        }
                    } else {
                        refreshRecordSource();
                    }
                }
            }
        });
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingAnimation.setVisibility(8);
            }
        });
    }

    /**
     * Collects every record that overlaps the selection, bounds included. startGroup is the first
     * hit and endGroup the last, both in tsStart order. A range that would cross into another day
     * is refused with a message and nothing is deleted.
     */
    private void deleteSelection() {
        if (records == null || records.size() == 0) {
            ToastUtil.showShortToast(R.string.hb);
            return;
        }
        GroupInfo startGroup = null;
        GroupInfo endGroup = null;
        final List<GroupInfo> toDelete = new ArrayList<>();
        boolean hasFind = false;
        for (GroupInfo info : records) {
            long tsStart = info.tsStart;
            long tsEnd = info.tsEnd;
            // Overlap test: the record ends at or after the selection start and starts at or
            // before its end.
            if (tsEnd >= selectionStart && tsStart <= selectionEnd) {
                if (!hasFind) {
                    hasFind = true;
                    startGroup = info;
                }
                toDelete.add(info);
                endGroup = info;
            }
        }
        if (startGroup == null) {
            ToastUtil.showShortToast(R.string.hb);
        } else if (!TimeUtils.isSameDay(startGroup.tsStart, endGroup.tsEnd)) {
            ToastUtil.showShortToast(R.string.Cc);
        } else {
            swipeRefreshLayout.setRefreshing(true);
            String host = camera.getCloudStorUrl();
            if (sourceType == CloudRecordLoader.SOURCE_TF) {
                if (media instanceof VlcMedia) {
                    host = "127.0.0.1:" + ((VlcMedia) media).getLocalTFPort();
                } else {
                    return;
                }
            }
            recordLoader.deleteRecords(host, camera, startGroup, endGroup, new ApiCallback() {
                @Override
                public void onFail(int errorCode, String message) {
                    swipeRefreshLayout.setRefreshing(false);
                    setPanelMode(0);
                    ToastUtil.showShortToast(message);
                }

                @Override
                public void onSuccess(Object data) {
                    swipeRefreshLayout.setRefreshing(false);
                    setPanelMode(0);
                    ToastUtil.showShortToast(R.string.P6);
                    // The axis list leaves out records that cross the selection start, cross its
                    // end, or lie strictly inside it. For example, with a selection from 10:00 to
                    // 10:10, a record from 09:58 to 10:02 and one from 10:03 to 10:05 are dropped,
                    // and one from 10:12 to 10:15 stays.
                    List<ReplayUnitBean> unitList = new ArrayList<>();
                    for (GroupInfo info : records) {
                        long tsStart = info.tsStart;
                        long tsEnd = info.tsEnd;
                        if (!(tsStart < selectionStart && tsEnd > selectionStart)) {
                            if (!(tsStart < selectionEnd && tsEnd > selectionEnd)) {
                                if (!(tsStart > selectionStart && tsEnd < selectionEnd)) {
                                    unitList.add(new ReplayUnitBean(tsStart / 1000, tsEnd / 1000, info.recordType));
                                }
                            }
                        }
                    }
                    timeAxisView.setRecordList(unitList);
                    // After removal, the newest remaining record becomes the selection and the
                    // axis centres on its start.
                    if (toDelete.size() > 0) {
                        records.removeAll(toDelete);
                        if (records.size() > 0) {
                            selectedGroup = records.get(records.size() - 1);
                            timeAxisView.setMidTimeStamp(selectedGroup.tsStart);
                            if (presenter != null && active) {
                                presenter.onRecordSelected(records.get(records.size() - 1));
                                return;
                            }
                            return;
                        }
                        // With nothing left, the axis returns to the start of the selection's day.
                        selectedGroup = null;
                        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(selectionStart, camera.getTimeConfig().getTzName()));
                        if (presenter != null && active) {
                            presenter.onRecordSelected(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the dates that hold records and moves the calendar to the latest one, at midnight in
     * timeZoneName. With an empty list, the calendar stays at the current time. It then runs a new
     * query for that day.
     */
    private void getCalendar() {
        String host = camera.getCloudStorUrl();
        // TF card records are read through the local replay port
        if (sourceType == CloudRecordLoader.SOURCE_TF) {
            if (media instanceof VlcMedia) {
                host = "127.0.0.1:" + ((VlcMedia) media).getLocalTFPort();
            } else {
                return;
            }
        }
        recordLoader.loadRecordDates(host, camera, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String message) {
                swipeRefreshLayout.setRefreshing(false);
                resetSelection();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                // The loader's result is cast to a list of date strings.
                calendarDays = (List<String>) data;
                Collections.sort(calendarDays, String::compareTo);
                calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneName));
                if (calendarDays.size() > 0) {
                    int year = Integer.parseInt(calendarDays.get(calendarDays.size() - 1).substring(0, 4));
                    // One is subtracted because Calendar months start at zero.
                    int month = Integer.parseInt(calendarDays.get(calendarDays.size() - 1).substring(4, 6)) - 1;
                    int day = Integer.parseInt(calendarDays.get(calendarDays.size() - 1).substring(6, 8));
                    calendar.set(year, month, day);
                    // Clears the time of day so the calendar points at that date's midnight.
                    calendar.set(11, 0);
                    calendar.set(13, 0);
                    calendar.set(12, 0);
                    calendar.set(14, 0);
                }
                dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(calendar.getTimeInMillis())));
                // true clears records and requestedDays, so only the new day's groups stay.
                loadRecords(true);
            }
        });
    }

    private GroupInfo findLastAlarmRecord() {
        if (records == null || records.size() == 0) {
            return null;
        }
        GroupInfo fallback = null;
        long midTs = timeAxisView.getMidTimeStamp();
        // Walks from the last record down and skips type "2". With a selection, it returns the
        // nearest record that starts before the selected one. Without one, it returns the nearest
        // qualifying record that starts before the axis centre.
        for (int i = records.size() - 1; i >= 0; i--) {
            GroupInfo info = records.get(i);
            if (!"2".equals(info.recordType)) {
                long tsStart = info.tsStart;
                if (selectedGroup != null) {
                    if (tsStart < selectedGroup.tsStart) {
                        return records.get(i);
                    }
                } else if (tsStart < midTs) {
                    return info;
                }
            }
        }
        // Returns null when no record qualifies.
        return fallback;
    }

    /**
     * Mirror of findLastAlarmRecord: it walks forward, skips type "2", and returns the first
     * record that starts after the selected one or, with no selection, after the axis centre. It
     * returns null when none does.
     */
    private GroupInfo findNextAlarmRecord() {
        if (records == null || records.size() == 0) {
            return null;
        }
        long midTs = timeAxisView.getMidTimeStamp();
        for (int i = 0; i < records.size(); i++) {
            GroupInfo info = records.get(i);
            if (!"2".equals(info.recordType)) {
                long tsStart = info.tsStart;
                if (selectedGroup != null) {
                    if (tsStart > selectedGroup.tsStart) {
                        return records.get(i);
                    }
                } else if (tsStart > midTs) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the alarm searches, every type counts. With a selection, it finds the entry whose
     * start equals the selection's and returns the one after it, or null if that entry is last or
     * missing. Without one, it returns the first record that starts after the axis centre.
     */
    private GroupInfo findNextRecord() {
        if (records == null || records.size() == 0) {
            return null;
        }
        long midTs = timeAxisView.getMidTimeStamp();
        for (int i = 0; i < records.size(); i++) {
            GroupInfo info = records.get(i);
            if (selectedGroup == null) {
                if (info.tsStart > midTs) {
                    return info;
                }
            } else if (info.tsStart == selectedGroup.tsStart && i < records.size() - 1) {
                return records.get(i + 1);
            }
        }
        return null;
    }

    /**
     * Returns the latest record that starts on the calendar's day, or else the last record
     * overall. records must not be empty; the one caller runs it just after adding a non-empty
     * batch.
     */
    private GroupInfo findTodayLastRecord() {
        long midTs = calendar.getTimeInMillis();
        for (int i = records.size() - 1; i >= 0; i--) {
            GroupInfo info = records.get(i);
            if (TimeUtils.isSameDay(midTs, info.tsStart)) {
                return info;
            }
        }
        return records.get(records.size() - 1);
    }

    /**
     * Picks the zoom tab that matches the axis's current seconds per unit; any other unit falls
     * back to tab 0.
     */
    private void syncTabSelection() {
        int seconds = timeAxisView.getCurrentUnitSeconds();
        TabLayout.Tab tab = zoomTabs.getTabAt(0);
        if (seconds == 12) {
            tab = zoomTabs.getTabAt(5);
        } else if (seconds == 36) {
            tab = zoomTabs.getTabAt(4);
        } else if (seconds == 60) {
            tab = zoomTabs.getTabAt(3);
        } else if (seconds == 180) {
            tab = zoomTabs.getTabAt(2);
        } else if (seconds == 240) {
            tab = zoomTabs.getTabAt(1);
        } else if (seconds == 360) {
            tab = zoomTabs.getTabAt(0);
        }
        zoomTabs.selectTab(tab);
    }

    /**
     * The dialog is built once, cannot be cancelled, and is 327 dp wide. Its one registered
     * control closes it through onSettingsDialogClick. The isShowing check stops a second show of
     * the same instance.
     */
    private void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new CommonDialog.Builder(getContext()).setCancelable(false)
                    .setContentLayout(R.layout.n3)
                    .setWidthDp(327)
                    .setClickListener(R.id.ad, view -> onSettingsDialogClick(view))
                    .build();
        }
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    /**
     * Refuses a missing range (-1) or one longer than 600000 ms, which is ten minutes. It then
     * collects records that cross the selection start, cross its end, or lie strictly inside it.
     * The file name joins the first start and last end in milliseconds, so 1000 and 2000 give
     * "10002000". media must be a VlcMedia, since its local TF port is read directly.
     */
    public final void downloadClip() {
        if (selectionStart == -1 ||
                selectionEnd == -1 ||
                selectionEnd - selectionStart > 600000) {
            ToastUtil.showSnackbar(rootView, R.string.Hc);
        } else if (records != null && records.size() > 0) {
            setPanelMode(0);
            List<GroupInfo> groupInfos = new ArrayList<>();
            StringBuilder fileNameBuilder = new StringBuilder();
            for (GroupInfo groupInfo : records) {
                long tsStart = groupInfo.tsStart;
                long tsEnd = groupInfo.tsEnd;
                if (!(tsStart < selectionStart && tsEnd > selectionStart)) {
                    if (!(tsStart < selectionEnd && tsEnd > selectionEnd)) {
                        if (!(tsStart > selectionStart && tsEnd < selectionEnd)) {
                            continue;
                        }
                    }
                }
                // Records without a device id get the camera's, which changes the shared GroupInfo
                // objects.
                if (TextUtils.isEmpty(groupInfo.did)) {
                    groupInfo.did = camera.deviceId;
                }
                groupInfos.add(groupInfo);
            }
            if (groupInfos.size() == 0) {
                ToastUtil.showSnackbar(rootView, R.string.F6);
            } else {
                fileNameBuilder.append(groupInfos.get(0).tsStart).append(groupInfos.get(groupInfos.size() - 1).tsEnd);
                TaskDownloadManager.getInstance().downloadGroupWithCheck(groupInfos, fileNameBuilder.toString(), 1, ((VlcMedia) media).getLocalTFPort());
            }
        }
    }

    /**
     * Returns the first record whose start equals tsStart exactly, in milliseconds, or null.
     */
    public final GroupInfo findRecordAt(long tsStart) {
        if (records == null || records.size() == 0) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).tsStart == tsStart) {
                return records.get(i);
            }
        }
        return null;
    }

    /**
     * Loads the calendar's day once and merges it into records; with newQuery true it starts over.
     * A day counts as requested before the reply arrives, so after a failure it is fetched again
     * only once a new query clears the set.
     */
    public final void loadRecords(boolean newQuery) {
        if (newQuery) {
            requestedDays.clear();
            records.clear();
        }
        // Calendar field 6 is DAY_OF_YEAR.
        int dayOfYear = calendar.get(6);
        if (requestedDays.contains(dayOfYear)) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            requestedDays.add(dayOfYear);
            // The TF source always queries; the cloud source queries only dates found in
            // calendarDays.
            if (sourceType != CloudRecordLoader.SOURCE_CLOUD || calendarDays.contains(TimeUtils.formatDate(calendar.getTimeInMillis()))) {
                String host = camera.getCloudStorUrl();
                if (sourceType == CloudRecordLoader.SOURCE_TF) {
                    if (media instanceof VlcMedia) {
                        host = "127.0.0.1:" + ((VlcMedia) media).getLocalTFPort();
                    } else {
                        return;
                    }
                }
                // Day start and end are computed in the camera's time zone, so the query covers
                // that zone's calendar day.
                recordLoader.loadDayRecords(host, camera, calendar.getTimeInMillis(), TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()), TimeUtils.getDayEnd(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()), new ApiCallback() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        swipeRefreshLayout.setRefreshing(false);
                        resetSelection();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        GroupListBean bean = (GroupListBean) data;
                        swipeRefreshLayout.setRefreshing(false);
                        if (bean != null && bean.groups.size() > 0) {
                            records.addAll(bean.groups);
                            // Sorting after the merge keeps records in time order when days load
                            // out of order.
                            Collections.sort(records, (first, second) -> Long.compare(first.tsStart, second.tsStart));
                            List<ReplayUnitBean> unitList = new ArrayList<>();
                            for (int i = 0; i < records.size(); i++) {
                                GroupInfo info = records.get(i);
                                if (i < records.size() - 1) {
                                    GroupInfo nextInfo = records.get(i + 1);
                                    // Clips that touch are shortened by one second
                                    if (info.tsEnd == nextInfo.tsStart) {
                                        // The stored end is changed, so a later pass no longer
                                        // finds the pair touching and each pair is shortened only
                                        // once.
                                        info.tsEnd = info.tsEnd - 1000;
                                    }
                                }
                                unitList.add(new ReplayUnitBean(info.tsStart / 1000, info.tsEnd / 1000, info.recordType));
                            }
                            // Selects and centres on the latest record of the shown day.
                            GroupInfo lastInfo = findTodayLastRecord();
                            timeAxisView.setRecordList(unitList);
                            timeAxisView.setMidTimeStamp(lastInfo.tsStart);
                            selectedGroup = lastInfo;
                            if (presenter != null && active) {
                                presenter.onRecordSelected(lastInfo);
                            }
                            return;
                        }
                        // An empty or null reply clears the selection and centres on the day
                        // start.
                        resetSelection();
                    }
                });
            } else {
                // A cloud day with no records sends no request; the selection is cleared and the
                // axis goes to the day start.
                swipeRefreshLayout.setRefreshing(false);
                selectedGroup = null;
                if (presenter != null && active) {
                    presenter.onRecordSelected(null);
                }
                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
            }
        }
    }

    /**
     * Sets the source on the loader, asks for the record mode, and applies and reports it. Only
     * NORMAL mode goes on to load dates. Every other mode, and any failure, just stops the
     * spinner.
     */
    public final void refreshRecordSource() {
        recordLoader.setSourceType(sourceType);
        swipeRefreshLayout.setRefreshing(true);
        recordLoader.checkRecordMode(camera, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String message) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object data) {
                RECORD_UI_MODE mode = (RECORD_UI_MODE) data;
                uiMode = mode;
                applyUiMode(uiMode);
                if (presenter != null && active) {
                    presenter.onUiModeChanged(uiMode);
                }
                if (uiMode == RECORD_UI_MODE.NORMAL) {
                    (new Thread(() -> reloadAfterDelay())).start();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            // Waits two seconds, then loads the calendar on the UI thread
            private void reloadAfterDelay() {
                try {
                    // An interrupt is only printed, and the load is still scheduled. Any other
                    // throwable schedules the load and is then rethrown.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    ((AppCompatActivity) contextRef.get()).runOnUiThread(() -> loadCalendarIfReachable());
                    throw th;
                }
                ((AppCompatActivity) contextRef.get()).runOnUiThread(() -> loadCalendarIfReachable());
            }

            private void loadCalendarIfReachable() {
                // The cloud source always loads. The TF source loads when the phone is on Wi-Fi
                // (the camera's LAN), when the camera is not battery powered, or when it is
                // already connected. Otherwise a
                // battery camera's calendar waits for onHttpReady.
                if (sourceType == CloudRecordLoader.SOURCE_CLOUD || NetworkTypeUtils.getNetworkType(getContext()) == NetworkTypeUtils.NET_WIFI || !camera.isBatteryCamera() || MainApplication.getInstance().getCameraChannelHelper().isConnected(camera.deviceId)) {
                    getCalendar();
                }
            }
        });
    }

    /**
     * The bus value is handed to the axis as its scale level.
     */
    public final void onTimelineChanged(Integer index) {
        timeAxisView.setScaleLevel(index);
    }

    /**
     * Ignores a calendar equal to the current one. Otherwise it adopts the new object and runs a
     * new query for its day.
     */
    public final void onCalendarChanged(Calendar newCalendar) {
        if (!calendar.equals(newCalendar)) {
            calendar = newCalendar;
            dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(newCalendar.getTimeInMillis())));
            swipeRefreshLayout.setRefreshing(true);
            loadRecords(true);
        }
    }

    /**
     * Only true acts: the source switches to TF and the mode is checked again.
     */
    public final void onLanRefresh(Boolean b) {
        if (b) {
            sourceType = CloudRecordLoader.SOURCE_TF;
            refreshRecordSource();
        }
    }

    /**
     * Reacts only to this camera's id and only with a VlcMedia. It sets up replay, and a battery
     * camera then loads its dates, which loadCalendarIfReachable may have held back.
     */
    public final void onHttpReady(String deviceId) {
        if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(deviceId, camera.deviceId) && (media instanceof VlcMedia)) {
            ((VlcMedia) media).initReplay();
            if (camera.isBatteryCamera()) {
                getCalendar();
            }
        }
    }

    /**
     * Jumps to the next alarm record, or shows a message when there is none. If that record is on
     * another day than the old centre, the day is added with loadRecords(false).
     */
    public final void onNextClip(Boolean b) {
        if (b) {
            GroupInfo info = findNextAlarmRecord();
            if (info == null) {
                ToastUtil.showShortToast(R.string.cd);
                return;
            }
            long ts = timeAxisView.getMidTimeStamp();
            selectedGroup = info;
            if (presenter != null && active) {
                presenter.onRecordSelected(info);
            }
            if (selectedGroup != null) {
                dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(selectedGroup.tsStart)));
                timeAxisView.setMidTimeStamp(selectedGroup.tsStart);
                if (!TimeUtils.isSameDay(selectedGroup.tsStart, ts)) {
                    calendar.setTimeInMillis(selectedGroup.tsStart);
                    swipeRefreshLayout.setRefreshing(true);
                    loadRecords(false);
                }
            }
        }
    }

    /**
     * Same as onNextClip, but it moves back to the previous alarm record.
     */
    public final void onLastClip(Boolean b) {
        if (b) {
            GroupInfo info = findLastAlarmRecord();
            if (info == null) {
                ToastUtil.showShortToast(R.string.cd);
                return;
            }
            long ts = timeAxisView.getMidTimeStamp();
            selectedGroup = info;
            if (presenter != null && active) {
                presenter.onRecordSelected(info);
            }
            if (selectedGroup != null) {
                timeAxisView.setMidTimeStamp(selectedGroup.tsStart);
                dateView.setText(TimeUtils.formatDate(TimeUtils.formatDate(selectedGroup.tsStart)));
                if (!TimeUtils.isSameDay(selectedGroup.tsStart, ts)) {
                    calendar.setTimeInMillis(selectedGroup.tsStart);
                    swipeRefreshLayout.setRefreshing(true);
                    loadRecords(false);
                }
            }
        }
    }

    /**
     * Moves to the record after the current one. Unlike the clip handlers, it neither notifies the
     * presenter nor sets the date label itself.
     */
    public final void onAutoPlay(Boolean b) {
        if (b) {
            GroupInfo info = findNextRecord();
            if (info == null) {
                ToastUtil.showShortToast(R.string.cd);
                return;
            }
            long ts = timeAxisView.getMidTimeStamp();
            selectedGroup = info;
            timeAxisView.setMidTimeStamp(info.tsStart);
            if (!TimeUtils.isSameDay(selectedGroup.tsStart, ts)) {
                calendar.setTimeInMillis(selectedGroup.tsStart);
                swipeRefreshLayout.setRefreshing(true);
                loadRecords(false);
            }
        }
    }

    public final void onRefreshCloud(Boolean b) {
        // Re-runs the setup, including the tab rebuild and the source check, without binding the
        // listeners again.
        if (b) {
            // The flag is set only for the duration of the call, so a later first-time initialize
            // still binds the listeners.
            skipBindListeners = true;
            initialize();
            skipBindListeners = false;
        }
    }

    /**
     * Closes the settings dialog when its registered control is tapped and it is showing.
     */
    public final void onSettingsDialogClick(View view) {
        if (view.getId() == R.id.ad && settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    /**
     * Clears the selection, tells an active presenter, and centres the axis on the start of the
     * shown day.
     */
    public final void resetSelection() {
        selectedGroup = null;
        if (presenter != null && active) {
            presenter.onRecordSelected(null);
        }
        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
    }

    /**
     * Wipes every loaded record and date and clears the axis. The -1 range is the no-selection
     * value that downloadClip checks.
     */
    public final void clearRecords() {
        selectedGroup = null;
        selectionStart = -1;
        selectionEnd = -1;
        calendarDays.clear();
        records.clear();
        requestedDays.clear();
        timeAxisView.setRecordList(null);
    }

    /**
     * Shows at most one of the three bottom areas. The source tabs also need hasTfTab, so on a
     * camera without that tab, passing bottomNavBar hides all three.
     */
    public final void showOnlyView(View targetView) {
        bottomNavBar.setVisibility((targetView == bottomNavBar && hasTfTab) ? 0 : 8);
        downloadPanel.setVisibility(targetView == downloadPanel ? 0 : 8);
        clipPanel.setVisibility(targetView == clipPanel ? 0 : 8);
    }

    /**
     * In recordOnly mode, only NORMAL shows the content, every other mode just makes the overlay
     * invisible, and play mode is set. Otherwise NORMAL shows the content, NO_CLOUD shows the
     * purchase prompt and NOT_JOIN its own layout, while NOT_IN_LAN and NO_TF make the overlay
     * invisible.
     */
    public final void applyUiMode(RECORD_UI_MODE mode) {
        if (recordOnly) {
            if (mode == RECORD_UI_MODE.NORMAL) {
                overlayLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                noCloudLayout.setVisibility(View.GONE);
                notJoinLayout.setVisibility(View.GONE);
            } else {
                overlayLayout.setVisibility(View.INVISIBLE);
            }
            setPanelMode(0);
        } else if (mode == RECORD_UI_MODE.NORMAL) {
            overlayLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            noCloudLayout.setVisibility(View.GONE);
            notJoinLayout.setVisibility(View.GONE);
            setPanelMode(MODE_CALENDAR);
        } else if (mode == RECORD_UI_MODE.NO_CLOUD) {
            overlayLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            noCloudLayout.setVisibility(View.VISIBLE);
            notJoinLayout.setVisibility(View.GONE);
            // The new-user flag is stored per current account and defaults to false.
            boolean isNewUser = (Boolean) PreferenceStore.getInstance(getContext(), "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), Boolean.FALSE);
            if (presenter == null || !presenter.hasDiscount()) {
                // Without a discount, the texts depend on the new-user flag. The same flag is
                // stored as a tag on both buttons, and onClick reads it back for the info screen.
                if (isNewUser) {
                    noCloudTitle.setText(R.string.d6);
                    noCloudDesc.setText(R.string.c6);
                    buyButton.setText(R.string.r6);
                    buyButton.setTag(true);
                    cloudInfoView.setTag(true);
                } else {
                    noCloudTitle.setText(R.string.j6);
                    noCloudDesc.setText(R.string.c6);
                    buyButton.setText(R.string.l6);
                    buyButton.setTag(false);
                    cloudInfoView.setTag(false);
                }
            } else {
                // The discount branch sets no tags, so the tags keep any earlier values.
                noCloudTitle.setText(R.string.L3);
                // The discount value gets a percent sign and fills the placeholder in the format
                // string.
                noCloudDesc.setText(String.format(getContext().getString(R.string.v6), presenter.getDiscount() + "%"));
                buyButton.setText(R.string.l6);
            }
            cloudInfoView.setText(R.string.i6);
            buyButton.setBackgroundResource(R.drawable.X8);
        } else if (mode == RECORD_UI_MODE.NOT_JOIN) {
            overlayLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            noCloudLayout.setVisibility(View.GONE);
            notJoinLayout.setVisibility(View.VISIBLE);
        } else if (mode == RECORD_UI_MODE.NOT_IN_LAN) {
            overlayLayout.setVisibility(View.INVISIBLE);
        } else if (mode == RECORD_UI_MODE.NO_TF) {
            overlayLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches by view id to the matching action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sv) {
            // The calendar screen gets the days since the earliest record date (at least 1), a
            // copy of the date list, and 0 for the cloud source or 1 for TF.
            CalendarActivity.start((Activity) contextRef.get(), camera.getTimeConfig().getTzName(), calendarDays == null || calendarDays.isEmpty() ? 1 : Math.max(1, (int) TimeUtils.daysSinceDate(calendarDays.get(0))), calendarDays == null ? null : new ArrayList<>(calendarDays), sourceType == CloudRecordLoader.SOURCE_CLOUD ? 0 : 1);
        } else if (v.getId() == R.id.xd) {
            setPanelMode(1);
        } else if (v.getId() == R.id.qd) {
            setPanelMode(2);
        } else if (v.getId() == R.id.bg) {
            showSettingsDialog();
        } else if (v.getId() == R.id.F1) {
            downloadClip();
        } else if (v.getId() == R.id.z1) {
            trimRecords();
        } else if (v.getId() == R.id.y1) {
            deleteSelection();
        } else if (v.getId() == R.id.Wu) {
            // A missing or non-Boolean tag makes the cast or unboxing throw; that is caught, so
            // isFree stays false.
            boolean isFree = false;
            try {
                isFree = ((Boolean) v.getTag()).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getContext(), CloudAboutActivity.class);
            intent.putExtra("isFree", isFree);
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.m1) {
            getContext().startActivity(new Intent(getContext(), CloudPlanBuyActivity.class));
            // Each tap on the buy button also adds one to the analytics click count.
            AnalyticsTracker.getInstance(getContext()).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
        } else if (v.getId() == R.id.o1) {
            Intent intent2 = new Intent(getContext(), CloudPlanBuyActivity.class);
            intent2.putExtra("isDirect", true);
            getContext().startActivity(intent2);
        } else if (v.getId() == R.id.q1) {
            Intent addIntent = new Intent(getContext(), CloudSimpleAddActivity.class);
            addIntent.putExtra("deviceId", camera.deviceId);
            getContext().startActivity(addIntent);
        }
    }

    /** The source tabs (cloud / TF card) are showing. */
    public boolean isShowBottomTab() {
        return bottomNavBar != null && bottomNavBar.getVisibility() == View.VISIBLE;
    }
}
