package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.ViewFeedBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.customview.dialog.OutletSelectDialog
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Feed (manual feeding) control view.
 *
 * Supports multi-outlet feeders with outlet selection dialogs.
 */
class FeedControlView(context: Context) : AbstractControlView(context) {
  private lateinit var binding: ViewFeedBinding

  private lateinit var deviceApiUnit: DeviceApiUnit

  private val outletAmounts: MutableList<Int> = mutableListOf()

  override fun getTittle(): String {
    return rootView.context.getString(R.string.Lc)
  }

  override fun createContentView(inflater: LayoutInflater): View {
    binding = ViewFeedBinding.inflate(inflater)
    return binding.root
  }

  override fun initialize() {
    deviceApiUnit = DeviceApiUnit(context)
    initializeOutletViews()
    if (camera.isFoodShortage) {
      binding.tvFoodShortage.setVisibility(View.VISIBLE)
    } else {
      binding.tvFoodShortage.setVisibility(View.GONE)
    }
  }

  fun initializeOutletViews() {
    if (hasMultipleOutlets()) {
      // Multi-outlet mode: hide single layout, show multi layout
      binding.layoutSingleOutlet.setVisibility(View.GONE)
      binding.layoutMultiOutlets.setVisibility(View.VISIBLE)
      resizeOutlets()
      updateOutletLabels()
    } else {
      // Single-outlet mode: show single layout, hide multi layout
      binding.layoutSingleOutlet.setVisibility(View.VISIBLE)
      binding.layoutMultiOutlets.setVisibility(View.GONE)
    }
  }

  override fun onContentAdded(contentView: View) {
    binding.btnFeed.setOnClickListener {this.onFeedClick(it)}
    binding.imageAdd.setOnClickListener({this.onIncreaseClick(it)})
    binding.imageMinus.setOnClickListener({this.onDecreaseClick(it)})
    binding.layoutOutlets.setOnClickListener({this.onOutletAmountClick(it)})
    binding.ivPreset.setOnClickListener({this.onPresetClick(it)})
    binding.ivSchedule.setOnClickListener({ this.onScheduleClick(it)})
    binding.tvSelectOutlets.setOnClickListener({this.onSelectOutletsClick(it)})
    binding.ivMore.setOnClickListener({this.onMoreClick(it)})
  }

  override fun onActivate() {
    super.onActivate()
    // Reload the camera from the application's device list
    camera = MainApplication.getInstance().deviceCache.get(camera.deviceId)
    initialize()
  }

  override fun refreshCamera() {
    super.refreshCamera()
    initialize()
  }

  /**
   * Called when the "Feed" button is clicked.
   * Handles multi-outlet dispensing.
   */
  private fun onFeedClick(v: View) {
    if (!isCameraReady()) return
    if (hasMultipleOutlets()) {
      sendFeedAll()
    } else {
      // The single-outlet amount comes from the slider, with any fraction truncated by toInt.
      sendFeed(binding.sliderFeedAmount.getValue().toInt())
    }
  }

  private fun hasMultipleOutlets(): Boolean {
    return getOutletCount() > 1
  }

  /**
   * Calculate the number of outlets (minimum 1, maximum 3).
   */
  private fun getOutletCount(): Int {
    // Clamps the outlet count to 1..3, so 0 reports as 1 and 5 reports as 3.
    val amountsSize = camera.getFeedingOutlets().coerceAtLeast(1)
    return amountsSize.coerceAtMost(3)
  }


  /**
   * Ensure outletAmounts has the correct size for the number of outlets.
   * Pads with 0 or trims excess entries.
   */
  fun resizeOutlets() {
    // Keeps amounts already entered and pads new outlets with 0. Only surplus entries at the end
    // are dropped.
    while (outletAmounts.size < getOutletCount()) {
      outletAmounts.add(0)
    }
    while (outletAmounts.size > getOutletCount()) {
      outletAmounts.removeAt(outletAmounts.lastIndex)
    }
  }

  /**
   * Update the outlet label views with the corresponding amount.
   * First outlet, middle outlet (if 3 outlets), and last outlet.
   */
  fun updateOutletLabels() {
    // Resizing first guarantees indices 0 and count-1 exist. With 2 outlets the middle label is
    // left untouched.
    resizeOutlets()

    binding.tvSelectOutlets.visibility = if(getOutletCount() == 3) View.VISIBLE else View.GONE

    binding.tvOutletFirst.text = outletAmounts[0].toInt().toString()
    binding.tvOutletLast.text = outletAmounts[getOutletCount() - 1].toString()

    if (getOutletCount() == 3) {
      binding.tvOutletMiddle.text = outletAmounts[1].toString()
    }
  }

  private fun showOutletDialog() {
    // A disabled outletsLayout means feeding is in progress, so every button routed here cannot
    // open the dialog during feeding.
    if (!hasMultipleOutlets() || !binding.layoutOutlets.isEnabled) return
    resizeOutlets()
    val dialog = OutletSelectDialog(context, getOutletCount(), outletAmounts)
    dialog.setOnConfirmListener ( { amounts -> onOutletConfirmed(amounts) } )
    dialog.show()
  }

  /**
   * Called when the user confirms outlet amounts.
   */
  private fun onOutletConfirmed(amounts: List<Int>) {
    // Amounts past the outlet count are discarded. If the dialog returns fewer, updateOutletLabels
    // pads the missing outlets with 0.
    outletAmounts.clear()
    outletAmounts.addAll(
      amounts.take(
        getOutletCount()
      )
    )
    updateOutletLabels()
  }

  /**
   * Controls whether a feeding is currently in progress.
   * Disables all feed-related controls during feeding and shows the progress indicator.
   *
   * @param feeding true if feeding is in progress, false otherwise
   */
  private fun setFeedingStatus(feeding: Boolean) {
    // Disable/enable all feed-related controls
    binding.sliderFeedAmount.setEnabled(!feeding)
    binding.imageAdd.setEnabled(!feeding)
    binding.imageMinus.setEnabled(!feeding)
    binding.layoutMultiOutlets.setEnabled(!feeding)
    binding.layoutOutlets.setEnabled(!feeding)
    binding.ivPreset.setEnabled(!feeding)
    binding.ivSchedule.setEnabled(!feeding)
    binding.tvSelectOutlets.setEnabled(!feeding)
    binding.ivMore.setEnabled(!feeding)

    // Toggle visibility of normal controls vs feeding indicator
    binding.layoutFeedButton.setVisibility(if (feeding) View.GONE else View.VISIBLE)
    binding.animFeed.setVisibility(if (feeding) View.VISIBLE else View.GONE)
  }

  private fun onIncreaseClick(v: View) {
    val currentAmount = binding.sliderFeedAmount.getValue()
    // Steps by 1 and clamps at the slider maximum. onDecreaseClick mirrors this at the minimum.
    binding.sliderFeedAmount.setValue(if (currentAmount >= binding.sliderFeedAmount.getValueTo()) binding.sliderFeedAmount.getValueTo() else currentAmount + 1)
  }

  private fun onDecreaseClick(v: View) {
    val currentAmount = binding.sliderFeedAmount.getValue()
    binding.sliderFeedAmount.setValue(if (currentAmount <= binding.sliderFeedAmount.getValueFrom()) binding.sliderFeedAmount.getValueFrom() else currentAmount - 1)
  }

  private fun onSelectOutletsClick(v: View) {
    showOutletDialog()
  }

  private fun onOutletAmountClick(v: View) {
    showOutletDialog()
  }

  private fun onPresetClick(v: View) {
    showOutletDialog()
  }

  private fun onScheduleClick(v: View) {
    showOutletDialog()
  }

  private fun onMoreClick(v: View) {
    showOutletDialog()
  }

  /**
   * Send feed command to a single outlet.
   *
   * @param amount Feed amount
   */
  fun sendFeed(amount: Int) {
    // The "LOADING" dialog is dismissed by both showError and startFeedingAnim, so each callback
    // path closes it.
    DialogManager.getInstance().show("LOADING", context)
    deviceApiUnit.feed(
      camera.deviceId,
      amount,
      object : ApiCallback<Any?> {
        override fun onFail(code: Int, msg: String?) {
          showError(msg)
        }

        override fun onSuccess(data: Any?) {
          startFeedingAnim()
        }
      }
    )
  }

  /**
   * Send feed command to all outlets simultaneously.
   */
  fun sendFeedAll() {
    val amounts = outletAmounts.take(
      getOutletCount()
    )
    // Outlet indices pair with amounts by position. For 3 outlets this sends [0, 1, 2] alongside
    // the three amounts.
    val indices: MutableList<Int> = ArrayList<Int>(getOutletCount())
    for (i in 0..<getOutletCount()) {
      indices.add(i)
    }
    DialogManager.getInstance().show("LOADING", context)
    deviceApiUnit.feedOutlets(
      camera.deviceId, indices, amounts,
      object : ApiCallback<Any?> {
        override fun onFail(code: Int, msg: String?) {
          showError(msg)
        }

        override fun onSuccess(data: Any?) {
          startFeedingAnim()
        }
      }
    )
  }

  /**
   * Handle feeding errors. Dismisses the loading dialog and shows a toast.
   *
   * @param msg         message to display
   */
  fun showError(msg: String?) {
    DialogManager.getInstance().dismiss("LOADING", 0)
    ToastUtil.showSnackbar(rootView, msg)
  }

  /**
   * Called when the feed command succeeds.
   * Dismisses the loading dialog and disables the feed controls while feeding.
   */
  fun startFeedingAnim() {
    DialogManager.getInstance().dismiss("LOADING", 0)
    setFeedingStatus(true)
    // Re-enable controls after a brief delay
    handler.postDelayed(this::resetFeedingStatus, 5000)
  }

  /**
   * Re-enable all controls after feeding completes.
   * Called after the feeding delay.
   */
  private fun resetFeedingStatus() {
    setFeedingStatus(false)
  }
}
