/*
 * Shows the cloud-storage explanation as swipeable pages, one AboutCloudFragment per device
 * category. A tab strip is kept in step with the pager, and a terms link sits below. The "type"
 * extra picks the starting page. Brand-family builds get two pages and a visible tab strip, while
 * other builds get a single page and the tabs are hidden.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

public class CloudAboutActivity extends BaseTittleActivity implements View.OnClickListener {

    @BindView(R.id.tv_terms_cloud)
    TextView mTermsCloud;
    @BindView(R.id.vp_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Pages and their tab titles, matched by index and filled once in setupPager.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_about;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starting page index, 0 when the extra is absent. ViewPager clamps it to the page count,
        // so type 1 on a one-page build shows page 0.
        int type = getIntent().getIntExtra("type",0);
        setupTabListener();
        setupPager();
        // This must follow setupPager, because the index is applied against the adapter set there.
        mViewPager.setCurrentItem(type);

        if (ApiConfig.isBrandFamilyBuild()) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    private void setupTabListener() {
        // Picking a tab moves the pager to the same index; reselecting or unselecting needs no
        // action.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupPager() {
        fragments.add(AboutCloudFragment.newInstance(0));
        if (ApiConfig.isBrandFamilyBuild()) {
            fragments.add(AboutCloudFragment.newInstance(1));
        }
        titles.add(getString(R.string.cloud_ipc_camera));
        titles.add(getString(R.string.add_device_battery));

        // The adapter hands out the fragments already kept in the list rather than building new
        // ones per position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per page from getPageTitle and links selection in both directions, so it
        // has to run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTermsCloud.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; only the terms link is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_terms_cloud:
                TermsActivity.start(this, 2, false);
                break;
        }
    }
}
