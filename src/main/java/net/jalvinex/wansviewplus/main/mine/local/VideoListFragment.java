/*
 * Shows the local video recordings of the most recent account in a two-column grid and lets the
 * user select and delete them. loadFiles gathers one directory per account identity, then scans
 * those directories on an IO thread. It parses each file name into date and time fields, merges
 * and sorts the results, and numbers date sections with VideoSectionMapper. It then refills
 * imageInfos on the main thread and refreshes the adapter. Selection is kept in each ImageInfo's
 * check flag. Confirming the delete dialog removes the checked files and reloads. onPause marks a
 * reload for the next onResume, and onDestroyView disposes the pending load.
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
import java.util.HashSet;
import java.util.List;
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

public class VideoListFragment extends LocalBaseFragment {
    private RecyclerView recyclerView;
    private MultimediaAdapter multimediaAdapter;
    /**
     * Backing list handed to the adapter; each load clears and refills it in place rather than
     * replacing the reference.
     */
    private ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    private LinearLayout emptyLayout;
    /**
     * Set in onPause so that the next onResume rescans the directories; it starts false, so the
     * first resume does not trigger a load of its own.
     */
    private boolean shouldReload = false;
    private BottomCommonDialog deleteDialog;

    @Override
    protected void loadData() {
        loadFiles();
    }

    /**
     * Handle of the most recent load, stored in onSubscribe; each loadFiles call overwrites it,
     * and onDestroyView disposes whichever one is current.
     */
    private Disposable disposable;



    private void loadFiles() {
        // A set, so a user name, email and phone that map to the same directory are scanned only
        // once.
        Set<String> dirSet = new HashSet<>();
        // accountInfo is dereferenced without a null check, so a recent account must exist before
        // a load starts.
        SigninAccountInfo accountInfo = UserSession.getInstance().getRecentAccount();
        dirSet.add(MainApplication.assetLoader.getVideoDir(accountInfo.getUserName()));
        if (!TextUtils.isEmpty(accountInfo.getEmail())) { // 邮箱不为空
            dirSet.add(MainApplication.assetLoader.getVideoDir(accountInfo.getEmail()));
        }
        if (!TextUtils.isEmpty(accountInfo.getPhone())) { // 手机号不为空
            dirSet.add(MainApplication.assetLoader.getVideoDir(accountInfo.getPhone()));
        }
        if(accountInfo.getThirdAccounts() != null){ // 第三方登录
            for (ThirdAccountInfo info : accountInfo.getThirdAccounts()) {
                // Only the first third-party entry whose allyName is "google" contributes a
                // directory; the break skips any later ones.
                if (info.allyName.equals("google")) { // google
                    dirSet.add(MainApplication.assetLoader.getVideoDir(info.getUsername()));
                    break;
                }
            }
        }

        for (String s : dirSet) {
            Logger.debug("VideoListFragment" , "File：" +  s);
        }
        // One emission per directory: list its files recursively, log them, and parse them into
        // ImageInfo items. The per-directory lists are then merged into one list, sorted, and
        // given sections.
        Flowable.fromIterable(dirSet)
                .map(dirPath -> {
                    File dir = new File(dirPath);
                    List<String> files = new ArrayList<>();
                    // A path that is missing or is not a directory yields an empty list, so it
                    // adds nothing to the result.
                    if (dir.isDirectory()) {
                        collectFiles(dir, files);
                    }
                    return files;
                })
                .doOnNext(f -> {
                    for (String s : f) {
                        Logger.debug("VideoListFragment" , "VideoName：" +  s);
                    }
                })
                .map(paths -> {
                    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    for (String path : paths) {
                        try {
                            // Splits on both '-' and '.', so a name shaped like Y-M-D-T-X.ext
                            // yields [Y, M, D, T, X, ext], and the extension counts as one of the
                            // parts.
                            Pattern pattern = Pattern.compile("[-.]");
                            int index = path.lastIndexOf("/");
                            if (index != -1) {
                                String filename = path.substring(index + 1, path.length());
                                // The 11-character prefix is stripped before splitting, because
                                // its own dashes would otherwise shift every date field by two.
                                if (filename.startsWith("vlc-record-")) {
                                    // 去掉前缀
                                    filename = filename.substring(11);
                                }
                                String[] pathArray = pattern.split(filename);
                                // Names with fewer than five parts are skipped without any error.
                                if (pathArray.length >= 5) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    // createTime is the first five fields joined with no
                                    // separators, while headTime below is the date label that
                                    // VideoSectionMapper groups on.
                                    String createTime = pathArray[0] + pathArray[1] + pathArray[2] + pathArray[3] + pathArray[4];
                                    String headTime =  pathArray[0] + "-" + pathArray[1] + "-" + pathArray[2];
                                    // Reads characters 0-1, 3-4 and 6-7 of the time field,
                                    // dropping whatever sits at indices 2 and 5. For example,
                                    // hh_mm_ss becomes hh:mm:ss. A field shorter than 8 characters
                                    // throws, and the catch below skips that file.
                                    String imageName = pathArray[3].substring(0, 2) + ":" + pathArray[3].substring(3, 5) + ":" + pathArray[3].substring(6, 8);
                                    imageInfo.setHeadTime(headTime);
                                    imageInfo.setCheck(false);
                                    imageInfo.setImagePath(path);
                                    imageInfo.setImageName(imageName);
                                    imageInfo.setCreateTime(createTime);
                                    imageInfos.add(imageInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return imageInfos;
                })
                .<ArrayList<ImageInfo>>collect(ArrayList::new,
                        ArrayList::addAll
                )
                .map(ImageInfoSortKt::sortByTime)
                .map(VideoSectionMapper.INSTANCE)
                .onErrorReturn(e -> new ArrayList<>())
                .subscribeOn(Schedulers.io())
                //在主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageInfo>>() {
                    @Override
                    public void onSuccess(List<ImageInfo> imageInfo) {
                        // Closes the loading dialog opened in onSubscribe.
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        // Clearing before addAll means a null result leaves the grid empty instead
                        // of showing stale items.
                        imageInfos.clear();
                        if (imageInfo != null) {
                            imageInfos.addAll(imageInfo);
                        }
                        multimediaAdapter.setInfos(imageInfos);
                        multimediaAdapter.notifyDataSetChanged();
                        updateEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        e.printStackTrace();
                        imageInfos.clear();
                        multimediaAdapter.setInfos(imageInfos);
                        multimediaAdapter.notifyDataSetChanged();
                        updateEmptyView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is shown as soon as the subscription starts, before
                        // any file is read.
                        DialogManager.getInstance().show("LOADING", activity);
                        disposable = d;
                    }
                });
    }

    /**
     * Depth-first walk that appends the absolute path of every non-directory file. A null from
     * listFiles ends that branch quietly. It runs on the IO thread from inside the pipeline.
     */
    public void collectFiles(File dir, List<String> files) {
        File[] fs = dir.listFiles();
        if (fs == null) return;
        for (File f : fs) {
            if (f.isDirectory()) {
                collectFiles(f, files);
            } else {
                files.add(f.getAbsolutePath());
            }
        }
    }

    /**
     * Built once on first use and reused; confirming it deletes the checked files through
     * loadIfReady.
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
                    loadIfReady();
                }
            });
        }
        deleteDialog.show();
    }

    @Override
    void cancelSelection() {
        // These handlers can run before onCreateView creates the adapter, hence the null guard.
        if (multimediaAdapter != null) {
            multimediaAdapter.setCheckMode(false);
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    void clearSelection() {
        if (multimediaAdapter != null) {
            multimediaAdapter.clearChecks();
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectAll() {
        if (multimediaAdapter != null) {
            multimediaAdapter.selectAll();
            // Selecting all also switches on check mode, so the selection marks become visible.
            multimediaAdapter.setCheckMode(true);
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    void onDeleteClick() {
        // The dialog opens only if at least one item is checked; otherwise a snackbar asks the
        // user to choose files.
        boolean showDialog = false;
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            if (imageInfo.isCheck()) {
                showDialog = true;
                break;
            }
        }
        if (showDialog) {
            showDeleteDialog();
        } else {
            ToastUtil.showSnackbar(recyclerView, R.string.me_download_choose_path);
        }
    }

    /**
     * Deletes the file of every checked item, ignoring the result of delete and any exception,
     * then starts a fresh scan. The notify below runs before that asynchronous reload finishes;
     * the new list arrives later in onSuccess.
     */
    public void loadIfReady() {
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            try {
                if (imageInfo.isCheck()) {
                    new File(imageInfo.getImagePath()).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadFiles();
        multimediaAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        recyclerView = view.findViewById(R.id.rv_data);
        emptyLayout = view.findViewById(R.id.image_ly);

        multimediaAdapter = new MultimediaAdapter(true);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.addItemDecoration(new MultimediaDecoration());
        recyclerView.setAdapter(multimediaAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a load still in flight from calling back into views that no longer
        // exist.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReload) {
            loadFiles();
            shouldReload = false;
        }
    }

    /**
     * Shows the empty placeholder in place of the grid when the list has no items, and the grid
     * otherwise.
     */
    private void updateEmptyView() {
        if (imageInfos.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
