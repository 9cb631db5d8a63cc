package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in reply: the tokens of the session and the account's identity.
 */
public class SigninBean implements Serializable {
    public String accessToken;
    public String refreshToken;
    public String signToken;
    public long accessExpiresIn;
    public long refreshExpiresIn;
    public String tokenType;
    public String scope;
    public String uid;
    public String alias;
    public String regTime;
    public Ident ident;
    public static class Ident implements Serializable {
        public String email;
        public String phone;
        public String region;
        public String continent;
        public String uacNodeUrl;
        public String nodeName;
        public String privacyVersion;
        public String agreementVersion;
        public String cloudStorAgreementVersion;
        public Profile profile;
        public List<AlliesBean> allies;
    }
    public static class Profile implements Serializable {
        public String firstName;
        public String lastName;
    }
    public static class AlliesBean implements Serializable {
        public String allyName;
        public String allyCode;
        public String vendor;
        public String email;
        public String isPrivateEmail;
        public String isVerifiedEmail;
        public String username;
        public String createTs;
    }
}
