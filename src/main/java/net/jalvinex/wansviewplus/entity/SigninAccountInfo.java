package net.jalvinex.wansviewplus.entity;

import java.util.List;

import net.jalvinex.network2.model.bean.SigninBean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A signed-in account: its login, its tokens (expiries in absolute epoch seconds) and the
 * third-party accounts linked to its uid. At most one row is marked recent.
 */
@Entity
public class SigninAccountInfo {

    public static final int LOGIN_TYPE_EMAIL = 0;
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_THIRD = 2;
    public static final int LOGIN_TYPE_THIRD_GOOGLE = 3;
    public static final int LOGIN_TYPE_THIRD_WX = 4;
    public static final int LOGIN_TYPE_THIRD_LINE = 5;

    /** allyName of each kind of linked account. */
    public static final String LOGIN_TYPE_GOOGLE = "google";
    public static final String LOGIN_TYPE_WEIXIN = "weixin";
    public static final String LOGIN_TYPE_LINE = "line";

    @Id(autoincrement = true)
    private Long id;

    private int loginType;
    @NotNull
    @Unique
    private String userName;
    private String password;
    private String salt;
    private String countryCode;
    private String email;
    private String accessToken;
    private String refreshToken;
    private String signToken;
    private long accessExpiresIn;
    private long refreshExpiresIn;
    private String tokenType;
    private String scope;
    private boolean isRecent;
    private String gesture;
    private String alias;
    private String uid;

    @ToMany(joinProperties = {
            @JoinProperty(name = "uid", referencedName = "masterUid")
    })
    private List<ThirdAccountInfo> thirdAccounts;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Keep
    public SigninAccountInfo(int loginType, String userName, String password, String salt, SigninBean data) {
        long now = System.currentTimeMillis() / 1000;
        this.loginType = loginType;
        this.userName = userName;
        this.password = password;
        this.salt = salt;
        if (data.ident != null) {
            this.email = data.ident.email;
        }
        this.accessToken = data.accessToken;
        this.refreshToken = data.refreshToken;
        this.signToken = data.signToken;
        this.accessExpiresIn = now + data.accessExpiresIn;
        this.refreshExpiresIn = now + data.refreshExpiresIn;
        this.tokenType = data.tokenType;
        this.scope = data.scope;
        this.isRecent = true;
        this.alias = data.alias;
        this.uid = data.uid;
    }

    @Generated
    public SigninAccountInfo(Long id, int loginType, String userName, String password, String salt, String countryCode, String email, String accessToken, String refreshToken, String signToken, long accessExpiresIn, long refreshExpiresIn, String tokenType, String scope, boolean isRecent, String gesture, String alias, String uid) {
        this.id = id;
        this.loginType = loginType;
        this.userName = userName;
        this.password = password;
        this.salt = salt;
        this.countryCode = countryCode;
        this.email = email;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.signToken = signToken;
        this.accessExpiresIn = accessExpiresIn;
        this.refreshExpiresIn = refreshExpiresIn;
        this.tokenType = tokenType;
        this.scope = scope;
        this.isRecent = isRecent;
        this.gesture = gesture;
        this.alias = alias;
        this.uid = uid;
    }

    @Generated
    public SigninAccountInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return this.salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSignToken() {
        return this.signToken;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public long getAccessExpiresIn() {
        return this.accessExpiresIn;
    }

    public void setAccessExpiresIn(long accessExpiresIn) {
        this.accessExpiresIn = accessExpiresIn;
    }

    public long getRefreshExpiresIn() {
        return this.refreshExpiresIn;
    }

    public void setRefreshExpiresIn(long refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getScope() {
        return this.scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean getIsRecent() {
        return this.isRecent;
    }

    public void setIsRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public String getGesture() {
        return this.gesture;
    }

    public void setGesture(String gesture) {
        this.gesture = gesture;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<ThirdAccountInfo> getThirdAccounts() {
        if (thirdAccounts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThirdAccountInfoDao targetDao = daoSession.getThirdAccountInfoDao();
            List<ThirdAccountInfo> thirdAccountsNew = targetDao._querySigninAccountInfo_ThirdAccounts(uid);
            synchronized (this) {
                if (thirdAccounts == null) {
                    thirdAccounts = thirdAccountsNew;
                }
            }
        }
        return thirdAccounts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetThirdAccounts() {
        thirdAccounts = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The phone number of a phone sign-in (its user name); null for other sign-ins. */
    public String getPhone() {
        return loginType == LOGIN_TYPE_PHONE ? userName : null;
    }
}
