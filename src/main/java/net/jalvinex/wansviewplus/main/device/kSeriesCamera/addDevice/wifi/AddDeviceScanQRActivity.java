/*
 * Wifi pairing by QR code. The app encodes the wifi SSID, password, bind token and app language
 * into a QR image for the camera to scan, plays a localized voice prompt, and polls the server
 * until the device appears online. initData shows the code, starts a ten-minute timer that fetches
 * a fresh token through preBind and redraws the code, and after five seconds starts one of two
 * polls. Message 100 polls bind status; on retCode 0 it stores the deviceId and hands over to
 * message 200. Message 200 first fetches the gateway URL, then queries device info every five
 * seconds until the device is online, and then opens the success screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotHeardActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceQRcodeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceScanQRActivity extends BaseTittleActivity {

    private String ssid;
    private String password;
    /**
     * PNG bytes of the most recently drawn QR code, handed to the enlarged view on double tap. The
     * field stays null until showQrCode succeeds once.
     */
    private byte[] qrBytes;
    private boolean isBind;
    private int type;
    /**
     * The bind token starts as the intent's value and is replaced by each successful preBind. It
     * is encoded as the "c=" line of the QR code and sent with bind-status queries.
     */
    private String token;
    private String deviceId;
    /**
     * Empty until fetchGatewayUrl stores a value. checkDeviceOnline posts to this base URL.
     */
    private String gatewayUrl;
    private ImageView qrImage;
    private FrameLayout qrFailLayout;
    private FrameLayout refreshLayout;
    private Button sureButton;
    private ImageView hintImage;
    private TextView hearText;
    private TextView soundText;
    private MediaPlayer mediaPlayer;
    private QrRefreshTimer countDownTimer;
    // 100: poll bind status, 200: poll device online status
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The poll runs only while this activity is the top one. A dropped message
                    // schedules no follow-up, because only the callbacks reschedule, so covering
                    // this screen ends polling.
                    if (MainApplication.getInstance().getTopActivity() == AddDeviceScanQRActivity.this) {
                        queryBindStatus();
                    }
                    break;
                case 200:
                    if (MainApplication.getInstance().getTopActivity() == AddDeviceScanQRActivity.this) {
                        pollDeviceStatus();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_scan_qr;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


    @Override
    protected void initData() {

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            ssid = getIntent().getStringExtra("ssid");
            password = getIntent().getStringExtra("pwd");
            token = getIntent().getStringExtra("token");
            isBind = getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", 3);
        }
        // 10 * 60 * 1000 = 600000 ms with one-second ticks. onTick does nothing, so the only
        // effect is a preBind after ten minutes.
        countDownTimer = new QrRefreshTimer(10 * 60 * 1000, 1000);
        countDownTimer.start();
        playScanSound();
        // The first QR code uses the token passed in the intent.
        showQrCode();
        if (type == 1) {
            hintImage.setImageResource(R.mipmap.ic_pair_scan_q);
        } else if (type == 3) {
            hintImage.setImageResource(R.mipmap.ic_pair_scan_k);
        } else if (type == 4) {
            hintImage.setImageResource(R.mipmap.ic_pair_scan_w);
            hearText.setText(getString(R.string.add_see_indicator_green_tips));
            soundText.setText(R.string.add_not_seen);
        } else if (type == 42) {
            hintImage.setImageResource(R.mipmap.ic_pair_scan_w9);
        } else if (type == 5) {
            hintImage.setImageResource(R.mipmap.ic_pair_scan_b);
            soundText.setVisibility(View.GONE);
        }
        // The first poll starts 5000 ms after entry. When isBind is set, bind status is polled
        // first; otherwise the device-online poll starts directly with the intent's deviceId.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBind) {
                    handler.sendEmptyMessage(100);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }, 5 * 1000);
    }

    @Override
    protected void initListener() {
        sureButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        soundText.setOnClickListener(this);
        // gestureDetector is created in onMyCreate and read only when a touch arrives. Because
        // onDown returns true, the detector receives the whole gesture and can recognize a double
        // tap.
        qrImage.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_sound_send_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        qrImage = (ImageView) findViewById(R.id.iv_qr_code);
        qrFailLayout = (FrameLayout) findViewById(R.id.fl_qr_fail);
        refreshLayout = (FrameLayout) findViewById(R.id.fl_refresh);
        sureButton = (Button) findViewById(R.id.btn_sure);
        hintImage = (ImageView) findViewById(R.id.iv_hint);
        hearText = (TextView) findViewById(R.id.tv_hear);
        soundText = (TextView) findViewById(R.id.tv_sound);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                int newType = type;
                // type 44 continues as type 42
                if (type == 44) {
                    // Only the value passed on changes; the type field keeps 44.
                    newType = 42;
                }
                AddDeviceWifiWaitingActivity.start(AddDeviceScanQRActivity.this, deviceId, token, newType, isBind);
                break;
            case R.id.fl_refresh:
                // The timer is stopped before requesting a new token. preBind restarts it only on
                // success; after a failure it stays stopped.
                countDownTimer.cancel();
                preBind();
                break;
            case R.id.tv_sound:
                AddDeviceNotHeardActivity.startNotHeard(this, token, deviceId, type, isBind);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Both poll codes are cleared so that no pending delayed message runs after destroy.
        handler.removeMessages(100);
        handler.removeMessages(200);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * retCode 1, an unknown code, a null result or a failure all retry after 5 s. retCode 7 opens
     * the already-bound screen and ends polling. retCode 0 switches at once to the device-online
     * poll.
     */
    private void queryBindStatus() {
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.getBindStatus(token, new ApiCallback<BindStatusBean>() {
            @Override
            public void onSuccess(BindStatusBean bindStatusBean) {
                if (bindStatusBean == null) {
                    // Removing before sending keeps at most one pending message 100.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 5000L);
                    return;
                }
                if (bindStatusBean.retCode == 1) {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 5000L);
                } else if (bindStatusBean.retCode == 7) {
                    // With account details, the already-bound screen gets them and the type;
                    // without them it is started with a plain intent.
                    BindStatusBean.AccountInfo accountInfo = bindStatusBean.oriAccount;
                    if (accountInfo == null) {
                        startActivity(new Intent(AddDeviceScanQRActivity.this, AddDeviceAlreadyActivity.class));
                    } else {
                        AddDeviceAlreadyActivity.launch(AddDeviceScanQRActivity.this, accountInfo, type);
                    }
                } else if (bindStatusBean.retCode == 0) {
                    // The server's deviceId replaces the intent's value. It is then used by the
                    // gateway lookup, the online check and the success screen.
                    deviceId = bindStatusBean.deviceId;
                    handler.removeMessages(100);
                    handler.sendEmptyMessage(200);
                } else {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 5000L);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                handler.removeMessages(100);
                handler.sendEmptyMessageDelayed(100, 5000L);
            }
        });
    }

    /**
     * onFinish triggers preBind, which restarts this same timer instance on success, giving each
     * new token its own ten-minute window.
     */
    class QrRefreshTimer extends CountDownTimer {
        public QrRefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            preBind();
        }
    }

    private GestureDetector gestureDetector;

    @Override
    protected void onMyCreate(@Nullable Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The enlarged view receives the bytes of the last code drawn successfully, or
                // null if none was drawn.
                AddDeviceQRcodeActivity.Companion.start(AddDeviceScanQRActivity.this, qrBytes);
                return true;
            }
        });
    }

    /**
     * Two stages share message 200: the first pass fetches the gateway URL, and every pass after
     * that checks online status.
     */
    private void pollDeviceStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            fetchGatewayUrl();
        } else {
            checkDeviceOnline();
        }
    }

    /**
     * A non-empty deviceId leads to the success screen. Otherwise the failure screen opens without
     * a "type" extra, and both paths close this screen.
     */
    private void onBindSuccess() {
        if (!TextUtils.isEmpty(deviceId)) {
            AddDeviceSuccessActivity.start(this, deviceId, isBind, type);
            finish();
        } else {
            Intent intent = new Intent(this, AddDeviceFailActivity.class);
            intent.putExtra("isBind", isBind);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
            finish();
        }
    }

    private void fetchGatewayUrl() {
        JSONObject addressJson;
        JSONArray addressArray;
        JSONObject jObject = new JSONObject();
        try {
            addressArray = new JSONArray();
            addressJson = new JSONObject();
            // The body lists one device under the key "deviceId". A JSONException is only printed,
            // and the request is still sent.
            addressJson.put("deviceId", deviceId);
            addressArray.put(addressJson);
            jObject.put("devices", addressArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tag(this) labels the request with this activity. The body is wrapped by
        // ApiConfig.buildRequestBody.
        PostRequest request = (PostRequest) OkGo.post(ApiConfig.devConfigUrl).tag(this);
        ((PostRequest) request.upJson(ApiConfig.buildRequestBody(jObject, null))).execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {

            @Override
            public void onError(Response<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 5000L);
            }

            @Override
            public void onSuccess(final Response<ResponseBean<DeviceUrlBean>> response) {
                ResponseBean bodyBean = response.body();
                if (bodyBean.isSuccess()) {
                    DeviceUrlBean urlBean = (DeviceUrlBean) bodyBean.result;
                    if (urlBean.devices != null && urlBean.devices.size() != 0) {
                        // With several entries the last gatewayUrl wins. With none, the URL stays
                        // empty and the next 200 message fetches again.
                        for (DeviceUrlBean.UrlInfo urlInfo : urlBean.devices) {
                            gatewayUrl = urlInfo.gatewayUrl;
                        }
                    }
                }
                // A retry is scheduled after any successful response, whether or not a URL was
                // found.
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 5000L);
            }
        });
    }

    /**
     * 查询设备信息是否上线，根据onlinestatus
     */
    private void checkDeviceOnline() {
        // Guard for a direct call before a gateway URL exists: it retries later instead of posting
        // to an incomplete URL.
        if (TextUtils.isEmpty(gatewayUrl)) {
            handler.removeMessages(200);
            handler.sendEmptyMessageDelayed(200, 5000L);
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            JSONArray addressArray = new JSONArray();
            JSONObject addressJson = new JSONObject();
            // This endpoint uses the key "did" rather than "deviceId", with an empty scopes array
            // and isShare false.
            addressJson.put("did", deviceId);
            JSONArray scopeArr = new JSONArray();
            addressJson.put("scopes", scopeArr);
            addressJson.put("isShare", false);
            addressArray.put(addressJson);
            jObject.put("devices", addressArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = (PostRequest) OkGo.post(gatewayUrl + ApiConfig.fetchInfosPath).tag(this);
        ((PostRequest) request.upJson(ApiConfig.buildRequestBody(jObject, null))).execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
            @Override
            public void onError(Response<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 5000L);
            }

            @Override
            public void onSuccess(final Response<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean bodyBean = response.body();
                if (bodyBean.isSuccess()) {
                    DevicesInfosBean infos = (DevicesInfosBean) bodyBean.result;
                    // Only the first info entry is checked. Its base.onlineStatus must equal the
                    // string "2" to end polling; a missing base or any other value retries after 5
                    // s.
                    if (infos.infos != null && infos.infos.size() > 0
                            && infos.infos.get(0).info.base != null
                            && TextUtils.equals(infos.infos.get(0).info.base.onlineStatus, "2")) {
                        handler.removeMessages(200);
                        onBindSuccess();
                    } else {
                        handler.removeMessages(200);
                        handler.sendEmptyMessageDelayed(200, 5000L);
                    }
                } else {
                    handler.removeMessages(200);
                    handler.sendEmptyMessageDelayed(200, 5000L);
                }
            }
        });
    }

    private void preBind() {
        // The dialog is keyed "PRE_BIND", and both callbacks dismiss it with the same key.
        progressDialogManager.show("PRE_BIND", this);
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        // The product name sent to the server is derived from type.
        deviceApi.preBind(DeviceInfoDictionary.getProdNameByAddType(type), new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean preBindBean) {
                progressDialogManager.dismiss("PRE_BIND", 0);
                // A success with a null or empty token changes nothing on screen and leaves the
                // timer stopped.
                if (preBindBean != null && !TextUtils.isEmpty(preBindBean.bindToken)) {
                    qrImage.setVisibility(View.VISIBLE);
                    qrFailLayout.setVisibility(View.GONE);
                    // Spaces are stripped before the token is encoded. The timer then restarts and
                    // the code is redrawn with the new token.
                    token = preBindBean.bindToken.replaceAll(" ", "");
                    countDownTimer.start();
                    showQrCode();

                }

            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("PRE_BIND", 0);
                ToastUtil.showSnackbar(getContentView(), msg);
                // On failure the code is hidden and fl_qr_fail is shown, and the server message
                // appears in a snackbar.
                qrImage.setVisibility(View.GONE);
                qrFailLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    private void showQrCode() {
        qrImage.setVisibility(View.VISIBLE);
        qrFailLayout.setVisibility(View.GONE);
        try {
            // A 300 dp square converted to pixels for the current screen density.
            int width = DensityUtils.dp2px(this, 300);
            int height = DensityUtils.dp2px(this, 300);
            StringBuilder builder = new StringBuilder();
            // For ssid "Home", password "abc", token "T1" and a language value "en", the payload
            // is "s=Home\np=abc\nc=T1\nl=en\n". A null field is appended as the text "null".
            builder.append("s=").append(ssid)
                    .append("\np=").append(password)
                    .append("\nc=").append(token)
                    .append("\nl=").append(LocaleHelper.getAppLanguage())
                    .append("\n");
            Bitmap bitmap = EncodingUtils.createQRCode(builder.toString(), width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect. The same bytes feed both
            // the small image and the enlarged view.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            qrBytes = baos.toByteArray();
            ImageLoader.getInstance().loadBytesInContext(this, qrBytes, qrImage);
            ToastUtil.showLongToastReused(R.string.add_enlarge_qr_code);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.common_error);
            qrImage.setVisibility(View.GONE);
            qrFailLayout.setVisibility(View.VISIBLE);
        }
    }

    public void playScanSound() {
        try {
            // Locale checks run in order, and the first match picks the prompt; otherwise the
            // default qr_scan sound is used. If MediaPlayer.create returns null, start throws and
            // the catch leaves the screen silent.
            if (LocaleHelper.isFrench()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_fr);
            } else if (LocaleHelper.isGerman()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_de);
            } else if (LocaleHelper.isItalian()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_it);
            } else if (LocaleHelper.isJapanese()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_ja);
            } else if (LocaleHelper.isSpanish()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_es);
            } else if (LocaleHelper.isChinese()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_zh);
            } else if (LocaleHelper.isTurkish()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan_tr);
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.qr_scan);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The password travels under the key "pwd". All six keys must match the reads in initData.
     */
    public static void start(Context context, String ssid, String password, String token, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceScanQRActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("pwd", password);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
