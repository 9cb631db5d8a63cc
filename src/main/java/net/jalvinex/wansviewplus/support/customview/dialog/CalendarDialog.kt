package net.jalvinex.wansviewplus.support.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Calendar
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogCalendarBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.CalendarAdapter
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * The record calendar as a dialog over the fullscreen player, as CalendarActivity shows it: days
 * with records are marked, a tap picks the day (month 0-based) and closes the dialog.
 */
class CalendarDialog(context: Context) : Dialog(context, R.style.FullscreenDialog) {

    private var onDateSelected: ((Int, Int, Int) -> Unit)? = null
    private var tzName: String? = null
    private var keepDays = 30
    private var recordDates: List<String?> = emptyList()
    private var type = 1

    fun setOnDateSelected(listener: (Int, Int, Int) -> Unit) {
        onDateSelected = listener
    }

    /** type 0 is the cloud calendar, 1 the card's; [selected] is the day shown now. */
    fun setData(tzName: String?, keepDays: Int, recordDates: List<String?>, selected: Calendar, type: Int) {
        this.tzName = tzName
        this.keepDays = keepDays
        this.recordDates = recordDates
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCalendarBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.rvCalendar.layoutManager = GridLayoutManager(context, 7)
        for (i in 0 until binding.weekLayout.childCount) {
            (binding.weekLayout.getChildAt(i) as? TextView)?.text = TimeUtils.WEEK_DAYS[i]
        }
        val adapter = CalendarAdapter(context, tzName, type, keepDays)
        binding.rvCalendar.adapter = adapter
        adapter.setRecordDates(recordDates.filterNotNull())
        binding.rvCalendar.scrollToPosition(adapter.itemCount - 1)
        adapter.setOnDayClickListener { year, month, day ->
            dismiss()
            onDateSelected?.invoke(year, month, day)
        }
    }
}
