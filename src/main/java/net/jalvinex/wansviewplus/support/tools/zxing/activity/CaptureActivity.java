package net.jalvinex.wansviewplus.support.tools.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.zxing.Result;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityCaptureBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGPowerGatewayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.CaptureActivityHandler;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.DecodeThread;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.InactivityTimer;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Scans the QR code on a device ("did=..." with further key=value pairs, split by line breaks or
 * spaces). Opened with a request code, it hands the device id back; opened for a gateway, the
 * gateway's power-on step follows; opened for a camera, the battery camera's power step (type
 * 14) or the hotspot pairing follows.
 */
public class CaptureActivity extends BaseTittleActivity implements SurfaceHolder.Callback, ICaptureActivity {

    private static final String MODE = "mode";
    private static final int MODE_CAMERA = 0;
    private static final int MODE_GATEWAY = 1;
    private static final int MODE_RESULT = 2;
    private static final int BATTERY_CAMERA_TYPE = 14;

    private ActivityCaptureBinding binding;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private Rect cropRect;
    private boolean hasSurface;
    private boolean flashOn;
    private int mode;
    private int type;
    private boolean isBind;

    /** For a gateway. */
    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(MODE, MODE_GATEWAY);
        intent.putExtra("isBind", true);
        context.startActivity(intent);
    }

    /** The scanned id comes back to the caller's onActivityResult as the "deviceId" extra. */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(MODE, MODE_RESULT);
        activity.startActivityForResult(intent, requestCode);
    }

    /** For a camera of the given add type. */
    public static void start(Context context, int type, boolean isBind) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(MODE, MODE_CAMERA);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityCaptureBinding.bind(getContentView());
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        binding.captureScanLine.startAnimation(animation);
        binding.llLight.setOnClickListener(v -> toggleFlashlight());
    }

    @Override
    protected void initData() {
        super.initData();
        mode = getIntent().getIntExtra(MODE, MODE_CAMERA);
        type = getIntent().getIntExtra("type", 3);
        isBind = getIntent().getBooleanExtra("isBind", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        handler = null;
        if (hasSurface) {
            initCamera(binding.capturePreview.getHolder());
        } else {
            binding.capturePreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        flashOn = false;
        if (!hasSurface) {
            binding.capturePreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            if (handler == null) {
                handler = new CaptureActivityHandler(Looper.getMainLooper(), this, cameraManager, DecodeThread.ALL_MODE);
            }
            computeCropRect();
        } catch (Exception e) {
            Logger.error("CaptureActivity", "camera open failed", e);
            showCameraError();
        }
    }

    /** The crop view in preview frame coordinates, which are turned to portrait before decoding. */
    private void computeCropRect() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        binding.captureCropView.getLocationInWindow(location);
        int[] containerLocation = new int[2];
        binding.captureContainer.getLocationInWindow(containerLocation);
        int containerWidth = binding.captureContainer.getWidth();
        int containerHeight = binding.captureContainer.getHeight();
        if (containerWidth == 0 || containerHeight == 0) {
            return;
        }
        int x = location[0] - containerLocation[0];
        int y = location[1] - containerLocation[1];
        int left = x * cameraWidth / containerWidth;
        int top = y * cameraHeight / containerHeight;
        int width = binding.captureCropView.getWidth() * cameraWidth / containerWidth;
        int height = binding.captureCropView.getHeight() * cameraHeight / containerHeight;
        cropRect = new Rect(left, top, left + width, top + height);
    }

    private void toggleFlashlight() {
        Camera camera = cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        flashOn = !flashOn;
    }

    private void showCameraError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.camera_error_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String deviceId = parseDeviceId(rawResult.getText());
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil.showShortToast(getString(R.string.invalid_code_tip));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }, 2000);
            return;
        }
        if (mode == MODE_RESULT) {
            // The callers continue on RESULT_CANCELED with a "deviceId" extra.
            Intent data = new Intent();
            data.putExtra("deviceId", deviceId);
            setResult(RESULT_CANCELED, data);
        } else if (mode == MODE_GATEWAY) {
            Intent intent = new Intent(this, AddGPowerGatewayActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("isBind", isBind);
            startActivity(intent);
        } else if (type == BATTERY_CAMERA_TYPE) {
            AddBConfirmPowerActivity.start(this, deviceId, type, isBind);
        } else {
            AddDeviceControlActivity.start(this, deviceId, type, isBind);
        }
        finish();
    }

    /** The value of "did=" in a device code, or null for any other text. */
    private static String parseDeviceId(String text) {
        if (text == null) {
            return null;
        }
        String normalized = text.replace("\\n", "\n");
        String[] items = normalized.split("\n");
        if (items.length == 1) {
            items = normalized.split(" ");
        }
        for (String item : items) {
            String trimmed = item.trim();
            if (trimmed.startsWith("did=")) {
                return trimmed.substring(4);
            }
        }
        return null;
    }
}
