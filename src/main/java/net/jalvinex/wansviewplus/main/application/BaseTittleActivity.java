/*
 * Base activity that builds its window in code: a FrameLayout root holds an optional toolbar 48 dp
 * high and the subclass layout pushed down by that height. onMyCreate, run from the base onCreate,
 * builds this tree, routes toolbar clicks to this activity, then calls initView, initData and
 * initListener in that order. Clicks are throttled, and the left toolbar button hides the keyboard
 * and acts as back.
 */
package net.jalvinex.wansviewplus.main.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;

public abstract class BaseTittleActivity extends PermissionBaseActivity implements View.OnClickListener {
    protected final String TAG = this.getClass().getSimpleName();
    private LayoutInflater mInflater;
    private View contentView;
    private FrameLayout rootView;
    private int toolbarHeight;
    private ClickThrottle timeLock = new ClickThrottle();
    private MyToolbar toolbar;
    private View toolbarView;

    @Override
    protected void onMyCreate(@Nullable Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);
        // The height must be set before setContentView, which uses it both for the toolbar's
        // height and for the content's top margin.
        toolbarHeight = DensityUtils.dp2px(this, 48);
        initRootView();
        setContentView();
        // The toolbar field is set only when the default tool_bar layout is inflated. With a
        // custom view from setToolBar it stays null, so no listener is attached.
        if (null != toolbar) {
            toolbar.setOnToolbarClickListener(this);
        }
        initView();
        initData();
        initListener();
    }

    /**
     * Subclasses override this to paint the content view; the default is white.
     */
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.white);
    }

    private void initRootView() {
        rootView = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected abstract int getLayoutId();


    protected abstract boolean hasTittle();

    public void setContentView() {
        // The tree is built only while the root is empty; later calls just set the existing root
        // as the content view again.
        if (rootView.getChildCount() == 0) {
            if(hasTittle()) {
                // setToolBar is called a second time when it returns non-null, so an override
                // should return the same view on each call.
                if (null == setToolBar()) {
                    toolbarView = mInflater.inflate(R.layout.tool_bar, null);
                    toolbar = toolbarView.findViewById(R.id.toolbar);
                } else {
                    toolbarView = setToolBar();
                }
                // The toolbar sits at the top with a fixed height, and the content below gets a
                // top margin of that same height so the two do not overlap.
                FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
                rootView.addView(toolbarView, toolbarParams);
            }
            contentView = mInflater.inflate(getLayoutId(), null);
            contentView.setBackgroundColor(setBackgroundColor());
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int contentTopMargin = 0;
            if (hasTittle()) {
                contentTopMargin += toolbarHeight;
            }
            contentParams.topMargin = contentTopMargin;
            rootView.addView(contentView, contentParams);
        }
        setContentView(rootView);
    }

    public void setToolBarVisible(boolean visible){
        if(visible){
            if(toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }
            // This needs setContentView to have run so that contentView exists. Showing restores
            // the top margin only when the page has a title; hiding always sets it to 0 so the
            // content fills the freed space.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            if(hasTittle()){
                params.topMargin = toolbarHeight;
            }
            contentView.requestLayout();
        }else{
            if(toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.topMargin = 0;
            contentView.requestLayout();
        }
    }

    /**
     * 子类覆盖该方法绿返回一个toolbar
     *
     * @return
     */
    protected View setToolBar(){
        return null;
    }

    /**
     * activtiy的根部局
     *
     * @return
     */
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * activtiy的内容视图
     *
     * @return
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * activtiy的toolbar
     *
     * @return
     */
    public MyToolbar getToolbar()   {
        // Without a title this returns null, and it is also null when a custom toolbar view was
        // supplied.
        return hasTittle() ? toolbar : null;
    }

    public void onClickView(View v){

    }

    @Override
    public void onClick(View view) {
        // A click within the interval since the last accepted one is ignored entirely.
        if(timeLock.isWithinInterval()) return;
        timeLock.recordTime();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before onBackPressed so it does not stay open over the previous
        // page.
        if (view.getId() == R.id.rl_left) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            onBackPressed();
        }
        // Every accepted click reaches onClickView, including the left button after back has been
        // handled.
        onClickView(view);
    }

}
