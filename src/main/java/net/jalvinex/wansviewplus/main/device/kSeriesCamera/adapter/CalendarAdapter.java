/*
 * Builds and draws a scrolling calendar, one month after another, for picking a recording day in
 * the given time zone. setRecordDates fills the flat days list with empty, title and day cells,
 * from the month of today minus pastDays up to the current month. The cells are placed so that a
 * seven-column grid puts each date under its weekday. getItemViewType turns each cell's type into
 * a holder choice. onBindViewHolder marks future days, days before the limit, weekends, today and
 * days with records, and only selectable days pass clicks to the OnDayClickListener. Today's date
 * is fixed in the constructor, in the given zone.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.core.bean.CalendarDayBean;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Flat list of cells, read in order by a seven-column grid; only setRecordDates adds to it,
     * and nothing here clears it.
     */
    private List<CalendarDayBean> days;
    /**
     * Today's date, taken once in the constructor in timeZoneId; Calendar months start at zero, so
     * todayMonth runs from 0 to 11.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private OnDayClickListener dayClickListener;
    //显示几个月
    private int monthCount;

    /**
     * How many days back from today a day can still be picked, and also how far back
     * setRecordDates builds months.
     */
    private int pastDays = 30;
    private String timeZoneId;

    /**
     * A non-zero limitDays ignores the pastDays argument and allows 2000 days back, about 66
     * months of cells; only limitDays 0 uses the caller's pastDays.
     */
    public CalendarAdapter(Context context, String timeZoneId, int limitDays, int pastDays) {
        if (limitDays == 0) {
            this.pastDays = pastDays;
        } else {
            this.pastDays = 2000;
        }
        this.timeZoneId=timeZoneId;
        inflater = LayoutInflater.from(context);
        days = new ArrayList<>();
        Calendar calendar=Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    /**
     * The view type is the cell's own type constant, which onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        if (days != null) {
            return days.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalendarDayBean dayBean = days.get(holder.getAdapterPosition());
        // Empty cells get no binding at all; only title cells and day cells are filled in.
        if (dayBean.getType() != CalendarDayBean.TYPE_EMPTY) {
            // This calendar is set to the cell's date only to read the month name and the weekday.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            calendar.set(Calendar.YEAR, dayBean.getYear());
            calendar.set(Calendar.MONTH, dayBean.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, dayBean.getDay());
            if (dayBean.getType() == CalendarDayBean.TYPE_TITTLE) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // MONTHS is indexed by the zero-based Calendar month, so March reads index 2.
                titleViewHolder.dateText.setText(TimeUtils.MONTHS[calendar.get(Calendar.MONTH)]);

            } else if (dayBean.getType() == CalendarDayBean.TYPE_DATA) {
                int year = dayBean.getYear();
                int month = dayBean.getMonth();
                int day = dayBean.getDay();
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // DAY_OF_WEEK 1 is Sunday and 7 is Saturday, so those two columns are passed as
                // weekend.
                dataViewHolder.calendarView.setDayInfo(String.valueOf(dayBean.getDay()), isFutureDay(year, month, day), isBeforeLimit(year, month, day), isToday(year, month, day), calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7,dayBean.isHasRecord());
                // Only days that are neither in the future nor before the limit get a click
                // handler. The else branch removes the handler because a recycled holder may still
                // carry one from an earlier selectable day.
                if (!isFutureDay(year, month, day) && !isBeforeLimit(year, month, day)) {
                    dataViewHolder.calendarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dayClickListener != null) {
                                dayClickListener.onDayClick(dayBean.getYear(), dayBean.getMonth(), dayBean.getDay());
                            }
                        }
                    });
                } else {
                    dataViewHolder.calendarView.setOnClickListener(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Empty cells reuse the title layout, so both share one holder class.
        if (type == CalendarDayBean.TYPE_TITTLE || type == CalendarDayBean.TYPE_EMPTY) {
            View rootView = inflater.inflate(R.layout.item_calendar_tittle, viewGroup, false);
            return new TitleViewHolder(rootView);
        } else if (type == CalendarDayBean.TYPE_DATA) {
            View rootView = inflater.inflate(R.layout.item_calendar_data, viewGroup, false);
            return new DataViewHolder(rootView);
        }
        return new TitleViewHolder(null);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    public void setRecordDates(List<String> dates) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        Calendar todayMonCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        todayMonCal.add(Calendar.DATE,-pastDays);
        // Whole years between today and the start date, turned into months below.
        int year = calendar.get(Calendar.YEAR)-todayMonCal.get(Calendar.YEAR);
        //两个时间相差的动态月份数
        int actualMonth = Math.abs(year * 12+ (calendar.get(Calendar.MONTH) - todayMonCal.get(Calendar.MONTH)));
        monthCount=actualMonth+1;
        // m counts down, so months are added oldest first and the current month comes last.
        for (int m = actualMonth; m >=0; m--) {
            //先把当前月需要用的日历抽象对象初始化完成
            Calendar oneMonthCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // Setting day 1 first means the weekday read below belongs to the 1st of the target
            // month.
            oneMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
            oneMonthCalendar.add(Calendar.MONTH, -m);
            //生成空格，数目为1号前面空格。
            for (int i = 0; i < oneMonthCalendar.get(Calendar.DAY_OF_WEEK) - 1; i++) {
                CalendarDayBean singleDayBean = CalendarDayBean.getEmpty();
                days.add(singleDayBean);
            }
            //生成title
            CalendarDayBean titleDayBean = CalendarDayBean.getTittle(oneMonthCalendar.get(Calendar.YEAR), oneMonthCalendar.get(Calendar.MONTH), 1);
            days.add(titleDayBean);
            //补满标题行（空）
            for (int i = 0; i < 6; i++) {
                CalendarDayBean singleDayBean = CalendarDayBean.getEmpty();
                days.add(singleDayBean);
            }
            //生成当月有效日期
            int validDays = oneMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < validDays; i++) {
                oneMonthCalendar.set(Calendar.DAY_OF_MONTH, i + 1);
                CalendarDayBean singleDayBean = CalendarDayBean.getData(oneMonthCalendar.get(Calendar.YEAR), oneMonthCalendar.get(Calendar.MONTH), (i + 1),false);
                try {
                    // Each entry is read as yyyyMMdd with a month that starts at one, hence the
                    // minus one; a match turns this day into a record day.
                    for (String mDate : dates) {
                        int recordYear = Integer.parseInt(mDate.substring(0, 4));
                        int recordMonth = Integer.parseInt(mDate.substring(4, 6));
                        int recordDay = Integer.parseInt(mDate.substring(6, 8));
                        if (recordYear == oneMonthCalendar.get(Calendar.YEAR) && (recordMonth-1) == oneMonthCalendar.get(Calendar.MONTH) && (recordDay == oneMonthCalendar.get(Calendar.DAY_OF_MONTH))) {
                            singleDayBean = CalendarDayBean.getData(oneMonthCalendar.get(Calendar.YEAR), oneMonthCalendar.get(Calendar.MONTH), i + 1,true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    singleDayBean = CalendarDayBean.getData(oneMonthCalendar.get(Calendar.YEAR), oneMonthCalendar.get(Calendar.MONTH), i + 1,false);
                }
                days.add(singleDayBean);
            }
            //补满本行
            for (int i = 0; i < 7 - oneMonthCalendar.get(Calendar.DAY_OF_WEEK); i++) {
                CalendarDayBean singleDayBean = CalendarDayBean.getEmpty();
                days.add(singleDayBean);
            }
        }
    }
      /**
       * True only for days after today inside today's month and year; a day in any other month
       * never counts as future.
       */
      private boolean isFutureDay(int year, int month, int day) {
        return (year == todayYear && month == todayMonth && todayDay < day);
    }
    private boolean isToday(int year, int month, int day) {
        return (year == todayYear && month == todayMonth && todayDay == day);
    }

    /**
     * Only days in today's month can be before the limit. Example with today the 20th and pastDays
     * 7: day 13 gives 19 < 20 and is locked, while day 14 gives 20 < 20 and stays selectable, so
     * seven days including today remain.
     */
    private boolean isBeforeLimit(int year, int month, int day) {
        return (year == todayYear && month == todayMonth && (day+ pastDays-1) < todayDay);
    }

    /**
     * The month passed here is the cell's zero-based month.
     */
    public interface OnDayClickListener {
        void onDayClick(int year, int month, int day);
    }


    private class DataViewHolder extends RecyclerView.ViewHolder {

        private CalendarItemView calendarView;

        private DataViewHolder(View itemView) {
            super(itemView);
            calendarView = (CalendarItemView) itemView.findViewById(R.id.calendar);
        }

    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;

        private TitleViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
        }

    }
}
