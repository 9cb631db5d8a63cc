/*
 * Hosts the diagnosis flow in one container, starting with DiagnoseOneFragment and moving to
 * DiagnoseCheckFragment when the first step calls showCheckFragment. start puts a "from" code in
 * the intent; initData turns it into fromHome, which the fragments read back from this activity.
 * Each swap uses a slide animation and is committed at once. The right toolbar icon closes the
 * whole flow.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * 诊断页面，按步骤切换不同的 Fragment。
 */
public class DiagnosedActivity extends BaseTittleActivity {
    private DiagnoseOneFragment oneFragment;
    private DiagnoseCheckFragment checkFragment;
    /**
     * Public so the fragments can read it; stays false until initData sets it from the intent.
     */
    public boolean fromHome = false;

    /**
     * 切换到指定的 Fragment。
     *
     * @param fragment 需要显示的 Fragment
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        // Replace removes whatever fragment is in the container before showing the new one.
        transaction.replace(R.id.diagnose_fragment, fragment);
        try {
            // Runs synchronously and is allowed after state is saved; any exception is logged, not
            // thrown, so a failed swap leaves the current fragment showing.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 设置诊断来源
     *
     * @param from 诊断来源标识符，0 或 2 时 fromHome 为 true，否则为 false
     */
    private void setSource(int from) {
        // E.g. from 0 or 2 gives true; from 1, or a missing extra read as -1, gives false.
        if (from == 0 || from == 2) {
            fromHome = true;
        } else {
            fromHome = false;
        }
    }

    /**
     * The only place in this flow that puts the "from" extra; an activity launched another way
     * reads -1.
     */
    public static void start(Context activity, int from) {
        Intent it = new Intent(activity, DiagnosedActivity.class);
        it.putExtra("from", from);
        activity.startActivity(it);
    }

    public void showCheckFragment() {
        // Drops the first-step reference so a later showOneFragment builds a new one, while
        // checkFragment is kept and reused.
        oneFragment = null;
        if (checkFragment == null)
            checkFragment = new DiagnoseCheckFragment();
        switchFragment(checkFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        int from = intent.getIntExtra("from", -1);
        setSource(from);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightImg(R.mipmap.ic_home);
        getToolbar().setTittle(R.string.login_diagnose);
        // The first step is shown as soon as the views exist.
        showOneFragment();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // The right toolbar view, with the home icon set in initView, ends the flow from any step.
        if (v.getId() == R.id.rl_right) {
            finish();
        }
    }

    public void showOneFragment() {
        if (oneFragment == null)
            oneFragment = new DiagnoseOneFragment();
        switchFragment(oneFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosed;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
