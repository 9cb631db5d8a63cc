package net.jalvinex.wansviewplus.support.core.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.start.AppConfigBean;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public class ApiConfig {

    /**
     * Chooses the push backend in subscribeTopics and unsubscribeAllTags: Firebase when true, the
     * cloud push service otherwise.
     */
    public static boolean useFirebase = true;
    public static String vendorCode = "AJC";
    public static String wanIp = "";
    /**
     * applyAppConfig restores "AJC" whenever the server sends an empty value.
     */
    public static String lanDiscoVendorCodes = "AJC";
    /**
     * Fields below are computed once, in textual order, when the class initializes. vendorCode and
     * countryCodes must stay declared above the topic and guide URL fields that read them.
     * Reassigning either later does not rebuild those strings.
     */
    public static String countryCodes = LocaleHelper.resolveCountryCode("US,GB,DE,FR,IT,ES,JP,CN");

    /**
     * Topic names are fixed at class load. They are built from the resolved country codes, not
     * from the current language used by unsubscribeAllTags.
     */
    public static String topicStorNoSale = vendorCode+"-"+countryCodes+"-StorNoSale";
    public static String topicStorExpiredTrial = vendorCode+"-"+countryCodes+"StorExpiredTrial";
    public static String topicStorExpiredPay = vendorCode+"-"+countryCodes+"StorExpiredPay";
    public static String topicStorInUsePay = vendorCode+"-"+countryCodes+"-StorInUsePay";
    public static String topicStorInUseTrial = vendorCode+"-"+countryCodes+"-StorInUseTrial";
    public static String topicStorCancel = vendorCode+"-"+countryCodes+"-StorCancel";
    public static String topicStorCancelBattery = vendorCode+"-"+countryCodes+"-StorCancelBattery";
    public static String topicStorNoSaleBattery = vendorCode+"-"+countryCodes+"-StorNoSaleBattery";
    public static String topicStorInUseBattery = vendorCode+"-"+countryCodes+"-StorInUseBattery";
    public static String topicStorExpiredBattery = vendorCode+"-"+countryCodes+"-StorExpiredBattery";
    /** The account's message categories sent as pushTopics, each behind its own switch. */
    public static final String SYSTEM_TOPIC = "system";
    public static final String MARKETING_TOPIC = "marketing";
    public static String topicNotices = vendorCode+"-"+countryCodes+"-Notices";
    public static String topicDevNotOutdoor = vendorCode+"-"+countryCodes+"-DevNotOutdoor";
    public static String topicDevNotDoorbell = vendorCode+"-"+countryCodes+"-DevNotDoorbell";
    public static String topicDevNotInDoor = vendorCode+"-"+countryCodes+"-DevNotInDoor";
    public static String topicDevNotBattery = vendorCode+"-"+countryCodes+"-DevNotBattery";
    public static String topicDevHasOutdoor = vendorCode+"-"+countryCodes+"-DevHasOutdoor";
    public static String topicDevHasDoorbell = vendorCode+"-"+countryCodes+"-DevHasDoorbell";
    public static String topicDevHasInDoor = vendorCode+"-"+countryCodes+"-DevHasInDoor";
    public static String topicDevHasBattery = vendorCode+"-"+countryCodes+"-DevHasBattery";

    public static String uacBaseUrl = "https://uac.camvendor.example/api";
    public static String capBaseUrl = "https://sdc.camvendor.example/api";
    public static String emcPortalBaseUrl = "https://emc-portal.camvendor.example/api";
    public static String storePortalBaseUrl = "https://cloud-stor-portal.camvendor.example/api";

    /**
     * These three stay null until applyAppConfig receives non-empty values. An empty server value
     * leaves them null, so readers must expect null.
     */
    public static String agreementUrl = null;
    public static String privacyUrl = null;
    public static String cloudStorAgreementUrl = null;
    public static String faqUrl = "http://faq.camvendor.example/#/";
    /**
     * Built with vendorCode.toLowerCase() at class load, so vendorCode must be non-null when the
     * class initializes.
     */
    public static String faqV2Url = "https://faq.camvendor.example/v2/index.html#/" + vendorCode.toLowerCase() + "+/en";
    public static String mailAccountGuideUrl = "https://adhoc.camvendor.example/mail-account-guide/" + vendorCode.toLowerCase() + "/";
    public static String mailAccountGuidePartnerOneUrl = "http://adhoc.partnerone.example/mail-account-guide/" + vendorCode.toLowerCase() + "/";
    public static String mailAccountGuidePartnerTwoUrl = "https://adhoc.partnertwo.example/mail-account-guide/" + vendorCode.toLowerCase() + "/";

    public static final Object pushTopicLock = new Object();
    public static final Object tagLock = new Object();
    public static final Object configLock = new Object();
    public static final Object sessionLock = new Object();
    public static final Object orderLock = new Object();
    public static final Object deviceLock = new Object();
    public static final Object sharingLock = new Object();

    /**
     * Snapshots of the base URLs at class load. After any base URL changes, refreshApiUrls() is
     * required to bring these and every endpoint built from them up to date.
     */
    public static String uacApiV1 = uacBaseUrl+"/v1";
    public static String capApiV1 = capBaseUrl+"/v1";
    public static String emcApiV1 = emcPortalBaseUrl+"/v1";
    public static String storeApiV1 = storePortalBaseUrl+"/v1";

    public static String uacApiV2 = uacBaseUrl+"/v2";
    public static String storeApiV2 = storePortalBaseUrl+"/v2";

    /**
     * Kept apart from capBaseUrl. Only setSdcBaseUrl and reloadBaseUrlOverride change this host
     * and the four URLs under it, and applyAppConfig leaves them alone.
     */
    public static String sdcBaseUrl = "https://sdc.camvendor.example";
    public static String appStartupUrl = sdcBaseUrl+"/api/v1/app-startup";
    public static String devConfigUrl = sdcBaseUrl+"/api/v1/dev-config";
    public static String wipeDataUrl = sdcBaseUrl+"/api/v1/wipe-data";
    public static String timezonesUrl = sdcBaseUrl+"/api/v1/timezones";

    // start url impl
    public static String challengeUrl = uacApiV1 + "/challenge";
    public static String innerChallengeUrl = uacApiV1 + "/inner-challenge";
    public static String signinUrl = uacApiV1 + "/signin";
    public static String resetPasswordUrl = uacApiV2 + "/reset-password";
    public static String signupUrl = uacApiV2 + "/signup";
    public static String accountActiveUrl = uacApiV2 + "/account-active";
    public static String emailBindReqUrl = uacApiV1 + "/email-bind-req";
    public static String emailBindVerifyUrl = uacApiV1 + "/email-bind-verify";
    public static String emailBindCheckUrl = uacApiV1 + "/email-bind-check";
    public static String signoutUrl = uacApiV1 + "/signout";
    private static String userActivePath = uacApiV1 + "/user-active";
    public static String changePasswordUrl = uacApiV2  + "/change-password";
    public static String refreshTokenUrl = uacApiV1 + "/refresh-token";
    public static String logoutUrl = uacApiV1 + "/logout";
    public static String smsSignupUrl = uacApiV2 + "/sms-signup";
    public static String verifyCodeUrl = uacApiV2 + "/verifycode";
    public static String smsResetPasswordUrl = uacApiV2 + "/sms-reset-password";
    public static String signupCheckUrl = uacApiV2 + "/signup-check";
    public static String fastSigninUrl = uacApiV1  + "/fast-signin";
    public static String fastLogoutUrl = uacApiV1 + "/fast-logout";
    public static String reqBindUrl = uacApiV1 + "/req-bind";
    private static String bindStatusPath = uacApiV1 + "/bind-status";
    public static String checkBindUrl = uacApiV1 + "/check-bind";
    private static String deviceListPath = uacApiV1 + "/device-list";
    public static String changeAliasNameUrl = uacApiV1 + "/change-alias-name";
    public static String unbindUrl = uacApiV1 + "/unbind";
    public static String subUnbindUrl = uacApiV1 + "/sub-unbind";
    public static String shareCameraUrl = uacApiV1 + "/share-camera";
    public static String deleteShareEntryUrl = uacApiV1 + "/delete-share-entry";
    private static String deleteShareAllPath = uacApiV1 + "/delete-share-all";
    public static String bindInviteCameraUrl = uacApiV1 + "/bind-invite-camera";
    public static String unbindInviteCameraUrl = uacApiV1 + "/unbind-invite-camera";


    /**
     * Host-less relative paths. refreshApiUrls never rewrites them, so a host has to be prepended
     * where they are used.
     */
    public static String pushSettingPath = "/v1/push-setting";
    public static String alarmsListPath = "/v1/alarms-list";
    public static String alarmsRemovePath = "/v1/alarms-remove";
    public static String removeShareRelPath = "/v1/remove-share-rel";
    public static String alarmsSurveyUrl = emcApiV1 + "/alarms-survey";

    public static String sysmsgListUrl = emcApiV1 + "/sysmsg-list";
    public static String sysmsgStatusUrl = emcApiV1 + "/sysmsg-status";
    public static String sysmsgGotoneUrl = emcApiV1 + "/sysmsg-gotone";

    public static String fetchInfosPath = "/v1/fetch-infos";
    public static String aliasNamePath = "/v1/alias-name";
    public static String labelConfigPath = "/v1/label-config";
    public static String snapshotPath = "/v1/snapshot";
    public static String moveMonitorConfigPath = "/v1/move-monitor-config";
    public static String orientationConfigPath = "/v1/orientation-config";
    public static String nightVisionConfigPath = "/v1/night-vision-config";
    public static String audioConfigPath = "/v1/audio-config";
    public static String localStorConfigPath = "/v1/local-stor-config";
    public static String cloudStorConfigPath = "/v1/cloud-stor-config";
    public static String actionDetectConfigPath = "/v1/action-detect-config";
    public static String timeConfigPath = "/v1/time-config";
    public static String restartPath = "/v1/restart";
    public static String resetPath = "/v1/reset";
    public static String removePath = "/v1/remove";
    public static String uploadTokenPath = "/v1/upload-token";
    public static String uploadNotifyPath = "/v1/upload-notify";
    public static String liveSecTokenPath = "/v1/live-sec-token";

    public static String viewAngleRemovalPath = "/v1/view-angle-removal";
    public static String viewAngleTurnPath = "/v1/view-angle-turn";
    public static String viewAngleConfigPath = "/v1/view-angle-config";
    public static String ptzControlPath = "/v1/ptz-control";
    public static String upgradeConfirmPath = "/v1/upgrade-confirm";
    public static String cloudStorPlanPath = "/v1/cloud-stor-plan";
    public static String alarmsCalendarPath = "/v1/alarms-calendar";
    public static String tfcardFormatPath = "/v1/tfcard-format";
    public static String subPairingModePath = "/v1/sub-pairing-mode";
    public static String onvifConfigPath = "/v1/onvif-config";
    public static String localAccountConfigPath = "/v1/local-account-config";
    public static String lightingFreqConfigPath = "/v1/lighting-freq-config";
    public static String indicatorLightConfigPath = "/v1/indicator-light-config";
    public static String hibernateConfigPath = "/v1/hibernate-config";
    public static String lensControlPath = "/v1/lens-control";
    public static String wlanOnlineSetPath = "/v1/wlan-online-set";
    public static String wlanOnlineResultPath = "/v1/wlan-online-result";
    public static String pelcoConfigPath = "/v1/pelco-config";
    public static String wakeupPath = "/v1/wakeup";
    public static String whiteLightConfigPath = "/v1/white-light-config";
    public static String detectionsConfigPath = "/v1/detections-config";
    public static String rtspConfigPath = "/v1/rtsp-config";
    public static String pirConfigPath = "/v1/pir-config";
    private static String capabilityUrl = capApiV1 + "/capability";

    // impl alarm groups
    public static String groupListPath = "/v1/group-list";
    public static String groupCalendarPath = "/v1/group-calendar";
    public static String removeGroupsPath = "/v1/remove-groups";
    public static String removeListPath = "/v1/remove-list";
    public static String groupListExPath = "/v1/group-list-ex";
    public static String groupCalendarExPath = "/v1/group-calendar-ex";
    /**
     * Positional format: String.format(groupListExFormat, "abc") gives "/v1/abc/group-list-ex".
     */
    public static String groupListExFormat = "/v1/%1$s/group-list-ex";
    public static String groupCalendarExFormat = "/v1/%1$s/group-calendar-ex";

    //order related property

    public static String planListUrl = storeApiV1 + "/plan-list";
    private static String planListExtLocalUrl = storeApiV1 + "/plan-list-ext";
    public static String orderRelDeviceUrl = storeApiV1 + "/order-rel-device";
    public static String orderUnrelDeviceUrl = storeApiV1 + "/order-unrel-device";
    private static String orderReqnewLocalUrl = storeApiV1 + "/order-reqnew";
    private static String orderReqnewChnUrl = storeApiV1 + "/order-reqnew-chn";

    public static String orderReqnewUrl = storeApiV2 + "/order-reqnew";
    public static String planListExtUrl = storeApiV2 + "/plan-list-ext";
    public static String paypalCancelUrl = storeApiV2 + "/paypal-cancel";
    public static String paypalReturnUrl = storeApiV2 + "/paypal-return";
    public static String orderCancelUrl = storeApiV2 + "/order-cancel";


    private static String trialOrderReqnewChnUrl = storeApiV1 + "/trial-order-reqnew-chn";
    private static String orderCancelLocalUrl = storeApiV1 + "/order-cancel";
    public static String orderRemoveUrl = storeApiV1 + "/order-remove";
    public static String transactionListUrl = storeApiV1 + "/transaction-list";
    public static String orderListExUrl = storeApiV1 + "/order-list-ex";
    private static String orderListLocalUrl = storeApiV1 + "/order-list";

    public static String deviceListUrl = uacApiV2 + "/device-list";

    public static String URL_CLOUD_STORAGE_PLANS = planListUrl;
    public static String URL_CLOUD_STORAGE_PLANS_BY_DEV_TYPE = planListExtUrl;
    public static String URL_CLOUD_STORAGE_ORDERS = orderListExUrl;
    public static String URL_BIND_DEVICES_TO_ORDER = orderRelDeviceUrl;
    public static String URL_BIND_DEVICE_TO_ORDER = orderRelDeviceUrl;
    public static String URL_BUY_CLOUD_STORAGE_PLAN = orderReqnewUrl;
    public static String URL_CONFIRM_ORDER = orderRemoveUrl;
    public static String URL_CHECK_ORDER_STATUS = orderCancelUrl;
    public static String URL_UPDATE_ORDER_CONTEXT = paypalCancelUrl;
    public static String URL_SUBMIT_ORDER_CONTEXT = paypalReturnUrl;
    public static String URL_TRANSACTIONS = transactionListUrl;
    // end order related property

    public static String PATH_ALARM_CALENDAR = groupCalendarExPath;
    public static String PATH_ALARM_CALENDAR_FORMAT = groupCalendarExFormat;
    public static String PATH_RECORD_GROUPS = groupListExPath;
    public static String PATH_RECORD_GROUPS_FORMAT = groupListExFormat;
    public static String PATH_SAVE_SCHEDULE_GROUPS = removeGroupsPath;
    public static String GET_DEVICE_INFOS = fetchInfosPath;


    public static boolean configLoaded = false;

    /**
     * No validation is done. A null argument yields "null/api/v1/app-startup", and a trailing
     * slash doubles the separator.
     */
    public static void setSdcBaseUrl(String baseurl){
        sdcBaseUrl = baseurl;
        appStartupUrl = sdcBaseUrl+"/api/v1/app-startup";
        devConfigUrl = sdcBaseUrl+"/api/v1/dev-config";
        wipeDataUrl = sdcBaseUrl+"/api/v1/wipe-data";
        timezonesUrl = sdcBaseUrl+"/api/v1/timezones";
    }

    /**
     * Returns only these 14 topics. The StorCancel topics and the battery storage topics are not
     * in the array, so code looping over it does not reach them.
     */
    public static String[] getTopicNames() {
        return new String[]{
                topicStorExpiredTrial,
                topicStorExpiredPay,
                topicStorInUseTrial,
                topicStorInUsePay,
                topicStorNoSale,
                topicNotices,
                topicDevHasBattery,
                topicDevHasDoorbell,
                topicDevHasInDoor,
                topicDevHasOutdoor,
                topicDevNotBattery,
                topicDevNotInDoor,
                topicDevNotOutdoor,
                topicDevNotDoorbell,
        };
    }

    /**
     * Returns "" when the package lookup fails, so callers never get null from a missing
     * PackageInfo.
     */
    public static String getVersionName(){
        PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(MainApplication.getInstance().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * Both arguments are literals, so the result is fixed at compile time: this check is always
     * true. The other brand checks compare "brandone" with a different literal and are always
     * false.
     */
    public static boolean isBrandOneBuild(){
        return TextUtils.equals("brandone","brandone");
    }

    public static boolean isBrandTwoBuild(){
        return TextUtils.equals("brandone","brandtwo");
    }

    public static boolean isUseFirebase(){
        return useFirebase;
    }

    public static boolean isBrandThreeBuild(){
        return TextUtils.equals("brandone","brandthree");
    }

    public static boolean isBrandFourBuild(){
        return TextUtils.equals("brandone","brandfour");
    }

    /**
     * The mask isolates the size bits of screenLayout. Comparing with >= counts both LARGE and
     * XLARGE screens, since the size constants rise with screen size.
     */
    public static boolean isTablet(){
        return (MainApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Compares two identical literals, so always true.
     */
    public static boolean isReleaseBuild(){
        return TextUtils.equals("release","release");
    }

    public static boolean isBrandFiveBuild(){
        return TextUtils.equals("brandone","brandfive");
    }

    /**
     * Always true, because isBrandOneBuild() is always true.
     */
    public static boolean isBrandFamilyBuild(){
        return isBrandSixBuild() || isBrandOneBuild() || isBrandTwoBuild();
    }

    public static boolean isBrandSixBuild(){
        return TextUtils.equals("brandone","brandsix");
    }

    /**
     * Points every cloud base at one host, e.g. "http://localhost:8080": the sdc start-up URLs at
     * the host itself and the account, capability, alarm and store portals at host + "/api". Set
     * from the "cloud.base.url" system property when the class loads, or from the "APP" store's
     * "CHANGE_BASE_URL" through reloadBaseUrlOverride.
     */
    public static void applyBaseUrlOverride(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) return;
        String host = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        uacBaseUrl = host + "/api";
        capBaseUrl = host + "/api";
        emcPortalBaseUrl = host + "/api";
        storePortalBaseUrl = host + "/api";
        setSdcBaseUrl(host);
        refreshApiUrls();
    }

    static {
        applyBaseUrlOverride(System.getProperty("cloud.base.url"));
    }

    public static String getDevConfigUrl() {
        return devConfigUrl;
    }

    public static String buildRequestJson(JSONObject data, String deviceId) {
        return buildRequestBody(data, deviceId);
    }

    @SuppressWarnings("unused")
    public static void reloadBaseUrlOverride() {
        // Reads the override from the "APP" preference store. A missing or empty "CHANGE_BASE_URL"
        // restores the default sdc host and rebuilds the same four URLs as setSdcBaseUrl; a set one
        // then points every cloud base at that host.
        PreferenceStore store = PreferenceStore.getInstance(MainApplication.getInstance(), "APP");
        String newSdcBaseUrl = (String) store.get("CHANGE_BASE_URL", null);
        if (TextUtils.isEmpty(newSdcBaseUrl)) {
            sdcBaseUrl = "https://sdc.camvendor.example";
        } else {
            sdcBaseUrl = newSdcBaseUrl;
        }

        appStartupUrl = sdcBaseUrl + "/api/v1/app-startup";
        devConfigUrl = sdcBaseUrl + "/api/v1/dev-config";
        wipeDataUrl = sdcBaseUrl + "/api/v1/wipe-data";
        timezonesUrl = sdcBaseUrl + "/api/v1/timezones";
        applyBaseUrlOverride(newSdcBaseUrl);
    }

    /**
     * Builds its own topic names from the current language code, not from the topic* fields or
     * countryCodes. Only topics whose names match what the current language produces are removed.
     */
    public static void unsubscribeAllTags() {
        String[] topics = {
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-StorNoSale",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "StorNoContinue",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-StorInUse",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-Notices",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevNotOutdoor",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevNotDoorbell",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevNotInDoor",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevNotBattery",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevHasOutdoor",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevHasDoorbell",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevHasInDoor",
                vendorCode+ "-" + LocaleHelper.getAppLanguage() + "-DevHasBattery"
        };
        // Firebase calls are fired without waiting for or checking the returned task.
        if (isUseFirebase()) {
            for (String topic : topics) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        } else {
            // The callback only logs. A failed unbind is not retried or reported to the caller.
            PushServiceFactory.getCloudPushService().unbindTag(1,
                    topics, null, new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                            for (String topic : topics) {
                                Logger.debug("pushService=====", "unbindTag:" + topic);
                            }
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            Logger.debug("pushService=====", "unbindTag:onFailed");
                        }
                    });
        }
    }

    /**
     * Always goes through Firebase Messaging. The useFirebase flag is not read here.
     */
    public static void unsubscribeTopics(String...topics) {
        for (String topic : topics) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    /**
     * Copies server-supplied startup config into the statics and then rebuilds every derived
     * endpoint. Most fields keep their current value when the server sends null or "", but not all
     * of them. wanIp is overwritten even with null or "". lanDiscoVendorCodes falls back to "AJC"
     * rather than to its previous value. A null bean throws NullPointerException before any URL
     * changes, though configLoaded has already been set.
     */
    public static void applyAppConfig(AppConfigBean bean) {
        configLoaded = true;
        wanIp = bean.wanIp;
        uacBaseUrl = TextUtils.isEmpty(bean.uacUrl) ? uacBaseUrl : bean.uacUrl;
        capBaseUrl = TextUtils.isEmpty(bean.capUrl) ? capBaseUrl : bean.capUrl;
        emcPortalBaseUrl = TextUtils.isEmpty(bean.emcPortalUrl) ? emcPortalBaseUrl : bean.emcPortalUrl;
        storePortalBaseUrl = TextUtils.isEmpty(bean.storePortalUrl) ? storePortalBaseUrl : bean.storePortalUrl;
        agreementUrl = TextUtils.isEmpty(bean.agreementUrl) ? agreementUrl : bean.agreementUrl;
        privacyUrl = TextUtils.isEmpty(bean.privacyUrl) ? privacyUrl : bean.privacyUrl;
        cloudStorAgreementUrl = TextUtils.isEmpty(bean.cloudStorAgreementUrl)  ? cloudStorAgreementUrl : bean.cloudStorAgreementUrl;
        // "#/" is appended only to a server value, e.g. "x/index.html" becomes "x/index.html#/".
        // faqV2Url gets no suffix.
        faqUrl = TextUtils.isEmpty(bean.faqUrl) ? faqUrl : bean.faqUrl+ "#/";
        faqV2Url = TextUtils.isEmpty(bean.faqv2Url) ? faqV2Url : bean.faqv2Url;
        lanDiscoVendorCodes = TextUtils.isEmpty(bean.lanDiscoVendorCodes) ? "AJC" : bean.lanDiscoVendorCodes;
        // Must stay last, because the endpoint strings are concatenated from the base URLs
        // assigned above. Without it, requests keep going to the old hosts.
        refreshApiUrls();
    }

    /**
     * Mirrors the field initializers of the versioned endpoints. Any new endpoint field built from
     * uacApiV1, capApiV1, emcApiV1, storeApiV1 or the V2 roots must be added here too, or it keeps
     * its startup host after applyAppConfig. The version roots are rebuilt first because every
     * line below reads them. The sdc URLs and the host-less "/v1/..." paths are not touched.
     */
    public static void refreshApiUrls() {
        uacApiV1 = uacBaseUrl+"/v1";
        capApiV1 = capBaseUrl+"/v1";
        emcApiV1 = emcPortalBaseUrl+"/v1";
        storeApiV1 = storePortalBaseUrl+"/v1";
        storeApiV2 = storePortalBaseUrl+"/v2";

        uacApiV2 = uacBaseUrl+"/v2";

        // start url impl
        challengeUrl = uacApiV1 + "/challenge";
        innerChallengeUrl = uacApiV1 + "/inner-challenge";
        signinUrl = uacApiV1 + "/signin";
        resetPasswordUrl = uacApiV2 + "/reset-password";
        signupUrl = uacApiV2 + "/signup";
        accountActiveUrl = uacApiV2 + "/account-active";
        emailBindReqUrl = uacApiV1 + "/email-bind-req";
        emailBindVerifyUrl = uacApiV1 + "/email-bind-verify";
        emailBindCheckUrl = uacApiV1 + "/email-bind-check";
        signoutUrl = uacApiV1 + "/signout";
        userActivePath = uacApiV1 + "/user-active";
        changePasswordUrl = uacApiV2  + "/change-password";
        refreshTokenUrl = uacApiV1 + "/refresh-token";
        logoutUrl = uacApiV1 + "/logout";
        smsSignupUrl = uacApiV2 + "/sms-signup";
        verifyCodeUrl = uacApiV2 + "/verifycode";
        smsResetPasswordUrl = uacApiV2 + "/sms-reset-password";
        signupCheckUrl = uacApiV2 + "/signup-check";
        fastSigninUrl = uacApiV1  + "/fast-signin";
        fastLogoutUrl = uacApiV1 + "/fast-logout";
        reqBindUrl = uacApiV1 + "/req-bind";
        bindStatusPath = uacApiV1 + "/bind-status";
        checkBindUrl = uacApiV1 + "/check-bind";
        deviceListPath = uacApiV1 + "/device-list";
        changeAliasNameUrl = uacApiV1 + "/change-alias-name";
        unbindUrl = uacApiV1 + "/unbind";
        subUnbindUrl = uacApiV1 + "/sub-unbind";
        shareCameraUrl = uacApiV1 + "/share-camera";
        deleteShareEntryUrl = uacApiV1 + "/delete-share-entry";
        deleteShareAllPath = uacApiV1 + "/delete-share-all";
        bindInviteCameraUrl = uacApiV1 + "/bind-invite-camera";
        unbindInviteCameraUrl = uacApiV1 + "/unbind-invite-camera";

        alarmsSurveyUrl = emcApiV1 + "/alarms-survey";
        sysmsgListUrl = emcApiV1 + "/sysmsg-list";
        sysmsgStatusUrl = emcApiV1 + "/sysmsg-status";
        sysmsgGotoneUrl = emcApiV1 + "/sysmsg-gotone";

        capabilityUrl = capApiV1 + "/capability";

        //order related property

        planListUrl = storeApiV1 + "/plan-list";
        planListExtLocalUrl = storeApiV1 + "/plan-list-ext";
        orderRelDeviceUrl = storeApiV1 + "/order-rel-device";
        orderUnrelDeviceUrl = storeApiV1 + "/order-unrel-device";
        orderReqnewLocalUrl = storeApiV1 + "/order-reqnew";
        orderReqnewChnUrl = storeApiV1 + "/order-reqnew-chn";

        orderReqnewUrl = storeApiV2 + "/order-reqnew";
        planListExtUrl = storeApiV2 + "/plan-list-ext";
        paypalCancelUrl = storeApiV2 + "/paypal-cancel";
        paypalReturnUrl = storeApiV2 + "/paypal-return";
        orderCancelUrl = storeApiV2 + "/order-cancel";

        trialOrderReqnewChnUrl = storeApiV1 + "/trial-order-reqnew-chn";
        orderCancelLocalUrl = storeApiV1 + "/order-cancel";
        orderRemoveUrl = storeApiV1 + "/order-remove";
        transactionListUrl = storeApiV1 + "/transaction-list";
        orderListExUrl = storeApiV1 + "/order-list-ex";
        orderListLocalUrl = storeApiV1 + "/order-list";

        deviceListUrl = uacApiV2 + "/device-list";

        URL_CLOUD_STORAGE_PLANS = planListUrl;
        URL_CLOUD_STORAGE_PLANS_BY_DEV_TYPE = planListExtUrl;
        URL_CLOUD_STORAGE_ORDERS = orderListExUrl;
        URL_BIND_DEVICES_TO_ORDER = orderRelDeviceUrl;
        URL_BIND_DEVICE_TO_ORDER = orderRelDeviceUrl;
        URL_BUY_CLOUD_STORAGE_PLAN = orderReqnewUrl;
        URL_CONFIRM_ORDER = orderRemoveUrl;
        URL_CHECK_ORDER_STATUS = orderCancelUrl;
        URL_UPDATE_ORDER_CONTEXT = paypalCancelUrl;
        URL_SUBMIT_ORDER_CONTEXT = paypalReturnUrl;
        URL_TRANSACTIONS = transactionListUrl;
        // end order related property
    }

    /**
     * Wraps data as {"meta":{...},"data":{...}}. deviceId is added to meta only when it is
     * non-empty. With a null data, org.json removes the key, so "data" is absent. Any exception is
     * logged and null is returned, so callers must handle null.
     */
    public static String buildRequestBody(JSONObject data, String deviceId) {
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale",MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            meta.put("appName", "brandone");
            meta.put("appVersion", getVersionName());
            meta.put("appVendorCode",vendorCode);
            meta.put("appCountryCode", LocaleHelper.resolveCountryCode(countryCodes));
            meta.put("accessToken", UserSession.getInstance().getAccessToken());
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId",deviceId);
            }
            JSONObject json = new JSONObject();
            json.put("meta",meta);
            json.put("data",data);
            // Strips every backslash from the serialized text. For example, org.json writes "a/b"
            // as "a\/b", and this turns it back into "a/b".
            return json.toString().replace("\\","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike buildRequestBody, appVendorCode goes into the caller's data object, which is changed
     * in place. It does not go into meta. A null data throws NullPointerException here. Only
     * JSONException is caught, so other runtime exceptions reach the caller.
     */
    public static String buildRequestBodyWithType(JSONObject data, String deviceId, int deviceType) {
        try {
            data.put("appVendorCode",vendorCode);
            JSONObject meta = new JSONObject();
            meta.put("locale",MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            meta.put("appName", "brandone");
            meta.put("appVersion", getVersionName());
            meta.put("appCountryCode", LocaleHelper.resolveCountryCode(countryCodes));
            meta.put("accessToken", UserSession.getInstance().getAccessToken());
            // deviceType is sent only together with a non-empty deviceId. Otherwise the argument
            // is ignored.
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId",deviceId);
                meta.put("deviceType", deviceType);
            }

            JSONObject json = new JSONObject();
            json.put("meta",meta);
            json.put("data",data);
            return json.toString().replace("\\","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the field directly, so it follows the same backend choice as unsubscribeAllTags. On
     * the push-service path, a bind failure is only logged with its error code and message.
     */
    public static void subscribeTopics(String...topics) {
        if (useFirebase) {
            for (String topic : topics) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }
        } else {
            PushServiceFactory.getCloudPushService().bindTag(1, topics, null, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    for (String topic : topics) {
                        Logger.debug("pushService=====", "bindTag:" + topic);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Logger.debug("pushService=====", "bindTag:"+ errorCode+"\t"+errorMessage);
                }
            });
        }
    }

    /** The main brand's own build (the brand-one build). */
    public static boolean isMainBuild(){
        return isBrandOneBuild();
    }

    /** Builds outside the brand family carry no cloud storage: no cloud tab and no plan offers. */
    public static boolean isCloudHiddenBuild(){
        return !isBrandFamilyBuild();
    }

    /** The brand family's builds ask for consent to the privacy terms (in Chinese) at the first start. */
    public static boolean needsPrivacyConsent(){
        return isBrandFamilyBuild();
    }

    /** The brand family's builds show the guide once after each upgrade. */
    public static boolean showsGuideOnUpgrade(){
        return isBrandFamilyBuild();
    }

    /** Builds outside the brand family open without the splash animation. */
    public static boolean skipsSplashAnimation(){
        return !isBrandFamilyBuild();
    }

    /** Builds that carry Czech among their languages. */
    public static boolean isCzechLocaleBuild(){
        return LocaleHelper.supportedLanguages.contains("cs");
    }

    /** Builds that carry Vietnamese among their languages. */
    public static boolean isVietnameseLocaleBuild(){
        return LocaleHelper.supportedLanguages.contains("vi");
    }

    /** The brand builds by the letter of their sign-up guide key, in brand order: w, a, s, h, hl, f. */
    public static boolean isFlavorW(){
        return isBrandOneBuild();
    }

    public static boolean isFlavorA(){
        return isBrandTwoBuild();
    }

    public static boolean isFlavorS(){
        return isBrandThreeBuild();
    }

    public static boolean isFlavorH(){
        return isBrandFourBuild();
    }

    public static boolean isFlavorHl(){
        return isBrandFiveBuild();
    }

    public static boolean isFlavorF(){
        return isBrandSixBuild();
    }

    /**
     * The main brand's build: its add-device numbering (K3/Q/W4/W5 soft-AP pictures, B1 set up as
     * 16) is the one the capability list of the add-device screen uses.
     */
    public static boolean isWansviewBuild(){
        return isMainBuild();
    }

    /** The maker's own brand (sign-up guide key "a", vendor icons): B1, B3 and 80xx set up as 5. */
    public static boolean isJalvinexBuild(){
        return isBrandTwoBuild();
    }

    /**
     * The add-device screen's flavors, one per brand in brand order: the model list read from
     * the capability table (main brand), mode selection, light selection, two types, the basic
     * five types, and the labeled models.
     */
    public static boolean isCapabilityFlavor(){
        return isBrandOneBuild();
    }

    public static boolean isModeSelectFlavor(){
        return isBrandTwoBuild();
    }

    public static boolean isLightSelectFlavor(){
        return isBrandThreeBuild();
    }

    public static boolean isDualTypeFlavor(){
        return isBrandFourBuild();
    }

    public static boolean isBasicFlavor(){
        return isBrandFiveBuild();
    }

    public static boolean isLabeledFlavor(){
        return isBrandSixBuild();
    }

    /**
     * The add-device list shows every entry as a big card, whatever its bind type. Tied to the
     * dual-type flavor, whose single-column list holds only big-card types.
     */
    public static boolean isBigCardOnlyBuild(){
        return isDualTypeFlavor();
    }

    /**
     * The add-device list shows the camera bind types as small cards, to fill the two-column grid
     * the labeled flavor uses.
     */
    public static boolean isSmallIpcCardBuild(){
        return isLabeledFlavor();
    }

    /**
     * Brand builds named by their analytics channel (TSCloud, WansviewCn, Nexus): literal compares
     * with the build's brand, like the other brand checks.
     */
    public static boolean isTsCloudBuild(){
        return TextUtils.equals("brandone","brandts");
    }

    public static boolean isWansviewCnBuild(){
        return TextUtils.equals("brandone","brandcn");
    }

    public static boolean isNexusBuild(){
        return TextUtils.equals("brandone","brandnx");
    }

    /** Marks a special-device build; this build is not one. */
    public static boolean isSpecialDevice(){
        return false;
    }

    /** Marks an SPT build, whose motion detection offers preset modes; this build is not one. */
    public static boolean isSptBuild(){
        return false;
    }

    /**
     * The contact page: the configured contact address, else the support mall's contact page in
     * the app's language; a device model, when given, goes along as "model".
     */
    public static String getContactUrl(String model){
        String url = !TextUtils.isEmpty(net.jalvinex.network2.api.web.WebUrls.contactUsUrl)
                ? net.jalvinex.network2.api.web.WebUrls.contactUsUrl
                : "https://support-mall.example/contactus/#/?language=" + LocaleHelper.getAppLanguage();
        if (TextUtils.isEmpty(model)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "model=" + model;
    }

    /** Marks a build whose share page shows the alternate account hint; this build is not one. */
    public static boolean useAlternateHint(){
        return false;
    }

    /**
     * Whether a typed account goes on to the receiver page (recent receivers) instead of being sent; that page shares
     * only with a receiver picked from its list, so in this build the typed account is sent at once.
     */
    public static boolean useConfirmStep(){
        return false;
    }

    /**
     * Marks a build where a receiver picked from the recent list must confirm by the share code
     * (QR) page; in this build the share goes straight to the account.
     */
    public static boolean needsVerification(){
        return false;
    }

    /**
     * The ad SDK in the tree (YFAds) serves the builds outside the global (Firebase) market;
     * global builds carry no ad manager.
     */
    public static boolean supportsAds(){
        return !isUseFirebase();
    }

    /** Marks a build whose devices sit on the device cloud; this build is not one. */
    public static boolean isDeviceCloud(){
        return false;
    }

    /** Marks a build that may show the splash ad without a stored device list; this build is not one. */
    public static boolean isDeviceListRequired(){
        return false;
    }

    /** Marks a build whose help leads with the AI assistant (the contact entry opens it); this build is not one. */
    public static boolean isAssistantMode(){
        return false;
    }

    /** Marks a build without the AI assistant entry; this build keeps it (shown once the app config names its page). */
    public static boolean isAssistantDisabled(){
        return false;
    }

    /** The support centre's tips list and contact page are the main brand's. */
    public static boolean isSupportListEnabled(){
        return isMainBuild();
    }

    /** Marks a build that hides the contact entry; this build is not one. */
    public static boolean isContactHidden(){
        return false;
    }

    /** The support centre's social-media entry belongs to the main brand, unless blocked. */
    public static boolean isExtraGroupEnabled(){
        return isMainBuild();
    }

    /** Marks a build that blocks the social-media entry; this build is not one. */
    public static boolean isExtraGroupBlocked(){
        return false;
    }

    /** Marks a build whose home shows the discovery page (for YUB devices); this build has no discovery tab. */
    public static boolean isDiscoverySupported(){
        return false;
    }

    /** The SPT mall tab belongs to SPT builds; this build is not one. */
    public static boolean isSptMallEnabled(){
        return isSptBuild();
    }

    /** Marks a build whose home always shows the store tab; this build has no store tab. */
    public static boolean isStoreAlwaysShown(){
        return false;
    }

    /**
     * Marks a build whose cloud tab shows the store portal page in place of the plan list; this
     * build's cloud tab lists the orders.
     */
    public static boolean isCloudPortalMode(){
        return false;
    }

    /** The plan settings offer renewal (the recharge page) without a build condition. */
    public static boolean isRenewSupported(){
        return true;
    }

    /** Calibrating the lens of a feeder camera asks for confirmation first (the feeder may turn with it). */
    public static boolean shouldConfirmFeeding(){
        return true;
    }

    /** The recordings screen plays the TF card's records (its TF source). */
    public static boolean supportsTfReplay(){
        return true;
    }

    /** The recordings screen plays records kept on the local network (the relay port). */
    public static boolean supportsLocalReplay(){
        return true;
    }

    /** Marks a build whose add-device failure step leaves out the help-page step; this build is not one. */
    public static boolean isLegacyPairHelp(){
        return false;
    }

    /** Marks a build whose add flow names some steps after the model in the toolbar; this build is not one. */
    public static boolean isCustomTitleEnabled(){
        return false;
    }

    /** Cloud storage is offered in this build (it is hidden in the cloud-hidden builds). */
    public static boolean isCloudEnabled(){
        return !isCloudHiddenBuild();
    }

    /** How often the renewal offer was shown for a device (kept in the "DEVICE" store). */
    public static int getRenewalDialogCount(android.content.Context context, String deviceId){
        Object count = PreferenceStore.getInstance(context, "DEVICE").get("RENEWAL_DIALOG_COUNT_" + deviceId, 0);
        return count instanceof Integer ? (Integer) count : 0;
    }

    public static void setRenewalDialogCount(android.content.Context context, String deviceId, int count){
        PreferenceStore.getInstance(context, "DEVICE").put("RENEWAL_DIALOG_COUNT_" + deviceId, count);
    }

    /** Marks a build whose success step fills the name field with the device id to edit (others show it as a hint); this build is one. */
    public static boolean isAliasEditable(){
        return true;
    }

    /** Marks a build that mutes the live sound while the user talks to the camera, so the talk does not echo back; this build is one. */
    public static boolean shouldMuteOnTalk(){
        return true;
    }
}
