/*
 * Hosts live playback for one device inside BatteryPlayActivity. The device id travels in the
 * arguments bundle. onViewCreated loads the camera from the device cache, builds the play
 * controller and the alarm-list view, and then lays them into the root layout. Lifecycle and
 * visibility changes pause or retry playback, and EventBus events refresh the background, reload
 * alarms, stop playback or disconnect the channel. EventBus registration in onCreateView is paired
 * with unregistration in onDestroyView, where the controller is also released and cleared.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent;
import net.jalvinex.wansviewplus.common.event.BackgroundEvent;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.CameraVoiceView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AlarmListView;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryPlayFragment extends Fragment {

    @BindView(R.id.play_root_group)
    LinearLayout mRoot;

    /**
     * Built in setupViews. It holds videoView and, for device type 6 only, voiceView; switchView
     * relies on this child count.
     */
    FrameLayout playContainer;
    /**
     * Created once in loadCamera while null, then released and set to null in onDestroyView, so
     * most callers check it for null first.
     */
    public CameraPlayView playController;

    /**
     * Set in onAttach and cleared in onDestroyView.
     */
    private BatteryPlayActivity activity;
    private Unbinder unbinder;

    private Camera camera;
    private String deviceId;
    /**
     * Alarm-list helper for this device; it supplies videoView and reloads its list on
     * AlarmChangedEvent.
     */
    private AlarmListView voiceHelper;

    private View videoView;
    /**
     * Only created when the camera's deviceType is 6.
     */
    private CameraVoiceView voiceView;

    /**
     * The id is stored in the arguments bundle under "deviceId" so that onViewCreated can read it
     * back, including after the fragment is recreated.
     */
    public static BatteryPlayFragment newInstance(String deviceId) {
        BatteryPlayFragment playFragment = new BatteryPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        playFragment.setArguments(bundle);
        return playFragment;
    }

    /**
     * Requires loadCamera to have set camera, playController and videoView first. The controller's
     * root goes in at index 0 of mRoot and the container at index 1.
     */
    private void setupViews() {
        mRoot.addView(playController.getRootView(), 0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        playContainer = new FrameLayout(activity);
        // A view that already has a parent cannot be added again, so videoView is detached from
        // any earlier container before it is reused.
        if (videoView.getParent() != null) ((ViewGroup) videoView.getParent()).removeView(videoView);
        playContainer.addView(videoView);
        if (camera.deviceType == 6) {
            playContainer.addView(voiceView);
        }
        mRoot.addView(playContainer, 1, layoutParams);

        // Shared devices show the video view, others the voice view
        if (camera.isShare()) {
            // For devices that are not type 6 the container has one child, so switchView returns
            // early and videoView stays visible in both branches.
            switchView(1);
        } else {
            switchView(0);
        }

        // Fullscreen changes show or hide the activity's controls, and a denied microphone
        // permission starts the permission request flow.
        playController.setPlayListener(new CameraPlayView.PlayListener() {
            @Override
            public void onTimeUpdate() {
            }

            @Override
            public void onEnterFullscreen() {
                activity.hideControls();
            }

            @Override
            public void onExitFullscreen() {
                activity.showControls();
            }

            @Override
            public void onAudioPermissionDenied() {
                requestAudioPermission();
            }
        });
    }

    /**
     * Asks the activity for RECORD_AUDIO. On grant, talking resumes only if the video view and its
     * media already exist. On denial a toast is shown, and with neverAskAgain the app settings
     * page opens and the activity closes.
     */
    private void requestAudioPermission() {
        activity.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                if (playController.getVideoView() != null && playController.getVideoView().getCustomMedia() != null) {
                    playController.resumeSpeakAfterPermission();
                }
            }

            @Override
            public void onDenied(boolean neverAskAgain) {
                // 显示权限被拒绝的提示
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();

                // 如果用户选择了"不再询问"，引导用户去设置页面手动开启权限
                if (neverAskAgain) {
                    openAppSettings();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Opens this package's details page in system settings in a new task. Any exception, such as
     * no activity handling the intent, is printed and ignored.
     */
    protected void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the camera up in the device cache; without it the method returns and onViewCreated
     * skips setupViews. The controller, helper and videoView are created only while playController
     * is null, and loadDateList starts loading alarms once the view exists.
     */
    private void loadCamera() {
        if (deviceId != null) {
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        if (camera == null) return;
        if (playController == null) {
            playController = new CameraPlayView(activity, camera, 0);
            voiceHelper = new AlarmListView(activity, deviceId);
            if (videoView == null) {
                videoView = voiceHelper.createView();
                voiceHelper.loadDateList();
            }
        }

        // A new voiceView is made on each call for type 6. Its selection is forwarded to the media
        // as a PrivateMedia, and it is skipped while no media exists yet.
        if (camera.deviceType == 6) {
            voiceView = new CameraVoiceView(activity);
            voiceView.setOnCheckedChangeListener(voiceType -> {
                if (playController.getVideoView() != null && playController.getVideoView().getCustomMedia() != null) {
                    ((PrivateMedia) playController.getVideoView().getCustomMedia()).changeSound(voiceType);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_battery_play, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is matched by unregister in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        return view;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast makes this fragment usable only inside BatteryPlayActivity; any other host
        // throws ClassCastException.
        activity = (BatteryPlayActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Type 4 devices also drop their channel link when the view goes away.
        if (camera != null && camera.deviceType == 4) {
            MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
        }
        activity = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The controller is released and then set to null, so later events and lifecycle calls
        // skip it through their null checks.
        if (playController != null) {
            playController.release();
        }
        playController = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        // Only events for this device update the background, using the file realtime_picture.jpg
        // in its real-time picture directory.
        if (event != null && TextUtils.equals(deviceId, event.deviceId) && playController != null) {
            playController.setBlurBg(MainApplication.assetLoader.getRealTimePictureDir(event.deviceId) + "/" + "realtime_picture.jpg");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmChangedEvent event) {
        // Alarms are reloaded only once the helper's view has been created.
        if (voiceHelper != null && voiceHelper.rootView != null) {
            voiceHelper.loadMore();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, playback stops, and single cameras also disconnect their channel; when
        // shown again, playback is retried.
        if (hidden) {
            if (playController != null)
                playController.onAutoStop();
            if (camera != null && camera.isSingleCamera()) {
                MainApplication.getInstance().getCameraChannelHelper().disconnect(deviceId, true);
            }
        } else {
            if (playController != null)
                playController.retryPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetworkChangeEvent event) {
        if (event != null) {
            // Only the DISCONNECTED state is handled here; reconnection does not restart playback
            // in this method.
            if (event.state == NetworkInfo.State.DISCONNECTED) {
                if (playController != null)
                    playController.stopPlayback();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playController != null)
            playController.onAutoStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playController != null)
            playController.retryPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        loadCamera();
        // Without a cached camera the fragment shows only the inflated layout.
        if (camera != null) setupViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowChange(BackgroundEvent event) {
        // Going to the background disconnects the channel for type 4 devices only.
        if (camera != null && camera.deviceType == 4) {
            MainApplication.getInstance().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }

    /**
     * Only leaves fullscreen. It needs playController, which is null before loadCamera succeeds
     * and after onDestroyView.
     */
    public void stopPlayer() {
        playController.exitFullscreen();
    }

    /**
     * Starts the video view and shows the cover image; it has the same non-null controller
     * requirement as stopPlayer.
     */
    public void startPlayback() {
        playController.getVideoView().start();
        playController.getCoverImage().show();
    }

    /**
     * Type 0 shows the voice view and type 1 shows the video view; any other value changes
     * nothing. The early return covers containers without voiceView.
     */
    public void switchView(int type) {
        if (playContainer.getChildCount() <= 1)
            return;

        if (type == 0) {
            voiceView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        } else if (type == 1) {
            voiceView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }

    }
}
