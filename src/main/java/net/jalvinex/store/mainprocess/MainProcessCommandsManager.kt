package net.jalvinex.store.mainprocess

import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the commands by name and runs the one the store page asks for.
 */
object MainProcessCommandsManager {
    private val commands = ConcurrentHashMap<String, Command>()

    @JvmStatic
    fun registerCommands(vararg list: Command) {
        for (command in list) {
            commands[command.name()] = command
        }
    }

    /** Returns false when no command has this name. */
    @JvmStatic
    fun executeCommand(name: String, parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?): Boolean {
        val command = commands[name] ?: return false
        command.execute(parameters, callback)
        return true
    }
}
