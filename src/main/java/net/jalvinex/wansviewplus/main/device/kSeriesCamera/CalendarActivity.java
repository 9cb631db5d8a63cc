/*
 * Lets the user pick a day from a calendar grid and hands it back to the caller as an activity
 * result. start() puts the calendar type, time zone name, keep days and record dates into the
 * Intent and launches the screen. initData() reads these values back, builds the CalendarAdapter
 * and attaches a day click that returns year, month and day and then closes the screen. initData()
 * uses the RecyclerView that initView() assigns, so initView() has to run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.CalendarAdapter;

public class CalendarActivity extends BaseTittleActivity {

    private LinearLayout weekLayout;
    private RecyclerView recyclerView;
    private CalendarAdapter adapter;
    private int calendarType;
    private String timeZoneName;
    private List<String> recordDates;
    private int keepDays;

    public static void start(Activity activity, String tzName, int keepDays, ArrayList<String> dateData, int calendartype) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("type", calendartype);
        intent.putExtra("tzName", tzName);
        intent.putExtra("keepDays", keepDays);
        intent.putStringArrayListExtra("recordDates", dateData);
        // Request code 10 is what the caller's onActivityResult sees for this screen.
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Missing extras fall back to type 1 and 30 keep days.
            int type = getIntent().getIntExtra("type", 1);
            this.calendarType = type;
            this.timeZoneName = getIntent().getStringExtra("tzName");
            this.keepDays = getIntent().getIntExtra("keepDays", 30);
            this.recordDates = getIntent().getStringArrayListExtra("recordDates");
            // The adapter receives the type, time zone name and keep days at construction, and the
            // record dates just after.
            CalendarAdapter calendarAdapter = new CalendarAdapter(this, this.timeZoneName, type, this.keepDays);
            this.adapter = calendarAdapter;
            this.recyclerView.setAdapter(calendarAdapter);
            // Dates are handed over after the adapter is attached, so the first layout already has
            // them.
            this.adapter.setRecordDates(this.recordDates);
            // Jumps to the last item, so with 12 items the grid opens at position 11.
            this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
            this.adapter.setOnDayClickListener(new CalendarAdapter.OnDayClickListener() {
                @Override
                public void onDayClick(int year, int month, int day) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("year", year);
                    resultIntent.putExtra("month", month);
                    resultIntent.putExtra("day", day);
                    // -1 is Activity.RESULT_OK; the result extras are plain ints taken from the
                    // click.
                    CalendarActivity.this.setResult(-1, resultIntent);
                    CalendarActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.play_calendar_tittle));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        this.weekLayout = (LinearLayout) findViewById(R.id.week_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_calendar);
        // Seven columns, one per weekday, which line up with the header row below.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        if (this.weekLayout.getChildCount() > 0) {
            // Every child of the header is cast to TextView and gets WEEK_DAYS[i], so the header
            // must not have more children than WEEK_DAYS has entries.
            for (int i = 0; i < this.weekLayout.getChildCount(); i++) {
                ((TextView) this.weekLayout.getChildAt(i)).setText(TimeUtils.WEEK_DAYS[i]);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
