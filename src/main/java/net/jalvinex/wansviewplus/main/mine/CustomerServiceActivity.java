/*
 * Hosts an embedded customer chat in a WebView through JivoChatHelper and reacts to the events it
 * reports. initData derives a per-user token and clears WebView storage when that token changed,
 * then loads the chat in the device language. Once the chat reports ready, the user's name, email
 * and token are pushed into it.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebStorage;
import android.webkit.WebView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.base.security.crypto.StorageCipher;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.callback.JivoChatHelper;
import net.jalvinex.wansviewplus.main.mine.callback.PairCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class CustomerServiceActivity extends BaseTittleActivity implements PairCallback {

    private String userEmail;
    private String userToken;
    private JivoChatHelper chatView;

    @Override
    public void onEvent(String event, String args) {
        Log.i("onEvent", "----" + event);

        // The link arrives wrapped in quote characters, so the first and last characters are
        // stripped, e.g. the 5-character "abc" with quotes becomes abc. Args of two characters or
        // fewer are ignored.
        if (event.equals("url.click")) {
            if (args.length() > 2) {
                String url = args.substring(1, args.length() - 1);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
        // The client name is the email text before the first @, e.g. name@host gives name. The
        // token is wrapped in quotes so it reaches the chat as a JSON string.
        if (event.equals("chat.ready")) {
            //send the account's contact info and token once the chat is ready
            String clientInfo = "{\"client_name\": \"" +userEmail.split("@")[0] +"\", \"email\": \"" +userEmail+"\", \"phone\": \"\"" +
                    "," +
                    "\"description\": \"\"}";

            chatView.callMethod("setContactInfo", clientInfo);
            chatView.callMethod("setUserToken", "\"" + userToken + "\"");
        }
    }

    /**
     * Compares userToken with the value saved under USER_TOKEN in the ACCOUNT store, which
     * defaults to "noToken". On any difference it wipes all WebView web storage before saving the
     * new token, so stored chat state is not reused under another token.
     */
    private void syncUserToken() {
        String latestToken = (String) PreferenceStore.getInstance(this, "ACCOUNT").get("USER_TOKEN", "noToken");
        if (!latestToken.equals(userToken)) {
            WebStorage.getInstance().deleteAllData();
            PreferenceStore.getInstance(this, "ACCOUNT").put("USER_TOKEN", userToken);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        userEmail = UserSession.getInstance().getUsername();
        // Built from the vendor code and username joined by a backslash. syncUserToken must run
        // after this line because it compares against userToken.
        userToken = StorageCipher.encrypt(ApiConfig.vendorCode + "\\" + userEmail, "JivoChat");
        syncUserToken();

        String lang;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            lang = getResources().getConfiguration().locale.getLanguage();
        }

        chatView = new JivoChatHelper((WebView)findViewById(R.id.webview), lang);
        chatView.listener = this; //assign callback
        chatView.load();
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.me_customer_service);
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
