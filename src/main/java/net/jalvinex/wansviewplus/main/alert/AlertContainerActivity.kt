package net.jalvinex.wansviewplus.main.alert

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class AlertContainerActivity : BaseTittleActivity() {

    override fun getLayoutId(): Int {
        return R.layout.m
    }

    /**
     * Fills R.id.kn with a new AlertFragment each time initView runs.
     */
    override fun initView() {
        super.initView()
        // The title bar is configured after super.initView.
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.q3)

        val alertFragment = AlertFragment()
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // replace removes whatever is already in the container, so only one fragment stays there.
        transaction.replace(R.id.kn, alertFragment)
        transaction.commit()
    }

    override fun hasTittle(): Boolean {
        return true
    }
}
