/*
 * Hosts a swipeable pager of local video pages, opened with a list of ImageInfo entries and a
 * start index passed in the Intent. initView reads those extras, builds the VideoPagerAdapter,
 * which attaches itself to the pager, and shows an "n of total" title that page changes and
 * deletions refresh. A deletion asks for confirmation, removes the file and its list entry, then
 * rebuilds every page, and finishes the activity once the list is empty. setFullScreen switches
 * between a landscape, toolbar-less, screen-on mode and the normal portrait layout.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;

public class VideoPagerActivity extends BaseTittleActivity implements VideoDetailFragment.HostActivity {
    private DragViewPager viewPager;
    private VideoPagerAdapter pagerAdapter;
    private ArrayList<ImageInfo> imageList;
    private int startIndex;
    private LinearLayout bottomBar;
    private LinearLayout deleteLayout;
    private LinearLayout saveLayout;

    /**
     * The list travels as a Serializable extra, which initView reads back with
     * getSerializableExtra under the same key.
     */
    public static void start(Context context, ArrayList<ImageInfo> urls, int index, @Nullable View sharedElement) {
        Intent intent = new Intent(context, VideoPagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_page;
    }

    @Override
    protected void initListener() {
        // The entry under the current page at click time is the one offered for deletion.
        deleteLayout.setOnClickListener(v -> confirmDelete(imageList.get(viewPager.getCurrentItem())));

        // This handler copies nothing; it only shows a toast built from the video album folder.
        saveLayout.setOnClickListener(v -> {
            String saveTip = getResources().getString(R.string.me_save_video_file_tip);
            String result = String.format(saveTip, MainApplication.getInstance().assetLoader.getVideoAlbumDir());
            ToastUtil.showLongToastReused(result);
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page index 2 of 5 is shown as 3 of 5.
                CharSequence title = getString(R.string.me_local_detail_title, viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount());
                getToolbar().setTittle(title.toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        startIndex = getIntent().getIntExtra("image_index", 0);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        imageList = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("image_urls");
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        saveLayout = (LinearLayout) findViewById(R.id.ll_save);

        viewPager = findViewById(R.id.pager);
        // Keeping as many off-screen pages as there are entries keeps the fragment of every page
        // alive while swiping.
        viewPager.setOffscreenPageLimit(imageList.size());
        // The adapter's constructor calls setAdapter on viewPager, which is why getAdapter() below
        // returns it.
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), imageList, viewPager);
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.progress);
        CharSequence title = getString(R.string.me_local_detail_title, startIndex + 1, viewPager.getAdapter().getCount());
        getToolbar().setTittle(title.toString());
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * Called after a deletion. An empty list finishes the activity; otherwise every page fragment
     * is rebuilt from the shortened list and the title recomputed.
     */
    private void updateTitle() {
        if (imageList.size() == 0) {
            finish();
            return;
        }
        viewPager.setOffscreenPageLimit(imageList.size());
        pagerAdapter.loadImages(imageList);
        CharSequence title = getString(R.string.me_local_detail_title, viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount());
        getToolbar().setTittle(title.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because requestFeature must come before any window
        // content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    private void confirmDelete(ImageInfo info) {
        BottomCommonDialog dialog = new BottomCommonDialog(this);
        dialog.setTitle(this.getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBackground(R.drawable.shape_red_fill);
        dialog.setCancelBackground(R.drawable.shape_blue_stroke);
        dialog.setListener(new BottomCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteImage(info);
            }
        });
        dialog.show();
    }

    private void deleteImage(ImageInfo info) {
        try {
            File f = new File(info.getImagePath());
            // The entry is dropped if the file is already gone or was deleted; otherwise its page
            // stays, though the title is still refreshed.
            if (!f.exists() || f.delete()) {
                imageList.remove(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the pages and title are refreshed even if the file
        // deletion threw.
        updateTitle();

    }

    /**
     * Full screen hides the toolbar and bottom bar, keeps the screen on and forces landscape.
     * Leaving it restores each of these and forces portrait, not whatever orientation was in use
     * before.
     */
    public void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            setToolBarVisible(false);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            bottomBar.setVisibility(View.GONE);
        } else {
            setToolBarVisible(true);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
