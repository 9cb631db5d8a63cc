package net.jalvinex.store;

import android.os.RemoteException;

/**
 * Hands a command's result from the main process back to the store page, to the page's
 * JavaScript callback of that name.
 */
public interface ICallbackMain2StoreInterface {
    void onResult(String callbackName, String response) throws RemoteException;
}
