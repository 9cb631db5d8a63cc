package net.jalvinex.wansviewplus.support.core.api;

import static net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit.json;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.model.bean.AccountNodeBean;
import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.network2.model.bean.EiotAccount;
import net.jalvinex.network2.model.bean.SharePermission;
import net.jalvinex.network2.model.bean.ShareBean;
import net.jalvinex.network2.model.bean.ShareResultBean;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.network2.model.bean.device.ReceiverBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.network2.repository.BaseNetworkRepository;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.CheckEmailBean;
import net.jalvinex.wansviewplus.support.core.bean.ShareTokenBean;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.Md5Hasher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.jalvinex.wansviewplus.util.PreferenceStore;

/**
 * The account calls: start-up config, sign-in and sign-up (passwords go out hashed with the
 * nonce of a prior challenge), e-mail and phone binding, sharing, device groups and the push
 * registration of this phone per device. Every call answers its ApiCallback once, on the main
 * thread: onSuccess with the parsed result, or onFail with the server's code and message (-100
 * when the request itself failed).
 */
public class UserApiUnit {

    private final Context context;

    public UserApiUnit(Context context) {
        this.context = context;
    }

    private static BaseNetworkRepository repo() {
        return NetworkRepositories.INSTANCE.getUser();
    }

    private static <T> void post(String url, JSONObject data, Class<T> resultClass, ApiCallback<T> callback) {
        repo().post(url, data, null, null, resultClass).enqueue(callback);
    }

    private static void postVoid(String url, JSONObject data, ApiCallback<Object> callback) {
        repo().postVoid(url, data, null, null).enqueue(callback);
    }

    private static <T> void postList(String url, JSONObject data, Class<T> elementClass, ApiCallback<List<T>> callback) {
        repo().postList(url, data, null, null, elementClass).enqueue(callback);
    }

    private static String uac(String path) {
        return ApiConfig.uacApiV1 + path;
    }

    /** The fields describing this phone that the account host keeps with a session. */
    private static JSONObject withAgent(JSONObject data) {
        try {
            data.put("agentModel", Build.MODEL);
            data.put("agentOs", "android");
            data.put("agentOsVersion", Build.VERSION.RELEASE);
            data.put("agentVendorCode", ApiConfig.vendorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** A password proven at sign-in goes out as md5(md5(password) + the challenge nonce); a new password as md5(password). */
    static String encodePassword(String password, String nonce) {
        return Md5Hasher.md5(Md5Hasher.md5(password) + nonce);
    }

    /** Answers failures of the first step of a two-step call. */
    private abstract static class Then<T> implements ApiCallback<T> {
        final ApiCallback<?> failTo;

        Then(ApiCallback<?> failTo) {
            this.failTo = failTo;
        }

        @Override
        public void onFail(int errorCode, String message) {
            failTo.onFail(errorCode, message);
        }
    }

    /** A nonce for the action ("signin", "signup", "resetpassword", "logout", "emailbind", ...). */
    private static void challenge(String username, String action, ApiCallback<ChallengeBean> callback) {
        boolean inner = "logout".equals(action) || "phonebind".equals(action) || "changepassword".equals(action) || "emailbind".equals(action);
        String url = inner ? ApiConfig.innerChallengeUrl : uac("/outer-challenge");
        post(url, withAgent(json("username", username, "action", action)), ChallengeBean.class, callback);
    }

    // ------------------------------------------------------------------
    // Start-up
    // ------------------------------------------------------------------

    /** The app start-up config ("app-startup"); its hosts are applied before the listener runs. */
    public void fetchStartUp(ApiCallback<AppStartUpBean> callback) {
        post(ApiConfig.appStartupUrl, json("deviceModes", new JSONArray()), AppStartUpBean.class, new Then<AppStartUpBean>(callback) {
            @Override
            public void onSuccess(AppStartUpBean result) {
                if (result != null && result.appConfig != null) {
                    ApiConfig.applyAppConfig(result.appConfig);
                    ApiUrlRegistry.updateFromAppConfig(result.appConfig);
                    PreferenceStore.setStartupConfig(context, new Gson().toJson(result));
                }
                callback.onSuccess(result);
            }
        });
    }

    public void fetchAppStartUp(ApiCallback<AppStartUpBean> callback) {
        fetchStartUp(callback);
    }

    public void getAppStartUp(ApiCallback<AppStartUpBean> callback) {
        fetchStartUp(callback);
    }

    /** Loads the start-up config for its hosts alone. */
    public void startRequest() {
        fetchStartUp(new ApiCallback<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean result) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
    }

    // ------------------------------------------------------------------
    // Sign-in, sign-up, password
    // ------------------------------------------------------------------

    /** Signs in with e-mail or phone and password ("signin" after an "signin" challenge). */
    public void signin(String username, String password, ApiCallback<SigninBean> callback) {
        challenge(username, "signin", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                post(ApiConfig.signinUrl, withAgent(json("username", username, "password", encodePassword(password, result.nonce),
                        "nonce", result.nonce, "osName", "android", "origin", "app")), SigninBean.class, callback);
            }
        });
    }

    /** Signs in again with the stored refresh token ("refresh-token"); the new tokens are stored. */
    public void autoSign(ApiCallback<SigninBean> callback) {
        JSONObject data = withAgent(json("refreshToken", UserSession.getInstance().getRefreshToken(),
                "accessToken", UserSession.getInstance().getAccessToken(), "osName", "android", "origin", "app"));
        post(ApiConfig.refreshTokenUrl, data, SigninBean.class, new Then<SigninBean>(callback) {
            @Override
            public void onSuccess(SigninBean result) {
                UserSession.getInstance().updateTokens(result);
                callback.onSuccess(result);
            }
        });
    }

    /** Signs in with a third-party account token ("fast-signin"). */
    public void thirdSignIn(String allyName, String ctCode, String crCode, String allyId, String allyToken, ApiCallback<SigninBean> callback) {
        post(ApiConfig.fastSigninUrl, withAgent(json("allyName", allyName, "allyToken", allyToken, "allyId", allyId,
                "crCode", crCode, "ctCode", ctCode, "origin", "app", "modelName", Build.MODEL)), SigninBean.class, callback);
    }

    /** Signs in with a Google id token ("fast-signin"). */
    public void signinWithGoogle(String id, String idToken, ApiCallback<SigninBean> callback) {
        post(ApiConfig.fastSigninUrl, withAgent(json("allyName", "google", "allyToken", idToken, "allyId", id,
                "origin", "app", "modelName", Build.MODEL)), SigninBean.class, callback);
    }

    public void login(String id, String idToken, ApiCallback<SigninBean> callback) {
        signinWithGoogle(id, idToken, callback);
    }

    /** The region node that holds a third-party account ("account-node-query"). */
    public void checkThirdAccount(String allyId, String ctCode, String crCode, String allyName, String allyToken, String action,
                                  ApiCallback<AccountNodeBean> callback) {
        post(uac("/account-node-query"), withAgent(json("username", allyId, "crCode", crCode, "ctCode", ctCode, "action", action,
                "allyName", allyName, "allyToken", allyToken)), AccountNodeBean.class, callback);
    }

    /** The region node a new third-party account goes to ("base-node-query"). */
    public void signUpThird(String allyId, String ctCode, String crCode, ApiCallback<AccountNodeBean> callback) {
        post(uac("/base-node-query"), json("crCode", crCode, "ctCode", ctCode), AccountNodeBean.class, callback);
    }

    /** Signs out of this session ("signout"). */
    public void logout(ApiCallback<Object> callback) {
        postVoid(ApiConfig.signoutUrl, withAgent(json("refreshToken", UserSession.getInstance().getRefreshToken())), callback);
    }

    /** Deletes the account after checking its password ("delete-account"). */
    public void deleteAccount(String username, String password, ApiCallback<Object> callback) {
        challenge(username, "logout", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                postVoid(uac("/delete-account"), withAgent(json("username", username, "password", encodePassword(password, result.nonce),
                        "nonce", result.nonce, "refreshToken", UserSession.getInstance().getRefreshToken())), callback);
            }
        });
    }

    /** Deletes a third-party account ("fast-logout"). */
    public void deleteThirdPartyAccount(String platform, String refreshToken, String allyName, String allyToken, ApiCallback<Object> callback) {
        postVoid(ApiConfig.fastLogoutUrl, withAgent(json("origin", platform, "refreshToken", refreshToken,
                "allyName", allyName, "allyToken", allyToken)), callback);
    }

    /** Sets a new password for the e-mail account ("reset-password"). */
    public void forgotPassword(String username, String password, ApiCallback<Object> callback) {
        challenge(username, "resetpassword", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                postVoid(ApiConfig.resetPasswordUrl, withAgent(json("username", username,
                        "password", Md5Hasher.md5(password), "nonce", result.nonce)), callback);
            }
        });
    }

    /** Registers an e-mail account; the host mails an activation code ("signup"). */
    public void resendSignupCode(String username, String password, ApiCallback<Object> callback) {
        challenge(username, "signup", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                postVoid(ApiConfig.signupUrl, withAgent(json("username", username,
                        "password", Md5Hasher.md5(password), "nonce", result.nonce)), callback);
            }
        });
    }

    /** Mails the activation code again ("verifycode"). */
    public void resendEmailCode(String username, String password, ApiCallback<Object> callback) {
        postVoid(ApiConfig.verifyCodeUrl, withAgent(json("username", username, "action", "signup")), callback);
    }

    /** Activates the e-mail account with the mailed code ("account-active"). */
    public void checkEmailCode(String username, String verifyCode, ApiCallback<Object> callback) {
        postVoid(ApiConfig.accountActiveUrl, json("username", username, "verifyCode", verifyCode, "vendor", ApiConfig.vendorCode), callback);
    }

    /** Whether the phone number may sign up ("signup-check"). */
    public void checkPhone(String username, ApiCallback<Object> callback) {
        postVoid(ApiConfig.signupCheckUrl, json("username", username), callback);
    }

    /** Texts a code for "signup" or "resetpassword" ("verifycode"). */
    public void requestVerifyCode(String action, String username, ApiCallback<Object> callback) {
        postVoid(ApiConfig.verifyCodeUrl, withAgent(json("username", username, "action", action)), callback);
    }

    /** Registers a phone account with the texted code ("sms-signup"). */
    public void signupByPhone(String username, String verifyCode, String password, ApiCallback<Object> callback) {
        challenge(username, "signup", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                postVoid(ApiConfig.smsSignupUrl, withAgent(json("username", username, "verifyCode", verifyCode,
                        "password", Md5Hasher.md5(password), "nonce", result.nonce)), callback);
            }
        });
    }

    /** Sets a new password for the phone account with the texted code ("sms-reset-password"). */
    public void resetPasswordByPhone(String username, String verifyCode, String password, ApiCallback<Object> callback) {
        challenge(username, "resetpassword", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                postVoid(ApiConfig.smsResetPasswordUrl, withAgent(json("username", username, "verifyCode", verifyCode,
                        "password", Md5Hasher.md5(password), "nonce", result.nonce)), callback);
            }
        });
    }

    /** Stores the account's address ("geo-info-update"). */
    public void setAddress(String geoInfo, ApiCallback<Object> callback) {
        postVoid(uac("/geo-info-update"), json("geoInfo", geoInfo), callback);
    }

    // ------------------------------------------------------------------
    // E-mail binding
    // ------------------------------------------------------------------

    /** Whether the e-mail address is free to bind ("email-bind-check"). */
    public void checkEmail(String email, ApiCallback<CheckEmailBean> callback) {
        post(ApiConfig.emailBindCheckUrl, json("email", email), CheckEmailBean.class, callback);
    }

    /**
     * Asks to bind the e-mail address; the host mails a code ("email-bind-req"). A password is
     * sent with it when given.
     */
    public void bindEmail(String email, String password, ApiCallback<Object> callback) {
        if (password == null || password.isEmpty()) {
            postVoid(ApiConfig.emailBindReqUrl, withAgent(json("email", email, "needVerify", 1, "needPwd", 0)), callback);
            return;
        }
        challenge(UserSession.getInstance().getUsername(), "emailbind", new Then<ChallengeBean>(callback) {
            @Override
            public void onSuccess(ChallengeBean result) {
                JSONObject pwdParam = json("password", Md5Hasher.md5(password), "nonce", result.nonce);
                postVoid(ApiConfig.emailBindReqUrl, withAgent(json("email", email, "needVerify", 1, "needPwd", 1, "pwdParam", pwdParam)), callback);
            }
        });
    }

    public void sendEmailVerification(String email, String password, ApiCallback<Object> callback) {
        bindEmail(email, password, callback);
    }

    /** Binds the e-mail address with the mailed code ("email-bind-verify"). */
    public void verifyBindEmail(String email, String verifyCode, ApiCallback<Object> callback) {
        postVoid(ApiConfig.emailBindVerifyUrl, withAgent(json("email", email, "verifyCode", verifyCode)), callback);
    }

    // ------------------------------------------------------------------
    // Devices of the account
    // ------------------------------------------------------------------

    public void setHibernate(String deviceId, int enable, ApiCallback<Object> callback) {
        new DeviceApiUnit(context).setHibernate(deviceId, enable, callback);
    }

    public void unbindDevice(String deviceId, int deviceType, String[] reserves, ApiCallback<Object> callback) {
        new DeviceApiUnit(context).unbindDevice(deviceId, deviceType, reserves, callback);
    }

    public void unbindSubDevice(String masterId, String slaveId, String reserve, ApiCallback<Object> callback) {
        new DeviceApiUnit(context).unbindSubDevice(masterId, slaveId, reserve, callback);
    }

    public void deleteInvitation(String deviceId, ApiCallback<ResponseBean> callback) {
        new DeviceApiUnit(context).deleteInvitation(deviceId, callback);
    }

    /** The order of the device list, as ids joined with "," ("dev-sort"). */
    public void updateDeviceSort(String sorts, ApiCallback<Object> callback) {
        postVoid(uac("/dev-sort"), json("sorts", sorts), callback);
    }

    /** A new device group; answers its id ("group-add"). */
    public void addGroup(String name, ApiCallback<String> callback) {
        post(uac("/group-add"), json("name", name), String.class, callback);
    }

    public void deleteGroup(String groupId, ApiCallback<Object> callback) {
        postVoid(uac("/group-del"), json("groupid", groupId), callback);
    }

    public void updateGroup(String name, String groupId, ApiCallback<Object> callback) {
        postVoid(uac("/group-rename"), json("groupid", groupId, "name", name), callback);
    }

    // ------------------------------------------------------------------
    // Push registration of this phone on the devices' alarm hosts
    // ------------------------------------------------------------------

    /** This phone as a push receiver: name, token and the push channel it listens on. */
    private JSONObject pushAgent() {
        JSONObject agent = new JSONObject();
        try {
            agent.put("name", MainApplication.getInstance().getLocalInfo().deviceName);
            agent.put("token", MainApplication.getInstance().getLocalInfo().deviceId);
            agent.put("pushType", ApiConfig.isUseFirebase() ? "FCM" : "AMS");
            agent.put("pushToken", PreferenceStore.getInstance(context, "ACCOUNT").get(ApiConfig.isUseFirebase() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return agent;
    }

    /**
     * Adds ("upsert") or removes ("remove") this phone as a receiver of the devices' alarms on
     * emcUrl ("push-setting"); mode "1" receives, "0" mutes, null leaves it.
     */
    private void pushSetting(String emcUrl, String op, List<String> deviceIds, String mode, ApiCallback<Object> callback) {
        JSONArray rels = new JSONArray();
        for (String deviceId : deviceIds) {
            rels.put(mode == null ? json("did", deviceId) : json("did", deviceId, "mode", mode));
        }
        String url = (emcUrl == null ? "" : emcUrl) + ApiConfig.pushSettingPath;
        postVoid(url, json("op", op, "rels", rels, "agent", pushAgent()), callback);
    }

    private String emcUrl(String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        return camera == null ? null : camera.getEmcUrl();
    }

    private static List<String> listOf(String deviceId) {
        List<String> list = new ArrayList<>();
        list.add(deviceId);
        return list;
    }

    public void setPushSetting(String op, String deviceId, String mode, ApiCallback<Object> callback) {
        pushSetting(emcUrl(deviceId), op, listOf(deviceId), mode, callback);
    }

    public void setPushAccept(String op, String deviceId, String mode, ApiCallback<Object> callback) {
        setPushSetting(op, deviceId, mode, callback);
    }

    public void setPushAcceptForDevices(String emcUrl, List<String> deviceIds, String op, String mode, ApiCallback<Object> callback) {
        pushSetting(emcUrl, op, deviceIds, mode, callback);
    }

    public void syncDevice(String op, String deviceId, ApiCallback<Object> callback) {
        pushSetting(emcUrl(deviceId), op, listOf(deviceId), null, callback);
    }

    public void updateUserDevice(String op, String deviceId, ApiCallback<Object> callback) {
        syncDevice(op, deviceId, callback);
    }

    public void updateUserDevices(String op, String deviceId, ApiCallback<Object> callback) {
        syncDevice(op, deviceId, callback);
    }

    public void sendDeviceAction(String op, String deviceId, ApiCallback<Object> callback) {
        syncDevice(op, deviceId, callback);
    }

    public void updateDeviceBinding(String op, String deviceId, ApiCallback<Object> callback) {
        syncDevice(op, deviceId, callback);
    }

    // ------------------------------------------------------------------
    // Sharing
    // ------------------------------------------------------------------

    /** The share link of a device ("share-camera"). */
    public void getShareUrl(String deviceId, ApiCallback<ShareBean> callback) {
        post(ApiConfig.shareCameraUrl, json("deviceId", deviceId), ShareBean.class, callback);
    }

    /** Accepts a share invitation by its code ("bind-invite-camera"). */
    public void acceptShare(String inviteCode, ApiCallback<ShareResultBean> callback) {
        post(ApiConfig.bindInviteCameraUrl, json("inviteCode", inviteCode), ShareResultBean.class, callback);
    }

    /** The people the device is shared with ("share-sending-info", which answers the list of its invitations). */
    public void getInvites(String deviceId, ApiCallback<InvitesBean> callback) {
        postList(uac("/share-sending-info"), json("deviceId", deviceId), InvitesBean.Invite.class, new ApiCallback<List<InvitesBean.Invite>>() {
            @Override
            public void onSuccess(List<InvitesBean.Invite> invites) {
                InvitesBean bean = new InvitesBean();
                bean.deviceId = deviceId;
                bean.invites = invites;
                callback.onSuccess(bean);
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }

    public void getDeviceShareList(String deviceId, ApiCallback<List<ShareDeviceBean>> callback) {
        postList(uac("/share-sending-info"), json("deviceId", deviceId), ShareDeviceBean.class, callback);
    }

    public void getSharedDevices(String deviceId, ApiCallback<List<ShareDeviceBean>> callback) {
        getDeviceShareList(deviceId, callback);
    }

    /** The accounts shared with before ("share-receivers"). */
    public void getReceivers(ApiCallback<List<ReceiverBean>> callback) {
        postList(uac("/share-receivers"), new JSONObject(), ReceiverBean.class, callback);
    }

    /** A share token for the QR-code share ("share-token-req"). */
    public void getShareToken(String deviceId, String prodName, String vendorCode, int shareMax, SharePermission permission,
                              ApiCallback<ShareTokenBean> callback) {
        JSONObject data = json("deviceId", deviceId, "shareMax", shareMax, "ext", json("prodName", prodName, "vendorCode", vendorCode));
        try {
            data.put("shareCap", new JSONObject(repo().getClient().getGson().toJson(permission)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(uac("/share-token-req"), data, ShareTokenBean.class, callback);
    }

    /** Shares the device with an account ("add-share-entry"). */
    public void shareDevice(String deviceId, String receiverName, String receiverType, String prodName, String vendorCode,
                            SharePermission permission, ApiCallback<ShareDeviceBean> callback) {
        JSONObject data = json("deviceId", deviceId, "receiverName", receiverName, "receiverType", receiverType,
                "ext", json("prodName", prodName, "vendorCode", vendorCode));
        try {
            if (permission != null) {
                data.put("shareCap", new JSONObject(repo().getClient().getGson().toJson(permission)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(uac("/add-share-entry"), data, ShareDeviceBean.class, callback);
    }

    /** What a receiver may do with the shared device ("set-share-entry"). */
    public void updateSharePermission(String deviceId, String receiverUid, SharePermission permission, ApiCallback<ShareDeviceBean> callback) {
        JSONObject data = json("deviceId", deviceId, "receiverUid", receiverUid);
        try {
            data.put("shareCap", new JSONObject(repo().getClient().getGson().toJson(permission)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(uac("/set-share-entry"), data, ShareDeviceBean.class, callback);
    }

    /** Stops sharing with one receiver ("delete-share-entry"); answers the whole reply. */
    public void removeSharedUser(String deviceId, String receiverUid, ApiCallback<ResponseBean> callback) {
        postBean(ApiConfig.deleteShareEntryUrl, json("deviceId", deviceId, "receiverUid", receiverUid), callback);
    }

    /** Withdraws an invitation by its code ("delete-share-entry"); answers the whole reply. */
    public void deleteInvitation(String deviceId, String inviteCode, ApiCallback<ResponseBean> callback) {
        postBean(ApiConfig.deleteShareEntryUrl, json("deviceId", deviceId, "inviteCode", inviteCode), callback);
    }

    /** Leaves a device shared with this account ("delete-sharing"); answers the whole reply. */
    public void deleteShareDevice(String deviceId, ApiCallback<ResponseBean> callback) {
        postBean(uac("/delete-sharing"), json("deviceId", deviceId), callback);
    }

    public void deleteSharedDevice(String deviceId, ApiCallback<ResponseBean> callback) {
        deleteShareDevice(deviceId, callback);
    }

    /** At logout, stops this phone's alarms from a device shared with the account, as "remove" does for an owned one; the share stays. */
    public void removeSharedDevice(String deviceId) {
        sendDeviceAction("remove", deviceId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
    }

    private void postBean(String url, JSONObject data, ApiCallback<ResponseBean> callback) {
        OkGo.<ResponseBean<Object>>post(url).tag(this).upJson(ApiConfig.buildRequestBody(data, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response<ResponseBean<Object>> response) {
                        super.onError(response);
                        callback.onFail(-100, String.valueOf(response.message()));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                        }
                    }
                });
    }

    /**
     * Sets the e-mail address of the 4G card account ("eiot-account-set"); needVerify "1" in the
     * reply means a mailed code must confirm it.
     */
    public void bindEmail(String email, ApiCallback<EiotAccount> callback) {
        NetworkRepositories.INSTANCE.getUser().eiotAccountSet(email).enqueue(callback);
    }
}
