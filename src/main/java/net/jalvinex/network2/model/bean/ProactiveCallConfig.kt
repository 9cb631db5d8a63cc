package net.jalvinex.network2.model.bean

import java.io.Serializable

// 主动呼叫
data class ProactiveCallConfig(
        var enable:Int = 0 // 0关闭（默认） 1开启
):Serializable
