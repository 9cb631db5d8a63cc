package net.jalvinex.wansviewplus.support.customview.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.util.TimeUtils;

/**
 * Drop-down list of the days ("yyyyMMdd") that hold alarms, shown under the date bar. Until the
 * days arrive it lists the selected day (today in the device's zone). Picking a day reports it and
 * closes the list; the selected day is shown checked.
 */
public class DatePopupWindow extends PopupWindow {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private List<String> dates = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final ListView listView;
    private String selectedDate;
    private OnDateSelectedListener listener;

    public DatePopupWindow(Context context, String selectedDate, String tzValue) {
        super(context);
        this.selectedDate = selectedDate != null ? selectedDate : TimeUtils.getCurrentDate(context, tzValue);
        dates.add(this.selectedDate);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(TimeUtils.formatDate(dates.get(position)));
                return view;
            }
        };
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.selectedDate = dates.get(position);
            if (listener != null) {
                listener.onDateSelected(this.selectedDate);
            }
            dismiss();
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The days that hold alarms; an empty list keeps the days shown so far. The list is kept, not
     * copied, so a caller sorting it afterwards sorts the shown days too.
     */
    public void setDates(List<String> days) {
        if (days == null || days.isEmpty()) {
            return;
        }
        dates = days;
        refresh();
    }

    public void setSelectedDate(String date) {
        selectedDate = date;
        refresh();
    }

    public void show(View anchor) {
        refresh();
        showAsDropDown(anchor);
    }

    private void refresh() {
        adapter.clear();
        adapter.addAll(dates);
        adapter.notifyDataSetChanged();
        int index = dates.indexOf(selectedDate);
        listView.clearChoices();
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
    }
}
