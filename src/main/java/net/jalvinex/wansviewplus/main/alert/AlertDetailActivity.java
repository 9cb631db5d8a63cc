package net.jalvinex.wansviewplus.main.alert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.databinding.ActivityAlertDetailBinding;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;
import net.jalvinex.wansviewplus.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The alarms of one device on one day (today unless a date is given), newest first, with the
 * clip of the selected alarm played above the list. Opened from the Alerts tab, the live view's
 * event list and alarm notifications.
 */
public class AlertDetailActivity extends BaseTittleActivity {
    private ActivityAlertDetailBinding binding;
    private ImageView16To9 cover;
    private AlertListDetailAdapter adapter;
    private AlarmListLoader alarmLoader;
    private String deviceId;
    private String cDate;
    private int startPosition;

    public static void start(Context context, String deviceId) {
        start(context, deviceId, null);
    }

    public static void start(Context context, String deviceId, String date) {
        startAtPosition(context, deviceId, date, 0);
    }

    public static void startAtPosition(Context context, String deviceId, String date, int position) {
        Intent intent = new Intent(context, AlertDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", date);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_detail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        binding = ActivityAlertDetailBinding.bind(getContentView());
        getToolbar().setLeftImg(R.mipmap.ic_back);
        adapter = new AlertListDetailAdapter(this);
        binding.rvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlarmList.setAdapter(adapter);
        adapter.setItemClickListener((position, imageUrl, secondaryVideoUrl) -> play(position));
        adapter.setPlayListener((position, imageUrl, secondaryVideoUrl, cts) -> play(position));
        // The chosen alarm's snapshot covers the player until its clip shows its first frame.
        cover = binding.pvVideo.findViewById(R.id.iv_cover);
        binding.pvVideo.setOnChangeListener(new VideoView16to9.ChangeListener() {
            @Override
            public void onTimeChange(long time) {
            }
            @Override
            public void onBufferChanged(float buffer) {
            }
            @Override
            public void onFirstBufferChanged(float buffer) {
            }
            @Override
            public void onEnd() {
            }
            @Override
            public void onError() {
            }
            @Override
            public void onLoadComplet() {
                cover.setVisibility(View.GONE);
            }
            @Override
            public void onVideoStop() {
            }
        });
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        cDate = getIntent().getStringExtra("cdate");
        startPosition = getIntent().getIntExtra("position", 0);
        String today = TimeUtils.getCurrentDate(this, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone));
        if (TextUtils.isEmpty(cDate)) {
            cDate = today;
        }
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera != null) {
            getToolbar().setTittle(camera.aliasName);
        }
        binding.textViewDate.setText(TimeUtils.formatDate(cDate));

        binding.llLoading.setVisibility(View.VISIBLE);
        alarmLoader = new AlarmListLoader();
        alarmLoader.loadAlarms(deviceId, cDate, TimeUtils.getCtime(cDate), TextUtils.equals(cDate, today) ? 1 : 0, 1,
                new ApiCallback<List<AlarmBean>>() {
                    @Override
                    public void onSuccess(List<AlarmBean> data) {
                        binding.llLoading.setVisibility(View.GONE);
                        boolean empty = data == null || data.isEmpty();
                        binding.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) {
                            adapter.setItems(data);
                            play(Math.min(startPosition, data.size() - 1));
                        }
                        // The alarms are read now; the home screen rechecks its badge.
                        EventBus.getDefault().post(new AlarmUnreadEvent());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        binding.llLoading.setVisibility(View.GONE);
                        binding.llEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void play(int position) {
        AlarmBean alarm = adapter.getItem(position);
        if (alarm == null || alarm.avs == null || alarm.avs.isEmpty()) {
            return;
        }
        String url = alarm.avs.get(0).url;
        for (AlarmBean.ItemInfoBean av : alarm.avs) {
            if (TextUtils.equals(av.tags, "video")) {
                url = av.url;
                break;
            }
        }
        adapter.setSelectedPosition(position);
        if (alarm.images != null && !alarm.images.isEmpty()) {
            cover.setVisibility(View.VISIBLE);
            cover.loadImage(this, alarm.images.get(0).url);
        } else {
            cover.setVisibility(View.GONE);
        }
        binding.pvVideo.stop();
        binding.pvVideo.setSource(url);
        binding.pvVideo.play();
        adapter.startPlaying();
    }

    @Override
    protected void onDestroy() {
        if (alarmLoader != null) {
            alarmLoader.cancel();
        }
        binding.pvVideo.stop();
        binding.pvVideo.release();
        super.onDestroy();
    }
}
