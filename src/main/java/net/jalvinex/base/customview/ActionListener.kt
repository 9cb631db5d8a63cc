/*
 * Callback through which custom views report a named action with its view and model.
 */
package net.jalvinex.base.customview

import android.view.View

import net.jalvinex.base.viewmodel.BaseCustomViewModel

interface ActionListener {
    fun onAction(action: String, view: View, model: BaseCustomViewModel)

    companion object
}
