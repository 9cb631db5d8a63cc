/*
 * Lets the user view and change a cached camera's RTSP port and copy ready-made RTSP play URLs.
 * initData reads the host and port from the first stream's local URL, fills the port field and
 * builds the URLs. The field's watcher recolours it by range and rebuilds the URLs on every edit.
 * The toolbar's rl_right button calls savePort, which checks the 554–1554 range and sends the port
 * through DeviceApiUnit. portSaved is set there, or when the typed text equals the stored port,
 * and it gates both copy buttons.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.StreamInfoBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class RTSPServiceSetActivity extends BaseTittleActivity {
    private TextView tvPlayUrl1;
    private TextView tvPlayUrl2;
    private RelativeLayout itemPlay2;
    private ImageView ivCopy1;
    private ImageView ivCopy2;
    private MaterialEditText rtspPortEdit;
    /**
     * URLs with URL-encoded credentials that the copy buttons put on the clipboard; updateUrls
     * rebuilds them whenever the port text changes.
     */
    private String rtspUrl1, rtspUrl2;

    private String deviceId;
    private Camera camera;

    private List<StreamInfoBean.Stream> streams = new ArrayList<>();
    /**
     * port is the port known to be on the device, from the stream URL or the last successful save;
     * host is overwritten by updateUrls with the host of the stream it parsed last.
     */
    private String port = "", host = "";
    /**
     * indicate whether the entered port is saved to server.
     */
    private boolean portSaved = false;

    @Override
    protected void initData() {
        super.initData();
        getToolbar().setRightText(R.string.set_save);
        getToolbar().setTittle(R.string.set_rtsp);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            // There is no null check, so deviceId must already be in the device cache; initView
            // must also have run, because itemPlay2 and rtspPortEdit are used below.
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);

            streams = camera.streamConfig.streams;
            itemPlay2.setVisibility(streams.size() > 1 ? View.VISIBLE : View.GONE); //just show when there are 2 streams.

            /**
             * Get host name and port from the local URL of the first stream.
             */
            if (streams.size() > 0) {
                try {
                    URI uri1 = new URI(streams.get(0).localUrl);
                    host = uri1.getHost();
                    // URI.getPort returns -1 when the URL has no port, so the RTSP default port
                    // 554 is used in that case.
                    port = String.valueOf(uri1.getPort() == -1 ? 554 : uri1.getPort());
                } catch (URISyntaxException e) {
                    // On a parse failure host and port stay "", so the field shows empty and the
                    // URLs are built with empty parts.
                    e.printStackTrace();
                }
            }

            // setText fires the TextWatcher, which already calls updateUrls and sets portSaved to
            // true when port is non-empty; the next call rebuilds the same URLs.
            showPort(port);
            updateUrls(port);
        }
    }

    /**
     * Reverse lookup in the capability map: returns the key whose integer value, as text, equals
     * quality, or "SD" when no entry matches. Example: quality "1" with an entry "HD"→1 gives
     * "HD".
     */
    private String findQualityName(String quality) {
        Map<String, Integer> videoQualities = camera.capability.getVideoQualities();
        for (Map.Entry<String, Integer> videoQuality : videoQualities.entrySet()) {
            if (String.valueOf(videoQuality.getValue()).equals(quality)) {
                return videoQuality.getKey();
            }
        }
        return "SD";
    }

    private void showPort(String port) {
        rtspPortEdit.requestFocus();
        rtspPortEdit.setText(port);
    }

    /**
     * Builds each URL twice from the given port, which may be unsaved text. The shown version
     * keeps raw credentials behind a "[quality] " prefix; the copied version is encoded.
     */
    private void updateUrls(String port) {
        if (streams.size() == 0) {
            return;
        }
        String url1 = camera.streamConfig.streams.get(0).localUrl;
        String quality1 = "[" + findQualityName(camera.streamConfig.streams.get(0).quality) + "] ";

        String path1 = "";
        try {
            URI uri1 = new URI(url1);
            // Writes the shared host field as a side effect.
            host = uri1.getHost();
            path1 = uri1.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        rtspUrl1 = "rtsp://" + camera.localAccountConfig.username + ":" + camera.localAccountConfig.password + "@" + host + ":" + port + path1;
        String showH1 = quality1 + rtspUrl1;
        /**
         * Encode the credentials in the URL that is copied; the unencoded one is only shown in the UI.
         */
        try {
            // URLEncoder encodes a space as "+", so it is replaced with "%20"; a username "a b"
            // becomes "a%20b".
            rtspUrl1 = "rtsp://" + URLEncoder.encode(camera.localAccountConfig.username, "UTF-8").replace("+", "%20") + ":" + URLEncoder.encode(camera.localAccountConfig.password, "UTF-8").replace("+", "%20") + "@" + host + ":" + port + path1;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvPlayUrl1.setText(showH1);

        if (streams.size() > 1) { //streams.size >1 means that device has two streams.

            String url2 = camera.streamConfig.streams.get(1).localUrl;
            String quality2 = "[" + findQualityName(camera.streamConfig.streams.get(1).quality) + "] ";

            // If stream 2's URL fails to parse, it reuses stream 1's path, and host keeps stream
            // 1's value.
            String path2 = path1;
            try {
                URI uri2 = new URI(url2);
                host = uri2.getHost();
                path2 = uri2.getPath();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            rtspUrl2 = "rtsp://" + camera.localAccountConfig.username + ":" + camera.localAccountConfig.password + "@" + host + ":" + port + path2;
            String showH2 = quality2 + rtspUrl2;
            /**
             * Encode the credentials in the URL that is copied; the unencoded one is only shown in the UI.
             */
            try {
                rtspUrl2 = "rtsp://" + URLEncoder.encode(camera.localAccountConfig.username, "UTF-8").replace("+", "%20") + ":" + URLEncoder.encode(camera.localAccountConfig.password, "UTF-8").replace("+", "%20") + "@" + host + ":" + port + path2;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvPlayUrl2.setText(showH2);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvPlayUrl1 = findViewById(R.id.tv_play_url_1);
        tvPlayUrl2 = findViewById(R.id.tv_play_url_2);
        RelativeLayout itemPlay1 = findViewById(R.id.item_play_1);
        itemPlay2 = findViewById(R.id.item_play_2);
        ivCopy1 = findViewById(R.id.iv_copy_1);
        ivCopy2 = findViewById(R.id.iv_copy_2);
        rtspPortEdit = findViewById(R.id.met_rtsp_port);
        rtspPortEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This local int shadows the port field; it only drives the colour.
                int port;
                if (TextUtils.isEmpty(s.toString())) {
                    // An empty field counts as port 0, which is out of range, so it shows red.
                    port = 0;
                } else {
                    try {
                        port = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        // Non-numeric text, or a number too large for int, also shows red.
                        updatePortColor(0);
                        return;
                    }
                }
                updatePortColor(port);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves portSaved and the URLs as they were.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // This is an exact text match, so "0554" against a saved "554" leaves portSaved
                // false.
                portSaved = TextUtils.equals(port, s.toString());
                updateUrls(s.toString());
            }
        });

        ivCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying stays blocked until the shown port equals the saved one.
                if (!portSaved) {
                    ToastUtil.showShortToast(getString(R.string.set_save_first));
                    return;
                }
                //Set schema of streaming and copy it to clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the encoded URL, not the text displayed in tvPlayUrl1.
                ClipData clipData = ClipData.newPlainText("rtsp", rtspUrl1);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showShortToast(R.string.set_copy_success);
            }
        });
        ivCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!portSaved) {
                    ToastUtil.showShortToast(getString(R.string.set_save_first));
                    return;
                }
                //Set schema of streaming and copy it to clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("rtsp", rtspUrl2);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showShortToast(R.string.set_copy_success);
            }
        });
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int i = v.getId();
        // A click on rl_right triggers savePort.
        if (i == R.id.rl_right) {
            savePort();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rtsp_service_set;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * start RTSPServiceSetActivity.
     */
    public static void start(Context context, String deviceId) {
        // The activity reads the deviceId extra in initData.
        Intent intent = new Intent(context, RTSPServiceSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private void updatePortColor(int port) {
        // This inclusive 554–1554 range matches the bounds savePort enforces, so a red field means
        // saving will do nothing.
        if (port >= 554 && port <= 1554) {
            rtspPortEdit.setTextColor(getResources().getColor(R.color.gray_first));
            rtspPortEdit.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        } else {
            rtspPortEdit.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
            rtspPortEdit.setPrimaryColor(getResources().getColor(R.color.gesture_error_inner_red));
        }
    }

    /**
     * Empty, non-numeric or out-of-range input returns silently with no message. Example: "2000"
     * passes parsing but stops at the > 1554 check.
     */
    private void savePort() {
        String newPort = rtspPortEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPort)) {
            return;
        }
        int portValue;
        try {
            portValue = Integer.parseInt(newPort);
        } catch (NumberFormatException e) {
            return;
        }
        if (portValue < 554) {
            return;
        }
        if (portValue > 1554) {
            return;
        }
        // An unchanged port is marked saved without a network request.
        if (TextUtils.equals(newPort, port)) {
            portSaved = true;
            return;
        }

        progressDialogManager.show("loading", RTSPServiceSetActivity.this);
        // Sends the camera's current enable and verify flags unchanged, so only the port differs.
        new DeviceApiUnit(this).updateRtspConfig(deviceId, newPort, camera.rtspConfig.getEnable(), camera.rtspConfig.getVerify(), new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                // On failure, port keeps its old value, so copying stays blocked until a save
                // succeeds or the old port is typed back.
                portSaved = false;
                progressDialogManager.dismiss("loading", -1);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("loading", -1);
                // Updates the stored port and the cached camera's rtspConfig, so later text
                // comparisons and screens use the new value.
                port = newPort;
                portSaved = true;
                camera.rtspConfig.setPort(Integer.parseInt(port));
                ToastUtil.showShortToast(R.string.common_success);
            }
        });
    }
}
