package net.jalvinex.base.viewmodel

/**
 * Model of one custom item view (BaseCustomView): the data a list item or card binds. It has no
 * lifecycle; each view model of an item extends it.
 */
open class BaseCustomViewModel
