/*
 * Serializable lullaby playback status: state, play mode, index and volume.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * result defaults to -1 when omitted.
 */
data class LullabyPlayInfo(
        val result: Int = -1,
        val state: String,
        val playMode: String,
        val index: Int,
        val volume: Int
) : Serializable
