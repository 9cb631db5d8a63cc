package net.jalvinex.wansviewplus.main.device.function.controlView

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean
import net.jalvinex.wansviewplus.util.ImageLoader

/**
 * One sensor's row of saved view angles. Outside edit mode a tap turns to the angle, and a last
 * capture slot (while the sensor has fewer than four angles) asks to save the current view; in
 * edit mode each angle shows delete and rename.
 */
class AngleAdapter(
    private val context: Context,
    private val deviceId: String,
    private val angles: List<ViewAnglesBean.ViewAngle>,
    private val showCapture: Boolean
) : RecyclerView.Adapter<AngleAdapter.AngleHolder>() {

    companion object {
        private const val MAX_PER_SENSOR = 4
    }

    interface Listener {
        fun applyViewAngle(viewAngle: ViewAnglesBean.ViewAngle)
        fun deleteViewAngle(viewAngle: ViewAnglesBean.ViewAngle)
        fun onCaptureRequested(adapter: AngleAdapter)
        fun onRenameRequested(viewAngle: ViewAnglesBean.ViewAngle)
    }

    private var listener: Listener? = null
    private var editing = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun isEditing(): Boolean = editing

    @SuppressLint("NotifyDataSetChanged")
    fun setEditing(editing: Boolean) {
        this.editing = editing
        notifyDataSetChanged()
    }

    private fun hasCaptureSlot(): Boolean = showCapture && !editing && angles.size < MAX_PER_SENSOR

    override fun getItemCount(): Int = minOf(angles.size, MAX_PER_SENSOR) + if (hasCaptureSlot()) 1 else 0

    /** The caller has appended an angle; the capture slot goes once the row is full. */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyAngleAdded() {
        notifyDataSetChanged()
    }

    /** The caller has removed the angle that stood at [position]. */
    fun notifyAngleRemoved(position: Int) {
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    /** Takes the new name of the angle with the same number. */
    fun updateAngle(viewAngle: ViewAnglesBean.ViewAngle) {
        val index = angles.indexOfFirst { it.viewAngle == viewAngle.viewAngle }
        if (index >= 0) {
            angles[index].name = viewAngle.name
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AngleHolder =
        AngleHolder(LayoutInflater.from(context).inflate(R.layout.layout_viewangles, parent, false))

    override fun onBindViewHolder(holder: AngleHolder, position: Int) {
        if (position >= minOf(angles.size, MAX_PER_SENSOR)) {
            holder.angleImage.setImageResource(R.drawable.ic_angle_capture)
            holder.nameText.text = ""
            holder.deleteIcon.visibility = View.GONE
            holder.editIcon.visibility = View.GONE
            holder.itemView.setOnClickListener { listener?.onCaptureRequested(this) }
            return
        }
        val angle = angles[position]
        ImageLoader.getInstance().loadUrlInContext(context, angle.url, holder.angleImage)
        holder.nameText.text = if (TextUtils.isEmpty(angle.name))
            context.getString(R.string.play_tab_View) + " " + angle.viewAngle else angle.name
        val editVisibility = if (editing) View.VISIBLE else View.GONE
        holder.deleteIcon.visibility = editVisibility
        holder.editIcon.visibility = editVisibility
        holder.deleteIcon.setOnClickListener { listener?.deleteViewAngle(angle) }
        holder.editIcon.setOnClickListener { listener?.onRenameRequested(angle) }
        holder.itemView.setOnClickListener { listener?.applyViewAngle(angle) }
    }

    class AngleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val angleImage: ImageView = itemView.findViewById(R.id.iv_viewangle)
        val deleteIcon: ImageView = itemView.findViewById(R.id.iv_delete)
        val editIcon: ImageView = itemView.findViewById(R.id.iv_edit)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
    }
}
