/*
 * Builds the contact screen. initView hides or reveals sections of one content layout depending on
 * which brand build ApiConfig reports. It then walks the view tree to make tagged email addresses
 * tappable, and tapping one opens a mail app through a mailto SENDTO intent. A separate online
 * contact row opens CustomerServiceActivity.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class ContactActivity extends BaseTittleActivity {

    private LinearLayout contentLayout;
    private LinearLayout mainServeLayout;
    private LinearLayout partnerServeLayout;
    private LinearLayout resellerServeLayout;
    private LinearLayout distributorServeLayout;
    private LinearLayout extraEmailLayout;


    /**
     * Uses the tapped TextView's own text as the recipient. If no app can handle the intent, the
     * exception is only printed and the screen stays open.
     */
    private View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String emailAddress = ((TextView)v).getText().toString();
            Uri uri=Uri.parse("mailto:"+ emailAddress);
            Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Recursively visits v and every descendant, giving the email listener to each TextView whose
     * tag string equals "email". Null views are skipped. Visibility is not checked, so addresses
     * in hidden sections get the listener too.
     */
    private void bindEmailLinks(View v) {
        if (v != null) {
            if (v instanceof TextView && v.getTag() != null && TextUtils.equals(v.getTag().toString(), "email")) {
                v.setOnClickListener(emailClickListener);
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)v;
                if (group.getChildCount() > 0) {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        bindEmailLinks(group.getChildAt(i));
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        MyToolbar myToolbar = getToolbar();
        myToolbar.setTittle(getResources().getString(R.string.me_contact_us));
        myToolbar.setLeftImg(R.mipmap.ic_back);

        contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        mainServeLayout = (LinearLayout)findViewById(R.id.ll_wvc_serve);
        partnerServeLayout = (LinearLayout)findViewById(R.id.ll_home_guard_serve);
        resellerServeLayout = (LinearLayout)findViewById(R.id.ll_spt_serve);
        distributorServeLayout = (LinearLayout)findViewById(R.id.ll_hug_server);
        TextView cloudEmailView = (TextView)findViewById(R.id.tv_cloud_email);
        extraEmailLayout = (LinearLayout)findViewById(R.id.ll_hy_email);

        // For this brand every child of the content layout except the last one is hidden, and the
        // last stays as the layout defines it. The extra email section is shown only when the
        // logged-in username equals one fixed value.
        if (ApiConfig.isBrandOneBuild()) {
            int viewCount = contentLayout.getChildCount();
            String email = UserSession.getInstance().getUsername();
            if (viewCount > 0) {
                for (int i = 0; i < contentLayout.getChildCount() - 1; i ++) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
                if (TextUtils.equals(email, "008600000000000")) {
                    extraEmailLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each brand check from here on hides every child of the content layout and then reveals
        // one section. The checks are separate ifs, so if more than one matched, a later one would
        // hide children an earlier one had left visible.
        if (ApiConfig.isBrandSixBuild()) {
            if (contentLayout.getChildCount() > 0) {
                for (int i = 0; i < contentLayout.getChildCount(); i ++) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            mainServeLayout.setVisibility(View.VISIBLE);
        }

        if (ApiConfig.isBrandFourBuild()) {
            if (contentLayout.getChildCount() > 0) {
                for (int i = 0; i < contentLayout.getChildCount(); i ++) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            partnerServeLayout.setVisibility(View.VISIBLE);
        }

        if (ApiConfig.isBrandTwoBuild()) {
            if (contentLayout.getChildCount() > 0) {
                for (int i = 0; i < contentLayout.getChildCount(); i ++) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            resellerServeLayout.setVisibility(View.VISIBLE);
        }

        if (ApiConfig.isBrandThreeBuild()) {
            if (contentLayout.getChildCount() > 0) {
                for (int i = 0; i < contentLayout.getChildCount(); i ++) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            distributorServeLayout.setVisibility(View.VISIBLE);
        }

        // Runs on the whole content layout, so it covers every section whatever visibility the
        // brand checks gave it.
        bindEmailLinks(contentLayout);

        // Opens the chat-based customer service screen.
        findViewById(R.id.ll_contact_online).setOnClickListener(view -> {
            Intent intent = new Intent(ContactActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
