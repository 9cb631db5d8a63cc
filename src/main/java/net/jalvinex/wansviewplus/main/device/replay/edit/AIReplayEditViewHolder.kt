/*
 * Binds one timeline edit entry to its row: date and duration text, a thumbnail, a status marker,
 * one icon per detected tag, and a check image for its selection state. Taps go back to the
 * adapter through onItemClick, together with the data from this bind and the holder's position at
 * click time.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ImageLoader
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEditBinding
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

class AIReplayEditViewHolder(
    private val binding: ItemAiTimelineEditBinding, private val onItemClick: (TimelineEditModel, Int) -> Unit
) : ViewBindingViewHolder<TimelineEditModel>(binding) {

    override fun bindData(data: TimelineEditModel, position: Int) {
        binding.apply {

            this.textDate.text = TimeUtils.formatDate(data.startTime)
            this.textDuration.text = TimeUtils.formatDuration(data.duration)

            ImageLoader.getInstance().loadUrlInContext(root.context, data.thumbnail1, imageThumbnail)

            // Only the row bound at position 0 gets the new-event marker, and every other row gets
            // the old one. Both use the same tint.
            if (position == 0) {
                this.imageStatus.setImageResource(R.drawable.ai_timeline_event_new)
                this.imageStatus.setColorFilter(ContextCompat.getColor(root.context, R.color.timeline_event))
            } else {
                imageStatus.setImageResource(R.drawable.ai_timeline_event_old)
                imageStatus.setColorFilter(ContextCompat.getColor(root.context, R.color.timeline_event))
            }

            // textType is always hidden. Each tag icon below is visible only when its tag is in
            // data.tags, so a row can show several icons or none. PET_PLAY drives
            // imageTypePetJump.
            this.textType.visibility = View.GONE
            this.imageTypeHuman.visibility = if (data.tags.contains(AITag.HUMAN)) View.VISIBLE else View.GONE
            this.imageTypePet.visibility = if (data.tags.contains(AITag.PET)) View.VISIBLE else View.GONE
            this.imageTypePetEat.visibility = if (data.tags.contains(AITag.PET_EAT)) View.VISIBLE else View.GONE
            this.imageTypePetToilet.visibility = if (data.tags.contains(AITag.PET_TOILET)) View.VISIBLE else View.GONE
            this.imageTypePetJump.visibility = if (data.tags.contains(AITag.PET_PLAY)) View.VISIBLE else View.GONE
            this.imageTypePetSleep.visibility = if (data.tags.contains(AITag.PET_REST)) View.VISIBLE else View.GONE
            this.imageTypePackage.visibility = if (data.tags.contains(AITag.PACKAGE)) View.VISIBLE else View.GONE
            this.imageTypeVehicle.visibility = if (data.tags.contains(AITag.VEHICLE)) View.VISIBLE else View.GONE
            this.imageTypeFall.visibility = if (data.tags.contains(AITag.FALL)) View.VISIBLE else View.GONE
            this.imageTypeBabyCrying.visibility = if (data.tags.contains(AITag.BABY_CRYING)) View.VISIBLE else View.GONE
            this.imageTypeNoise.visibility = if (data.tags.contains(AITag.NOISE)) View.VISIBLE else View.GONE
            this.imageTypeBird.visibility = if (data.tags.contains(AITag.BIRD)) View.VISIBLE else View.GONE

            // The secondary label appears only with exactly one tag and shows that tag's textRes.
            // With zero tags or two or more it is hidden: for example, tags [HUMAN, PET] show two
            // icons and no label.
            if (data.tags.size == 1) {
                this.textTypeSecondary.visibility = View.VISIBLE
                this.textTypeSecondary.setText(data.tags.get(0).textRes)
            } else {
                this.textTypeSecondary.visibility = View.GONE
            }

            // Every bind sets the check image explicitly, so a recycled row never keeps the
            // previous item's state.
            if (data.isSelect) {
                imageSelected.setImageResource(R.drawable.ai_replay_edit_checked)
            } else {
                imageSelected.setImageResource(R.drawable.ai_replay_edit_unchecked)
            }

            // Each bind replaces the listener, capturing this bind's data; the position is read at click time.
            root.setOnClickListener {
                val currentPosition = adapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter row, such as after
                // its item was removed but before layout. Such clicks are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick(data, currentPosition)
                }
            }
        }
    }
}
