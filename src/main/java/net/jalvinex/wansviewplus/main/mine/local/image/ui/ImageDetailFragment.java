/*
 * Displays one local image file in a zoomable SubsamplingScaleImageView, loading it only once the
 * fragment is both visible to the user and attached to a created activity. setUserVisibleHint and
 * onActivityCreated each set a flag and call tryLoadImage, so whichever comes second starts the
 * load. The path arrives through the "url" argument written by newInstance, passes through an
 * io-thread step, and is then checked and shown on the main thread. Progress goes to the host
 * activity when it implements LoadListener, and a ReadyListener is told before every load.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ScreenUtils;
import net.jalvinex.wansviewplus.main.application.WVFragment;

public class ImageDetailFragment extends WVFragment {

    private String imageUrl;
    private SubsamplingScaleImageView imageView;

    private boolean activityCreated = false;
    private boolean visibleToUser = false;

    /**
     * Runs again on every later setUserVisibleHint(true) once the activity exists, so returning to
     * a page reloads the image and repeats all listener calls.
     */
    private void tryLoadImage() {
        if (visibleToUser && activityCreated) {

            if (readyListener != null) {
                readyListener.onReady();
            }
            if (loadListener != null) {
                loadListener.onLoadStarted();
            }
            // The path hops to the io scheduler and passes through ImageUrlIdentity unchanged,
            // then returns to the main thread so the file check and view updates run on the UI
            // thread.
            Observable.just(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .map(ImageUrlIdentity.instance)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        try {
                            File file = new File(path);
                            // A missing file resumes the enter transition and reports onLoadFailed.
                            if (file.exists()) {
                                showImage(file);
                            } else {
                                ActivityCompat.startPostponedEnterTransition(getActivity());
                                if (loadListener != null) {
                                    loadListener.onLoadFailed();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from the file check or showImage is reported as a
                            // failure.
                            e.printStackTrace();
                            if (loadListener != null) {
                                loadListener.onLoadFailed();
                            }
                        }
                    });
        }
    }

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        tryLoadImage();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The host is used as LoadListener only if it implements the interface; otherwise load
        // callbacks are skipped, and onDetach clears the reference again.
        if (getActivity() instanceof LoadListener) {
            loadListener = (LoadListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments the path defaults to an empty string.
        imageUrl = args != null ? args.getString("url", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = v.findViewById(R.id.image);
        // Zoom goes up to 15x; the custom minimum scale type stays until showImage picks one per
        // image.
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onCreateView may not have run before the fragment is destroyed.
        if (imageView != null) {
            imageView.recycle();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loadListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even when false, so a later onActivityCreated will not load a hidden
        // page.
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            tryLoadImage();
        }
    }

    private void showImage(File file) {
        ImageSource.uri(Uri.fromFile(file));
        int picWidth = BitmapFactory.decodeFile(file.getAbsolutePath()).getWidth();
        int picHeight = BitmapFactory.decodeFile(file.getAbsolutePath()).getHeight();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screen_width = ScreenUtils.getScreenWidth(getActivity());
        int screen_height = ScreenUtils.getScreenHeight((Context) getActivity());
        // calculate mininumScaleRatio
        float mininumScaleRatio = (float) screen_width / picWidth;
        // Tall images take this branch. For example, a 1080x4000 image on a 1080x1920 screen gives
        // 4000/1080 = 3.7 and 1920/1080 = 1.78, so 3.7 >= 1.78 holds.
        if (picHeight >= screen_height && (float) picHeight / picWidth >= (float) screen_height / screen_width) {
            // Center-crop minimum, opening at mininumScaleRatio so the width fills the screen,
            // anchored at source point (0,0). For a 540x2000 image on a 1080x1920 screen that
            // ratio is 1080/540 = 2.0.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imageView.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(mininumScaleRatio, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        } else {
            // Shorter or relatively wider images keep the custom minimum and load at the view's
            // default framing, and a double tap zooms straight to the centre.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
            imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
        }
        // Both branches resume the postponed enter transition before reporting success.
        ActivityCompat.startPostponedEnterTransition(getActivity());


        if (loadListener != null) {
            loadListener.onLoadFinished();
        }
    }

    /**
     * Fired at the start of each load, before LoadListener.onLoadStarted; the pager adapter uses
     * it to learn the visible page's view.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * onLoadStarted comes before the background step; onLoadFinished follows showImage, and
     * onLoadFailed follows a missing file or an exception.
     */
    public interface LoadListener {

        void onLoadFinished();

        void onLoadFailed();

        void onLoadStarted();
    }

    private ReadyListener readyListener;
    private LoadListener loadListener;

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

}
