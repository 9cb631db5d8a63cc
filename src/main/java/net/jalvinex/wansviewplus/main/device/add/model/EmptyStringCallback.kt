/*
 * Callback that ignores both outcomes, for requests whose String result and errors go unused.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class EmptyStringCallback internal constructor() : ApiCallback<String> {
    override fun onSuccess(bean: String?) {}

    override fun onFail(code: Int, msg: String?) {}
}
