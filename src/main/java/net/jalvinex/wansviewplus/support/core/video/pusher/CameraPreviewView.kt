/*
 * Hosts a floating camera preview for one device, driven by a Pusher, with buttons to flip the
 * camera, minimize, toggle preview and toggle mute. init must run first: it stores the host
 * lifecycle and callbacks, prepares a blurred cover image and binds the pusher's video to the
 * preview view under CameraLifecycle. Starting the preview asks for camera permission, and on
 * grant starts the pusher and lets CameraLifecycle observe the host lifecycle. Stopping detaches
 * that observer and either tears down at once or first captures the last frame, blurs it and shows
 * it as the cover.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCameraPreviewBinding
import net.jalvinex.wansviewplus.support.customview.FloatingLayout

import net.jalvinex.wansviewplus.util.BlurUtils
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.util.PermissionUtils
import net.jalvinex.wansviewplus.util.ToastUtil

class CameraPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingLayout(context, attrs) {

    private var isMute = false
    private var deviceId: String? = null
    private var onMinimize: (() -> Unit)? = null
    private var onMute: ((isMute: Boolean) -> Unit)? = null

    /**
     * Separate owner handed to the pusher, so host events reach the camera only while a preview is
     * running.
     */
    private val cameraLifecycle = CameraLifecycle()

    private var lifecycle: Lifecycle? = null
    private var pusher: Pusher? = null
    /**
     * True between a granted start and the matching stop; guards against starting or stopping the
     * pusher twice.
     */
    private var isPreview = false
    private var coverBitmap: Bitmap? = null

    private val mBinding: LayoutCameraPreviewBinding =
            LayoutCameraPreviewBinding.inflate(LayoutInflater.from(context), this, true) .apply {
                imageFlip.setOnClickListener { onFlipClick(it) }
                imageClose.setOnClickListener { onMinimizeClick(it) }
                imagePreview.setOnClickListener { togglePreview(it) }
                imageMic.setOnClickListener { toggleMute(it) }
            }

    fun fullScreen(isFull: Boolean) {
        resetPosition()
        pusher?.fullScreen(isFull)
    }

    fun init(lifecycle: Lifecycle, deviceId: String, onMute: ((isMute: Boolean) -> Unit)? = null, onMinimize: (() -> Unit)? = null) {
        this.lifecycle = lifecycle
        this.deviceId = deviceId
        this.onMute = onMute
        this.onMinimize = onMinimize

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.Q1)
        // Until a captured frame replaces it, the cover is this blurred resource image.
        coverBitmap = BlurUtils.blur(context, bitmap, 5f)
        mBinding.imageCover.setImageBitmap(coverBitmap)

        val pusher = Pusher(deviceId)
        pusher.initVideo(context, cameraLifecycle, mBinding.preview)
        this.pusher = pusher
    }

    /**
     * Stops any running pusher preview and detaches the camera lifecycle; the pusher is then
     * dropped, so init is needed again before previewing.
     */
    fun deInit() {
        stopPusherPreview()
        lifecycle?.removeObserver(cameraLifecycle)
        pusher = null
    }

    private fun onFlipClick(view: View) {
        if (isPreview) {
            pusher?.flip()
        }
    }

    private fun onMinimizeClick(view: View) {
        onMinimize?.invoke()
    }

    private fun togglePreview(view: View) {
        if (isPreview) {
            stopPreview()
        } else {
            startPreview()
        }
    }

    private fun toggleMute(view: View) {
        isMute = !isMute
        DrawableHelper.setTintedImage(mBinding.imageMic, R.color.E, if (isMute) R.drawable.r3 else R.drawable.p3)
        onMute?.invoke(isMute)
    }

    /**
     * Unlike toggleMute, this only updates the state and icon and does not invoke onMute, so
     * external changes are not echoed back.
     */
    fun setMute(isMute: Boolean) {
        this.isMute = isMute
        DrawableHelper.setTintedImage(mBinding.imageMic, R.color.E, if (isMute) R.drawable.r3 else R.drawable.p3)
    }

    fun startPreview() {
        // The icon and cover switch at once, before permission is known; onPermissionDenied
        // restores them if the preview is still off.
        mBinding.imagePreview.setImageResource(R.drawable.v2)
        mBinding.imageCover.visibility = View.GONE
        checkCameraPermission(
                { onPermissionGranted(this) },
                { onPermissionDenied() })
    }

    /**
     * With force the stored cover shows and the pusher stops at once; otherwise stopping waits
     * until the pusher hands back a preview frame.
     */
    fun stopPreview(force: Boolean = false) {
        lifecycle?.removeObserver(cameraLifecycle)
        mBinding.imagePreview.setImageResource(R.drawable.u2)
        if (force) {
            mBinding.imageCover.setImageBitmap(coverBitmap)
            mBinding.imageCover.visibility = View.VISIBLE
            stopPusherPreview()
        } else {
            pusher?.getPreviewImage { bitmap ->
                onPreviewImageBlurred(this, bitmap)
            }
        }
    }

    private fun stopPusherPreview() {
        if (isPreview) {
            pusher?.stopPreview()
            isPreview = false
        }
    }

    private fun checkCameraPermission(grant: (() -> Unit)? = null, deny: (() -> Unit)? = null) {
        // A context that is not a FragmentActivity cannot request permissions here, so the deny
        // path runs.
        val activity = context as? FragmentActivity
        if (activity != null) {
            if (PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                grant?.invoke()
            } else {
                PermissionUtils.request(activity)
                        .permissions(listOf(Manifest.permission.CAMERA))
                        .request { allGranted, _, _ ->
                            onPermissionResult(grant, deny, allGranted)
                        }
            }
        } else {
            deny?.invoke()
        }
    }

    private fun onPermissionDenied() {
        if (!isPreview) {
            mBinding.imagePreview.setImageResource(R.drawable.u2)
            mBinding.imageCover.visibility = View.VISIBLE
        }
        ToastUtil.showShortToast(R.string.fc)
    }

    private fun onPermissionGranted(view: CameraPreviewView) {
        if (!view.isPreview) {
            view.pusher?.startPreview()
            view.isPreview = true

            // Adding the observer replays events up to the host's current state, so the camera
            // lifecycle catches up and then follows later host events.
            view.lifecycle?.addObserver(view.cameraLifecycle)
        }
    }

    private fun onPermissionResult(grant: (() -> Unit)?, deny: (() -> Unit)?, allGranted: Boolean) {
        if (allGranted) {
            grant?.invoke()
        } else {
            deny?.invoke()
        }
    }

    // Stops the preview and shows a blurred copy of the last frame as the cover.
    private fun onPreviewImageBlurred(view: CameraPreviewView, bitmap: Bitmap) {
        // Nothing happens without a lifecycle from init; the lifecycle's coroutine scope is
        // cancelled on destroy, which drops a pending cover update.
        view.lifecycle?.coroutineScope?.let { scope ->
            scope.launch(Dispatchers.Main) {
                view.stopPusherPreview()

                // Blurring runs on a background dispatcher; the cover is set on the main thread
                // once it completes.
                view.coverBitmap = async(Dispatchers.Default) {
                    BlurUtils.blur(view.context, bitmap, 5f)
                }.await()

                view.mBinding.imageCover.setImageBitmap(view.coverBitmap)
                view.mBinding.imageCover.visibility = View.VISIBLE
            }
        }
    }
}
