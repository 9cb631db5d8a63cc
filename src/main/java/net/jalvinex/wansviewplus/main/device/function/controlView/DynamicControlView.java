/*
 * Shows the camera's alarm events for one day, with a popup calendar for picking the day and
 * buttons that open the alert detail screen. initialize picks today's date in the camera's time
 * zone, or the app's when the camera has no time config. It then derives queryDate, fills the
 * adapter with day items and requests the calendar of days that have alarms. A non-empty calendar
 * is handed to the picker and triggers loadAlarms; refreshCamera repeats that request, and
 * onDateSelected updates both dates and reloads. The swipe layout only serves as a loading
 * spinner, which every request path turns off again.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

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

import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePopupWindow;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class DynamicControlView extends AbstractControlView {
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout pickerLayout;
    public LinearLayout emptyLayout;
    public NestedScrollView listScroll;
    public ImageView arrowIcon;
    public RecyclerView recyclerView;
    public TextView dateText;
    public Button detailButton;

    public DatePopupWindow timePicker;
    public DynamicAdapter adapter;
    public AlertApiUnit alertApi;

    /**
     * Derived from selectedDate through TimeUtils.getCtime and sent with it to getAlarmList, so it
     * must be reset wherever selectedDate changes.
     */
    public String queryDate;
    /**
     * The day shown and queried, also passed to the detail screens.
     */
    public String selectedDate;

    public DynamicControlView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View contentView) {
        refreshLayout = contentView.findViewById(R.id.Ni);
        refreshLayout.setColorSchemeResources(R.color.m);
        // Pull-to-refresh is switched off; the spinner is driven only through setRefreshing.
        refreshLayout.setEnabled(false);
        pickerLayout = contentView.findViewById(R.id.Jk);
        emptyLayout = contentView.findViewById(R.id.Qk);
        listScroll = contentView.findViewById(R.id.Fk);
        recyclerView = contentView.findViewById(R.id.Qp);
        arrowIcon = contentView.findViewById(R.id.Xe);
        dateText = contentView.findViewById(R.id.sv);
        detailButton = contentView.findViewById(R.id.Y2);
    }

    @Override
    public void refreshCamera() {
        super.refreshCamera();

        Logger.debug("DynamicControlView", "onResume");

        // Shown before the request; each callback branch stops it, either directly or through
        // loadAlarms.
        refreshLayout.setRefreshing(true);

        alertApi.getAlarmCalendar(camera.deviceId, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // When no day has alarms, no alarm list is loaded, so the list keeps what it
                // showed before.
                if (result != null && result.size() > 0) {
                    timePicker.setDates(result);
                    // Sorts the list in place in ascending string order, after it has been handed
                    // to the picker.
                    Collections.sort(result, String::compareTo);

                    loadAlarms();
                    // Re-selects selectedDate in the picker after its dates were replaced.
                    timePicker.setSelectedDate(selectedDate);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int errorNum, String message) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.Q6;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.q3);
    }

    @Override
    public void initialize() {
        alertApi = new AlertApiUnit(getContext());

        // Without a time config, the app's own time zone is used both for today's date and for the
        // picker.
        if (camera.getTimeConfig() == null) {
            selectedDate = TimeUtils.getCurrentDate(getContext(), String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone));
            queryDate = TimeUtils.getCtime(selectedDate);

            timePicker = new DatePopupWindow(getContext(), selectedDate, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone));
        } else {
            selectedDate =  TimeUtils.getCurrentDate(getContext(), camera.getTimeConfig().getTzValue());
            queryDate = TimeUtils.getCtime(selectedDate);

            timePicker = new DatePopupWindow(getContext(), selectedDate, camera.getTimeConfig().getTzValue());
        }
        dateText.setText(TimeUtils.formatDate(selectedDate));

        adapter = new DynamicAdapter(getContext(), camera.isIPC());
        // Day items for the selected date are shown before any alarms arrive.
        adapter.setItems(SharedMethod.INSTANCE.createDayItems(contextRef.get(),selectedDate, camera));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 24 dp gap below every item.
                outRect.set(0, 0, 0, DensityUtils.dp2px(getContext(), 24));
            }
        });
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Opening the picker rotates the arrow, dismissing it rotates the arrow back, and picking
        // a date reloads the alarms.
        pickerLayout.setOnClickListener(this::openPicker);
        detailButton.setOnClickListener(this::openDetail);
        timePicker.setOnDismissListener(this::closePicker);
        timePicker.setOnDateSelectedListener(this::onDateSelected);
        adapter.setOnItemClickListener(new DynamicAdapter.Listener() {
            @Override
            public void onItemClick(int position) {
                // Vertical cameras open the vertical detail screen for the day with no position.
                // Others open the detail screen at the tapped position.
                if (camera.isVertical()){
                    AlertDetailVActivity.Companion.start(getContext(), camera.deviceId, selectedDate);
                }else {
                    AlertDetailActivity.startAtPosition(getContext(), camera.deviceId, selectedDate, position);
                }
            }
        });

        refreshLayout.setRefreshing(true);
        // Same calendar request as in refreshCamera.
        alertApi.getAlarmCalendar(camera.deviceId, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if (result != null && result.size() > 0) {
                    timePicker.setDates(result);
                    Collections.sort(result, String::compareTo);

                    loadAlarms();
                    timePicker.setSelectedDate(selectedDate);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int errorNum, String message) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void openPicker(View view) {
        timePicker.show(pickerLayout);
        // Flips the arrow from 0 to 180 degrees around the X axis over 500 ms while the popup is
        // open; closePicker runs the reverse.
        ObjectAnimator
                .ofFloat(arrowIcon, "rotationX", 0.0F, 180F)
                .setDuration(500)
                .start();
    }

    public final void closePicker() {
        ObjectAnimator
                .ofFloat(arrowIcon, "rotationX", 180F, 0F)
                .setDuration(500)
                .start();
    }

    /**
     * Updates the label, queryDate and day items before loadAlarms, so the request and the list
     * both use the new date.
     */
    public final void onDateSelected(String date) {
        selectedDate = date;
        dateText.setText(TimeUtils.formatDate(date));
        queryDate = TimeUtils.getCtime(selectedDate);
        adapter.setItems(SharedMethod.INSTANCE.createDayItems(contextRef.get(),date, this.camera));

        loadAlarms();
    }

    public final void loadAlarms() {
        // Avoids restarting the spinner when the calendar request has already turned it on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        // the fourth argument flags whether the selected date is today in the camera's time zone,
        // or the app's when the camera has no time config
        alertApi.getAlarmList(camera.deviceId,
                selectedDate,
                queryDate,
                TextUtils.equals(selectedDate, TimeUtils.getCurrentDate(getContext(), camera.getTimeConfig() == null ? String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone) : camera.getTimeConfig().getTzValue())) ? 1 : 0,
                0,
                5,
                new ApiCallback<AlarmListBean>() {
                    @Override
                    public void onSuccess(AlarmListBean result) {
                        refreshLayout.setRefreshing(false);
                        // A missing or empty result hides the list and shows the empty layout. A
                        // failure leaves both as they were.
                        if (result == null || result.alarms == null || result.alarms.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listScroll.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            listScroll.setVisibility(View.VISIBLE);
                            adapter.setAlarms(result.alarms);
                        }
                    }

                    @Override
                    public void onFail(int errorNum, String message) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Opens the detail screen for selectedDate with no position, using the vertical variant for
     * vertical cameras.
     */
    private void openDetail(View view) {
        if (camera.isVertical()){
            AlertDetailVActivity.Companion.start(getContext(), camera.deviceId, selectedDate);
        }else {
            AlertDetailActivity.start(getContext(), camera.deviceId, selectedDate);
        }
    }
}
