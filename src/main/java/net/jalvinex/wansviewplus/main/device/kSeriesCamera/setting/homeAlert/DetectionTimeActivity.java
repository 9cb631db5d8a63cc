package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;

/**
 * Detection schedule: policy "1" is the all-day switch, policies "2" and "3" are the two time
 * periods, each edited in TimePeriodActivity. Back hands the edited schedule to the caller, as a
 * MoveMonitorBean under "MoveMonitorBean" and as its list under "policies".
 */
public class DetectionTimeActivity extends BaseTittleActivity {
    private SwitchCompat allTimeSwitch;
    private LinearLayout body;
    private MoveMonitorBean monitorBean;
    private final List<View> periodRows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_time;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_detection_time);
        allTimeSwitch = (SwitchCompat) findViewById(R.id.item_all_time_switch);
        body = (LinearLayout) findViewById(R.id.ll_body);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        monitorBean = (MoveMonitorBean) intent.getSerializableExtra("MoveMonitorBean");
        if (monitorBean == null) {
            monitorBean = new MoveMonitorBean();
            monitorBean.policies = (List<Policy>) intent.getSerializableExtra("policies");
        }
        if (monitorBean.policies == null) {
            monitorBean.policies = new ArrayList<>();
        }
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getToolbar().setTittle(title);
        }
        refresh();
    }

    @Override
    protected void initListener() {
        allTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Policy policy = find("1");
            if (policy != null) {
                policy.enable = isChecked ? "1" : "0";
            }
            refresh();
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent data = new Intent();
                data.putExtra("MoveMonitorBean", monitorBean);
                data.putExtra("policies", (Serializable) new ArrayList<>(monitorBean.policies));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private Policy find(String no) {
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no, no)) {
                return policy;
            }
        }
        return null;
    }

    /** Rebuilds the period rows; they are disabled while the all-day policy is on. */
    private void refresh() {
        Policy allDay = find("1");
        boolean allTime = allDay != null && "1".equals(String.valueOf(allDay.enable));
        allTimeSwitch.setChecked(allTime);
        for (View row : periodRows) {
            body.removeView(row);
        }
        periodRows.clear();
        for (final Policy policy : monitorBean.policies) {
            if (!TextUtils.equals(policy.no, "2") && !TextUtils.equals(policy.no, "3")) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_detection_period, body, false);
            String name = getString(TextUtils.equals(policy.no, "2") ? R.string.set_time_period_1 : R.string.set_time_period_2);
            boolean on = "1".equals(String.valueOf(policy.enable));
            row.setText(on ? name + "  " + policy.startTime + " - " + policy.endTime : name);
            row.setEnabled(!allTime);
            row.setOnClickListener(v -> TimePeriodActivity.start(this, policy.no, monitorBean));
            body.addView(row);
            periodRows.add(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            MoveMonitorBean edited = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            if (edited != null && edited.policies != null) {
                monitorBean = edited;
                refresh();
            }
        }
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    public static void start(String title, Activity activity, List<Policy> policies) {
        Intent intent = new Intent(activity, DetectionTimeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("policies", policies == null ? null : new ArrayList<>(policies));
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Activity activity, List<Policy> policies) {
        start(null, activity, policies);
    }

    public static void startForResult(Activity activity, MoveMonitorBean bean) {
        Intent intent = new Intent(activity, DetectionTimeActivity.class);
        intent.putExtra("MoveMonitorBean", bean);
        activity.startActivityForResult(intent, 0);
    }
}
