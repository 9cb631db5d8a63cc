/*
 * Shows a toggle for a camera's vocal expel setting, together with a tips text whose clickable
 * link opens HomeActivity. The toggle is enabled only when a cloud storage order with one of three
 * level codes lists this camera's device id. Otherwise it is disabled. Tapping the toggle sends
 * the inverted cached state through DeviceApiUnit. On success it updates camera.base.vocalExpel
 * and reloads the orders, so the UI is redrawn from that cache. createContentView must run before
 * onContentAdded and before any order callback, because both use the lateinit binding.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.databinding.ViewScareSquirrelBinding
import net.jalvinex.wansviewplus.util.SpanUtil

class ScareSquirrelControlView(context: Context) : AbstractControlView(context) {
    /**
     * Used only by setVocalExpel, and built once per view from the construction context.
     */
    private val deviceApi = DeviceApiUnit(context)

    override fun createContentView(inflater: LayoutInflater): View {
        // Assigns the lateinit binding; reading it before this runs throws
        // UninitializedPropertyAccessException.
        binding = ViewScareSquirrelBinding.inflate(inflater)
        return binding.root
    }

    override fun onContentAdded(view: View) {
        // The link is coloured with R.color.m, and tapping it opens HomeActivity with the argument
        // 2.
        val spannableString = SpanUtil.buildClickableSpan(
            context.getString(R.string.wd),
            context.getString(R.string.xd),
            ContextCompat.getColor(context, R.color.m),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The transparent highlight stops the TextView from painting a selection
                    // background over the tapped link.
                    if (widget is TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    HomeActivity.start(context, 2)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Draws the link in the paint's link colour and removes the underline that
                    // ClickableSpan adds by default.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
        )
        binding.textScareSquirrelTips.apply {
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }

        // When the cached value is "1" it sends 0; any other value, including null
        // (TextUtils.equals accepts null), sends 1.
        binding.imageScareSquirrel.setOnClickListener {
            setVocalExpel(
                if (!TextUtils.equals(camera.base.vocalExpel, "1")) {
                    1
                } else {
                    0
                }
            )
        }
    }

    override fun getTittle(): String {
        return container.context.getString(R.string.td)
    }

    /**
     * Asks the cloud storage service for orders. The enabled state of the image and label depends
     * only on whether this camera appears in a qualifying order.
     */
    private fun loadCloudOrders() {
        MainApplication.getInstance().getCloudStorageService().getOrderList(
            listOf(1, 2),
            false,
            object : CloudStorageApi.OrderListCallback {
                override fun onFail(code: Int, msg: String?) {
                    // On a failed request both views are disabled, whatever they showed before.
                    binding.imageScareSquirrel.isEnabled = false
                    binding.textScareSquirrel.isEnabled = false
                }

                override fun onOrderList(bean: CloudStorageOrderBean?) {
                    val list = bean?.orders
                    if (!list.isNullOrEmpty()) {
                        // Keeps only orders whose level is "20", "21" or "22"; all other levels
                        // are ignored.
                        val filterList = list.filter {
                            it.level == "20" || it.level == "21" || it.level == "22"
                        }
                        if (filterList.isNotEmpty()) {
                            for (order in filterList) {
                                val array = order.devices
                                for (device in array) {
                                    // The first order that contains the camera decides the result.
                                    // The return skips the fallback that disables the views.
                                    if (device.did == camera.deviceId) {
                                        binding.imageScareSquirrel.isEnabled = true
                                        binding.textScareSquirrel.isEnabled = true
                                        // The checked state and the label both follow the cached
                                        // value; for example, "1" gives checked and R.string.vd,
                                        // and anything else gives unchecked and R.string.ud.
                                        binding.imageScareSquirrel.setCheckedWithoutCallback(
                                            TextUtils.equals(
                                                camera.base.vocalExpel,
                                                "1"
                                            )
                                        )
                                        binding.textScareSquirrel.text = if (TextUtils.equals(camera.base.vocalExpel, "1")) {
                                            context.getString(R.string.vd)
                                        } else {
                                            context.getString(R.string.ud)
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }

                    // Reached when there are no orders, no order with a matching level, or no
                    // matching order that lists this device.
                    binding.imageScareSquirrel.isEnabled = false
                    binding.textScareSquirrel.isEnabled = false
                }
            }
        )
    }

    override fun initialize() {
        // Runs again on activate, so the order check is repeated each time the view becomes
        // active.
        loadCloudOrders()
    }

    override fun activate() {
        loadCloudOrders()
    }

    fun setVocalExpel(status: Int) {
        // While the camera is not ready the request is dropped without a dialog or any feedback.
        if (!isCameraReady) {
            return
        }
        // The "LOADING" key must match the dismiss calls in both callback branches.
        DialogManager.getInstance().show("LOADING", context)
        deviceApi.setVocalExpel(camera.gatewayUrl, camera.deviceId, status, object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
            }

            override fun onSuccess(o: Any?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                // The cache is updated before loadCloudOrders so that the reload shows the new
                // state.
                camera.base.vocalExpel = if (status == 1) "1" else "0"
                loadCloudOrders()
            }
        })
    }

    private lateinit var binding: ViewScareSquirrelBinding
}
