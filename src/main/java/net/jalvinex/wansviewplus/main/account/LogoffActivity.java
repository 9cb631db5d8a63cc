/*
 * Deletes the signed-in account after the user re-enters the account name and password and
 * confirms in a dialog. initView pre-fills the account field and builds the dialog, and
 * initListener wires the text watcher, the button and the dialog. updateButtonState keeps the
 * button disabled until both fields are non-empty. Confirming runs performLogoff. On server
 * success it sends device unbinding requests, clears the local account and logs out of the
 * application; on failure it only shows the error.
 */
package net.jalvinex.wansviewplus.main.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class LogoffActivity extends BaseTittleActivity implements TextWatcher {

    /**
     * Keys the DialogManager progress dialog, so the show in performLogoff and its two dismiss
     * calls refer to the same dialog.
     */
    private static String LOGOFF_TAG = "LOGOFF";

    private MaterialEditText emailInput;
    private MaterialEditText passwordInput;
    private Button logoffButton;

    private LogoffConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initListener() {
        emailInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        logoffButton.setOnClickListener(this);
        // confirmDialog is created in initView, so initView must run before this.
        confirmDialog.setListener(new LogoffConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                performLogoff();
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_log_off_account));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        emailInput = (MaterialEditText) findViewById(R.id.et_email);
        passwordInput  = (MaterialEditText) findViewById(R.id.et_pwd);
        logoffButton = (Button)findViewById(R.id.btn_logoff);
        confirmDialog = new LogoffConfirmDialog(this);
        confirmDialog.setTitle(getResources().getString(R.string.me_log_off_confirmation));
        // Phone accounts get the phone-number label as both hint and floating label; email
        // accounts change only the hint.
        if(UserSession.getInstance().isPhoneLogin()) {
            emailInput.setHint(R.string.login_phone_number);
            emailInput.setMet_floatingLabelText(getResources().getString(R.string.login_phone_number));
        } else {
            emailInput.setHint(R.string.login_email);
        }
        // The email field is filled with the current account (a phone account's number without its
        // country code, which the deletion puts back). Focus then moves to the password field, and
        // the keyboard is forced visible.
        emailInput.requestFocus();
        emailInput.setText(UserSession.getInstance().getDisplayName());
        passwordInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.btn_logoff:
                // The button never deletes directly; it only opens the confirmation dialog, whose
                // confirm listener starts the deletion.
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void performLogoff(){
        DialogManager.getInstance().show(LOGOFF_TAG, this);
        String email = emailInput.getText().toString();
        if(UserSession.getInstance().isPhoneLogin()) {
            // For phone accounts the field holds the number without its country code, so the
            // recent account's code is put in front: code "44" with field "7000" sends "447000".
            email = UserSession.getInstance().getRecentAccount().getCountryCode() + emailInput.getText().toString();
        }
        // The password is sent as typed, and the server decides whether it matches.
        new UserApiUnit(this).deleteAccount(email, passwordInput.getText().toString(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogManager.getInstance().dismiss(LOGOFF_TAG, 0);
                // The devices' remove requests go out only once the password was accepted and the
                // account deleted; their results are not waited for.
                removeAllDevices();
                // Local session data is removed and the application logs out only after the server
                // has accepted the deletion; a failure leaves the session in place.
                UserSession.getInstance().deleteAccount();
                MainApplication.getInstance().logout();
            }

            @Override
            public void onFail(int code, String err) {
                DialogManager.getInstance().dismiss(LOGOFF_TAG, 0);
                // On failure the server's message appears as a short toast, and the user stays on
                // this screen to retry.
                ToastUtil.showShortToast(err);
            }
        });
    }

    // Unbind every known device; results are ignored
    private void removeAllDevices() {
        // One remove request goes out per cached device, keyed by its deviceId; null entries in
        // the cache are skipped.
        for (Camera device : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (device == null) continue;
            new UserApiUnit(this).updateDeviceBinding("remove", device.deviceId, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFail(int code, String err) {
                }
            });
        }
    }

    private void showConfirmDialog() {
        // Stops a second show when the button is tapped while the dialog is already open.
        if(!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void updateButtonState(){
        // Enabled only while both fields hold text; both fields share this watcher, so a change in
        // either re-runs this check.
        if(emailInput.getText().length() == 0 || passwordInput.getText().length() == 0){
            logoffButton.setEnabled(false);
        } else {
            logoffButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
