/*
 * Feeds a fixed list of fragments to a view pager, one page per list entry, so both the page count
 * and each page come straight from the list given at construction.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public SectionsPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, 0);
        this.fragments = fragments;
    }

    public SectionsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // The count follows the list size at call time, so the list has to be set before the pager
        // asks for pages.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
