package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.network2.model.bean.FreeClaim

/**
 * The free cloud plan the cloud offered for the device just added: kept by the success step,
 * taken by the free cloud step once claimed.
 */
class FreeClaimStore private constructor() {
    private var freeClaim: FreeClaim? = null

    fun getFreeClaim(): FreeClaim? = freeClaim

    fun setFreeClaim(claim: FreeClaim?) {
        freeClaim = claim
    }

    companion object {
        private val instance = FreeClaimStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
