/*
 * Shows a QR code image passed in as bytes and closes when the image is tapped. start puts the
 * bytes under the "imageData" extra, and initData reads them back and hands them to ImageLoader.
 * qrCodeView is lateinit, so initView must assign it before initData or initListener uses it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.util.ImageLoader

class AddDeviceQRcodeActivity : BaseTittleActivity() {

    private lateinit var qrCodeView: ImageView
    private var imageData: ByteArray? = null

    override fun getLayoutId(): Int = R.layout.activity_add_device_qrcode

    override fun hasTittle(): Boolean = false

    override fun initView() {
        qrCodeView = findViewById(R.id.iv_qr_code) as ImageView
    }

    override fun initData() {
        // Null if the extra is missing; the value is passed to ImageLoader as it is.
        imageData = intent?.getByteArrayExtra("imageData")
        ImageLoader.getInstance().loadBytesInContext(this, imageData, qrCodeView)
    }

    override fun initListener() {
        qrCodeView.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context, imageData: ByteArray) {
            val intent = Intent(context, AddDeviceQRcodeActivity::class.java)
            intent.putExtra("imageData", imageData)
            context.startActivity(intent)
        }
    }
}
