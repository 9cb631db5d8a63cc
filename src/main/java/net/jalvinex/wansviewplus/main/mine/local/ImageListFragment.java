/*
 * Lists the locally saved image files of the signed-in account in a two-column grid and lets the
 * user select and delete them. loadImages gathers one image directory per account identity and
 * walks each directory on an IO thread. It then parses a timestamp from each file name, merges and
 * sorts the results, numbers date sections, and hands the list to the adapter on the main thread.
 * imageList is the shared state: each load clears and refills it, and the selection and delete
 * code reads its check flags. The base class starts the first load once the view exists and the
 * page is visible, and onResume reloads after every pause.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.ImageInfoSortKt;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.entity.ThirdAccountInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaAdapter;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaDecoration;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class ImageListFragment extends LocalBaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    /**
     * One list instance for the fragment's lifetime; loads clear and refill it rather than
     * replacing it, and it is what the adapter receives through setInfos.
     */
    private ArrayList<ImageInfo> imageList = new ArrayList<>();
    private MultimediaAdapter multimediaAdapter;
    /**
     * Subscription of the most recent load, disposed in onDestroyView so results do not arrive
     * after the views are gone.
     */
    private Disposable disposable;
    private BottomCommonDialog deleteDialog;
    /**
     * Set in onPause and consumed in onResume, so returning to the screen rescans the disk.
     */
    private boolean needsReload = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_list, container, false);
        recyclerView = view.findViewById(R.id.rv_data);
        emptyLayout = view.findViewById(R.id.image_ly);
        multimediaAdapter = new MultimediaAdapter(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        recyclerView.addItemDecoration(new MultimediaDecoration());
        recyclerView.setAdapter(multimediaAdapter);
        return view;
    }

    /**
     * Builds the set of root directories, scans them asynchronously, and shows a loading dialog
     * until the result (possibly empty) is applied to the list, the adapter and the empty-state
     * views.
     */
    private void loadImages() {
        // A set, so identities that map to the same directory are scanned only once.
        Set<String> rootDirSet = new HashSet<>();
        SigninAccountInfo signinAccountInfo = UserSession.getInstance().getRecentAccount();
        rootDirSet.add(MainApplication.assetLoader.getImageDir(signinAccountInfo.getUserName()));
        if (!TextUtils.isEmpty(signinAccountInfo.getEmail())) {
            rootDirSet.add(MainApplication.assetLoader.getImageDir(signinAccountInfo.getEmail()));
        }
        if (!TextUtils.isEmpty(signinAccountInfo.getPhone())) {
            rootDirSet.add(MainApplication.assetLoader.getImageDir(signinAccountInfo.getPhone()));
        }
        // Only the first third-party account whose allyName is "google" adds a directory; the loop
        // stops there.
        if (signinAccountInfo.getThirdAccounts() != null) {
            for (ThirdAccountInfo third : signinAccountInfo.getThirdAccounts()) {
                if (third.allyName.equals("google")) {
                    rootDirSet.add(MainApplication.assetLoader.getImageDir(third.getUsername()));
                    break;
                }
            }
        }

        Iterator<String> iter = rootDirSet.iterator();
        while (iter.hasNext()) {
            String rootDir = iter.next();
            Logger.debug("ImageListFragment", "File：" + rootDir);
        }

        // Each root directory becomes one list of absolute paths; a root that is missing or not a
        // directory yields an empty list.
        Flowable.fromIterable(rootDirSet)
                .map(filePath -> {
                    File file = new File(filePath);
                    ArrayList<String> paths = new ArrayList<>();
                    if (file.isDirectory()) {
                        collectImageFiles(file, paths);
                    }
                    return paths;
                })
                .doOnNext(videoNames -> {
                    for (String video : videoNames) {
                        Logger.debug("ImageListFragment", "VideoName：" + video);
                    }
                })
                .map(videoNames -> {
                    // Turns paths into ImageInfo entries; a path with no slash, or a name that
                    // does not split into the expected shape, is skipped silently.
                    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    for (String imagePath : videoNames) {
                        Pattern pattern = Pattern.compile("[-.]");
                        String createTime;
                        String headTime;
                        String imageName;
                        int index = imagePath.lastIndexOf("/");
                        if (index != -1) {
                            imageName = imagePath.substring(index + 1, imagePath.length());
                            // Drops the 8-character "vlcsnap-" prefix so those names parse like
                            // the rest.
                            if (imageName.startsWith("vlcsnap-")) {
                                imageName = imageName.substring(8);
                            }

                            // expects five parts: year, month, day, time, extension
                            String[] strArr = pattern.split(imageName);
                            // For a name like Y-M-D-hh_mm_ss.jpg the split gives Y, M, D,
                            // hh_mm_ss, jpg; the time part needs at least 8 characters because
                            // characters up to index 7 are read below.
                            if (strArr.length == 5 && strArr[3].length() >= 8) {
                                // createTime joins all five parts with no separators, extension
                                // included, e.g. YMDhh_mm_ssjpg; headTime keeps the date as Y-M-D
                                // for grouping.
                                createTime = strArr[0] + strArr[1] + strArr[2] + strArr[3] + strArr[4];
                                headTime = strArr[0] + "-" + strArr[1] + "-" + strArr[2];
                                // Takes characters 0-1, 3-4 and 6-7, skipping whatever separator
                                // sits at indexes 2 and 5, so hh_mm_ss becomes hh:mm:ss.
                                String timeStr = strArr[3].substring(0, 2) + ":" + strArr[3].substring(3, 5) + ":" + strArr[3].substring(6, 8);
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setHeadTime(headTime);
                                imageInfo.setCheck(false);
                                imageInfo.setImagePath(imagePath);
                                imageInfo.setImageName(timeStr);
                                imageInfo.setCreateTime(createTime);
                                imageInfos.add(imageInfo);
                            }
                        }
                    }
                    return imageInfos;
                })
                .<ArrayList<ImageInfo>>collect(ArrayList::new, List::addAll)
                .map(ImageInfoSortKt::sortByTime)
                .<List<ImageInfo>>map(ImageListFragment::assignSections)
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageInfo>>() {
                    @Override
                    public void onSuccess(List<ImageInfo> infos) {
                        // The dialog shown in onSubscribe is dismissed on both outcomes, so it
                        // cannot stay open after a load.
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        imageList.clear();
                        if (infos != null)
                            imageList.addAll(infos);
                        multimediaAdapter.setInfos(imageList);
                        multimediaAdapter.notifyDataSetChanged();
                        updateEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        e.printStackTrace();
                        imageList.clear();
                        multimediaAdapter.setInfos(imageList);
                        multimediaAdapter.notifyDataSetChanged();
                        updateEmptyState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogManager.getInstance().show("LOADING", activity);
                        disposable = d;
                    }
                });
    }

    // numbers the sections by head time, in order of first appearance
    static List assignSections(List list) {
        Map<String, Integer> sectionMap = new HashMap<>();
        int section = 1;
        for (ImageInfo info : (List<ImageInfo>) list) {
            if (!sectionMap.containsKey(info.getHeadTime())) {
                info.setSection(section);
                sectionMap.put(info.getHeadTime(), section);
                section++;
                continue;
            }
            Integer existing = sectionMap.get(info.getHeadTime());
            if (existing != null) {
                info.setSection(existing);
            }
        }
        return list;
    }

    /**
     * Depth-first walk that adds every regular file at any depth, whatever its extension; a folder
     * whose listing is null adds nothing.
     */
    public void collectImageFiles(File folder, List<String> imageFiles) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collectImageFiles(file, imageFiles);
            } else {
                imageFiles.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void loadData() {
        loadImages();
    }

    /**
     * The dialog is built once and reused; confirming it deletes every checked image.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new BottomCommonDialog(activity);
            deleteDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            deleteDialog.setConfirmBackground(R.drawable.shape_red_fill);
            deleteDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            deleteDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteSelectedImages();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Exactly one of the empty layout and the grid is visible, chosen by whether imageList has
     * entries.
     */
    private void updateEmptyState() {
        if (imageList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needsReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume does nothing because the flag starts false; the first load comes from
        // the base class's loadIfReady.
        if (needsReload) {
            loadImages();
            needsReload = false;
        }
    }

    /**
     * Shows the delete dialog only when at least one entry is checked; otherwise shows a snackbar
     * prompt.
     */
    @Override
    void onDeleteClick() {
        boolean hasSelection = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isCheck()) {
                hasSelection = true;
                break;
            }
        }
        if (hasSelection) {
            showDeleteDialog();
        } else {
            ToastUtil.showSnackbar(recyclerView, R.string.me_download_choose_path);
        }
    }

    @Override
    public void selectAll() {
        // Also turns on check mode, so the selection becomes visible.
        multimediaAdapter.selectAll();
        multimediaAdapter.setCheckMode(true);
        multimediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSelection() {
        multimediaAdapter.setCheckMode(false);
        multimediaAdapter.notifyDataSetChanged();
    }

    /**
     * The boolean result of each delete is not checked; the reload that follows rebuilds the list
     * from whatever remains on disk.
     */
    public void deleteSelectedImages() {
        for (int i = 0; i < imageList.size(); i++) {
            ImageInfo imageInfo = imageList.get(i);
            //查询选中
            try {
                if (imageInfo.isCheck()) {
                    File imageFile = new File(imageInfo.getImagePath());
                    imageFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadImages();
        multimediaAdapter.notifyDataSetChanged();
    }

    @Override
    void clearSelection() {
        multimediaAdapter.clearChecks();
        multimediaAdapter.notifyDataSetChanged();
    }
}
