package net.jalvinex.store.command;

import java.util.Map;

import net.jalvinex.store.ICallbackMain2StoreInterface;

/**
 * A command the store's web pages run in the main process, by its name. Results that the page
 * waits for go back through the callback.
 */
public interface Command {
    String name();

    void execute(Map<String, Object> parameters, ICallbackMain2StoreInterface callback);
}
