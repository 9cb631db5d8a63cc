/*
 * Inflates its view binding and sets the binding's root as the content view; nothing else is
 * attached to the layout.
 */
package net.jalvinex.wansviewplus.main.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.jalvinex.wansviewplus.databinding.ActivityCameraXtestBinding

class CameraXTestActivity : AppCompatActivity() {

    companion object {
        const val LIMIT = 8
    }

    lateinit var mBinding: ActivityCameraXtestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityCameraXtestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }
}
