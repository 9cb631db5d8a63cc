/*
 * Stand-in for the vendor cloud: the state the stand-in server keeps in memory while it runs (accounts and their
 * sessions, devices with their settings, alarms and shares, bind tokens, orders, system messages, support tips).
 * Everything here is made from the requests the server receives or from a test's own calls on CloudServer.
 */
package net.jalvinex.stubs.cloud;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CloudState {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Accounts by lower-cased username; an account bound to an email or phone is also found under those names. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    /** Nonces handed out by a challenge and not used yet. */
    final Set<String> nonces = new LinkedHashSet<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, BindRequest> bindTokens = new LinkedHashMap<>();
    final Map<String, ShareToken> shareTokens = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> freeClaims = new LinkedHashMap<>();
    final List<JsonObject> systemMessages = new ArrayList<>();
    final List<JsonObject> tips = new ArrayList<>();
    /** Verification codes by lower-cased username, email or phone they were sent to. */
    final Map<String, String> verifyCodes = new LinkedHashMap<>();

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** md5 as lower-case hex, as the app hashes passwords. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    Account account(String name) {
        return name == null ? null : accounts.get(name.trim().toLowerCase());
    }

    Account accountByUid(String uid) {
        for (Account a : accounts.values()) if (a.uid.equals(uid)) return a;
        return null;
    }

    static final class Account {
        final String uid = randomHex(12);
        String username;
        /** The password as the app sent it at sign-up (or at the last reset or change). */
        String password;
        /** A reset waits here until the code sent for it is verified. */
        String pendingPassword;
        boolean active;
        String email;
        String phone;
        String pendingEmail;
        String pendingPhone;
        final long regTime = System.currentTimeMillis();
        String crCode;
        String ctCode;
        final JsonObject profile = new JsonObject();
        /** Settings the account posts and reads back (agreement versions, geo info, push settings...). */
        final JsonObject settings = new JsonObject();
        String sorts = "";
        final Set<String> pinners = new LinkedHashSet<>();
        final Map<String, Group> groups = new LinkedHashMap<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        /** Bird sightings of the account's feeders, oldest first. */
        final List<JsonObject> birdRecords = new ArrayList<>();
    }

    static final class Group {
        final String groupid = randomHex(8);
        String name;
        /** Device id by slot. */
        final Map<Integer, String> slots = new LinkedHashMap<>();
    }

    static final class Session {
        final Account account;
        final String accessToken = randomHex(20);
        final String refreshToken = randomHex(20);
        long accessExpiresAt;
        long refreshExpiresAt;

        Session(Account account, long accessLifeMs, long refreshLifeMs) {
            this.account = account;
            long now = System.currentTimeMillis();
            accessExpiresAt = now + accessLifeMs;
            refreshExpiresAt = now + refreshLifeMs;
        }
    }

    static final class Device {
        final String deviceId;
        String ownerUid;
        String aliasName;
        int deviceType;
        String deviceMode;
        String prodName;
        String vendorCode = "AJC";
        String fwVersion = "1.0.0";
        boolean online = true;
        long conTs = System.currentTimeMillis();
        final String accessKey = randomHex(16);
        final String accessPriKey = randomHex(16);
        final String accessPubKey = randomHex(16);
        /** Settings last posted to the gateway or reported by the camera, by their fetch-infos key. */
        final JsonObject info = new JsonObject();
        /** Alarm events, oldest first. */
        final List<JsonObject> alarms = new ArrayList<>();
        /** Shares of this device by receiver uid. */
        final Map<String, Share> shares = new LinkedHashMap<>();

        Device(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    static final class Share {
        String receiverUid;
        String receiverName;
        String receiverType = "1";
        String aliasName;
        /** "0" sent and waiting, "1" accepted. */
        String rcvStatus = "0";
        /** "1" enabled, "0" disabled by the sender. */
        String optStatus = "1";
        JsonObject shareCap;
        JsonObject ext;
        String shareToken;
        final long createTs = System.currentTimeMillis();
    }

    static final class BindRequest {
        final String bindToken = randomHex(16);
        final String uid;
        final String prodName;
        /** Set when the camera registers: 0 bound to this account, 7 already bound to another. */
        Integer retCode;
        String deviceId;
        int deviceType;

        BindRequest(String uid, String prodName) {
            this.uid = uid;
            this.prodName = prodName;
        }
    }

    static final class ShareToken {
        final String shareToken = randomHex(12);
        String deviceId;
        String senderUid;
        int shareMax;
        int used;
        JsonObject shareCap;
        JsonObject ext;
        final long expireAt = System.currentTimeMillis() + 24 * 3600 * 1000L;
    }

    static final class Order {
        final String id = randomHex(12);
        String uid;
        String sku;
        int level;
        /** "0" waiting for payment, "1" paid and running, "2" running with its renewal off, "3" cancelled. */
        String status = "0";
        int cycleDays;
        int trialDays;
        String payMode;
        long createTs = System.currentTimeMillis();
        long validTsStart;
        long validTsEnd;
        int limitDevices = 1;
        /** The device type the order's plan is for: 1 plain cameras, 3 battery cameras. */
        int devType = 1;
        final Set<String> dids = new LinkedHashSet<>();
        final List<JsonObject> transactions = new ArrayList<>();
        JsonObject product;

        boolean active() {
            return ("1".equals(status) || "2".equals(status)) && validTsEnd > System.currentTimeMillis();
        }
    }
}
