/*
 * Builds a contact screen whose sections are hidden and then shown one by one according to
 * DeviceUtils2 flags. initView first hides the direct children of the contact container. It then
 * optionally adds three tabs that switch between three brand panels and reveals each section whose
 * flag is set. When the forum flag is set, it also loads a contact web page into a WebView.
 * Finally it walks the container's whole view tree and gives tagged text views one shared
 * listener, so tapping an "email" view opens a mail composer and tapping a "phone" view opens the
 * dialer with that view's text.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.CustomerServiceActivity;

import unnamed.DeviceUtils;
import unnamed.DeviceUtils2;
import net.jalvinex.wansviewplus.support.tools.Logger;
public class ContactActivity extends BaseTittleActivity {
    /**
     * Every view field is filled by findViewById in initView; the tab listener and click listener
     * read them later, so they hold null until initView has run.
     */
    public LinearLayout tabPanelLayout;
    public LinearLayout brandALayout;
    public LinearLayout brandBLayout;
    public LinearLayout brandCLayout;
    public LinearLayout contactContainer;

    public LinearLayout supportLayout;
    public LinearLayout forumLayout;
    public LinearLayout emailLayout;
    public LinearLayout phoneLayout;
    public LinearLayout chatLayout;
    public LinearLayout ticketLayout;
    public LinearLayout hotlineLayout;
    public LinearLayout faqLayout;

    public TextView titleText;
    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.contact_us1));
        getToolbar().setLeftImg(R.drawable.nav_ic_back);
        contactContainer = findViewById(R.id.contactContainer);
        tabLayout = findViewById(R.id.contact_tab);
        tabPanelLayout = findViewById(R.id.llAmazonTabs);

        brandALayout = findViewById(R.id.llBrandA);
        brandBLayout = findViewById(R.id.llBrandB);
        brandCLayout = findViewById(R.id.llBrandC);

        supportLayout = findViewById(R.id.llSupport);

        forumLayout = findViewById(R.id.llForum);
        emailLayout = findViewById(R.id.llEmail);
        titleText = findViewById(R.id.tvTitle);
        phoneLayout = findViewById(R.id.llPhone);
        chatLayout = findViewById(R.id.llChat);
        ticketLayout = findViewById(R.id.llTicket);
        hotlineLayout = findViewById(R.id.llHotline);
        faqLayout = findViewById(R.id.llFaq);

        // Hides each direct child of the container first, so the flag checks below decide alone
        // which sections end up visible.
        if (contactContainer.getChildCount() > 0) {
            for (int i = 0; i < contactContainer.getChildCount(); i++) {
                contactContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // With brand tabs on, the support and forum captions become numbered support entries, e.g.
        // the customer_support string followed by " 1" and " 2".
        if (DeviceUtils2.showBrandTabs()) {
            tabPanelLayout.setVisibility(View.VISIBLE);

            TextView tvSupport = findViewById(R.id.tvSupport);
            TextView tvForum = findViewById(R.id.tvForum);
            tvSupport.setText(getString(R.string.customer_support) + " 1");
            tvForum.setText(getString(R.string.customer_support) + " 2");

            tabLayout.setVisibility(View.VISIBLE);
            TabLayout.Tab brandATab = tabLayout.newTab();
            brandATab.setText("Brand A");
            TabLayout.Tab brandBTab = tabLayout.newTab();
            brandBTab.setText("BRAND B");
            TabLayout.Tab brandCTab = tabLayout.newTab();
            brandCTab.setText("Brand C");

            // Positions 0, 1 and 2 here must match the position checks in onTabSelected; the
            // listener is attached only after the tabs are added, so brand A's panel is made
            // visible by hand.
            tabLayout.addTab(brandATab, 0);
            tabLayout.addTab(brandBTab, 1);
            tabLayout.addTab(brandCTab, 2);
            brandALayout.setVisibility(View.VISIBLE);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 shows brand A and 1 shows brand B; any other position falls
                    // through to brand C, so exactly one brand panel is visible after each
                    // selection.
                    int pos = tab.getPosition();
                    if (pos == 0) {
                        brandALayout.setVisibility(View.VISIBLE);
                        brandBLayout.setVisibility(View.GONE);
                        brandCLayout.setVisibility(View.GONE);
                    } else if (pos == 1) {
                        brandALayout.setVisibility(View.GONE);
                        brandBLayout.setVisibility(View.VISIBLE);
                        brandCLayout.setVisibility(View.GONE);
                    } else {
                        brandALayout.setVisibility(View.GONE);
                        brandBLayout.setVisibility(View.GONE);
                        brandCLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Only onTabSelected changes visibility; unselecting or reselecting a tab leaves
                // the panels as they are.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        if (DeviceUtils2.showSupport()) {
            supportLayout.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils2.showForum()) {
            forumLayout.setVisibility(View.VISIBLE);
            // The web page is loaded only when the forum section is shown, so the loading dialog
            // appears only in that case.
            loadContactWebPage();
        }
        if (DeviceUtils2.showEmail()) {
            emailLayout.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils2.showPhone()) {
            phoneLayout.setVisibility(View.VISIBLE);
        }

        if (DeviceUtils2.showChat()) {
            chatLayout.setVisibility(View.VISIBLE);
        }

        if (DeviceUtils2.showTicket()) {
            ticketLayout.setVisibility(View.VISIBLE);
        }

        if (DeviceUtils2.showHotline()) {
            hotlineLayout.setVisibility(View.VISIBLE);
        }

        if (DeviceUtils2.showFaq()) {
            faqLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility changes, but the walk descends into every child regardless of
        // visibility, so hidden sections get their listeners too.
        bindClickListeners(contactContainer);

        findViewById(R.id.llCustomService).setOnClickListener(v -> openCustomerService(v));
    }

    /**
     * 打开客服页面
     */
    private void openCustomerService(View v) {
        startActivity(new Intent(this, CustomerServiceActivity.class));
    }

    /**
     * Shows the loading dialog before loading and closes it from the progress callback; the page
     * address carries DeviceUtils.getLanguage() as its language query value.
     */
    public final void loadContactWebPage() {
        WebView webView = findViewById(R.id.contact_webview);
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);// 设置适应Html5的一些方法
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        // LOAD_NO_CACHE makes the WebView fetch the page from the network on each load instead of
        // using cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        loadingDialog.show(tag, this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate progress values are ignored; only a completed load dismisses the
                // dialog shown before loadUrl.
                if (newProgress == 100) {
                    Logger.debug(ContactActivity.this.tag, "加载完毕");
                    loadingDialog.dismiss(ContactActivity.this.tag, 1);
                }
            }
        });
        webView.loadUrl("https://spt-mall.example/contactus/#/?language=" + DeviceUtils.getLanguage());
    }

    /**
     * Treats a view tagged "email" as an email address and any other view as a phone number, using
     * the view's text in both cases. It is attached only by bindClickListeners, to TextViews
     * tagged "email" or "phone", so in that use the tag is non-null and the casts hold.
     */
    public View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.equals(v.getTag().toString(), "email")) {
                // A view whose text is X yields the URI mailto:X; ACTION_SENDTO with a mailto URI
                // limits the handlers to mail apps.
                Uri uri = Uri.parse("mailto:" + ((TextView) v).getText().toString());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.debug(ContactActivity.this.tag, "no mail app");
                }
            } else {
                TextView textView = (TextView) v;
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.debug(ContactActivity.this.tag, "no dialer");
                }
            }
        }
    };

    /**
     * Depth-first walk of the tree under the given view: a TextView whose tag reads "email" or
     * "phone" gets contactClickListener, and views with any other tag or no tag are left
     * untouched.
     */
    public final void bindClickListeners(View view) {
        if (view == null) {
            return;
        }
        // The tag is compared through toString, so a non-String tag object still matches when its
        // text is "email" or "phone".
        if (view instanceof TextView && view.getTag() != null) {
            if (TextUtils.equals(view.getTag().toString(), "email")) {
                view.setOnClickListener(contactClickListener);
            } else if (TextUtils.equals(view.getTag().toString(), "phone")) {
                view.setOnClickListener(contactClickListener);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            if (root.getChildCount() > 0) {
                // Recurses into every child, so tagged text views nested at any depth inside the
                // container are reached.
                for (int i = 0; i < root.getChildCount(); i++) {
                    bindClickListeners(root.getChildAt(i));
                }
            }
        }
    }
}
