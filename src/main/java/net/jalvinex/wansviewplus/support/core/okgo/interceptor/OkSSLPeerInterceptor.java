/*
 * An OkHttp interceptor that retries a request once when it fails with an SSLException, against a
 * host with "-acc" inserted before the ".vendor-api.example" suffix. Only URLs containing that
 * suffix and lacking both "-acc" and "-isc" are handled this way; all others pass straight
 * through. Before the retry it also rewrites the shared base URL in ApiConfig, or the matching URL
 * on the cached Camera, so later requests go to the tagged host directly. Each shared field is
 * changed under its own ApiConfig lock and only when it lacks the tag, so it is rewritten at most
 * once.
 */
package net.jalvinex.wansviewplus.support.core.okgo.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.utils.OkLogger;
import net.jalvinex.wansviewplus.support.tools.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class OkSSLPeerInterceptor implements Interceptor {

    private static final String TAG = "OkSSLPeerInterceptor";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Host suffix used both to recognise service URLs and as the split point where SPEED_TAG is
     * inserted.
     */
    private static final String BASE = ".vendor-api.example";
    private static final String SPEED_TAG = "-acc";

    /**
     * Builds a copy of the request, writes its body into an in-memory buffer and decodes it with
     * the body's charset. Returns null when there is no body or when anything fails.
     */
    private String bodyToString(final Request request){
        try {
            try {
                final Request copy = request.newBuilder().build();
                final RequestBody body = copy.body();
                if (body == null) return null;
                final Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = getCharset(body.contentType());
                return buffer.readString(charset);
            } catch (final Exception e) {
                OkLogger.printStackTrace(e);
                return null;
            }
        } catch (final Throwable ignored) {
            // any other failure is treated as an unreadable body
        }
        return null;
    }

    private static Charset getCharset(final MediaType contentType) {
        // Falls back to UTF-8 both when there is no content type and when the content type names
        // no charset.
        final Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        return charset == null ? UTF_8 : charset;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().url().toString();
        boolean hasSpeedTag = url.contains(SPEED_TAG);
        boolean isEnvUrl = url.contains(BASE);
        // Requests already on the tagged host, "-isc" requests and non-service URLs are never
        // rewritten, so a failure on the tagged host is not retried again.
        if (TextUtils.isEmpty(url) || url.contains("-isc") || hasSpeedTag || !isEnvUrl) {
            return chain.proceed(request);
        }
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // Only SSL failures lead to a retry; every other exception is rethrown unchanged at
            // the end.
            if (e instanceof SSLException) {
                Logger.debug(TAG, "===================SSL error，retry===================");
                String newUrl = null;
                Logger.debug(TAG, "=======synchronized====start====="+url);
                if (url.contains("uac")) {
                    // The tag check runs inside the lock, so when several requests fail at once
                    // only the first appends the tag and refreshes the derived URLs.
                    synchronized (ApiConfig.tagLock) {
                        if (!ApiConfig.uacBaseUrl.contains(SPEED_TAG)) {
                            ApiConfig.uacBaseUrl = ApiConfig.uacBaseUrl.replace("uac", "uac"+SPEED_TAG);
                            ApiConfig.refreshApiUrls();
                        }
                    }
                    newUrl = url.replace("uac", "uac"+SPEED_TAG);
                } else if (url.contains("sdc")) {
                    synchronized (ApiConfig.pushTopicLock) {
                        // The cap base URL is only rewritten when it has been set.
                        if (!TextUtils.isEmpty(ApiConfig.capBaseUrl) && !ApiConfig.capBaseUrl.contains(SPEED_TAG)) {
                            ApiConfig.capBaseUrl = ApiConfig.capBaseUrl.replace("sdc", "sdc"+SPEED_TAG);
                            ApiConfig.refreshApiUrls();
                        }
                        if (!ApiConfig.sdcBaseUrl.contains(SPEED_TAG)) {
                            ApiConfig.setSdcBaseUrl(ApiConfig.sdcBaseUrl.replace("sdc", "sdc"+SPEED_TAG));
                        }
                    }
                    newUrl = url.replace("sdc", "sdc"+SPEED_TAG);
                } else if (url.contains("emc-portal")) {
                    synchronized (ApiConfig.sessionLock) {
                        if (!ApiConfig.emcPortalBaseUrl.contains(SPEED_TAG)) {
                            ApiConfig.emcPortalBaseUrl = ApiConfig.emcPortalBaseUrl.replace("emc-portal", "emc-portal"+SPEED_TAG);
                            ApiConfig.refreshApiUrls();
                        }
                    }
                    newUrl = url.replace("emc-portal", "emc-portal"+SPEED_TAG);
                } else if (url.contains("cloud-stor-portal")) {
                    synchronized (ApiConfig.deviceLock) {
                        if (!ApiConfig.storePortalBaseUrl.contains(SPEED_TAG)) {
                            ApiConfig.storePortalBaseUrl = ApiConfig.storePortalBaseUrl.replace("cloud-stor-portal", "cloud-stor-portal"+SPEED_TAG);
                            ApiConfig.refreshApiUrls();
                        }
                    }
                    newUrl = url.replace("cloud-stor-portal", "cloud-stor-portal"+SPEED_TAG);
                } else {
                    // 设备
                    try {
                        newUrl = url.split(BASE)[0] + SPEED_TAG + BASE + url.split(BASE)[1];
                        String reqStr = bodyToString(request);
                        // The request body must be JSON with a "meta" object. Otherwise a
                        // JSONException skips the cache updates, but the retry still goes to
                        // newUrl.
                        JSONObject metaJson = new JSONObject(reqStr == null ? "" : reqStr).getJSONObject("meta");
                        if (url.contains("fetch-infos")) {
                            synchronized (ApiConfig.sharingLock) {
                                // Removing the fetch-infos path leaves the gateway prefix that the
                                // device cache updates.
                                String camGwPrefix = url.replace(ApiConfig.fetchInfosPath, "");
                                MainApplication.getInstance().getDeviceCache().updateCamGwUrls(camGwPrefix);
                            }
                        } else {
                            // Other device calls name their camera through meta.deviceId. The
                            // camera's stored cam-gw, cloud-stor or emc URL is tagged, checked in
                            // that order, and only when it lacks the tag.
                            String deviceId = metaJson.getString("deviceId");
                            Camera mCam = MainApplication.getInstance().getDeviceCache().get(deviceId);
                            if (url.contains("cam-gw") && !mCam.getGatewayUrl().contains(SPEED_TAG)) {
                                synchronized (ApiConfig.sharingLock) {
                                    String gwUrl = mCam.getGatewayUrl();
                                    gwUrl = gwUrl.split(BASE)[0] + SPEED_TAG + BASE + gwUrl.split(BASE)[1];
                                    mCam.setGatewayUrl(gwUrl);
                                }
                            } else if (url.contains("cloud-stor") && !mCam.getCloudStorUrl().contains(SPEED_TAG)){
                                synchronized (ApiConfig.orderLock) {
                                    String orderUrl = mCam.getCloudStorUrl();
                                    orderUrl = orderUrl.split(BASE)[0] + SPEED_TAG + BASE + orderUrl.split(BASE)[1];
                                    mCam.setCloudStorUrl(orderUrl);
                                }
                            } else if (url.contains("emc") && !mCam.getEmcUrl().contains(SPEED_TAG)) {
                                synchronized (ApiConfig.configLock) {
                                    String emcUrl = mCam.getEmcUrl();
                                    emcUrl = emcUrl.split(BASE)[0] + SPEED_TAG + BASE + emcUrl.split(BASE)[1];
                                    mCam.setEmcUrl(emcUrl);
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                Logger.debug(TAG, "=======synchronized====end====="+url);
                // The retry keeps the method, headers and body and changes only the URL. An
                // exception from the retry propagates to the caller.
                final Request.Builder builder = request.newBuilder();
                builder.url(newUrl);
                return chain.proceed(builder.build());
            } else {
                throw e;
            }
        }
    }
}
