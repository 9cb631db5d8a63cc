/*
 * Shows one bird-detection result as a card, using one view group when the detected name counts as
 * a bird and another for everything else. The other group shows the image, the name and a
 * formatted time. The binding is inflated in createContentView, and the click handlers set in
 * onContentAdded and every bind call depend on it. Both buttons run Runnables supplied by the
 * caller. The library button falls back to launching BirdLibraryActivity, and neither button does
 * anything once contextRef yields no context.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity

import net.jalvinex.wansviewplus.databinding.ViewBirdRecognitionBinding
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * Bird recognition control view.
 */
class BirdRecognitionControlView(context: Context) : AbstractControlView(context) {

  companion object {
    // 其中之一就认为是鸟
    private val birdNames = listOf(
      "Bird", "Vogel", "Oiseau", "Uccello", "Pájaro", "Pássaro",
      "鳥", "鸟", "Kuş", "Chim", "Pták", "Птица",
      "นก", "Burung", "Madár", "새", "Πουλί", "Ptica", "Ptak", "Pasăre"
    )
    fun matchesBird(name: String?, realName: String?): Boolean {
      // An "UnknownBirds" real name, compared ignoring case, counts as a bird even when name is
      // null.
      if ("UnknownBirds".equals(realName, ignoreCase = true)) return true
      name ?: return false
      if (name.isEmpty()) return false
      // The whole name must match a list entry, ignoring case. For example, "BIRD" matches but
      // "Bird feeder" does not.
      birdNames.forEach { if (it.equals(name, ignoreCase = true)) return true }
      return false
    }
  }

  /**
   * Used by onContentAdded and bind, so both must run after createContentView, or the property
   * access throws.
   */
  private lateinit var binding: ViewBirdRecognitionBinding

  private var addToBirdListener: Runnable? = null
  private var openLibraryListener: Runnable? = null

  private var isBird: Boolean = false    // Whether the current item is recognized as a bird
  var currentEventId: String = ""        // Current event id
    private set
  var currentEventCtime: String = ""     // Current detection time (ctime)
    private set

  override fun initialize() {
    Logger.log("BirdRecognitionControlView", "initData")
  }

  override fun onContentAdded(contentView: View) {
    // Wire up open library button
    binding.buttonCheck.setOnClickListener {
      val ctx = contextRef.get()
      if (ctx != null) {
        val listener = openLibraryListener
        if (listener != null) {
          listener.run()
        } else {
          // This fallback runs only when no listener was set through
          // setOnOpenBirdLibraryClickListener.
          BirdLibraryActivity.launch(ctx)
        }
      }
    }
    // Wire up add to bird library button
    binding.textUnknown.setOnClickListener {
      if (contextRef.get() != null) {
        addToBirdListener?.run()
      }
    }
  }

  override fun createContentView(inflater: LayoutInflater): View {
    binding = ViewBirdRecognitionBinding.inflate(inflater)
    return binding.root
  }

  fun setOnOpenBirdLibraryClickListener(listener: Runnable?) {
    openLibraryListener = listener
  }

  fun formatTime(ctime: String): String {
    // ctime needs at least 14 characters, and characters 8 to 13 are read as the time. For
    // example, "12345678093005" gives "09:30:05", while a shorter string throws.
    val hours = ctime.substring(8, 10)
    val minutes = ctime.substring(10, 12)
    val seconds = ctime.substring(12, 14)
    return "$hours:$minutes:$seconds"
  }

  override fun getTittle(): String {
    return rootView.context.getString(R.string.qc)
  }

  fun setOnAddToBirdClickListener(listener: Runnable?) {
    addToBirdListener = listener
  }

  /**
   * Bind bird detection info.
   */
  fun bind(szImageUrl: String, szName: String?, szCtime: String, szEventId: String?, szFilenameRealName:String?) {
    // A null event id is stored as an empty string.
    currentEventId = szEventId ?: ""
    currentEventCtime = szCtime
    isBird = matchesBird(szName, szFilenameRealName)
    if (isBird) {
      binding.groupKnown.visibility = View.VISIBLE
      binding.groupNormal.visibility = View.GONE
    } else {
      binding.groupKnown.visibility = View.GONE
      binding.groupNormal.visibility = View.VISIBLE

      // Image, name and time are refreshed only in this branch, so the hidden views keep earlier
      // values.
      ImageLoader.getInstance()
        .loadUrlInContext(contextRef.get(), szImageUrl, binding.imageBird)
      binding.textName.text = if (szName != null) szName else ""
      contextRef.get()?.let {
        binding.textDes.text = String.format(it.getString(R.string.pc), formatTime(szCtime))
      }
    }
  }

}
