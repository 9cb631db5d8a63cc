/*
 * Registers each activity with the application-wide activity list when it is created and removes
 * it when destroyed.
 */
package net.jalvinex.base.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import net.jalvinex.base.application.BaseApplication

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance() stays null until BaseApplication.onCreate runs, and the safe call then
        // skips registration.
        BaseApplication.getInstance()?.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        BaseApplication.getInstance()?.removeActivity(this)
    }

}
