package net.jalvinex.wansviewplus.main.alert

import android.os.Bundle
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class AlertContainerActivity : BaseTittleActivity() {

    override fun getLayoutId(): Int {
        return R.layout.m
    }

    /**
     * Fills R.id.kn with a new AlertFragment each time onInit runs.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        val alertFragment = AlertFragment()
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // replace removes whatever is already in the container, so only one fragment stays there.
        transaction.replace(R.id.kn, alertFragment)
        transaction.commit()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()
        // The title bar is configured after super.initViews.
        getTitleBar().setLeftImg(R.drawable.D)
        getTitleBar().setTittle(R.string.q3)
    }
}
