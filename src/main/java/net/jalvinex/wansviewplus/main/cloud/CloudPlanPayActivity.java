/*
 * Opens a web page in the H5 base screen under a title supplied by the caller, with the URL and
 * title carried in the launching intent.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class CloudPlanPayActivity extends BaseH5Activity {
    private String title;

    /**
     * Starts for a result with request code 0; the title extra key "tittle" must match the one
     * read in initView.
     */
    public static void start(Activity context, String title, String url) {
        Intent intent = new Intent(context, CloudPlanPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", title);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        super.initView();
        // Without an intent the title stays null and the toolbar gets a null title.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("tittle");
        }
        MyToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTittle(title);
            toolbar.setLeftImg(R.mipmap.ic_back);
        }
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
