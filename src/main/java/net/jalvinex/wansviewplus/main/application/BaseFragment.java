/*
 * Base fragment that inflates a shared fragment_base frame and places the subclass's own layout
 * inside its ll_base_fragment container. After the view is created, it adds that content, pads the
 * title or the content for the status bar, and then calls initData, initViews and initListener in
 * that order. Clicks routed through onClick are throttled before they reach onViewClicked.
 */
package net.jalvinex.wansviewplus.main.application;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;

public abstract class BaseFragment extends WVFragment implements View.OnClickListener {
    private View rootView;
    private LayoutInflater layoutInflater;
    private View contentView;
    protected FrameLayout titleLayout;
    /**
     * This is shared by every click on this fragment, so one accepted click blocks the others for
     * the throttle interval.
     */
    private ClickThrottle clickLock = new ClickThrottle();

    private void addContentView() {
        // A layout id of 0 inflates nothing, and contentView stays null.
        if (getLayoutId() != 0) {
            contentView = layoutInflater.inflate(getLayoutId(), null);
        }
        LinearLayout baseFragment = rootView.findViewById(R.id.ll_base_fragment);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a title, every child already in the container is removed, so only the subclass
        // content remains.
        if (!hasTitle()) {
            baseFragment.removeAllViews();
        }
        if (null != contentView) {
            baseFragment.addView(contentView, params);
        }
    }

    private void applyStatusBarPadding() {
        // The platform's status_bar_height dimension is used when it exists, otherwise 20 dp
        // converted to pixels. With a title the padding goes on the title layout, otherwise on the
        // content view, so a subclass without a title needs a nonzero layout id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isStatusBarPaddingEnabled()) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = DensityUtils.dp2px(MainApplication.getInstance(), 20);
            }
            if (hasTitle()) {
                titleLayout.setPadding(0, statusBarHeight, 0, 0);
            } else {
                contentView.setPadding(0, statusBarHeight,0, 0);
            }
        }
    }

    /**
     * 当前上下文是否需要应用状态栏高度。
     *
     * @return true: 应用高度
     *         <br>
     *         false: 不应用
     */
    protected boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // A click that arrives within the interval since the last accepted one is dropped; only
        // accepted clicks reset the timer.
        if (clickLock.isWithinInterval()) {
            return;
        }
        clickLock.recordTime();
        onViewClicked(view);
    }

    public void onViewClicked(View view) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The base frame is inflated without a parent; the subclass layout is added to it later,
        // in onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_base, null);
        // A clickable root consumes touches on it, so they do not reach views lying beneath the
        // fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = view.findViewById(R.id.base_fragment_tittle);
        LinearLayout llLeft = view.findViewById(R.id.ll_left);
        LinearLayout llRight = view.findViewById(R.id.ll_right);
        ImageView leftImg = view.findViewById(R.id.left_img);
        ImageView middleImg = view.findViewById(R.id.middle_img);
        ImageView rightImg = view.findViewById(R.id.right_img);
        TextView leftText = view.findViewById(R.id.left_text);
        TextView middleText = view.findViewById(R.id.middle_text);
        TextView rightText = view.findViewById(R.id.right_text);
        // The content must be in place before the padding is applied and before initViews receives
        // the root view.
        addContentView();
        applyStatusBarPadding();
        initData();
        initViews(rootView);
        initListener();
    }

    protected abstract void initData();

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();

    protected abstract boolean hasTitle();

    protected abstract void initListener();
}
