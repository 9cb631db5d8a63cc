/*
 * Session phases, moving from idle through loading to ready.
 */
package net.jalvinex.wansviewplus.main.home.model

/**
 * 三相会话阶段
 */
enum class SessionPhase {
    Idle,
    Loading,
    Ready,
}
