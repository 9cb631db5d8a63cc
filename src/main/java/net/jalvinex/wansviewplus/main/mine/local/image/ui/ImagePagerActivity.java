/*
 * Shows the local images passed in the launching Intent as swipeable pages, with a "current/total"
 * toolbar title, a delete button and a save hint. start packs the list and index into extras that
 * initView reads back. initView then creates the adapter, which binds itself to the pager, and
 * jumps to the start page. As the fragments' LoadListener it toggles a loading animation, and
 * after a confirmed delete refreshTitle rebuilds every page or closes the screen once no images
 * remain.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import net.jalvinex.wansviewplus.main.mine.local.image.adapter.ImagePagerAdapter;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;

public class ImagePagerActivity extends BaseTittleActivity implements ImageDetailFragment.LoadListener {

    private LinearLayout saveButton;
    private LinearLayout deleteButton;
    private ImagePagerAdapter adapter;
    private DragViewPager pager;
    private ArrayList<ImageInfo> imageInfos;
    private int startIndex;

    /**
     * Rebuilds all fragments from the current list and recomputes the title; for example, deleting
     * one of 3 images makes the count 2. An empty list ends the activity instead.
     */
    private void refreshTitle() {
        if (imageInfos.size() == 0) {
            finish();
            return;
        }
        // An offscreen limit equal to the list size keeps every page's fragment alive rather than
        // only the neighbours.
        pager.setOffscreenPageLimit(imageInfos.size());
        adapter.loadImages(imageInfos);
        CharSequence title = getString(R.string.me_local_detail_title,
                pager.getCurrentItem() + 1, pager.getAdapter().getCount());
        getToolbar().setTittle((title.toString()));
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    private LottieAnimationView loadingView;

    @Override
    public void onLoadFinished() {
        // Finished and failed both hide the loading animation; the visibility check skips setting
        // a value already in place.
        if (loadingView.getVisibility() == View.VISIBLE){
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        if (loadingView.getVisibility() == View.VISIBLE){
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStarted() {
        if (loadingView.getVisibility() != View.VISIBLE){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Deletes the entry under the current page, but only after the confirmation dialog.
        deleteButton.setOnClickListener(v -> confirmDelete(imageInfos.get(pager.getCurrentItem())));
        saveButton.setOnClickListener(v -> {
            // Only shows a toast naming the album directory from the asset loader.
            ToastUtil.showLongToastReused(String.format(getResources().getString(R.string.me_save_photo_file_tip),
                    MainApplication.getInstance().assetLoader.getImageAlbumDir()));
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Title arguments are the 1-based position and the total; for example, selecting
                // index 2 of 5 pages passes 3 and 5.
                CharSequence title = getString(R.string.me_local_detail_title,
                        pager.getCurrentItem() + 1, pager.getAdapter().getCount());
                getToolbar().setTittle((title.toString()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_page;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        // Extra keys match those written by start; the index falls back to 0.
        startIndex = getIntent().getIntExtra("image_index", 0);
        imageInfos = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("image_urls");
        pager = (DragViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(imageInfos.size());
        // The adapter sets itself on the pager here, so pager.getAdapter() below is non-null.
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageInfos, pager);
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        saveButton = (LinearLayout) findViewById(R.id.ll_save);
        deleteButton = (LinearLayout) findViewById(R.id.ll_delete);
        loadingView = findViewById(R.id.progress);
        // startIndex is used rather than getCurrentItem because the pager is only moved to that
        // page afterwards.
        CharSequence title = getString(R.string.me_local_detail_title,
                startIndex + 1, pager.getAdapter().getCount());
        getToolbar().setTittle((title.toString()));
        pager.setCurrentItem(startIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void confirmDelete(ImageInfo imageInfo) { // 二次确认
        BottomCommonDialog bottomCommonDialog = new BottomCommonDialog(this);
        bottomCommonDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
        bottomCommonDialog.setConfirmBackground(R.drawable.shape_red_fill);
        bottomCommonDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        bottomCommonDialog.setListener(new BottomCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteImage(imageInfo);
            }
        });
        bottomCommonDialog.show();
    }

    /**
     * The list travels as a Serializable extra under "image_urls".
     */
    public static void start(Context context, ArrayList<ImageInfo> imagePaths, int imageIndex, @Nullable View sharedView) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imagePaths);
        intent.putExtra("image_index", imageIndex);
        context.startActivity(intent);
    }

    /**
     * Errors are only printed; the pages and title are rebuilt in every case, even if nothing was
     * removed.
     */
    private void deleteImage(ImageInfo imageInfo) {
        try {
            File file = new File(imageInfo.getImagePath());
            // The entry leaves the list if the file is already gone or was deleted; otherwise its page remains.
            if (!file.exists() || file.delete()) {
                imageInfos.remove(imageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshTitle();
    }
}
