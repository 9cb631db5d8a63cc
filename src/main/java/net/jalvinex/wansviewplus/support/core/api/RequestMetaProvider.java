package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.provider.IRequestMetaProvider;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "meta" of the network layer's requests, the same fields ApiConfig.buildRequestBody sends:
 * locale, time zone, app name and version, vendor and country code, the access token, and the
 * device id and type when given. Handed to NetworkBootstrap.init by the application.
 */
public class RequestMetaProvider implements IRequestMetaProvider {

    @Override
    public String getAppVendorCode() {
        return ApiConfig.vendorCode;
    }

    @Override
    public JSONObject buildMeta(String deviceId, Integer deviceType) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("locale", MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            meta.put("appName", "brandone");
            meta.put("appVersion", ApiConfig.getVersionName());
            meta.put("appVendorCode", ApiConfig.vendorCode);
            meta.put("appCountryCode", LocaleHelper.resolveCountryCode(ApiConfig.countryCodes));
            meta.put("accessToken", UserSession.getInstance().getAccessToken());
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
                if (deviceType != null) {
                    meta.put("deviceType", deviceType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return meta;
    }
}
