/*
 * Wires up the H5 bridge in one call. It registers StoreServiceImpl as the IStoreService that
 * AjcServiceLoader hands out, then gives MainProcessCommandsManager one instance each of fifteen
 * commands. It must run before commands are invoked; CmdStartUrl, for one, loads IStoreService
 * when opening its store page.
 */
package net.jalvinex.wansviewplus.command

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.StoreServiceImpl
import net.jalvinex.store.mainprocess.MainProcessCommandsManager

/**
 * CommandRegistrar: registers the store service and the bridge commands
 */
object CommandRegistrar {
    @JvmStatic
    fun registerAll() {
        AjcServiceLoader.register(IStoreService::class.java, StoreServiceImpl())
        MainProcessCommandsManager.registerCommands(
            CmdGetUserInfo(),
            CmdGetActivityInfo(),
            CmdStartUrl(),
            CmdSubscribe(),
            CmdAddDevice(), 
            CmdFinish(),
            CmdStartEmail(),
            CmdGetPlanInfo(),
            CmdSetApp(),
            CmdWxExist(),
            CmdOpenStoreUrl(),
            CmdConstantUs(),
            CmdDeviceInfo(),
            CmdJump2AISetting(),
            CmdScanQr()
        )
    }
}
