/*
 * Shows a QR-code image passed in as bytes, full screen without a title bar, and closes when the
 * image is tapped. The bytes are sent through the launching Intent by LAUNCHER.start.
 */
package net.jalvinex.wansviewplus.main.device.addDevice

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.util.ImageLoader

class AddDeviceQRcodeActivity : BaseTittleActivity() {

    private var imageData: ByteArray? = null
    private lateinit var qrCodeView: ImageView

    override fun getLayoutResId(): Int {
        return R.layout.h
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun loadImage() {
        // The key must match the one written in start. If the extra is missing, imageData is null.
        imageData = intent?.getByteArrayExtra("imageData")
        // qrCodeView is lateinit, so this throws unless bindViews has already run.
        ImageLoader.getInstance().load(this, imageData, qrCodeView)
    }

    override fun bindListeners() {
        // Tapping the image is the screen's only way out besides the back action.
        qrCodeView.setOnClickListener {
            finish()
        }
    }

    override fun bindViews() {
        qrCodeView = findViewById<ImageView>(R.id.uf)
    }

    override fun getTitleBarColor(): Int {
        return ContextCompat.getColor(this, R.color.E)
    }

    companion object LAUNCHER {
        /**
         * Puts the whole byte array into the Intent extras.
         */
        fun start(context: Context, bs: ByteArray) {
            val intent = Intent(context, AddDeviceQRcodeActivity::class.java)
            intent.putExtra("imageData", bs)
            context.startActivity(intent)
        }
    }
}
