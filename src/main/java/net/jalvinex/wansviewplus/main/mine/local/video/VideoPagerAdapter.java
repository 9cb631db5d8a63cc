/*
 * Supplies a DragViewPager with one VideoDetailFragment per entry's file path, and rebuilds the
 * whole fragment list whenever loadImages gets a list. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager drop every page and ask again, so a
 * shortened list shows fresh pages.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private DragViewPager pager;

    /**
     * The adapter sets itself on the pager before loading, so the notifyDataSetChanged in
     * setFragments reaches a pager that already holds it.
     */
    public VideoPagerAdapter(FragmentManager fm, List<ImageInfo> fragments, DragViewPager pager) {
        super(fm);
        this.pager = pager;
        this.pager.setAdapter(this);
        loadImages(fragments);
    }

    public void loadImages(List<ImageInfo> urls) {
        ArrayList<Fragment> result = new ArrayList<>();
        int msize = urls.size();
        for (int i = 0; i < msize; i++) {
            VideoDetailFragment f = VideoDetailFragment.newInstance(urls.get(i).getImagePath());
            // When the fragment invokes this callback, its root view is handed to the pager as the
            // view currently shown.
            f.setCallback(() -> {
                View v = f.getView();
                pager.setCurrentShowView(v);
            });
            result.add(f);
        }
        setFragments(result);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Before the first list is set, the pager sees zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    private void setFragments(ArrayList<Fragment> fragments) {
        // The old list is emptied before the new one replaces it, then the pager is told to
        // refresh.
        if (this.fragments != null) {
            this.fragments.clear();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
