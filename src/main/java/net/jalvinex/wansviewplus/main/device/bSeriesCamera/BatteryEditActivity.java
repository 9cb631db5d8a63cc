/*
 * Shows one day's recorded clip groups for a camera so the user can select, download or delete
 * them, and returns whether anything was deleted when the screen closes. The intent's type picks
 * the path: type 0 loads groups directly and deletes by date through CloudApi, type 1 first
 * fetches record days through LocalCloudApi and deletes groups through LocalCloudApi, and other
 * values load nothing. initView must run before initData because initData calls into the adapter
 * it creates. Every load shares one "LOADING" progress dialog, which is shown only when not
 * already up, so chained calls keep a single dialog.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BatteryCloudEditAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;

/**
 * Edit screen for one day's clip groups; the adapter holds the list and the current selection, and
 * the activity turns button clicks into network calls on that selection.
 */
public class BatteryEditActivity extends BaseTittleActivity {
    private BatteryCloudEditAdapter adapter;
    private CloudApi dateDeleteApi;
    private BottomCommonDialog deleteDialog;
    private ImageView deleteView;
    private ImageView downloadView;
    private LocalCloudApi groupDeleteApi;
    /**
     * Holds either a CloudStorageApi or a LocalCloudApi depending on type, so both must be
     * CloudApi2 subtypes; it stays null for types other than 0 and 1.
     */
    private CloudApi2 recordApi;
    private RecyclerView recyclerView;
    /**
     * Set only after a group delete succeeds, and passed back through the "refresh" result extra
     * so the caller knows to reload.
     */
    private boolean refreshed = false;
    private TextView selectAllView;
    private Camera camera;
    private String deviceId;
    private String createDate;
    /**
     * Expected as an eight-character year, month and day string; loadGroups does nothing unless it
     * has exactly that length.
     */
    private String selectedTime;
    /**
     * 0 selects the date-based cloud path and 1 the local path, both at load time and when the
     * delete dialog is confirmed.
     */
    private int type;
    private CloudStorageApi listApi;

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
        // The adapter is used here without a null check, so it relies on initView having already
        // built it.
        if (getIntent() != null) {
            this.deviceId = getIntent().getStringExtra("deviceId");
            this.createDate = getIntent().getStringExtra("cdate");
            this.selectedTime = getIntent().getStringExtra("selectedTime");
            this.type = getIntent().getIntExtra("type", 0);
            getToolbar().setTittle(TimeUtils.formatDate(this.createDate));
            this.adapter.onQueryChanged(this.selectedTime);
            // A type that is neither 0 nor 1 leaves recordApi null and loads nothing, so the list
            // stays empty.
            if (this.type != 0) {
                if (this.type == 1) {
                    this.recordApi = new LocalCloudApi(this);
                    loadCloudStorage();
                    return;
                }
                return;
            }
            this.recordApi = new CloudStorageApi(this);
            this.dateDeleteApi = new CloudApi(this);
            loadGroups();
        }
    }

    @Override
    protected void initListener() {
        this.selectAllView.setOnClickListener(this);
        this.downloadView.setOnClickListener(this);
        this.deleteView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.colorPrimary));
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_alarm_list);
        this.selectAllView = (TextView) findViewById(R.id.tv_selectAll);
        this.downloadView = (ImageView) findViewById(R.id.iv_download);
        this.deleteView = (ImageView) findViewById(R.id.iv_delete);
        FrameLayout flContent = (FrameLayout) findViewById(R.id.fl_load);
        FrameLayout flEnd = (FrameLayout) findViewById(R.id.fl_end);
        this.adapter = new BatteryCloudEditAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gives the first row 24dp above and below and every later row 24dp below only, so the
        // rows have even spacing with extra room at the top.
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (BatteryEditActivity.this.recyclerView.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DensityUtils.dp2px(BatteryEditActivity.this, 24), 0, DensityUtils.dp2px(BatteryEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(BatteryEditActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("refresh", this.refreshed);
        intent.putExtra("date", this.selectedTime);
        setResult(0, intent);
        finish();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if (this.adapter == null) {
                    return;
                }
                // The delete button checks selected times, while the download button checks
                // selected groups.
                List<String> times = this.adapter.getSelectedTimes();
                if (times == null) {
                    return;
                }
                if (times.size() == 0) {
                    ToastUtil.showShortToast(R.string.me_download_choose_delete);
                    return;
                } else {
                    showDeleteDialog();
                    return;
                }
            case R.id.iv_download:
                if (this.adapter == null) {
                    return;
                }
                List<GroupListBean.GroupInfo> selectedItems = this.adapter.getSelectedItems();
                if (selectedItems == null) {
                    return;
                }
                if (selectedItems.size() == 0) {
                    ToastUtil.showShortToast(R.string.me_download_choose_download);
                    return;
                }
                // Each group is downloaded on its own as a one-element list, so the key is that
                // group's tsStart followed by its tsEnd as text, e.g. tsStart 1000 and tsEnd 2000
                // give "10002000".
                for (GroupListBean.GroupInfo groupInfo : selectedItems) {
                    ArrayList<GroupListBean.GroupInfo> cloudstroages = new ArrayList<>();
                    cloudstroages.add(groupInfo);
                    TaskDownloadManager.getInstance().downloadGroupWithCheck(cloudstroages, cloudstroages.get(0).tsStart + "" + cloudstroages.get(cloudstroages.size() - 1).tsEnd, 0, 0);
                }
                return;
            // Handled like the back key, so leaving this way also returns the refresh flag.
            case R.id.rl_right:
                onBackPressed();
                return;
            case R.id.tv_selectAll:
                this.adapter.selectAll();
                return;
            default:
                return;
        }
    }

    private void deleteByDate() {
        this.progressDialogManager.show("LOADING", this);
        // Reads the first selected group's createLocalDate, so it relies on at least one group
        // being selected, which the delete click checks through selected times rather than
        // selected items.
        GroupListBean.GroupInfo groupInfo = this.adapter.getSelectedItems().get(0);
        this.dateDeleteApi.getDeviceTimeStatus(this.deviceId, groupInfo.createLocalDate, this.adapter.getSelectedTimes(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
            }

            // A failure dismisses the loading dialog and shows the server's message.
            @Override
            public void onFail(int code, String message) {
                BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToast(message);
            }
        });
    }

    private void deleteGroups() {
        // Created on first use, so the type 0 path never builds it unless this method runs.
        if (this.groupDeleteApi == null) {
            this.groupDeleteApi = new LocalCloudApi(this);
        }
        List<GroupListBean.GroupInfo> selectedItems = this.adapter.getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            this.progressDialogManager.show("LOADING", this);
            // The time zone name and value come from the first selected group and are sent for the
            // whole batch.
            this.groupDeleteApi.deleteGroups(this.deviceId, this.camera.accessKey, selectedItems.get(0).tzName, selectedItems.get(0).tzValue, selectedItems, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    // Dismissing the dialog before updating the list keeps the spinner from
                    // staying up; marking refreshed makes the back result ask the caller to
                    // reload.
                    BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
                    ToastUtil.showShortToast(R.string.common_success);
                    BatteryEditActivity.this.refreshed = true;
                    BatteryEditActivity.this.adapter.deleteSelected();
                }

                @Override
                public void onFail(int code, String message) {
                    BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
                    ToastUtil.showShortToast(message);
                }
            });
        } else {
            // With nothing selected no request is sent; the list is only redrawn.
            this.adapter.notifyDataSetChanged();
        }
    }

    private void loadCloudStorage() {
        // Shows the dialog only if no "LOADING" dialog is up, with a 250000 ms (250 s) timeout, so
        // a dialog already shown by a chained load is not opened twice.
        if (!this.progressDialogManager.isShowing("LOADING") || !this.progressDialogManager.getDialog("LOADING").isShowing()) {
            this.progressDialogManager.showWithTimeout("LOADING", this, 250000);
        }
        // Filled lazily from the application's device cache by deviceId, and later reads of
        // accessKey and time config depend on it being found there.
        if (this.camera == null) {
            this.camera = MainApplication.getInstance().getDeviceCache().get(this.deviceId);
        }
        // The returned list of days is not used here; success only starts loadGroups, which keeps
        // the same dialog open until the group list arrives.
        this.recordApi.getRecordDays(this.camera.getCloudStorUrl(), this.deviceId, this.camera.accessKey, this.camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> bean) {
                BatteryEditActivity.this.loadGroups();
            }

            @Override
            public void onFail(int code, String message) {
                BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
            }
        });
    }

    private void showDeleteDialog() {
        // Built once and reused, so the title, colours and listener are set only on the first
        // call.
        if (this.deleteDialog == null) {
            this.deleteDialog = new BottomCommonDialog(this);
            this.deleteDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            this.deleteDialog.setConfirmBackground(R.drawable.shape_red_fill);
            this.deleteDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            this.deleteDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Chooses the delete call by type at confirm time: type 0 deletes by date, any
                    // other type deletes groups.
                    if (BatteryEditActivity.this.type == 0) {
                        BatteryEditActivity.this.deleteByDate();
                    } else {
                        BatteryEditActivity.this.deleteGroups();
                    }
                }
            });
        }
        this.deleteDialog.show();
    }

    public void loadGroups() {
        // Fetched from the device cache when loadGroups is the first method to need it, as on the
        // type 0 path.
        if (this.camera == null) {
            this.camera = MainApplication.getInstance().getDeviceCache().get(this.deviceId);
        }
        Calendar cs = Calendar.getInstance();
        // Any other length skips the whole load, leaving the dialog closed and the list unchanged.
        if (!TextUtils.isEmpty(this.selectedTime) && this.selectedTime.length() == 8) {
            int year = Integer.parseInt(this.selectedTime.substring(0, 4));
            // Calendar months start at zero, so characters "03" in positions four to six become
            // month index 2; a non-numeric part makes parseInt throw NumberFormatException, which
            // is not caught here.
            int month = Integer.parseInt(this.selectedTime.substring(4, 6)) - 1;
            int day = Integer.parseInt(this.selectedTime.substring(6, 8));
            cs.set(year, month, day);
            // The camera's time zone is applied before the time of day is cleared, so the start
            // time is midnight in the camera's zone.
            cs.setTimeZone(TimeZone.getTimeZone(this.camera.getTimeConfig().getTzName()));
            cs.set(Calendar.HOUR_OF_DAY, 0);
            cs.set(Calendar.SECOND, 0);
            cs.set(Calendar.MINUTE, 0);
            cs.set(Calendar.MILLISECOND, 0);
            long startLong = cs.getTimeInMillis();
            if (!this.progressDialogManager.isShowing("LOADING") || !this.progressDialogManager.getDialog("LOADING").isShowing()) {
                this.progressDialogManager.showWithTimeout("LOADING", this, 250000);
            }
            // Created once and kept; the request below goes through recordApi.
            if (this.listApi == null) {
                this.listApi = new CloudStorageApi(this);
            }
            // The day start and end are worked out from midnight in the camera's zone by
            // TimeUtils, so the list covers that one local day.
            this.recordApi.getGroupList(this.camera.getCloudStorUrl(), this.deviceId, this.camera.accessKey, this.camera.getTimeConfig().getTzValue(), TimeUtils.getDayStart(startLong, this.camera.getTimeConfig().getTzName()), TimeUtils.getDayEnd(startLong, this.camera.getTimeConfig().getTzName()), new ApiCallback<GroupListBean>() {
                @Override
                public void onSuccess(GroupListBean bean) {
                    BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
                    // A null or empty group list leaves the adapter's items unchanged after the
                    // dialog closes.
                    if (bean != null && bean.groups != null && bean.groups.size() > 0) {
                        // The groups are copied before sorting so bean.groups keeps its order.
                        List<GroupListBean.GroupInfo> sortItems = new ArrayList<>(bean.groups);
                        //按时间排序
                        Collections.sort(sortItems, new Comparator<GroupListBean.GroupInfo>() {
                            // Sorts by tsStart descending, newest first, e.g. groups starting at
                            // 100 and 200 are shown 200 then 100; equal starts keep their relative
                            // order because Collections.sort is stable.
                            @Override
                            public int compare(GroupListBean.GroupInfo o1, GroupListBean.GroupInfo o2) {
                                if (o1.tsStart < o2.tsStart) {
                                    return 1;
                                }
                                if (o1.tsStart > o2.tsStart) {
                                    return -1;
                                }
                                return 0;
                            }
                        });

                        BatteryEditActivity.this.adapter.setItems(sortItems);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    BatteryEditActivity.this.progressDialogManager.dismiss("LOADING", 0);
                }
            });
        }
    }

}
