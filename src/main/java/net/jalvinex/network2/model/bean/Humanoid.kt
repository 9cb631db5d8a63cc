/*
 * Serializable data bean carrying one enable setting as a string.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Humanoid(var enable:String) : Serializable
