/*
 * Keeps the signed-in account and its tokens in the local greenDAO database, and treats the one
 * row whose isRecent flag is true as the current session. The sign-in paths saveAccount and
 * saveThirdAccount first demote the previous recent row and clear its tokens. They then insert or
 * update the row for the given username and store one linked third-party account row, matched by
 * allyCode. Each getter and updater runs its own query for the recent row instead of caching it,
 * so it sees the latest write. Token lifetimes from the server become absolute epoch seconds when
 * they are saved, and isSessionValid checks them against the clock.
 */
package net.jalvinex.wansviewplus.support.tools.account;

import android.text.TextUtils;

import net.jalvinex.wansviewplus.encrypt.security.util.SecurityManager;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.entity.SigninAccountInfoDao;
import net.jalvinex.wansviewplus.entity.ThirdAccountInfo;
import net.jalvinex.wansviewplus.entity.ThirdAccountInfoDao;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.wansviewplus.util.PreferenceStore;

public class UserSession {

    /**
     * Created by getInstance on first use and then shared by every caller in the process; it keeps
     * no account state of its own, only the two DAOs.
     */
    private static UserSession instance;
    // 数据库操作对象
    private SigninAccountInfoDao signinDao;
    private ThirdAccountInfoDao thirdAccountDao;

    /**
     * Both DAOs come from the application's DaoSession, so the application object and its database
     * must be ready before the first getInstance call.
     */
    private UserSession() {
        //所用到的数据库操作对象实例化
        signinDao = MainApplication.getInstance().getDaoSession().getSigninAccountInfoDao();
        thirdAccountDao = MainApplication.getInstance().getDaoSession().getThirdAccountInfoDao();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Records a sign-in: it demotes the previous recent account, inserts or refreshes the account
     * named by username with the tokens in data, and stores one linked third-party account from
     * data.ident.allies. Demotion comes first because greenDAO's unique() throws when more than
     * one row matches, so the old row must leave the recent state before another row takes it.
     */
    public void saveAccount(int loginType, String username, String password, SigninBean data) {
        //将recentAccount的isRecent设置为false，并清空accessToken、refreshToken、signToken
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        // When the same username signs in again, this step clears that very row, and the update
        // branch below marks it recent again with the new tokens.
        if (recentAccount != null) {
            recentAccount.setIsRecent(false);
            recentAccount.setAccessToken(null);
            recentAccount.setRefreshToken(null);
            recentAccount.setSignToken(null);
            recentAccount.setAccessExpiresIn(0);
            recentAccount.setRefreshExpiresIn(0);
            recentAccount.setTokenType(null);
            recentAccount.setScope(null);
            signinDao.update(recentAccount);
        }
        //更新本地建立新的account数据
        SigninAccountInfo existAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.UserName.eq(username)).unique();

        // A new account gets a fresh random salt and an existing one keeps its stored salt, so a
        // username keeps the same salt across sign-ins.
        if (existAccount == null) {
            String salt = SecurityManager.getRandom();
            SigninAccountInfo accountInfo = new SigninAccountInfo(loginType, username, password, salt, data);
            signinDao.insert(accountInfo);
        } else {
            String salt = existAccount.getSalt();
            existAccount.setIsRecent(true);

            // ident may be absent, and then the stored email is left as it was.
            if (data.ident != null)
                existAccount.setEmail(data.ident.email);
            existAccount.setAccessToken(data.accessToken);
            existAccount.setRefreshToken(data.refreshToken);
            existAccount.setSignToken(data.signToken);
            // The server gives lifetimes as seconds from now, and they are stored as absolute
            // epoch seconds. For example, a current time of 1,700,000,000 s and accessExpiresIn
            // 3600 store 1,700,003,600, the form that isSessionValid compares with the clock.
            existAccount.setAccessExpiresIn(System.currentTimeMillis() / 1000 + data.accessExpiresIn);
            existAccount.setRefreshExpiresIn(System.currentTimeMillis() / 1000 + data.refreshExpiresIn);
            existAccount.setTokenType(data.tokenType);
            existAccount.setScope(data.tokenType);
            existAccount.setPassword(password);
            existAccount.setSalt(salt);
            existAccount.setUid(data.uid);
            signinDao.update(existAccount);
        }
        //创建数据插入时判断是否存在对象--无则绑定 --存在则更新
        if (data.ident != null)
        for (SigninBean.AlliesBean bean : data.ident.allies) {
            // Linked accounts are matched by allyCode. A matching row is updated in place and
            // keeps its allyCode, since that is the key it was found by; otherwise a new row is
            // inserted. Both branches also record the master uid, email and phone from data.
            ThirdAccountInfo thirdAccountInfo = thirdAccountDao.queryBuilder().where(ThirdAccountInfoDao.Properties.AllyCode.eq(bean.allyCode)).unique();

            if (thirdAccountInfo == null) {
                ThirdAccountInfo info = new ThirdAccountInfo();
                info.allyName = bean.allyName;
                info.allyCode = bean.allyCode;
                info.vendor = bean.vendor;
                info.email = bean.email;
                info.isPrivateEmail = bean.isPrivateEmail;
                info.isVerifiedEmail = bean.isVerifiedEmail;
                info.masterUid = data.uid;
                info.username = bean.username;
                info.createTs = bean.createTs;
                info.masterEmail = data.ident.email;
                info.masterPhone = data.ident.phone;
                thirdAccountDao.insert(info);
            } else {
                thirdAccountInfo.allyName = bean.allyName;
                thirdAccountInfo.vendor = bean.vendor;
                thirdAccountInfo.email = bean.email;
                thirdAccountInfo.isPrivateEmail = bean.isPrivateEmail;
                thirdAccountInfo.isVerifiedEmail = bean.isVerifiedEmail;
                thirdAccountInfo.masterUid = data.uid;
                thirdAccountInfo.username = bean.username;
                thirdAccountInfo.createTs = bean.createTs;
                thirdAccountInfo.masterEmail = data.ident.email;
                thirdAccountInfo.masterPhone = data.ident.phone;
                thirdAccountDao.update(thirdAccountInfo);
            }
            // 只处理第一个关联账号
            break;
        }
    }

    /**
     * Changes only the stored password of the recent account; nothing happens when no account is
     * recent.
     */
    public void updatePassword(String password) {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount != null) {
            recentAccount.setPassword(password);
            signinDao.update(recentAccount);
        }
    }

    /**
     * For a third-party login, the username of a linked account whose allyName is "google" takes
     * the place of the account's own username. Every other login type, and a third-party login
     * with no such link, returns the stored username; the result is null when no account is
     * recent.
     */
    public String getUsername() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;

        if (recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_THIRD) {
            for (ThirdAccountInfo bean : recentAccount.getThirdAccounts()) {
                if (bean.allyName.equals("google")) {
                    return bean.getUsername();
                }
            }
            return recentAccount.getUserName();
        } else {
            return recentAccount.getUserName();
        }
    }

    /**
     * The uid of the recent account, or null when there is none.
     */
    public String getUserId() {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount == null)
            return null;
        return recentAccount.getUid();
    }

    /**
     * An empty stored token is reported as null, so callers only need a null test; the
     * refresh-token, sign-token and gesture getters work the same way.
     */
    public String getAccessToken() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;
        String accessToken = recentAccount.getAccessToken();
        if (TextUtils.isEmpty(accessToken))
            return null;
        return accessToken;
    }

    /**
     * Returns the absolute expiry in epoch seconds written by saveAccount or updateTokens, or 0
     * when no account is recent or its tokens were cleared.
     */
    public long getAccessExpiresIn() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return 0;
        return recentAccount.getAccessExpiresIn();
    }

    /**
     * setGesture stores an empty string to remove a gesture, and this getter turns that empty
     * string back into null.
     */
    public String getGesture() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;
        String gesture = recentAccount.getGesture();
        if (TextUtils.isEmpty(gesture))
            return null;
        return gesture;
    }

    public String getRefreshToken() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;
        String refreshToken = recentAccount.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken))
            return null;
        return refreshToken;
    }

    /***
     * 获取用户展示用户名
     */
    public String getDisplayName() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;

        if (recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_PHONE) {
            String name = recentAccount.getUserName();
            String code = recentAccount.getCountryCode();
            // Phone logins show the username without the leading country code, e.g. name "86138"
            // and code "86" give "138"; the same digits later in the number stay. A sign-in that
            // stored no code shows the whole name, as the Kotlin account store does.
            return code == null || !name.startsWith(code) ? name : name.substring(code.length());
        } else if (recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_THIRD) {
            // A third-party account shows the same name that getUsername picks: a linked "google"
            // account's username when there is one.
            for (ThirdAccountInfo bean : recentAccount.getThirdAccounts()) {
                if (bean.allyName.equals("google")) {
                    return bean.getUsername();
                }
            }
            return recentAccount.getUserName();
        } else {
            return recentAccount.getUserName();
        }
    }

    public String getSignToken() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return null;
        String signToken = recentAccount.getSignToken();
        if (TextUtils.isEmpty(signToken))
            return null;
        return signToken;
    }

    /**
     * The lookup that most other methods repeat inline; greenDAO's unique() returns null when no
     * row is recent and throws when several are.
     */
    public SigninAccountInfo getRecentAccount() {
        return signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
    }

    /**
     * Needs a recent account with at least one linked third-party account, and returns the email
     * of the first linked one.
     */
    public String getThirdEmail() {
        SigninAccountInfo recentAccount = getRecentAccount();
        ThirdAccountInfo info = recentAccount.getThirdAccounts().get(0);
        return info.getEmail();
    }

    public String getEmail() {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount == null)
            return null;
        return recentAccount.getEmail();
    }

    /**
     * An empty email counts as no email, and so does the absence of a recent account.
     */
    public boolean hasEmail() {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount == null)
            return false;
        return !TextUtils.isEmpty(recentAccount.getEmail());
    }

    /**
     * A valid session needs a non-empty access token and a refresh expiry still in the future. The
     * access expiry is not checked, so an expired access token with a live refresh token still
     * counts as valid. After clearTokens the refresh expiry is 0, which any current time reaches,
     * so the session reads as invalid.
     */
    public boolean isSessionValid() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return false;
        if (TextUtils.isEmpty(recentAccount.getAccessToken()))
            return false;
        long refreshExpiresIn = recentAccount.getRefreshExpiresIn();
        if (System.currentTimeMillis() / 1000 >= refreshExpiresIn)
            return false;
        else
            return true;
    }

    /**
     * Each login-type check compares with one constant and returns false when no account is
     * recent.
     */
    public boolean isEmailLogin() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return false;
        return recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_EMAIL ? true : false;
    }

    public boolean isThirdLogin() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return false;
        return recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_THIRD ? true : false;
    }

    public boolean isPhoneLogin() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return false;
        return recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_PHONE ? true : false;
    }

    /**
     * Deletes only the recent account row and leaves its linked ThirdAccountInfo rows alone;
     * afterwards no account is recent until the next save.
     */
    public void deleteAccount() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount != null) {
            signinDao.delete(recentAccount);
        }
    }

    /**
     * Needs a recent account; a null or empty gesture is stored as an empty string, which
     * getGesture reports as null.
     */
    public void setGesture(String data) {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (TextUtils.isEmpty(data))
            recentAccount.setGesture("");
        else
            recentAccount.setGesture(data);
        signinDao.update(recentAccount);
    }

    /**
     * Third-party form of saveAccount: the login type is fixed to LOGIN_TYPE_THIRD, an existing
     * account also gets its alias updated, and data.ident must be present because its email and
     * allies are read directly.
     */
    public void saveThirdAccount(String username, String password, SigninBean data) {
        //将recentAccount的isRecent设置为false，并清空accessToken、refreshToken、signToken
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount != null) {
            recentAccount.setIsRecent(false);
            recentAccount.setAccessToken(null);
            recentAccount.setRefreshToken(null);
            recentAccount.setSignToken(null);
            recentAccount.setAccessExpiresIn(0);
            recentAccount.setRefreshExpiresIn(0);
            recentAccount.setTokenType(null);
            recentAccount.setScope(null);
            signinDao.update(recentAccount);
        }
        //更新本地建立新的account数据
        SigninAccountInfo existAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.UserName.eq(username)).unique();
        if (existAccount == null) {
            String salt = SecurityManager.getRandom();
            SigninAccountInfo accountInfo = new SigninAccountInfo(SigninAccountInfo.LOGIN_TYPE_THIRD, username, password, salt, data);
            signinDao.insert(accountInfo);
        } else {
            String salt = existAccount.getSalt();
            existAccount.setIsRecent(true);
            existAccount.setEmail(data.ident.email);
            existAccount.setAccessToken(data.accessToken);
            existAccount.setRefreshToken(data.refreshToken);
            existAccount.setSignToken(data.signToken);
            existAccount.setAccessExpiresIn(System.currentTimeMillis() / 1000 + data.accessExpiresIn);
            existAccount.setRefreshExpiresIn(System.currentTimeMillis() / 1000 + data.refreshExpiresIn);
            existAccount.setTokenType(data.tokenType);
            existAccount.setScope(data.tokenType);
            existAccount.setPassword(password);
            existAccount.setSalt(salt);
            existAccount.setAlias(data.alias);
            existAccount.setUid(data.uid);
            signinDao.update(existAccount);
        }
        //创建数据插入时判断是否存在对象--无则绑定 --存在则更新
        ThirdAccountInfo thirdAccountInfo = thirdAccountDao.queryBuilder().where(ThirdAccountInfoDao.Properties.AllyCode.eq(username)).unique();
        // Only the ally whose allyCode equals username is stored, and the existing row was looked
        // up by that same code just before the loop; if no ally matches, no third-party row is
        // written. For example, username "g-1" with allies coded "f-9" and "g-1" stores only the
        // second ally.
        for (SigninBean.AlliesBean bean : data.ident.allies) {
            if (TextUtils.equals(bean.allyCode, username)) {
                if (thirdAccountInfo == null) {
                    ThirdAccountInfo info = new ThirdAccountInfo();
                    info.allyName = bean.allyName;
                    info.allyCode = bean.allyCode;
                    info.vendor = bean.vendor;
                    info.email = bean.email;
                    info.isPrivateEmail = bean.isPrivateEmail;
                    info.isVerifiedEmail = bean.isVerifiedEmail;
                    info.masterUid = data.uid;
                    info.username = bean.username;
                    info.createTs = bean.createTs;
                    info.masterEmail = data.ident.email;
                    info.masterPhone = data.ident.phone;
                    thirdAccountDao.insert(info);
                } else {
                    thirdAccountInfo.allyName = bean.allyName;
                    thirdAccountInfo.vendor = bean.vendor;
                    thirdAccountInfo.email = bean.email;
                    thirdAccountInfo.isPrivateEmail = bean.isPrivateEmail;
                    thirdAccountInfo.isVerifiedEmail = bean.isVerifiedEmail;
                    thirdAccountInfo.masterUid = data.uid;
                    thirdAccountInfo.username = bean.username;
                    thirdAccountInfo.createTs = bean.createTs;
                    thirdAccountInfo.masterEmail = data.ident.email;
                    thirdAccountInfo.masterPhone = data.ident.phone;
                    thirdAccountDao.update(thirdAccountInfo);
                }
                break;
            }
        }
    }

    /**
     * Replaces the tokens of the recent account, turning lifetimes into absolute epoch seconds as
     * saveAccount does. The recent flag, password and uid stay as they are, the email changes only
     * when ident is present, and nothing happens when no account is recent.
     */
    public void updateTokens(SigninBean data) {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount != null) {
            recentAccount.setAccessToken(data.accessToken);
            recentAccount.setRefreshToken(data.refreshToken);
            recentAccount.setSignToken(data.signToken);
            recentAccount.setAccessExpiresIn(data.accessExpiresIn + System.currentTimeMillis() / 1000);
            recentAccount.setRefreshExpiresIn(data.refreshExpiresIn + System.currentTimeMillis() / 1000);
            recentAccount.setTokenType(data.tokenType);
            recentAccount.setScope(data.tokenType);
            if (data.ident != null) {
                recentAccount.setEmail(data.ident.email);
            }
            signinDao.update(recentAccount);
        }
    }

    /**
     * Compares only with the first linked third-party account, so a recent account with at least
     * one link is needed; TextUtils.equals counts two nulls as equal.
     */
    public boolean isThirdEmail(String email) {
        SigninAccountInfo recentAccount = getRecentAccount();
        return TextUtils.equals(recentAccount.getThirdAccounts().get(0).email, email);
    }

    /**
     * Resets the same token fields that saveAccount clears on demotion but keeps isRecent, so the
     * account's name and gesture stay stored while isSessionValid turns false.
     */
    public void clearTokens() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount != null) {
            recentAccount.setAccessToken(null);
            recentAccount.setRefreshToken(null);
            recentAccount.setSignToken(null);
            recentAccount.setAccessExpiresIn(0);
            recentAccount.setRefreshExpiresIn(0);
            recentAccount.setTokenType(null);
            recentAccount.setScope(null);
            signinDao.update(recentAccount);
        }
    }

    /**
     * An email or phone account, as against a third-party one.
     */
    public boolean isRegularUser() {
        SigninAccountInfo recentAccount = getRecentAccount();
        // Also false when no account is recent.
        return recentAccount != null && recentAccount.getLoginType() != SigninAccountInfo.LOGIN_TYPE_THIRD;
    }

    /**
     * True when an account linked to the recent one reports its email as verified ("1" or
     * "true").
     */
    public boolean isEmailVerified() {
        SigninAccountInfo recentAccount = getRecentAccount();
        if (recentAccount == null || recentAccount.getThirdAccounts() == null)
            return false;
        for (ThirdAccountInfo info : recentAccount.getThirdAccounts()) {
            // Putting the literals first makes a null isVerifiedEmail simply fail the test; one
            // linked account with a verified email is enough.
            if ("1".equals(info.isVerifiedEmail) || "true".equalsIgnoreCase(info.isVerifiedEmail))
                return true;
        }
        return false;
    }

    /**
     * The home screen marks the account signed in ("ISLOGIN" in the "ACCOUNT" store) and signing
     * out clears the mark, so a remembered account whose session merely ran out is not signed out.
     */
    public boolean isSignedOut() {
        // The stored value is cast to Boolean, and an absent key takes the default false, so it
        // reads as signed out.
        return !(Boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT").get("ISLOGIN", false);
    }

    /**
     * The account name last signed in with, offered again by the sign-in screen; null when none.
     */
    public String getSavedAccount() {
        // Delegates to getUsername, so a third-party account gives the linked google username when
        // there is one.
        return getUsername();
    }

    public boolean isGoogleLogin() {
        SigninAccountInfo recentAccount = signinDao.queryBuilder().where(SigninAccountInfoDao.Properties.IsRecent.eq(true)).unique();
        if (recentAccount == null)
            return false;
        // Matches only LOGIN_TYPE_THIRD_GOOGLE and returns false when no account is recent.
        return recentAccount.getLoginType() == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE;
    }
}
