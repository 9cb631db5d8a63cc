/*
 * Shows one camera's alarms for a single chosen day, with a date picker, a delete flow and
 * per-alarm downloads. The constructor sets the starting day to today in the camera's time zone,
 * or in the phone's zone when the camera has none. createView inflates the layout and wires every
 * listener, and loadDateList then fetches the days that have alarms, hands them to the date popup
 * and loads that day's alarms. createView has to run before any load method, since those use the
 * views and adapter it creates. Picking a date, opening an alarm's menu and confirming a delete
 * all work on the shared selectedDate, timeRange and adapter state.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.AlertListAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertDetailDialog;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePopupWindow;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;

public class AlarmListView {
    private Context context;
    private String deviceId;
    private Camera camera;

    public View rootView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout dateLayout;
    private LinearLayout emptyLayout;
    private NestedScrollView contentLayout;
    private RecyclerView alarmListView;
    private ImageView moreIcon;
    private TextView dateText;
    private Button showMoreButton;

    /**
     * The day shown, as returned by TimeUtils.getCurrentDate or the date popup. timeRange is
     * always recomputed from it with TimeUtils.getCtime, so the two are updated together wherever
     * the day changes.
     */
    private String selectedDate;
    private String timeRange;

    private DatePopupWindow datePopup;
    private AlertListAdapter alarmAdapter;
    private CloudApi cloudApi;

    private AlertDetailDialog actionDialog;
    /**
     * Builds local picture file names: the day, then hours, minutes and seconds each followed by
     * the letter h, m or s. The one static instance is shared by every instance of this class.
     */
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'");
    private BottomCommonDialog confirmDialog;

    /**
     * Reads the camera from the app's device cache, so the device must already be cached. When the
     * camera has no time config, the phone's zone decides today's date; otherwise the camera's
     * zone value does. The date popup gets the same zone.
     */
    public AlarmListView(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        cloudApi = new CloudApi(context);
        if (camera.getTimeConfig() == null) {
            selectedDate = TimeUtils.getCurrentDate(context, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone));
            timeRange = TimeUtils.getCtime(selectedDate);
            datePopup = new DatePopupWindow(context, selectedDate, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone));
        } else {
            selectedDate = TimeUtils.getCurrentDate(context, camera.getTimeConfig().getTzValue());
            timeRange = TimeUtils.getCtime(selectedDate);
            datePopup = new DatePopupWindow(context, selectedDate, camera.getTimeConfig().getTzValue());
        }
    }

    /**
     * Fetches the selected day's alarms into the list. The spinner is only switched on if it is
     * not already running, because loadDateList turns it on before calling here. The fourth
     * argument is 1 only when the selected day equals today in the phone's zone. The next two
     * arguments are 0 and 5 here, and 1 and 5 in loadMore.
     */
    private void loadAlarms() {
        if(!refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
        cloudApi.getAlarmList(deviceId, selectedDate, timeRange, TextUtils.equals(selectedDate, TimeUtils.getCurrentDate(context, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone))) ? 1 : 0, 0, 5, new ApiCallback<AlarmListBean>() {

            @Override
            public void onFail(int nErr, String error) {
                // A failure only stops the spinner; the list and the empty view keep whatever they
                // showed before.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(AlarmListBean bean) {
                refreshLayout.setRefreshing(false);
                // A null reply, a null list or an empty list all swap the list for the empty view.
                if (bean == null || bean.alarms == null || bean.alarms.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                alarmAdapter.setAlarms(toAlarmBeans(bean.alarms));
            }
        });
    }

    /**
     * Same request and reply handling as loadAlarms, but with 1 instead of 0 as the fifth
     * argument. An empty reply here also swaps the list for the empty view.
     */
    public void loadMore() {
        // Nothing is requested unless the selected date is today in the camera's time zone; this
        // falls back to the phone's time zone as the constructor does.
        if (TextUtils.equals(TimeUtils.getCurrentDate(context, camera.getTimeConfig() == null ? String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone) : camera.getTimeConfig().getTzValue()), selectedDate)) {
            refreshLayout.setRefreshing(true);
            // The fourth argument is still computed against the phone's zone, not the camera's
            // zone used by the guard above.
            cloudApi.getAlarmList(deviceId, selectedDate, timeRange, TextUtils.equals(selectedDate, TimeUtils.getCurrentDate(context, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone))) ? 1 : 0, 1, 5, new ApiCallback<AlarmListBean>() {

                @Override
                public void onFail(int nErr, String error) {
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(AlarmListBean bean) {
                    refreshLayout.setRefreshing(false);
                    if (bean == null || bean.alarms == null || bean.alarms.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    alarmAdapter.setAlarms(toAlarmBeans(bean.alarms));
                }
            });
        }
    }

    /**
     * The dialog is built once and reused. Its listener is replaced on each call, so the confirm
     * button deletes the alarm whose menu was opened last.
     */
    private void showDeleteConfirm(int position, String alarmId){
        if (confirmDialog == null) {
            confirmDialog = new BottomCommonDialog(context);
            confirmDialog.setTitle(context.getResources().getString(R.string.me_download_delete_tip));
            confirmDialog.setConfirmBackground(R.drawable.shape_red_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        }
        confirmDialog.setListener(() -> deleteAlarm(position, alarmId));
        confirmDialog.show();
    }

    /**
     * Inflates the layout, keeps its views in fields and wires the adapter, the date popup and the
     * alarm menu. It also stores rootView for callers. It must run before any load method, because
     * those all use refreshLayout.
     */
    public View createView() {
        rootView = View.inflate(context, R.layout.view_dynamic, null);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Swipe-to-refresh is disabled; the layout only serves as a loading spinner that the load
        // methods switch on and off.
        refreshLayout.setEnabled(false);
        dateLayout = (LinearLayout) rootView.findViewById(R.id.ll_date);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        contentLayout = (NestedScrollView) rootView.findViewById(R.id.ll_content);
        alarmListView = (RecyclerView) rootView.findViewById(R.id.rv_alarm_list);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        showMoreButton = (Button) rootView.findViewById(R.id.btn_show_more);
        dateText.setText(TimeUtils.formatDate(selectedDate));

        alarmAdapter = new AlertListAdapter(context, camera.isIPC());
        // Battery cameras always show the playing indicator. Other cameras show it when an account
        // cloud flag in the ACCOUNT store is set, or when the selected day lies within the cloud
        // range in the camera's zone. The flag is read for the master account of a shared camera,
        // or for the signed-in user otherwise, and a missing flag counts as false.
        if(camera.isBatteryCamera()){
            alarmAdapter.setShowPlayingIndicator(true);
        }else{
            alarmAdapter.setShowPlayingIndicator(camera.isShare() ? (
                    ((Boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("MASTER_ACCOUNT_HAS_CLOUD" + camera.masterUid, false)
                            || TimeUtils.isWithinCloudRange(selectedDate, cameraZone())) ? true : false)
                    : (
                    ((Boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + UserSession.getInstance().getUsername(), false)
                            || TimeUtils.isWithinCloudRange(selectedDate, cameraZone())) ? true : false));
        }
        alarmListView.setAdapter(alarmAdapter);
        alarmListView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 24 dp gap under every row and nothing on the other sides.
                outRect.set(0, 0, 0, DensityUtils.dp2px(context, 24));
            }
        });
        alarmListView.setNestedScrollingEnabled(true);
        alarmListView.setLayoutManager(new LinearLayoutManager(context));
        // Opening the popup flips the arrow icon over 500 ms; the dismiss listener below flips it
        // back.
        dateLayout.setOnClickListener(v -> {
            datePopup.show(dateLayout);
            ObjectAnimator.ofFloat(moreIcon, "rotationX", new float[]{0.0F, 180.0F}).setDuration(500).start();
        });
        showMoreButton.setOnClickListener(v -> AlertDetailActivity.start(context, deviceId, selectedDate));

        datePopup.setOnDismissListener(() -> ObjectAnimator.ofFloat(moreIcon, "rotationX", new float[]{180.0F, 0.0F}).setDuration(500).start());
        // A new day resets the date text and timeRange and reloads the list. It also re-evaluates
        // the indicator with the same rule as above, since the cloud range check depends on the
        // day.
        datePopup.setOnDateSelectedListener(date -> {
            selectedDate = date;
            dateText.setText(TimeUtils.formatDate(selectedDate));
            timeRange = TimeUtils.getCtime(selectedDate);
            if(camera.isBatteryCamera()){
                alarmAdapter.setShowPlayingIndicator(true);
            }else {
                alarmAdapter.setShowPlayingIndicator(camera.isShare() ? (
                        ((boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("MASTER_ACCOUNT_HAS_CLOUD" + camera.masterUid, false)
                                || TimeUtils.isWithinCloudRange(selectedDate, cameraZone())) ? true : false)
                        : (
                        ((boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + UserSession.getInstance().getUsername(), false)
                                || TimeUtils.isWithinCloudRange(selectedDate, cameraZone())) ? true : false));
            }
            loadAlarms();
        });

        alarmAdapter.setOnAlarmActionListener(new AlertListAdapter.OnAlarmActionListener() {
            @Override
            public void onPlayClick(int position) {
                // The tapped position is not used: the detail screen opens for the whole selected
                // day.
                AlertDetailActivity.start(context, deviceId, selectedDate);
            }

            @Override
            public void onMoreClick(int position, String url, String type, String alarmId) {
                // The menu dialog is created once. Its delete option is hidden for shared cameras,
                // and its listener is replaced on each tap so that position, url and alarmId
                // belong to the tapped row.
                if(actionDialog == null){
                    actionDialog = new AlertDetailDialog(context);
                }
                actionDialog.setDeleteVisible(!camera.isShare());
                actionDialog.setListener(new AlertDetailDialog.AlertDetailListener() {
                    @Override
                    public void onDownload() {
                        if (camera != null) {
                            AlarmBean alarm = alarmAdapter.getItem(position);
                            // Shared cameras use the master account's flags: the cloud flag for
                            // IPC cameras and the MASTER_ACCOUNT_HAS_B_CLOUD flag for others.
                            // Either that flag or the day lying within the cloud range allows the
                            // full download.
                            if (camera.isShare()) {
                                if ((camera.isIPC() && (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("MASTER_ACCOUNT_HAS_CLOUD" + camera.masterUid, false))
                                        || ((!camera.isIPC() && (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("MASTER_ACCOUNT_HAS_B_CLOUD" + camera.masterUid, false)))
                                        || TimeUtils.isWithinCloudRange(selectedDate, cameraZone())) {
                                    // Battery cameras go through downloadAlarm and other cameras
                                    // through downloadAlarmWithCheck. Both receive the alarm, plus
                                    // alarm.cts combined with itself as the second argument.
                                    if(camera.isBatteryCamera()){
                                        TaskDownloadManager.getInstance().downloadAlarm(alarm, alarm.cts + alarm.cts);
                                    }else {
                                        TaskDownloadManager.getInstance().downloadAlarmWithCheck(alarm, alarm.cts + alarm.cts);
                                    }
                                } else {
                                    // Without cloud access only the alarm picture is saved
                                    ToastUtil.showLongToastReused(context.getResources().getString(R.string.play_down_photo_tip));
                                    Date date = new Date(System.currentTimeMillis());
                                    String curTime = fileNameFormat.format(date);
                                    // The picture at url is saved to the user's download folder
                                    // under the current time, so a name ends like 14h07m09s.png.
                                    // The completion callback does nothing.
                                    OkGo.downloadFile(url, MainApplication.assetLoader.getDownloadDir(UserSession.getInstance().getUserId()), curTime + ".png", file -> {
                                    });
                                }
                            } else {
                                // Own cameras qualify with the user's cloud flag when they are
                                // IPC, always when they are battery powered, and otherwise only
                                // when the day is within the cloud range.
                                if ((camera.isIPC() && (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + UserSession.getInstance().getUsername(), false))
                                        || camera.isBatteryCamera() || (TimeUtils.isWithinCloudRange(selectedDate, cameraZone()))) {
                                    if(camera.isBatteryCamera()){
                                        TaskDownloadManager.getInstance().downloadAlarm(alarm, alarm.cts + alarm.cts);
                                    }else {
                                        TaskDownloadManager.getInstance().downloadAlarmWithCheck(alarm, alarm.cts + alarm.cts);
                                    }
                                } else {
                                    // Without cloud access only the alarm picture is saved
                                    ToastUtil.showLongToastReused(context.getResources().getString(R.string.play_down_photo_tip));
                                    Date date = new Date(System.currentTimeMillis());
                                    String curTime = fileNameFormat.format(date);
                                    OkGo.downloadFile(url, MainApplication.assetLoader.getDownloadDir(UserSession.getInstance().getUserId()), curTime + ".png", file -> {
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onDelete() {
                        showDeleteConfirm(position, alarmId);
                    }
                });
                // Skips show() when the dialog is already on screen; the listener has already been
                // swapped for the tapped row.
                if (!actionDialog.isShowing()) {
                    actionDialog.show();
                }
            }
        });
        return rootView;
    }

    /**
     * Fetches the days that have alarms, then loads the selected day's alarms. The spinner started
     * here stays on into loadAlarms, whose reply stops it. With a null or empty calendar the
     * spinner stops and no alarms are loaded, so the list keeps its earlier state.
     */
    public void loadDateList() {
        refreshLayout.setRefreshing(true);
        cloudApi.getAlarmCalendar(deviceId, new ApiCallback<List<String>>() {

            @Override
            public void onFail(int nErr, String error) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<String> bean) {
                if (bean != null && bean.size() > 0) {
                    datePopup.setDates(bean);
                    // The list is sorted in place after it has been handed to the popup.
                    // selectedDate is re-applied to the popup after the load has been started.
                    Collections.sort(bean, String::compareTo);
                    loadAlarms();
                    datePopup.setSelectedDate(selectedDate);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Shows a LOADING dialog and sends the single alarm id, with the selected day, through
     * getDeviceTimeStatus. Either outcome closes the dialog and shows a snackbar on the content
     * layout, with the server's error text on failure.
     */
    private void deleteAlarm(int position, String alarmId) {
        DialogManager.getInstance().show("LOADING", context);
        cloudApi.getDeviceTimeStatus(deviceId, selectedDate, Arrays.asList(alarmId), new ApiCallback<Object>() {

            @Override
            public void onFail(int nErr, String error) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                ToastUtil.showSnackbar(contentLayout, error);
            }

            @Override
            public void onSuccess(Object bean) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                ToastUtil.showSnackbar(contentLayout, R.string.common_success);
                // Removes the row at the position captured when the menu was opened, so the rows
                // must not have shifted since then.
                alarmAdapter.removeItem(position);
                // Only deleting the top row posts AlarmChangedEvent(0) on the default EventBus for
                // other subscribers.
                if(position == 0){
                    EventBus.getDefault().post(new AlarmChangedEvent(0));
                }
            }
        });
    }

    /** The reply's alarm rows as the list's beans: both carry the server's field names. */
    private static List<AlarmBean> toAlarmBeans(List<AlarmEntity> alarms) {
        // The round trip matches fields by their serialized names. Gson drops JSON fields that
        // AlarmBean lacks and does not set AlarmBean fields that the entities do not carry.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(alarms), new TypeToken<List<AlarmBean>>() {}.getType());
    }

    /** The camera's time zone name, or the phone's zone when the camera has no time config. */
    private String cameraZone() {
        // Uses getTzName, while the constructor and loadMore use getTzValue. This zone only feeds
        // the TimeUtils.isWithinCloudRange checks.
        return camera.getTimeConfig() == null ? String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone) : camera.getTimeConfig().getTzName();
    }
}
