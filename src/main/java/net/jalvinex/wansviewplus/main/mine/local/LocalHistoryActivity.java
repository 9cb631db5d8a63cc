package net.jalvinex.wansviewplus.main.mine.local;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityLocalHistoryBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * The local album, opened from the Me tab: saved videos (tab 0), snapshots (tab 1) and the
 * recording downloads (tab 2). In edit mode the pages stop swiping and the bar below selects all,
 * deletes or cancels on the page shown.
 */
public class LocalHistoryActivity extends BaseTittleActivity {
    private ActivityLocalHistoryBinding binding;
    private final List<LocalBaseFragment> fragments = new ArrayList<>();
    private boolean allSelected;

    public static void start(Context context, int position) {
        Intent starter = new Intent(context, LocalHistoryActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_history;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initView() {
        binding = ActivityLocalHistoryBinding.bind(getContentView());
        fragments.add(new VideoListFragment());
        fragments.add(new ImageListFragment());
        fragments.add(new DownloadListFragment());
        final String[] titles = {getString(R.string.me_local_videos), getString(R.string.me_local_photos), getString(R.string.me_local_downloads)};
        binding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (LocalBaseFragment) item);
                return item;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.vpContent);
        binding.vpContent.setCurrentItem(getIntent().getIntExtra("position", 0));
        binding.vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tvTittle.setText(titles[position]);
            }
        });
        binding.tvTittle.setText(titles[binding.vpContent.getCurrentItem()]);
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(this);
        binding.ivEdit.setOnClickListener(this);
        binding.tvSelectAll.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        LocalBaseFragment fragment = fragments.get(binding.vpContent.getCurrentItem());
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_edit) {
            // Edit mode starts with nothing checked.
            fragment.selectAll();
            fragment.clearSelection();
            allSelected = false;
            setEditMode(true);
        } else if (id == R.id.tv_select_all) {
            allSelected = !allSelected;
            if (allSelected) {
                fragment.selectAll();
            } else {
                fragment.clearSelection();
            }
        } else if (id == R.id.iv_delete) {
            fragment.onDeleteClick();
        } else if (id == R.id.tv_cancel) {
            fragment.cancelSelection();
            setEditMode(false);
        }
    }

    private void setEditMode(boolean edit) {
        binding.cvEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.ivEdit.setVisibility(edit ? View.GONE : View.VISIBLE);
        binding.vpContent.setScrollable(!edit);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            ((View) binding.tabLayout.getTabAt(i).view).setClickable(!edit);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.cvEdit.getVisibility() == View.VISIBLE) {
            fragments.get(binding.vpContent.getCurrentItem()).cancelSelection();
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
