/*
 * Runs a PayPal checkout page in a WebView and turns messages from that page into order calls on
 * the cloud storage API. onCreate fixes the origin of the launch URL, turns on JavaScript and
 * exposes a JsBridge as "nativeListener". The WebViewClient records each page URL as it starts.
 * The bridge only acts while the current page has the same origin as the launch URL: it stores the
 * order context, grows the WebView, and cancels or confirms the order. paymentDone, set only on an
 * "order-return" message, decides whether leaving the screen also cancels the order.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ScreenUtils;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalWebActivity extends AppCompatActivity {
    private WebView webView;
    private DialogManager loadingDialog = DialogManager.getInstance();
    /**
     * Key that links the loading dialog shown in onCreate to the dismiss call in the chrome
     * client.
     */
    private static String LOADING_TAG = "LOADING";
    /**
     * Stays empty until the page sends "paypal-click" or "order-return"; both cancelOrder and
     * completeOrder send whatever it holds at that moment.
     */
    private String orderContext = "";
    private String orderId = "";
    /**
     * Becomes true only on "order-return"; while false, the back key and the back layout cancel
     * the order as they close the screen.
     */
    private boolean paymentDone = false;
    private CloudStorageApi orderApi;
    /**
     * Set once in onCreate from the launch URL; an empty value makes the bridge drop every
     * message.
     */
    private String pageOrigin = "";
    /**
     * Volatile because onPageStarted writes it, while the bridge reads it on the thread WebView
     * uses for JavaScript interface calls.
     */
    private volatile String pageUrl = "";

    /**
     * Reduces a URL to lower-cased scheme, host and port so two URLs can be compared by origin;
     * returns "" when the URL is empty or has no scheme or host.
     */
    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        // Uri.getPort returns -1 when the URL names no port, so a URL without a port gives a
        // result ending in ":-1" and does not equal the same host written with an explicit ":443".
        return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
    }

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.error("webChromeClient", "newProgress:" + newProgress);
            // The dialog stays up until a page reaches full progress, so a page that never
            // finishes keeps it showing.
            if (newProgress == 100) {
                loadingDialog.dismiss(LOADING_TAG, -1);
            }
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tracks the page now loading, which the bridge's origin check reads.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // The return and cancel routing runs only when the runtime class's simple name equals
            // this string, so a plain PaypalWebActivity skips it.
            if (TextUtils.equals(PaypalWebActivity.this.getClass().getSimpleName(), "CloudPlanPayActivity")) {
                /**
                 * Paypal返回地址
                 */
                if (request.contains("api/v1/paypal-return")) {
                    CloudPlanBuySuccessActivity.launch(PaypalWebActivity.this, request);
                    finish();
                }

                /**
                 * 取消支付
                 */
                if (request.contains("api/v1/paypal-cancel")) {
                    CloudPlanBuyFailActivity.launch(PaypalWebActivity.this, request);
                    finish();
                }
            }
            // Reached for every URL, including after the success or fail screen is launched;
            // loading it in the same view and returning true keeps navigation inside this WebView.
            view.loadUrl(request);
            return true;
        }
    };

    private void startProgressAnimation() {
        // Target height is the screen minus status, navigation and action bars and a further 80
        // px.
        int toHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this)
                - ScreenUtils.getNavigationBarHeight(this) - ScreenUtils.getActionBarHeight(this) - 80;

        // Grows the WebView from 160 dp to that target over one second.
        ValueAnimator animator = ValueAnimator.ofInt(DensityUtils.dp2px(this, 160), toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animated value is posted to the UI thread before it is applied to the
                // layout params.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新布局

                        webView.getLayoutParams().height = (int) animation.getAnimatedValue();
                        webView.requestLayout();
                    }
                });
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Sends the cancel request and ignores both success and failure.
     */
    private void cancelOrder() {
        orderApi.cancelOrder(orderContext, orderId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int code, String errMsg) {

            }
        });
        // Finishes at once rather than in a callback, so the screen closes whether or not the
        // cancel request succeeds.
        finish();
    }

    private void completeOrder() {
        // Confirms the payment; on success it opens the success screen and closes this one, and on
        // failure it stays open and shows the server message.
        orderApi.confirmOrder(orderContext, orderId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                CloudPlanBuySuccessActivity.start(PaypalWebActivity.this);
                finish();
            }

            @Override
            public void onFail(int code, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PaypalWebActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the cancel request is still sent
        // afterwards when no payment completed.
        super.onBackPressed();
        if (!paymentDone) {
            cancelOrder();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_web);
        // Shown before the page loads; the chrome client dismisses it when progress reaches 100.
        loadingDialog.show(LOADING_TAG, this);

        String url = getIntent().getStringExtra("url");
        // Every later bridge message is checked against this origin, taken from the launch URL
        // rather than from the pages that follow.
        pageOrigin = originOf(url);
        orderId = getIntent().getStringExtra("orderId");
        webView = (WebView) findViewById(R.id.wb_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used only when the page's cache headers allow it.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // 不开启远程调试
        WebView.setWebContentsDebuggingEnabled(false);
        // Page scripts reach postMessage as nativeListener.postMessage(json).
        webView.addJavascriptInterface(new JsBridge(), "nativeListener");
        webView.loadUrl(url);

        // Created after loadUrl; the bridge and the back handlers call it through cancelOrder and
        // completeOrder.
        orderApi = new CloudStorageApi(this);

        LinearLayout backLayout=(LinearLayout)findViewById(R.id.ll_bg);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!paymentDone) {
                    cancelOrder();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Opens this screen for a result with request code 0; the "tittle" extra is stored but
     * onCreate never reads it.
     */
    public static void start(Activity context, String tittle, String url,String orderId) {
        Intent intent = new Intent(context, PaypalWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", tittle);
        intent.putExtra("orderId",orderId);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Inner class, so it reads and writes the activity's order fields directly.
     */
    public class JsBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            // 页面以 JSON 发送消息，由 event 字段区分
            Logger.error("收到",message+"----");
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // Drops the message unless the page now loaded shares the launch URL's origin, so a
            // page reached by navigation to another host cannot drive the order.
            if (TextUtils.isEmpty(pageOrigin) || !TextUtils.equals(pageOrigin, originOf(pageUrl))) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(message);
                // A missing "event" or "context" key throws JSONException, which the catch below
                // logs; events with any other name are ignored.
                String event = (String) jsonObject.get("event");
                if (TextUtils.equals(event, "paypal-click")) {
                    orderContext = (String) jsonObject.get("context");
                    startProgressAnimation();
                } else if (TextUtils.equals(event, "order-cancel")) {
                    cancelOrder();
                } else if (TextUtils.equals(event, "order-return")) {
                    orderContext = (String) jsonObject.get("context");
                    //回调成功
                    paymentDone = true;
                    completeOrder();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
