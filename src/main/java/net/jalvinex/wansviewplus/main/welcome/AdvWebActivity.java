/*
 * Opens the ad's click-through page in the shared web page screen, taking the URL and toolbar
 * title from intent extras that launch sets, and is started for a result with request code 0.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.app.Activity;
import android.content.Intent;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class AdvWebActivity extends BaseH5Activity {
    private String title;

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // The title stays null when there is no intent.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("tittle");
        }

        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            myToolbar.setTittle(title);
            myToolbar.setLeftImg(R.mipmap.ic_back);
        }
    }

    /**
     * The request code 0 is what AdvActivity.onActivityResult checks before moving on. The extra
     * keys "url" and "tittle" must match those read by getUrl and initView.
     */
    public static void launch(Activity context, String title, String url) {
        Intent intent = new Intent(context, AdvWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", title);
        context.startActivityForResult(intent, 0);
    }
}
