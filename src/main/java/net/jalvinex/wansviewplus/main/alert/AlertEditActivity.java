/*
 * Screen for multi-selecting one device's alarm records for a date, then downloading or deleting
 * them. initView builds the list and footer, initData reads the launch extras from start and runs
 * the first load, and scrolling to the end pages in more through the same loader. The fields
 * cDate, cTime, hasMore and loading are shared between the load callbacks and the scroll listener.
 * Deleting or pressing cancel/back finishes with a result whose refresh flag tells the caller
 * whether anything was deleted. A successful delete also posts an AlarmChangedEvent.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;

public class AlertEditActivity extends BaseTittleActivity {
    private RecyclerView alarmList;
    private AlertEditAdapter adapter;
    private ImageView downloadButton;
    private ImageView deleteButton;
    private TextView selectAllText;

    private CloudApi alarmApi;
    /**
     * Keeps the paging position between calls, since later pages are asked for by size only.
     */
    private AlarmListLoader alarmLoader;

    private String deviceId;
    /**
     * Starts as the launch date, then is overwritten with the date of the last loaded alarm.
     */
    private String cDate;
    private String cTime;
    private String selectedTime;
    private boolean isVideo;

    private BottomCommonDialog deleteDialog;

    /**
     * True while the last page came back full, meaning another page may exist.
     */
    private boolean hasMore = true;
    /**
     * Starts true so the scroll listener ignores end-of-list events until the first load has
     * answered.
     */
    private boolean loading = true;
    /**
     * Set once a delete succeeds and returned to the caller by onBackPressed.
     */
    private boolean refreshResult = false;

    /**
     * Suffix added to photo file names so files saved in the same second get different names.
     */
    private int downloadCount = 0;

    private String filter = null;
    /**
     * Second-resolution timestamp used as the base of saved photo names.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'");
    private FrameLayout loadLayout;
    private FrameLayout endLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_edit;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cDate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            isVideo = getIntent().getBooleanExtra("isVideo", false);
            filter = getIntent().getStringExtra("filter");

            // The adapter is used here, so it must already have been created in initView.
            adapter.setPlayingCtime(selectedTime);
            adapter.setShowPlayIcon(isVideo);

            cTime = TimeUtils.getCtime(cDate);

            getToolbar().setTittle(TimeUtils.formatDate(cDate));
            if (!TextUtils.isEmpty(deviceId)) {
                Camera currentCamera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                if (currentCamera != null) {
                    // Shared cameras get no delete button; when the camera is not in the cache,
                    // the button keeps its layout visibility.
                    deleteButton.setVisibility(currentCamera.isShare() ? View.GONE : View.VISIBLE);
                }
            }
            alarmApi = new CloudApi(this);
            alarmLoader = new AlarmListLoader();
            alarmLoader.setAlarmType(filter);
            // The first load uses the full query with the centered LOADING dialog rather than the
            // footer spinner.
            loadAlarms(true);
        }
    }

    @Override
    protected void initListener() {
        selectAllText.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        alarmList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Skips the event while a request is in flight, so one page is not requested
                // twice.
                if (loading) {
                    return;
                }
                if (hasMore) {
                    loadAlarms(false);
                } else {
                    // With nothing left to load, the footer is hidden only once the list holds
                    // more than 10 items.
                    if (adapter.getItemCount() > 10) {
                        setFooterState(0);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.colorPrimary));

        alarmList = (RecyclerView) findViewById(R.id.rv_alarm_list);
        selectAllText = (TextView) findViewById(R.id.tv_selectAll);
        downloadButton = (ImageView) findViewById(R.id.iv_download);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        loadLayout = (FrameLayout) findViewById(R.id.fl_load);
        endLayout = (FrameLayout) findViewById(R.id.fl_end);
        adapter = new AlertEditAdapter(this);
        alarmList.setAdapter(adapter);
        alarmList.setLayoutManager(new LinearLayoutManager(this));
        alarmList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 24dp above and below, each later item 24dp below only, so
                // items are spaced evenly with a gap at the top.
                if (alarmList.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DensityUtils.dp2px(AlertEditActivity.this, 24), 0, DensityUtils.dp2px(AlertEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(AlertEditActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always finishes with RESULT_OK, carrying the refresh flag for the caller that used
        // start.
        Intent data = new Intent();
        data.putExtra("refresh", refreshResult);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAll://全选
                adapter.selectAll();
                break;
            case R.id.iv_delete://批量删除
                if (adapter == null) {
                    return;
                }
                List<String> delAlarmList = adapter.getSelectedCtimes();
                if (delAlarmList == null) {
                    return;
                }
                // An empty selection only shows a hint; the confirm dialog opens only with at
                // least one ctime chosen.
                if (delAlarmList.size() == 0) {
                    ToastUtil.showShortToast(R.string.me_download_choose_delete);
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.iv_download://批量下载
                try {
                    if (adapter == null) {
                        return;
                    }
                    List<AlarmEditBean> alarms = adapter.getSelectedItems();
                    if (alarms == null) {
                        return;
                    }
                    if (alarms.size() == 0) {
                        ToastUtil.showShortToastReused(R.string.me_download_choose_download);
                        return;
                    }
                    // The tip toast is shown before the downloads are queued, so it appears even
                    // if queuing then throws.
                    if (isVideo) {
                        ToastUtil.showShortToastReused(R.string.play_down_video_tip);
                    } else {
                        ToastUtil.showShortToastReused(R.string.play_down_photo_tip);
                    }
                    if (isVideo) {
                        // Videos go to the shared download manager as a batch, while photos are
                        // fetched here one file each.
                        TaskDownloadManager.getInstance().downloadAlarmList(alarms);
                    } else {
                        for (AlarmEditBean alarmBean : alarms) {
                            Date date = new Date(System.currentTimeMillis());
                            // E.g. two photos saved within the same second get the same timestamp
                            // with suffixes 0 and 1, while the counter keeps growing for this
                            // screen's lifetime.
                            String downloadName = dateFormat.format(date) + (downloadCount++);
                            // Only the first image of each alarm is saved, into the current user's
                            // download folder. An alarm with no images throws, which the catch
                            // below swallows, so the remaining items are skipped.
                            OkGo.downloadFile(alarmBean.images.get(0).url, MainApplication.assetLoader.getDownloadDir(UserSession.getInstance().getUserId()), downloadName + ".png", file -> { });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_right://取消
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is only created when initData had an intent, hence the null check.
        if (alarmLoader != null) {
            alarmLoader.cancel();
        }
    }

    /**
     * 显示确认删除对话框
     */
    private void showDeleteDialog() {
        // The dialog is built once and reused, so its confirm listener is attached only on first
        // use.
        if (deleteDialog == null) {
            deleteDialog = new BottomCommonDialog(this);
            deleteDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            deleteDialog.setConfirmBackground(R.drawable.shape_red_fill);
            deleteDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            deleteDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteSelected();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * 下拉底部加载状态
     * @param state 0 全部隐藏，1 显示加载中，2 显示已到底部
     */
    protected void setFooterState(int state) {
        switch (state) {
            case 0:
                loadLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                break;
            case 1:
                loadLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                break;
            case 2:
                loadLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void start(Activity activity, String deviceId, String cDate, String selectedTime, boolean isVideo, String filter){
        Intent intent = new Intent(activity, AlertEditActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cDate);
        intent.putExtra("selectedTime", selectedTime);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("filter", filter);
        // Request code 0; the caller reads the "refresh" extra set in onBackPressed.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Requests one batch of alarms and appends it to the adapter. When useNewLoad is true it runs
     * the full query from the stored date and time with the LOADING dialog; when false it asks the
     * loader for the next 10 with the footer spinner. Both callbacks clear loading and hide the
     * footer.
     */
    private void loadAlarms(boolean useNewLoad) {
        loading = true;
        if (useNewLoad
                && (!progressDialogManager.isShowing("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing())) {
            progressDialogManager.show("LOADING", this);
        }
        if (!useNewLoad){
            setFooterState(1);
        }
        if(useNewLoad){
            alarmLoader.loadAlarms(deviceId, cDate, cTime,
                    TextUtils.equals(cDate, TimeUtils.getCurrentDate(this, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone))) ? 1 : 0,
                    1, new ApiCallback<List<AlarmBean>>() {
                        @Override
                        public void onSuccess(List<AlarmBean> data) {
                            progressDialogManager.dismiss("LOADING", 0);
                            setFooterState(0);
                            loading = false;
                            if (data != null && data.size() > 0) {
                                adapter.addAlarms(data);
                                // A page of exactly 10 means more may follow, e.g. 10 loaded keeps
                                // hasMore true while 7 sets it false. An empty or null result
                                // leaves hasMore and the cursor unchanged.
                                hasMore = data.size() == 10;
                                // Moves cDate and cTime to the last alarm received, which is why
                                // deleteSelected reads the launch date from the intent instead.
                                cDate = data.get(data.size() - 1).cdate;
                                cTime = data.get(data.size() - 1).ctime;
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            progressDialogManager.dismiss("LOADING", 0);
                            loading = false;
                            setFooterState(0);
                            // On a 429 reply, hasMore is forced true so a later scroll can retry,
                            // and the server message is shown. Other failures leave hasMore as it
                            // was.
                            if (code == 429){
                                hasMore = true;
                                ToastUtil.showSnackbar(getContentView(), msg);
                            }
                        }
                    });
        } else {
            alarmLoader.loadAlarmPage(10, new ApiCallback<List<AlarmBean>>() {
                @Override
                public void onSuccess(List<AlarmBean> data) {
                    progressDialogManager.dismiss("LOADING", 0);
                    setFooterState(0);
                    loading = false;
                    if (data != null && data.size() > 0) {
                        adapter.addAlarms(data);
                        hasMore = data.size() == 10;
                        cDate = data.get(data.size() - 1).cdate;
                        cTime = data.get(data.size() - 1).ctime;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dismiss("LOADING", 0);
                    loading = false;
                    setFooterState(0);
                    if (code == 429){
                        hasMore = true;
                        ToastUtil.showSnackbar(getContentView(), msg);
                    }
                }
            });
        }
    }


    /**
     * 批量删除告警
     */
    private void deleteSelected() {
        // Shown unconditionally; the confirm path does not reach here while another request holds
        // the dialog.
        progressDialogManager.show("LOADING", this);
        // Sends the ctimes selected at confirm time for the date this screen was opened with.
        alarmApi.getDeviceTimeStatus(deviceId, getIntent().getStringExtra("cdate"), adapter.getSelectedCtimes(), new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToast(msg);
            }
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToast(R.string.common_success);
                refreshResult = true;
                // Other screens learn of the change through the event bus, while the caller of
                // start reads the refresh flag from the result.
                EventBus.getDefault().post(new AlarmChangedEvent(0));
                // Leaves the screen at once after success, returning refresh true.
                onBackPressed();
            }
        });
    }

}
