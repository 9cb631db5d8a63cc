/*
 * Tracks loading dialogs by string tag so code in different places can open, query and close the
 * same spinner. A lazily created single instance holds a map from tag to LoadingDialog. Every show
 * variant goes through showDialog, which first completes and forgets any dialog already under that
 * tag, then creates, registers and shows a new one. dismiss removes the tag and passes a result
 * code to the dialog.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DialogManager {
    private static DialogManager instance;
    /**
     * One entry per tag; an entry stays until dismiss or a new show under the same tag replaces
     * it.
     */
    private Map<String, LoadingDialog> dialogs = new HashMap<>();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public LoadingDialog getDialog(String tag) {
        return dialogs.get(tag);
    }

    public Dialog show(String tag, Context context){
        // Default timeout is 1000 * 20, that is 20000, passed on unchanged to the dialog.
        return showDialog(tag, context, null, null, 1000 * 20);
    }

    public Dialog showWithTimeout(String tag, Context context, int timeOut) {
        return showDialog(tag, context, null, null, timeOut);
    }

    public Dialog showWithListener(String tag, Context context, String loadingText, LoadingDialog.ResultListener listener){
        return showDialog(tag, context, loadingText, listener, 1000 * 20);
    }

    public Dialog showDialog(String tag, Context context, String loadingText, LoadingDialog.ResultListener listener, int timeOut){
        // A dialog already registered under this tag is closed and replaced
        LoadingDialog loadingDialog = dialogs.get(tag);
        if(loadingDialog!=null){
            // Exceptions while completing the old dialog are swallowed so a new dialog can still
            // be shown under the tag.
            try{
                loadingDialog.complete();
            }catch (Exception e){

            }
        }
        dialogs.remove(tag);

        // The context is cast to Activity, so callers must pass one.
        loadingDialog = new LoadingDialog((Activity)context);
        dialogs.put(tag,loadingDialog);
        loadingDialog.showWithTimeout(tag, loadingText, timeOut);
        if(listener != null){
            // The listener is attached after showWithTimeout has already run.
            loadingDialog.setResultListener(listener);
        }
        return loadingDialog;
    }

    public boolean isShowing(String tag){
        // Reports only that a dialog is registered under the tag, not whether its window is
        // currently visible.
        return dialogs.get(tag)!=null;
    }

    public void dismiss(String tag, int isSuccess){
        LoadingDialog loadingDialog = dialogs.get(tag);
        // The tag is removed before the dialog is closed, so isShowing already answers false when
        // dismissWithResult runs.
        dialogs.remove(tag);
        if(loadingDialog!=null){
            loadingDialog.dismissWithResult(isSuccess);
        }
    }
}
