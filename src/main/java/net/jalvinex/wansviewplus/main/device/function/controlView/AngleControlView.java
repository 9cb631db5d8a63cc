/*
 * Shows a camera's saved view angles as a two-column grid and lets the user capture, rename,
 * delete and jump to them. onContentAdded binds the views first. initialize then builds the
 * adapter and its listener, and onActivate rebuilds the list each time the panel is shown.
 * Capturing clears the device's view-angle folder, snapshots the live stream into it, uploads the
 * image and reloads the angles from the device cache. Every list change is followed by a matching
 * adapter call and by updateView, which keeps the counter, the empty state and the edit-button
 * tint in step with angles.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.File;
import java.util.ArrayList;

import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter;
import net.jalvinex.wansviewplus.support.customview.dialog.AddViewAngleDialog;
import net.jalvinex.wansviewplus.util.DrawableHelper;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.VideoItemDecoration;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Edit mode is a flag kept on the adapter. normalLayout and editLayout are swapped each time it
 * changes, so the header and the grid stay in the same mode.
 */
public class AngleControlView extends AbstractControlView implements View.OnClickListener  {
    public LinearLayout normalLayout;
    public ImageView editButton;
    public LinearLayout editLayout;
    public LinearLayout emptyLayout;
    public TextView countText;

    public RecyclerView recyclerView;
    public ViewAnglesAdapter adapter;
    /**
     * Holds only the angles that have a saved image (non-empty url), in config order. Indexes here
     * are passed to the adapter's removeItem, so the two must stay aligned.
     */
    public ArrayList<ViewAnglesBean.ViewAngle> angles = new ArrayList<>();
    /**
     * Created on the first rename request and reused afterwards.
     */
    public AddViewAngleDialog dialog;

    public DeviceApiUnit deviceApi;

    public AngleControlView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View contentView) {
        normalLayout = contentView.findViewById(R.id.t5);
        editButton = contentView.findViewById(R.id.s5);
        editLayout = contentView.findViewById(R.id.Kq);
        recyclerView = contentView.findViewById(R.id.Rp);
        emptyLayout = contentView.findViewById(R.id.v5);
        countText = contentView.findViewById(R.id.su);

        contentView.findViewById(R.id.E0).setOnClickListener(this);
        editButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
    }

    @Override
    public void onActivate() {
        super.onActivate();

        // Clearing and notifying before refilling stops the adapter from keeping positions beyond
        // the new list, and each re-added entry is then announced with addLastItem. This relies on
        // initialize having already created the adapter.
        angles.clear();
        adapter.notifyDataSetChanged();
        for (ViewAnglesBean.ViewAngle angle : this.camera.getViewAnglesConfig().viewAngles) {
            if (!TextUtils.isEmpty(angle.url)) {
                angles.add(angle);
                adapter.addLastItem();
            }
        }

        updateView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.K6;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.Bd);
    }

    @Override
    public void initialize() {
        deviceApi = new DeviceApiUnit(getContext());

        // The list is seeded before the adapter is built, so the first layout already shows the
        // saved angles.
        for (ViewAnglesBean.ViewAngle angle : this.camera.getViewAnglesConfig().viewAngles) {
            if (!TextUtils.isEmpty(angle.url)) {
                angles.add(angle);
            }
        }

        adapter = new ViewAnglesAdapter(getContext(), camera.deviceId, angles);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new VideoItemDecoration(getContext(), false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each grid child fades in over 200 ms. With a delay of 0.5, each child starts 0.5 × 200 =
        // 100 ms after the previous one, in adapter order.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);

        LayoutAnimationController controller = new LayoutAnimationController(
                animation, 0.5f);

        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);

        adapter.setOnViewAngleActionListener(new ViewAnglesAdapter.OnViewAngleActionListener() {
            @Override
            public void onViewAngleEdit(ViewAnglesBean.ViewAngle angle) {
                showDialog(angle);
            }

            @Override
            public void onViewAngleDelete(int viewAngle) {
                // The loading dialog is dismissed in both callbacks, so every delete request
                // closes it.
                DialogManager.getInstance().show("LOADING", getContext());

                deviceApi.deleteViewAngle(camera.deviceId, viewAngle, 0, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        DialogManager.getInstance().dismiss("LOADING", 0);

                        ToastUtil.showSnackbar(rootView, R.string.P6);
                        // Scans from the end and stops at the first match, so only one entry per
                        // viewAngle id is removed. Removing index i from both the list and the
                        // adapter keeps their positions aligned.
                        for (int i = angles.size() - 1; i >= 0; i--) {
                            if (angles.get(i).viewAngle == viewAngle) {
                                angles.remove(i);
                                adapter.removeItem(i);
                                updateView();

                                // leave edit mode once the last angle is gone
                                if (angles.isEmpty()) {
                                    normalLayout.setVisibility(View.VISIBLE);
                                    editLayout.setVisibility(View.GONE);
                                    adapter.setEditMode(false);
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNum, String errorMsg) {
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        ToastUtil.showSnackbar(rootView, errorMsg);
                    }
                });
            }

            @Override
            public void onViewAngleSelected(int viewAngle) {
                // A tap is ignored while the stream cannot play or the grid is in edit mode.
                if (!isPlayable() || adapter.isEditMode()) {
                    return;
                }

                // On success this reuses the same message as a successful delete.
                deviceApi.gotoViewAngle(camera.deviceId, viewAngle, 0, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showSnackbar(getRootView(), R.string.P6);
                    }

                    @Override
                    public void onFail(int errorNum, String errorMsg) {
                        ToastUtil.showSnackbar(getRootView(), errorMsg);
                    }
                });
            }
        });

        updateView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Edit mode is only entered when there is at least one angle; otherwise the R.string.id
        // message is shown.
        if (id == R.id.s5) {
            if(!angles.isEmpty()){
                normalLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
            }else{
                ToastUtil.showSnackbar(rootView, R.string.id);
            }
        } else if (id == R.id.Kq) {
            normalLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
        } else if (id == R.id.E0) {
            onSnapClick();
        }
    }

    /**
     * Only gates the capture. The slot found here is not passed on to snapAndUpload.
     */
    public final void onSnapClick() {
        if (!isPlayable()) {
            return;
        }

        // first slot without a saved image; -1 when every slot is taken
        int targetAngle = -1;
        // With no config or an empty slot list, slot 1 is taken as free. Example: slots 1–4 where
        // 1 and 2 have urls and 3 is empty gives targetAngle 3 and a capture. With all four
        // filled, targetAngle stays -1 and R.string.jd is shown, as it is when the first empty
        // slot is numbered above 4.
        if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() != 0) {
            for (int i = 0; i < camera.getViewAnglesConfig().viewAngles.size(); i++) {
                if (TextUtils.isEmpty(camera.getViewAnglesConfig().viewAngles.get(i).url)) {
                    targetAngle = camera.getViewAnglesConfig().viewAngles.get(i).viewAngle;
                    break;
                }
            }
        } else {
            targetAngle = 1;
        }

        if (targetAngle == -1 || targetAngle > 4) {
            ToastUtil.showSnackbar(getRootView(), R.string.jd);
        } else {
            snapAndUpload();
        }
    }

    public final void snapAndUpload() {
        // Creates the folder if needed, then deletes every file in it so only the new capture
        // remains. listFiles returns null when the path cannot be listed, hence the guard.
        File file = new File(MainApplication.assetLoader.getViewAngleDir(camera.deviceId));
        if (!file.exists()){
            file.mkdirs();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File oldFile: files){
                oldFile.delete();
            }
        }
        // Captures the current stream at 1920×1080 into that folder. A failed capture returns
        // before any dialog is shown.
        boolean snapSuccess = media.takeSnapShot(MainApplication.assetLoader.getViewAngleDir(camera.deviceId), 1920, 1080);
        if (!snapSuccess){
            return;
        }
        try {
            BitmapLoader.updateSnapshot(camera.deviceId);
            DialogManager.getInstance().show("SNAP_VIEW_UPLOAD_WAIT", getContext());
            // The upload path is the folder string with ViewAngle.png appended directly. The wait
            // dialog is dismissed in both callbacks, and an exception thrown before the request
            // goes out is only printed.
            deviceApi.uploadImage(camera.deviceId, MainApplication.assetLoader.getViewAngleDir(camera.deviceId) + "ViewAngle.png", "cam-viewangle", new ApiCallback<UploadNotifyBean>() {
                @Override
                public void onSuccess(UploadNotifyBean result) {
                    DialogManager.getInstance().dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                    ToastUtil.showSnackbar(getRootView(), R.string.kd);
                    // Replaces camera with the cached device so the newly uploaded angle is picked
                    // up. If the cache has no entry or no config, the list is left as it was.
                    camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                    if (camera == null || camera.getViewAnglesConfig() == null) {
                        return;
                    }

                    angles.clear();
                    adapter.notifyDataSetChanged();

                    for (ViewAnglesBean.ViewAngle angle : camera.getViewAnglesConfig().viewAngles) {
                        if (!TextUtils.isEmpty(angle.url)) {
                            angles.add(angle);
                            adapter.addLastItem();
                        }
                    }

                    updateView();
                }

                @Override
                public void onFail(int errorNum, String errorMsg) {
                    DialogManager.getInstance().dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                    ToastUtil.showSnackbar(getRootView(), R.string.E8);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is replaced on every call, so the rename always targets the angle passed in
     * last. A dialog already on screen is not reopened, but its listener still switches to this
     * angle.
     */
    public final void showDialog(ViewAnglesBean.ViewAngle angle) {
        if (dialog == null) {
            dialog = new AddViewAngleDialog(getContext());
        }
        dialog.setListener((angleName) -> {
            loadAngle(angle, angleName);
        });
        if(!dialog.isShowing()){
            dialog.showWithName(angle.name);
        }
    }

    /**
     * Uses its own DeviceApiUnit rather than deviceApi. On success the adapter item is replaced
     * with the angle the server returns; on failure only a short toast appears.
     */
    public final void loadAngle(ViewAnglesBean.ViewAngle angle, String angleName) {
        DialogManager.getInstance().show("LOADING", getContext());

        DeviceApiUnit unit = new DeviceApiUnit(getContext());
        unit.renameViewAngle(camera.deviceId, angle, angleName, new ApiCallback<ViewAnglesBean.ViewAngle>() {
            @Override
            public void onSuccess(ViewAnglesBean.ViewAngle result) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                adapter.updateViewAngle(result);
            }

            @Override
            public void onFail(int errorNum, String message) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                ToastUtil.showShortToast(R.string.F6);
            }
        });
    }

    /**
     * Derives the header from angles alone, so it must run after every list change. The count
     * fills R.string.hd: 3 angles give "3", and 6 give 4.
     */
    public final void updateView() {
        if (angles.isEmpty()){
            // With no angles the grid is hidden, the empty layout is shown and the edit button
            // takes R.color.W. The other branch reverses all three.
            countText.setText(String.format(getContext().getResources().getString(R.string.hd), "0"));
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            DrawableHelper.setTint(editButton, R.color.W);
        }else {
            // the count shown is capped at 4
            countText.setText(String.format(getContext().getResources().getString(R.string.hd), angles.size() > 4 ? 4 : angles.size() + ""));
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            DrawableHelper.setTint(editButton, R.color.T);
        }
    }
}
