package net.jalvinex.wansviewplus.main.device.function.controlView.record;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ViewRecordControlWebBinding;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.util.TimeUtils;

/**
 * The record panel on view_record_control_web: the day's record groups on a time axis, loaded
 * once the camera is connected (ConnectCallback) and again on pull-to-refresh (GroupLoadCallback);
 * the callback is told the groups and the group to play.
 */
public class RecordControlWebView extends AbstractControlView {

    /** Told the loaded record groups and the group playback starts with. */
    public interface Callback {
        void onRecordGroups(List<GroupInfo> groups);

        void onSelectedGroup(GroupInfo group);
    }

    public ViewRecordControlWebBinding binding;
    public SwipeRefreshLayout refreshLayout;
    public ReplayTimeAxisView replayTimeAxisView;
    /** Sorted by tsStart once a load is in. */
    public final List<GroupInfo> groups = new ArrayList<>();
    public GroupInfo selectedGroup;
    public Callback callback;
    /** The selected group is handed on only while the panel is open. */
    public boolean isViewReady;
    /** One of CloudRecordLoader.SOURCE_*. */
    public int recordType = CloudRecordLoader.SOURCE_CLOUD;
    public CloudRecordLoader recordLoader;

    public RecordControlWebView(@NonNull Context context) {
        super(context);
        recordLoader = new CloudRecordLoader(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.Ad);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_record_control_web;
    }

    @Override
    public void onContentAdded(View contentView) {
        binding = ViewRecordControlWebBinding.bind(contentView);
        refreshLayout = binding.layoutRefresh;
        replayTimeAxisView = binding.replayTime;
        refreshLayout.setOnRefreshListener(this::loadCalendar);
    }

    @Override
    public void initialize() {
        replayTimeAxisView.setTimeZone(camera.getTimeConfig().getTzName());
        replayTimeAxisView.initAxis();
        MainApplication.getInstance().getCameraChannelHelper().connect(camera.deviceId, new ConnectCallback(this));
    }

    @Override
    public void activate() {
        super.activate();
        isViewReady = true;
    }

    @Override
    public void deactivate() {
        super.deactivate();
        isViewReady = false;
    }

    /** Loads today's record groups (in the camera's time zone) from the record source. */
    public void loadCalendar() {
        post(() -> {
            refreshLayout.setRefreshing(true);
            groups.clear();
            binding.viewCloudEmptyContent.setVisibility(View.GONE);
            binding.contentRecord.setVisibility(View.VISIBLE);
            recordLoader.setSourceType(recordType);
            long now = System.currentTimeMillis();
            String tz = camera.getTimeConfig().getTzName();
            recordLoader.loadDayRecords(camera.getCloudStorUrl(), camera, now, TimeUtils.getDayStart(now, tz),
                    TimeUtils.getDayEnd(now, tz), new GroupLoadCallback(false, this));
        });
    }

    public void addGroups(List<GroupInfo> list) {
        groups.addAll(list);
    }

    /** The latest group of the day; call only with groups loaded. */
    public GroupInfo getTodayLastRecord() {
        return groups.get(groups.size() - 1);
    }

    public void showNoRecordView() {
        replayTimeAxisView.setRecordList(null);
        binding.viewCloudEmptyContent.setVisibility(View.VISIBLE);
        binding.contentRecord.setVisibility(View.GONE);
    }

    /** The source tabs are showing. */
    public boolean isShowBottomTab() {
        return binding != null && binding.bnvMode.getVisibility() == View.VISIBLE;
    }
}
