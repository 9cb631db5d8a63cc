/*
 * Shows a camera's saved view angles as a two-column grid, with a count label, an empty
 * placeholder and an edit toggle that puts the adapter into delete and rename mode. The
 * constructor keeps only angles with a non-empty url. createView must run next, because it
 * inflates every view, builds the adapter over the same list and wires the clicks before onClick,
 * refreshState or reloadAngles use those fields. Deletes and renames go through DeviceApiUnit
 * while a "LOADING" dialog is shown, and each callback dismisses it. A successful delete removes
 * the entry from both the list and the adapter, and refreshState then brings the count, visibility
 * and edit icon back in line.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.AddViewAngleDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.VideoItemDecoration;

public class AngleListView implements View.OnClickListener {
    private Context context;
    private RecyclerView angleList;
    /**
     * Package-private so AngleUpdateCallback can push renamed angles into it; null until
     * createView runs.
     */
    ViewAnglesAdapter adapter;
    private String cameraId;
    private View.OnClickListener addListener;
    private LinearLayout editLayout;
    private LinearLayout selectLayout;
    private ImageView editButton;
    private TextView countView;
    private LinearLayout emptyLayout;
    /**
     * Holds only angles with a non-empty url; the constructor and reloadAngles fill it, and the
     * adapter is constructed with this same list object.
     */
    private ArrayList<ViewAnglesBean.ViewAngle> angles = new ArrayList<>();
    private OnAngleClickListener angleClickListener;
    /**
     * Created on the first rename and reused; its listener is replaced on every call so that it
     * points at the current angle.
     */
    private AddViewAngleDialog renameDialog;
    private DeviceApiUnit cameraApi;
    /**
     * Inflated root, also used as the anchor for every snackbar shown here.
     */
    private View rootView;

    /**
     * 视角接口
     */
    public interface OnAngleClickListener {
        /**
         * 点击了视角
         */
        void onAngleClick(int index);
    }

    public AngleListView(Context context, String cameraId, List<ViewAnglesBean.ViewAngle> angles, LiveConfig liveConfig, View.OnClickListener addListener, OnAngleClickListener listener) {
        this.context = context;
        this.addListener = addListener;
        this.angleClickListener = listener;
        this.cameraId = cameraId;
        cameraApi = new DeviceApiUnit(context);
        // Entries whose url is null or empty are dropped, so they never reach the list or the
        // adapter.
        for (ViewAnglesBean.ViewAngle angle : angles) {
            if (!TextUtils.isEmpty(angle.url)) {
                this.angles.add(angle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_angle:
                // Edit mode is entered only when there is something to edit; with an empty list
                // the user gets a hint and both layouts stay as they are.
                if (!angles.isEmpty()) {
                    editLayout.setVisibility(View.GONE);
                    selectLayout.setVisibility(View.VISIBLE);
                    adapter.setEditMode(true);
                } else {
                    ToastUtil.showSnackbar(rootView, R.string.play_position_empty_tips);
                }
                break;

            // Tapping the select layout leaves edit mode and brings back the edit button.
            case R.id.select_layout:
                editLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                adapter.setEditMode(false);
                break;
        }
    }

    /**
     * Brings the count text, grid or placeholder visibility and edit icon in line with angles;
     * call it after any change to the list.
     */
    private void refreshState() {
        if (angles.isEmpty()) {
            countView.setText(String.format(context.getResources().getString(R.string.play_position_count), "0"));
            angleList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setImageResource(R.mipmap.ic_operate_light);
        } else {
            // The shown count is capped at 4, so six stored angles still display 4, while the grid
            // itself lists all six.
            countView.setText(String.format(context.getResources().getString(R.string.play_position_count), angles.size() > 4 ? 4 : angles.size() + ""));
            angleList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            editButton.setImageResource(R.mipmap.ic_operate);
        }
    }

    public View createView() {
        rootView = View.inflate(context, R.layout.view_angle, null);
        editLayout = rootView.findViewById(R.id.edit_angle_layout);
        editButton = (ImageView) rootView.findViewById(R.id.edit_angle);
        selectLayout = rootView.findViewById(R.id.select_layout);
        angleList = (RecyclerView) rootView.findViewById(R.id.rv_angle);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        countView = (TextView) rootView.findViewById(R.id.tv_angles_count);
        rootView.findViewById(R.id.add_angle).setOnClickListener(addListener);
        editButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        adapter = new ViewAnglesAdapter(context, cameraId, angles);
        angleList.setLayoutManager(new GridLayoutManager(context, 2));
        angleList.addItemDecoration(new VideoItemDecoration(context, false));
        angleList.setAdapter(adapter);
        angleList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) angleList.getItemAnimator()).setSupportsChangeAnimations(false);
        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(200);
        // Each child fades in over 200 ms, and each one starts 0.5 × 200 = 100 ms after the one
        // before.
        LayoutAnimationController controller = new LayoutAnimationController(alpha, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        angleList.setLayoutAnimation(controller);
        adapter.setOnViewAngleActionListener(new ViewAnglesAdapter.OnViewAngleActionListener() {
            @Override
            public void onViewAngleSelected(int viewAngle) {
                // Taps made in edit mode are ignored, so choosing an item to delete or rename does
                // not also fire onAngleClick.
                if (!adapter.isEditMode() && angleClickListener != null) {
                    angleClickListener.onAngleClick(viewAngle);
                }
            }

            @Override
            public void onViewAngleDelete(final int viewAngle) {
                List<Integer> ids = new ArrayList<>();
                ids.add(viewAngle);
                DialogManager.getInstance().show("LOADING", context);
                cameraApi.deleteViewAngles(cameraId, ids, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        ToastUtil.showSnackbar(rootView, R.string.common_success);
                        // Scans from the end and stops at the first entry whose viewAngle matches
                        // the deleted id, removing it from the list and the adapter at the same
                        // index.
                        for (int i = angles.size() - 1; i >= 0; i--) {
                            if (angles.get(i).viewAngle == viewAngle) {
                                angles.remove(i);
                                adapter.removeItem(i);
                                refreshState();
                                // With nothing left to edit, edit mode is left so that the edit
                                // button shows again.
                                if (angles.isEmpty()) {
                                    editLayout.setVisibility(View.VISIBLE);
                                    selectLayout.setVisibility(View.GONE);
                                    adapter.setEditMode(false);
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorDesc) {
                        DialogManager.getInstance().dismiss("LOADING", 0);
                        // The callback's error description is shown as it is.
                        ToastUtil.showSnackbar(rootView, errorDesc);
                    }
                });
            }

            @Override
            public void onViewAngleEdit(ViewAnglesBean.ViewAngle angle) {
                showRenameDialog(angle);
            }
        });
        refreshState();
        return rootView;
    }

    private void showRenameDialog(ViewAnglesBean.ViewAngle angle) {
        if (renameDialog == null) {
            renameDialog = new AddViewAngleDialog(context);
        }
        // The lambda captures this call's angle, which is why it is set again on each call; a
        // confirmed name shows the loading dialog, and AngleUpdateCallback later dismisses it.
        renameDialog.setListener((name -> {
            DialogManager.getInstance().show("LOADING", context);
            DeviceApiUnit cameraApi = new DeviceApiUnit(context);
            cameraApi.renameViewAngle(cameraId, angle, name, new AngleUpdateCallback(this));
        }));
        // If the dialog is already showing, only its listener changes and the name already in it
        // is kept.
        if (!renameDialog.isShowing()) {
            renameDialog.showWithName(angle.name);
        }
    }

    /**
     * Rebuilds the list from the cached Camera's view-angle config; nothing happens if the camera
     * or its config is missing from the cache.
     */
    public void reloadAngles() {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(cameraId);
        if (camera != null && camera.getViewAnglesConfig() != null) {
            angles.clear();
            // Notifying right after the clear lets the adapter see an empty list before the
            // addLastItem calls that follow, one per kept angle.
            adapter.notifyDataSetChanged();
            for (ViewAnglesBean.ViewAngle angle : camera.getViewAnglesConfig().viewAngles) {
                if (!TextUtils.isEmpty(angle.url)) {
                    angles.add(angle);
                    adapter.addLastItem();
                }
            }
            refreshState();
        }
    }
}
