package net.jalvinex.wansviewplus.support.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogAiTagFilterBinding
import net.jalvinex.wansviewplus.databinding.ItemDialogAiTagBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/** Told the tags chosen in the filter dialog; an empty list means no filter. */
interface FilterListener {
    fun onFilterChanged(tags: List<AITag>)
}

/**
 * Lets the user pick which AI tags of the camera the replay list shows. setFilters opens it with
 * the current choice; confirm hands the new choice to the listener, reset clears it.
 */
class FilterDialog(context: Context, private val deviceId: String?) : Dialog(context, R.style.FullscreenDialog) {

    private var listener: FilterListener? = null
    private val selected = LinkedHashSet<AITag>()

    fun setFilterListener(listener: FilterListener?) {
        this.listener = listener
    }

    /** Opens the dialog with [tags] checked. */
    fun setFilters(tags: List<AITag>) {
        selected.clear()
        selected.addAll(tags)
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAiTagFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val camera = MainApplication.getInstance().deviceCache.get(deviceId)
        for (tag in Camera.generateFilter2TAG(camera, true)) {
            val item = ItemDialogAiTagBinding.inflate(LayoutInflater.from(context), binding.filterContent, true)
            item.text.text = tag.value ?: tag.type
            item.checkbox.isChecked = tag in selected
            item.checkbox.setOnCheckedChangeListener { _, checked ->
                if (checked) selected.add(tag) else selected.remove(tag)
            }
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvReset.setOnClickListener {
            selected.clear()
            dismiss()
            listener?.onFilterChanged(emptyList())
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            listener?.onFilterChanged(selected.toList())
        }
    }

    override fun onStart() {
        super.onStart()
        // The rows are built once; a later opening shows the current choice.
        findViewById<android.widget.LinearLayout>(R.id.filter_content)?.let { content ->
            val tags = Camera.generateFilter2TAG(MainApplication.getInstance().deviceCache.get(deviceId), true)
            for (i in 0 until content.childCount) {
                val row = ItemDialogAiTagBinding.bind(content.getChildAt(i))
                row.checkbox.isChecked = tags.getOrNull(i) in selected
            }
        }
    }
}
