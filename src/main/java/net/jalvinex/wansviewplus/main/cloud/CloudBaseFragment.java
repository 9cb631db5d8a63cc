/*
 * Shows a tabbed cloud-plan screen: a ViewPager holds a camera page and, in family-brand builds, a
 * battery page, and the TabLayout is bound to it. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy, so events can arrive before onViewCreated has built the views.
 * Purchase events set per-tab flags that decide whether the buy bar shows, and a sticky tab event
 * either switches pages at once or waits in pendingTabIndex until setupViewPager runs. Clicks on
 * the buy bar, the history icon and the about icon start activities, passing the selected tab as
 * the "type" extra.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.CloudPurchaseEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudBaseFragment extends WVFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView rightIcon;
    private ImageView aboutIcon;
    private LinearLayout buyLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();
    /**
     * Whether the buy bar may show for the battery tab (purchase event type 2) and the camera tab
     * (type 1); the tab listener reads them on each selection.
     */
    protected boolean batteryPlanFlag = false;
    protected boolean ipcPlanFlag = false;
    /**
     * -1 means nothing is pending; onCloudTab sets it while the pager has no adapter, and
     * setupViewPager applies it and resets it.
     */
    private int pendingTabIndex = -1; // Store pending tab index if ViewPager is not ready yet

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_cloud_base, null);
        // A clickable root consumes touches, so they do not fall through to views underneath this
        // fragment.
        view.setClickable(true);

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.base_view_pager);
        rightIcon = view.findViewById(R.id.iv_right);
        buyLayout = view.findViewById(R.id.ll_buy_new_play);
        aboutIcon = view.findViewById(R.id.iv_cloud_about);
        rightIcon.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        aboutIcon.setOnClickListener(this);


        setupTabListener();
        setupViewPager();

        // Non-family builds add only the camera page, so the tab strip would hold a single tab and
        // is hidden.
        if(!ApiConfig.isBrandFamilyBuild()){
            tabLayout.setVisibility(View.GONE);
        }
        // Builds other than brand one and two start with the buy bar hidden; other builds keep the
        // layout's default until a purchase event arrives.
        if (!ApiConfig.isBrandOneBuild() && !ApiConfig.isBrandTwoBuild()) {
            updateBuyVisibility(false);
        }
    }

    private void setupTabListener(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the camera page, so it uses ipcPlanFlag; any other position is the
                // battery page.
                if(tab.getPosition() == 0){
                    updateBuyVisibility(ipcPlanFlag);
                }else {
                    updateBuyVisibility(batteryPlanFlag);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViewPager(){
        fragments.clear();
        titles.clear();
        fragments.add(new CloudFragment()); //ipc
        if (ApiConfig.isBrandFamilyBuild()) {
            fragments.add(new CloudBatteryFragment()); //battery
        }
        // Both titles are always added, even when only one page exists; getCount follows
        // fragments.size(), so with one page the second title is never requested.
        titles.add(getString(R.string.cloud_ipc_camera));
        titles.add(getString(R.string.add_device_battery));

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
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

        tabLayout.setupWithViewPager(viewPager);

        // Handle pending tab index if sticky event was received before ViewPager was ready
        if (pendingTabIndex != -1) {
            if (viewPager.getCurrentItem() != pendingTabIndex) {
                viewPager.setCurrentItem(pendingTabIndex);
            }
            pendingTabIndex = -1;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any sticky CloudTabEvent at once, before the views exist,
        // which is why onCloudTab must handle a missing pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Non-family builds always request type 0; family builds send 0 for the camera tab and 1
        // for any other tab. Each buy click also posts AccountStatusEvent(false) and logs one
        // click.
        if (v.getId() == R.id.ll_buy_new_play) {
            if (!ApiConfig.isBrandFamilyBuild()) {
                Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
                if (tabLayout.getSelectedTabPosition() == 0) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }
            EventBus.getDefault().post(new AccountStatusEvent(false));
            AnalyticsTracker.getInstance(getActivity()).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
        } else if (v.getId() == R.id.iv_right) {
            Intent intent = new Intent(getActivity(), CloudPlanHistoryActivity.class);
            startActivity(intent);
        } else if( v.getId() == R.id.iv_cloud_about ){
            Intent intent = new Intent(getContext(), CloudAboutActivity.class);
            // The raw selected tab position is passed on as the type, so it matches the camera (0)
            // and battery (1) order built in setupViewPager.
            intent.putExtra("type", tabLayout.getSelectedTabPosition());
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudBottomBuy(CloudPurchaseEvent event) {
        // Type 1 targets the camera flag and type 2 the battery flag; other types are ignored. The
        // bar is updated at once with the event's flag, whichever tab is showing.
        if(event != null){
            if(event.getType() == 1){
                ipcPlanFlag = event.isEnabled();
                updateBuyVisibility(ipcPlanFlag);
            }else if(event.getType() == 2){
                batteryPlanFlag = event.isEnabled();
                updateBuyVisibility(batteryPlanFlag);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloudTab(CloudTabEvent event) {
        // Use sticky event to ensure tab index is set even if ViewPager isn't ready yet
        if (event == null || event.getTabIndex() == CloudTabEvent.DEFAULT_TAB) {
            return;
        }

        int tabIndex = event.getTabIndex();
        
        // A null pager or adapter covers the gap between onCreate and setupViewPager.
        if (viewPager == null || viewPager.getAdapter() == null) {
            // ViewPager not ready yet, store the pending tab index
            pendingTabIndex = tabIndex;
        } else {
            // ViewPager is ready, set the tab
            if (viewPager.getCurrentItem() != tabIndex) {
                viewPager.setCurrentItem(tabIndex);
            }
        }
        
        // Remove sticky event after consuming it
        CloudTabEvent sticky = EventBus.getDefault().getStickyEvent(CloudTabEvent.class);
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky);
        }
    }


    public void updateBuyVisibility(boolean enable) {
        // Brand-four builds never show the buy bar, whatever flag is passed.
        if (!ApiConfig.isBrandFourBuild()) {
            buyLayout.setVisibility(enable ? View.VISIBLE : View.GONE );
        } else {
            buyLayout.setVisibility(View.GONE);
        }
    }

}
