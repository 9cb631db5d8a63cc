/*
 * Turns a list of ImageInfo into one ImageDetailFragment per image and feeds them to a
 * DragViewPager. The constructor attaches the adapter to the pager before loading. Each later
 * loadImages call swaps in a whole new fragment list, and because getItemPosition always answers
 * POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private DragViewPager pager;

    public ImagePagerAdapter(FragmentManager fm, List<ImageInfo> list, DragViewPager pager) {
        super(fm);
        this.pager = pager;
        // The adapter is set while fragments is still null, so getCount reports 0 until loadImages
        // notifies the change.
        pager.setAdapter(this);
        loadImages(list);
    }

    public void loadImages(List<ImageInfo> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageDetailFragment fragment = ImageDetailFragment.newInstance(list.get(i).getImagePath());
            // The fragment fires this when it starts a load, handing its own view to the pager as
            // the page now shown.
            fragment.setReadyListener(() -> {
                View view = fragment.getView();
                pager.setCurrentShowView(view);
            });
            fragments.add(fragment);
        }
        setFragments(fragments);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    private void setFragments(ArrayList<Fragment> fragments) {
        // The previous list is emptied before the new one replaces it.
        if (this.fragments != null) {
            this.fragments.clear();
        }
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // important: return POSITION_NONE to eliminate cache when notifyDataSetChange called,
        // then ImagePagerAdapter can load fragment with new image list
        return POSITION_NONE;
    }
}
