package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

/**
 * The terms page: the user agreement (type 1) or the cloud service agreement (type 2), shown like
 * the privacy policy of AgreementActivity, whose agree button reports RESULT_OK (request code 0).
 */
public class TermsActivity extends AgreementActivity {

    public static void start(Activity activity, boolean hasRight) {
        start(activity, 1, hasRight);
    }

    public static void start(Activity activity, int type, boolean hasRight) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("hasRight", hasRight);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", 1);
        getToolbar().setTittle(getResources().getString(type == 2 ? R.string.cloud_service_agreement : R.string.me_about_terms_of_service));
        String url = type == 2 ? ApiConfig.cloudStorAgreementUrl : ApiConfig.agreementUrl;
        if (!TextUtils.isEmpty(url)) {
            ((WebView) findViewById(R.id.webView)).loadUrl(url);
        }
    }
}
