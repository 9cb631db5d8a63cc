package net.jalvinex.network2.model.bean.start;

import java.io.Serializable;

import net.jalvinex.network2.model.bean.AdsShowBans;

/**
 * The "appConfig" part of the app start-up reply: the cloud hosts and the web pages.
 */
public class AppConfigBean implements Serializable {
    public String uacUrl;
    public String capUrl;
    public String emcPortalUrl;
    public String storePortalUrl;
    public String wanIp;
    public String agreementUrl;
    public String privacyUrl;
    public String cloudStorAgreementUrl;
    public String faqUrl;
    public String faqv2Url;
    public String lanDiscoVendorCodes;
    public String supportCentreUrl;
    public String mallUrl;
    public String contactUsUrl;
    public String aiAssistantUrl;
    public String voiceAssistantsHelpUrl;
    public String adsShowBanner;
    public String adsShowStartup;
    public String adsShowInterstitial;
    public String adsShowNativeFeed;
    public AdsShowBans adsShowBans;
}
