/*
 * Shows a three-page swipeable introduction with images chosen for the device language, then hands
 * off to the same sign-in or home routing the ad screen uses. onMyCreate builds the pages, wires
 * the pager, indicator and next button, and creates a fling detector. On the last page the
 * indicator is replaced by the next button. The user leaves through that button or through a
 * leftward fling, of at least a third of the screen width, on the last page, which
 * dispatchTouchEvent catches before the pager acts on it.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.account.SigninGestureActivity;
import net.jalvinex.wansviewplus.main.account.SigninTwiceActivity;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class GuideActivity extends BaseAppActivity {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private Button nextButton;
    public GestureDetector gestureDetector;
    /**
     * Minimum leftward fling distance in pixels needed to leave from the last page, set to a third
     * of the screen width in onMyCreate.
     */
    private int swipeThreshold;
    /**
     * The selected pager position, updated by onPageSelected and read by onFling.
     */
    private int currentPage = 0;
    private final List<View> pages = new ArrayList<>();

    private void initPages() {
        LayoutInflater inflater = getLayoutInflater();

        // Pages are inflated without a parent; the adapter attaches and detaches them as the pager
        // needs.
        FrameLayout pageLayout1 = (FrameLayout) inflater.inflate(R.layout.guide_viewpage_one, null);
        ImageView image1 = pageLayout1.findViewById(R.id.image);

        FrameLayout pageLayout2 = (FrameLayout) inflater.inflate(R.layout.guide_viewpage_two, null);
        ImageView image2 = pageLayout2.findViewById(R.id.image);

        FrameLayout pageLayout3 = (FrameLayout) inflater.inflate(R.layout.guide_viewpage_three, null);
        ImageView image3 = pageLayout3.findViewById(R.id.image);

        // Default images are set first and then replaced for French, German, Italian or Japanese;
        // any other language keeps the defaults.
        image1.setImageResource(R.mipmap.ic_guide_page_1);
        image2.setImageResource(R.mipmap.ic_guide_page_2);
        image3.setImageResource(R.mipmap.ic_guide_page_3);

        if (LocaleHelper.isFrench()) {
            image1.setImageResource(R.mipmap.ic_guide_page_1_fr);
            image2.setImageResource(R.mipmap.ic_guide_page_2_fr);
            image3.setImageResource(R.mipmap.ic_guide_page_3_fr);
        } else if (LocaleHelper.isGerman()) {
            image1.setImageResource(R.mipmap.ic_guide_page_1_de);
            image2.setImageResource(R.mipmap.ic_guide_page_2_de);
            image3.setImageResource(R.mipmap.ic_guide_page_3_de);
        } else if (LocaleHelper.isItalian()) {
            image1.setImageResource(R.mipmap.ic_guide_page_1_it);
            image2.setImageResource(R.mipmap.ic_guide_page_2_it);
            image3.setImageResource(R.mipmap.ic_guide_page_3_it);
        } else if (LocaleHelper.isJapanese()) {
            image1.setImageResource(R.mipmap.ic_guide_page_1_ja);
            image2.setImageResource(R.mipmap.ic_guide_page_2_ja);
            image3.setImageResource(R.mipmap.ic_guide_page_3_ja);
        }

        // Insertion order sets page order, and the last page must be at index 2 for the checks in
        // onPageSelected and onFling.
        pages.add(pageLayout1);
        pages.add(pageLayout2);
        pages.add(pageLayout3);
    }

    /**
     * Picks the next screen the same way AdvActivity does, then finishes so back does not return
     * to the guide.
     */
    private void enterApp() {
        if (UserSession.getInstance().isSessionValid()) {
            if ((boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT").get("USE_GESTURE" + UserSession.getInstance().getUsername(), false)) {
                SigninGestureActivity.start(this, UserSession.getInstance().getUsername());
            } else {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
            }
        } else {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUsername()) && !UserSession.getInstance().isSignedOut()) {
                SigninTwiceActivity.start(this, UserSession.getInstance().getUsername());
            } else {
                SigninActivity.Companion.launch(GuideActivity.this, null, true);
            }
        }
        finish();
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector before any child view. When it reports a handled fling,
        // the event becomes a cancel so the pager drops the gesture rather than acting on it.
        if (gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL); // 取消事件
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        // Get device screen width
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1080-pixel-wide screen gives a threshold of 360 pixels.
        swipeThreshold = metrics.widthPixels / 3;

        initPages();
        viewPager = findViewById(R.id.home_viewPager);
        indicator = findViewById(R.id.home_indicator);
        nextButton = findViewById(R.id.btn_next);
        // Hidden at start to match page 0; the listener below sets it on later page changes.
        nextButton.setVisibility(View.GONE);

        GuidePagerAdapter adapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Position 2 is the third and last page.
                if (position == 2) {
                    nextButton.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // dispatchTouchEvent uses this detector, so it has to be set here during creation.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Raw x falling from the start to the end of the fling means a leftward swipe.
                // With a 360-pixel threshold, going from x=900 to x=500 (400 pixels) enters the
                // app, while going from 900 to 600 (300 pixels) does not.
                if (currentPage == 2 && (e1.getRawX() - e2.getRawX() >= swipeThreshold)) {
                    enterApp();
                    return true;
                }
                return false;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are also passed to the detector before default
        // handling.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Serves the fixed page views built by initPages. Each page view is its own key, so
     * isViewFromObject is an identity check and destroyItem removes the same view that
     * instantiateItem added.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private final List<View> pageViews;

        public GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is attached at index 0 of the container and returned as the key for this
            // position.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
    }
}
