package net.jalvinex.network2.config

import okhttp3.CertificatePinner

/**
 * The pins of the default client. No pins are known for the cloud hosts, so the default client
 * is built without pinning.
 */
object CertificatePinnerFactory {

    @JvmStatic
    fun defaultPinner(): CertificatePinner? = null
}
