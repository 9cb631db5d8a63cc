/*
 * Stand-in for the vendor cloud: one HTTP server on a loopback port that answers every host the app talks to
 * (start-up, account, per-device gateway, alarms, cloud storage and store). Every call is a POST of
 * {"meta":{...,"accessToken"},"data":{...}} and gets {"status","code","message","result"} back. The app-startup reply
 * hands out this server's own address for each global host and dev-config does the same for the per-device hosts,
 * each under its own first path segment (/uac/api, /cap/api, /emc-portal/api, /store/api, /gw, /emc, /cloud-stor,
 * /keepalive, /dev); the start-up host is the bare address (/api/v1/app-startup). State is kept in memory.
 * As a billing stand-in it never takes a payment: orders stay unpaid until a test calls markOrderPaid.
 */
package net.jalvinex.stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.jalvinex.stubs.cloud.CloudState.Account;
import net.jalvinex.stubs.cloud.CloudState.BindRequest;
import net.jalvinex.stubs.cloud.CloudState.Device;
import net.jalvinex.stubs.cloud.CloudState.Group;
import net.jalvinex.stubs.cloud.CloudState.Order;
import net.jalvinex.stubs.cloud.CloudState.Session;
import net.jalvinex.stubs.cloud.CloudState.Share;
import net.jalvinex.stubs.cloud.CloudState.ShareToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CloudServer {

    /** Error codes the app acts on (1008: the uac host forces a sign-out) and the ones this stand-in answers with. */
    static final int TOKEN_INVALID = 1008;
    static final int ACCOUNT_NOT_FOUND = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int NOT_ACTIVATED = 1004;
    static final int WRONG_CODE = 1005;
    static final int ACCOUNT_EXISTS = 1006;
    static final int BAD_NONCE = 1007;
    static final int EMAIL_BOUND = 1062;
    static final int DEVICE_NOT_FOUND = 1101;
    static final int NO_DEVICE_ACCESS = 1102;
    static final int BIND_FAILED = 1201;
    static final int ORDER_NOT_FOUND = 1301;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;

    private static final long ACCESS_LIFE_MS = 2 * 3600 * 1000L;
    private static final long REFRESH_LIFE_MS = 30 * 24 * 3600 * 1000L;
    /** First path segments naming a host; a path without one is on the start-up host. */
    private static final Set<String> HOSTS = Set.of("uac", "cap", "emc-portal", "store", "gw", "emc", "cloud-stor",
            "keepalive", "dev");
    private static final DateTimeFormatter CDATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter CTIME = DateTimeFormatter.ofPattern("HHmmss");

    private final HttpServer http;
    private final String baseUrl;
    private final CloudState state = new CloudState();
    private final Map<String, Handler> handlers = new HashMap<>();

    private interface Handler {
        JsonElement run(Call call) throws CloudError;
    }

    static final class CloudError extends Exception {
        final int code;

        CloudError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Call {
        String host;
        String name;
        JsonObject meta;
        JsonObject data;
        Session session;
        String remoteAddress;

        Account account() throws CloudError {
            if (session == null) throw new CloudError(TOKEN_INVALID, "token invalid or expired");
            return session.account;
        }
    }

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        baseUrl = "http://localhost:" + http.getAddress().getPort();
        routes();
    }

    /** Starts the server on the loopback interface; port 0 takes any free port. */
    public static CloudServer start(int port) throws IOException {
        CloudServer server = new CloudServer(port);
        server.http.start();
        log("listening on " + server.baseUrl);
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    /** The start-up host: what the app's CHANGE_BASE_URL setting takes. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------------
    // Calls a test (or the camera stand-in) makes on the server itself; the app cannot reach these.
    // ---------------------------------------------------------------------------------------------

    /** The last verification code "sent" to a username, email or phone, or null. */
    public synchronized String verificationCode(String to) {
        return to == null ? null : state.verifyCodes.get(to.trim().toLowerCase());
    }

    /**
     * The camera registers with the bind token it was handed: the device is bound to the account that asked for the
     * token, or the token reports it bound to another account. Returns the device's access key, or null when the
     * token is unknown.
     */
    public synchronized String registerCamera(String bindToken, String deviceId, int deviceType, String deviceMode) {
        BindRequest request = state.bindTokens.get(bindToken);
        if (request == null || deviceId == null) return null;
        Device device = state.devices.get(deviceId);
        if (device == null) {
            device = new Device(deviceId);
            state.devices.put(deviceId, device);
        }
        request.deviceId = deviceId;
        request.deviceType = deviceType;
        if (device.ownerUid != null && !device.ownerUid.equals(request.uid)) {
            request.retCode = 7;
        } else {
            request.retCode = 0;
            device.ownerUid = request.uid;
            device.deviceType = deviceType;
            device.deviceMode = deviceMode;
            device.prodName = request.prodName != null ? request.prodName : deviceMode;
            if (device.aliasName == null) device.aliasName = deviceMode != null ? deviceMode : deviceId;
            device.online = true;
            device.conTs = System.currentTimeMillis();
        }
        log("camera " + deviceId + " registered with bind token " + bindToken + ": retCode " + request.retCode);
        return device.accessKey;
    }

    /** The camera reports a part of its state, stored under its fetch-infos key (e.g. "tfcardConfig"). */
    public synchronized void reportDeviceInfo(String deviceId, String key, String json) {
        Device device = state.devices.get(deviceId);
        if (device != null) device.info.add(key, JsonParser.parseString(json));
    }

    public synchronized void setDeviceOnline(String deviceId, boolean online) {
        Device device = state.devices.get(deviceId);
        if (device != null) device.online = online;
    }

    /** Adds an alarm event to a device (as its camera would raise it) and returns its cts, or -1. */
    public synchronized long addAlarm(String deviceId, int type, String title, String body) {
        Device device = state.devices.get(deviceId);
        return device == null ? -1 : raiseAlarm(device, type, title, body).get("tsStart").getAsLong();
    }

    /** Marks an order paid: it runs from now for its cycle (30 days when the plan gave none). */
    public synchronized boolean markOrderPaid(String orderId) {
        Order order = state.orders.get(orderId);
        if (order == null) return false;
        long now = System.currentTimeMillis();
        order.status = "1";
        order.validTsStart = now;
        order.validTsEnd = now + (order.cycleDays > 0 ? order.cycleDays : 30) * 24L * 3600 * 1000;
        JsonObject transaction = new JsonObject();
        transaction.addProperty("orderId", order.id);
        transaction.addProperty("status", "paid");
        transaction.addProperty("createTs", now);
        if (order.product != null && order.product.has("price")) transaction.add("price", order.product.get("price"));
        order.transactions.add(transaction);
        log("order " + orderId + " marked paid until " + Instant.ofEpochMilli(order.validTsEnd));
        return true;
    }

    /** Ids of an account's orders, oldest first. */
    public synchronized List<String> orderIds(String username) {
        Account account = state.account(username);
        List<String> ids = new ArrayList<>();
        for (Order order : state.orders.values()) if (account != null && order.uid.equals(account.uid)) ids.add(order.id);
        return ids;
    }

    public synchronized String addSystemMessage(String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("msgid", CloudState.randomHex(8));
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("cts", System.currentTimeMillis());
        state.systemMessages.add(message);
        return message.get("msgid").getAsString();
    }

    public synchronized String addTip(String title, String content) {
        JsonObject tip = new JsonObject();
        tip.addProperty("tipId", CloudState.randomHex(8));
        tip.addProperty("title", title);
        tip.addProperty("content", content);
        tip.addProperty("status", 0);
        state.tips.add(tip);
        return tip.get("tipId").getAsString();
    }

    /** Lets every access token of the account expire now, as the clock would. */
    public synchronized void expireAccessTokens(String username) {
        Account account = state.account(username);
        for (Session session : state.sessionsByAccess.values()) {
            if (session.account == account) session.accessExpiresAt = System.currentTimeMillis() - 1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                // Only the store's pay page is a GET: the stand-in takes no payments.
                boolean payPage = path.startsWith("/store/pay/");
                send(exchange, payPage ? 200 : 404, payPage ? "text/html; charset=utf-8" : "text/plain; charset=utf-8",
                        payPage ? "<html><body>No payment is taken here; the order stays unpaid.</body></html>" : "not found");
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = dispatch(path, body, exchange.getRemoteAddress().getAddress().getHostAddress());
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString());
        } catch (RuntimeException e) {
            log("failed on " + path + ": " + e);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(String path, String body, String remoteAddress) {
        Call call = new Call();
        call.remoteAddress = remoteAddress;
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
        call.host = !segments.isEmpty() && HOSTS.contains(segments.get(0)) ? segments.get(0) : "sdc";
        call.name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        try {
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject root = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            call.meta = root.has("meta") && root.get("meta").isJsonObject() ? root.getAsJsonObject("meta") : new JsonObject();
            call.data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : new JsonObject();
        } catch (RuntimeException e) {
            log(path + ": unreadable JSON");
            return reply("error", BAD_REQUEST, "unreadable JSON", null);
        }
        call.session = session(str(call.meta, "accessToken"));
        Handler handler = handlers.get(call.host + ":" + call.name);
        if (handler == null) handler = handlers.get(call.name);
        if (handler == null && (Set.of("gw", "keepalive", "emc", "dev").contains(call.host)
                || call.name.endsWith("-config") || call.name.endsWith("-control"))) {
            handler = this::gatewaySetting;
        }
        if (handler == null) {
            log(path + ": no such endpoint");
            return reply("error", NOT_FOUND, "no such endpoint: " + path, null);
        }
        try {
            JsonElement result = handler.run(call);
            log(path + " ok");
            return reply("ok", 0, "success", result);
        } catch (CloudError e) {
            log(path + " -> " + e.code + " " + e.getMessage());
            return reply("error", e.code, e.getMessage(), null);
        }
    }

    private static JsonObject reply(String status, int code, String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("code", String.valueOf(code));
        reply.addProperty("message", message);
        reply.add("result", result == null ? JsonNull.INSTANCE : result);
        return reply;
    }

    private static void log(String line) {
        System.out.println("[cloud] " + line);
    }

    private Session session(String accessToken) {
        Session session = accessToken == null ? null : state.sessionsByAccess.get(accessToken);
        return session != null && session.accessExpiresAt > System.currentTimeMillis() ? session : null;
    }

    // ---------------------------------------------------------------------------------------------
    // Routes
    // ---------------------------------------------------------------------------------------------

    private void on(Handler handler, String... names) {
        for (String name : names) handlers.put(name, handler);
    }

    private void routes() {
        // start-up host
        on(this::appStartup, "app-startup", "msdc-config");
        on(this::devConfig, "dev-config");
        on(this::timezones, "timezones");
        on(c -> { c.account(); return null; }, "wipe-data");
        on(this::capability, "capability");
        on(this::tips, "fetch-tips", "fetch-notify-tips");
        on(this::finishTip, "finish-notify-tip", "remind-notify-tip");
        // account
        on(this::challenge, "challenge", "inner-challenge", "outer-challenge");
        on(this::signup, "signup", "sms-signup");
        on(this::signupCheck, "signup-check");
        on(this::verifyCode, "verifycode");
        on(this::accountActive, "account-active", "user-active");
        on(this::signin, "signin");
        on(this::refreshToken, "refresh-token");
        on(this::signout, "signout", "logout", "fast-logout");
        on(this::resetPassword, "reset-password", "sms-reset-password");
        on(this::changePassword, "change-password");
        on(this::deleteAccount, "delete-account");
        on(this::setProfile, "set-profile");
        on(this::accountSetting, "agreement-version-update", "geo-info-update");
        on(this::accountNode, "account-node-query", "account-node-query-fast", "base-node-query");
        on(c -> bindCheck(c, "email"), "email-bind-check");
        on(c -> bindCheck(c, "phone"), "phone-bind-check");
        on(c -> bindRequest(c, "email"), "email-bind-req");
        on(c -> bindRequest(c, "phone"), "phone-bind-req");
        on(c -> bindVerify(c, "email"), "email-bind-verify");
        on(c -> bindVerify(c, "phone"), "phone-bind-verify");
        // devices, groups, sharing
        on(this::deviceList, "device-list");
        on(this::reqBind, "req-bind", "req-sub-bind");
        on(this::checkBind, "check-bind");
        on(this::bindStatus, "bind-status");
        on(this::changeAliasName, "change-alias-name");
        on(this::unbind, "unbind", "sub-unbind");
        on(this::devSort, "dev-sort");
        on(this::pinner, "pinner-add", "pinner-del");
        on(this::groups, "group-add", "group-add-entry", "group-del", "group-del-entry", "group-rename", "group-sync");
        on(this::shareTokenReq, "share-token-req", "share-camera");
        on(this::shareTokenCheck, "share-token-check");
        on(this::shareTokenSubmit, "share-token-submit", "bind-invite-camera");
        on(this::addShareEntry, "add-share-entry", "set-share-entry");
        on(this::shareEntryState, "delete-share-entry", "delete-share-all", "enable-share-entry", "disable-share-entry");
        on(this::deleteShareReceivers, "delete-share-receivers");
        on(this::receiverSide, "receive-sharing", "delete-sharing", "unbind-invite-camera", "remove-share-rel");
        on(this::shareLists, "share-receivers", "share-receiving-info", "share-sending-info");
        // per-device gateway
        on(this::fetchInfos, "fetch-infos");
        on(this::gatewayAliasName, "gw:alias-name");
        on(this::gatewayRemove, "gw:remove");
        on(this::updateSetting, "cloud-stor-plan", "upgrade-confirm");
        on(this::register, "dev:register", "gw:fast-bind");
        on(this::alarmReport, "dev:alarm-report");
        // alarms and messages
        on(this::alarmsList, "alarms-list", "alarms-list-ftr");
        on(this::alarmsCalendar, "emc:alarms-calendar");
        on(this::alarmsRemove, "alarms-remove");
        on(this::alarmsSurvey, "alarms-survey");
        on(this::sysmsg, "sysmsg-list", "sysmsg-status", "sysmsg-gotone");
        on(this::accountSetting, "emc-portal:push-setting", "emc-portal:get-push-setting", "emc:push-setting", "emc:get-push-setting");
        // cloud storage and store
        on(this::planList, "plan-list", "plan-list-ext");
        on(this::orderList, "order-list", "order-list-ex");
        on(this::orderReqnew, "order-reqnew", "order-reqnew-chn", "trial-order-reqnew-chn");
        on(this::orderChange, "order-cancel", "order-remove", "paypal-return", "paypal-cancel");
        on(this::orderDevices, "order-rel-device", "order-unrel-device");
        on(this::transactionList, "transaction-list");
        on(this::freeClaim, "free-claim");
        on(this::freeClaimConfirm, "free-claim-confirm");
        on(this::cloudGroups, "group-list-ex", "group-list", "group-fetch");
        on(this::cloudCalendar, "group-calendar-ex", "group-calendar", "cloud-stor:alarms-calendar");
        on(this::removeGroups, "remove-groups");
    }

    // ---------------------------------------------------------------------------------------------
    // Start-up host
    // ---------------------------------------------------------------------------------------------

    private JsonElement appStartup(Call c) {
        JsonObject config = new JsonObject();
        config.addProperty("uacUrl", baseUrl + "/uac/api");
        config.addProperty("capUrl", baseUrl + "/cap/api");
        config.addProperty("emcPortalUrl", baseUrl + "/emc-portal/api");
        config.addProperty("storePortalUrl", baseUrl + "/store/api");
        config.addProperty("wanIp", c.remoteAddress);
        config.addProperty("lanDiscoVendorCodes", "AJC");
        // The stand-in serves no ads.
        for (String ad : new String[]{"adsShowBanner", "adsShowStartup", "adsShowInterstitial", "adsShowNativeFeed"}) {
            config.addProperty(ad, "0");
        }
        JsonObject result = new JsonObject();
        result.add("appConfig", config);
        JsonObject version = new JsonObject();
        version.add("apps", new JsonArray());
        result.add("appVersion", version);
        result.add("appActivity", new JsonArray());
        return result;
    }

    private JsonObject deviceUrls(String deviceId) {
        JsonObject urls = new JsonObject();
        urls.addProperty("deviceId", deviceId);
        String[][] hosts = {{"GatewayUrl", "/gw"}, {"EmcUrl", "/emc"}, {"CloudStorUrl", "/cloud-stor"}, {"KeepAliveUrl", "/keepalive"}};
        JsonObject sub = new JsonObject();
        for (String[] host : hosts) {
            urls.addProperty("app" + host[0], baseUrl + host[1]);
            urls.addProperty("dev" + host[0], baseUrl + "/dev");
            for (String type : new String[]{"3", "6"}) {
                sub.addProperty(type + ".app" + host[0], baseUrl + host[1]);
                sub.addProperty(type + ".dev" + host[0], baseUrl + "/dev");
            }
        }
        urls.addProperty("stunServers", "");
        urls.addProperty("tunnelUrl", "");
        urls.add("subDevConfigs", sub);
        return urls;
    }

    private JsonElement devConfig(Call c) {
        JsonArray devices = new JsonArray();
        JsonArray asked = c.data.has("devices") && c.data.get("devices").isJsonArray() ? c.data.getAsJsonArray("devices") : null;
        if (asked != null && asked.size() > 0) {
            for (JsonElement e : asked) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "deviceId") : e.getAsString();
                if (id != null) devices.add(deviceUrls(id));
            }
        } else if (c.session != null) {
            for (Device d : visibleDevices(c.session.account)) devices.add(deviceUrls(d.deviceId));
        }
        JsonObject result = new JsonObject();
        result.add("devices", devices);
        return result;
    }

    private JsonElement timezones(Call c) {
        Map<String, JsonObject> byOffset = new TreeMap<>();
        Instant now = Instant.now();
        for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
            if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
            ZoneOffset offset = ZoneId.of(id).getRules().getOffset(now);
            String value = offset.getId().equals("Z") ? "+00:00" : offset.getId();
            JsonObject zone = byOffset.computeIfAbsent(value, v -> {
                JsonObject z = new JsonObject();
                z.addProperty("tzName", id);
                z.addProperty("tzValue", v);
                z.add("districts", new JsonArray());
                return z;
            });
            JsonObject district = new JsonObject();
            district.addProperty("tzName", id);
            district.addProperty("en", id.substring(id.lastIndexOf('/') + 1).replace('_', ' '));
            zone.getAsJsonArray("districts").add(district);
        }
        JsonArray zones = new JsonArray();
        byOffset.values().forEach(zones::add);
        JsonObject result = new JsonObject();
        result.add("timeZones", zones);
        return result;
    }

    /** Capabilities the registered device models reported through reportDeviceInfo(..., "capability", ...). */
    private JsonElement capability(Call c) {
        JsonArray list = new JsonArray();
        for (Device d : state.devices.values()) {
            if (d.info.has("capability")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("deviceMode", d.deviceMode);
                entry.add("capability", d.info.get("capability"));
                list.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.add("capabilities", list);
        return result;
    }

    private JsonElement tips(Call c) {
        JsonArray tips = new JsonArray();
        for (JsonObject tip : state.tips) {
            if (c.name.equals("fetch-tips") || tip.get("status").getAsInt() == 0) tips.add(tip);
        }
        JsonObject result = new JsonObject();
        result.add("tips", tips);
        return result;
    }

    private JsonElement finishTip(Call c) throws CloudError {
        String tipId = str(c.data, "tipId");
        for (JsonObject tip : state.tips) {
            if (tip.get("tipId").getAsString().equals(tipId)) {
                if (c.name.equals("finish-notify-tip")) {
                    tip.addProperty("status", 1);
                    tip.addProperty("operateResult", str(c.data, "operateResult"));
                } else {
                    tip.addProperty("remindTs", System.currentTimeMillis());
                }
                return null;
            }
        }
        throw new CloudError(NOT_FOUND, "no such tip");
    }

    // ---------------------------------------------------------------------------------------------
    // Account
    // ---------------------------------------------------------------------------------------------

    private void useNonce(JsonObject data) throws CloudError {
        String nonce = str(data, "nonce");
        if (nonce != null && !state.nonces.remove(nonce)) throw new CloudError(BAD_NONCE, "nonce unknown or used");
    }

    private String sendCode(String to, String action) {
        String code = CloudState.randomDigits(6);
        state.verifyCodes.put(to.trim().toLowerCase(), code);
        log("verification code for " + to + " (" + action + "): " + code);
        return code;
    }

    private void checkCode(String to, String code) throws CloudError {
        String sent = to == null ? null : state.verifyCodes.get(to.trim().toLowerCase());
        if (sent == null || !sent.equals(code)) throw new CloudError(WRONG_CODE, "wrong verification code");
        state.verifyCodes.remove(to.trim().toLowerCase());
    }

    private JsonElement challenge(Call c) {
        String nonce = CloudState.randomHex(16);
        state.nonces.add(nonce);
        JsonObject result = new JsonObject();
        result.addProperty("nonce", nonce);
        result.addProperty("expireIn", 300);
        return result;
    }

    private Account existingAccount(JsonObject data) throws CloudError {
        String username = str(data, "username");
        if (username == null) throw new CloudError(BAD_REQUEST, "username missing");
        Account account = state.account(username);
        if (account == null) throw new CloudError(ACCOUNT_NOT_FOUND, "account does not exist");
        return account;
    }

    private JsonElement signup(Call c) throws CloudError {
        String username = str(c.data, "username");
        String password = str(c.data, "password");
        if (username == null || password == null) throw new CloudError(BAD_REQUEST, "username or password missing");
        useNonce(c.data);
        Account account = state.account(username);
        if (account != null && account.active) throw new CloudError(ACCOUNT_EXISTS, "account already exists");
        if (account == null) {
            account = new Account();
            account.username = username.trim();
            if (username.contains("@")) account.email = account.username;
            else account.phone = account.username;
            state.accounts.put(account.username.toLowerCase(), account);
        }
        account.password = password;
        account.crCode = str(c.data, "crCode");
        account.ctCode = str(c.data, "ctCode");
        sendCode(account.username, "signup");
        return null;
    }

    private JsonElement signupCheck(Call c) throws CloudError {
        Account account = state.account(str(c.data, "username"));
        if (account != null && account.active) throw new CloudError(ACCOUNT_EXISTS, "account already exists");
        return null;
    }

    private JsonElement verifyCode(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        sendCode(str(c.data, "username"), String.valueOf(str(c.data, "action")));
        return null;
    }

    private JsonElement accountActive(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        checkCode(str(c.data, "username"), str(c.data, "verifyCode"));
        account.active = true;
        if (account.pendingPassword != null) {
            account.password = account.pendingPassword;
            account.pendingPassword = null;
        }
        return null;
    }

    private JsonElement signin(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        useNonce(c.data);
        if (!account.active) throw new CloudError(NOT_ACTIVATED, "account not activated");
        if (account.password == null || !account.password.equals(str(c.data, "password"))) {
            throw new CloudError(WRONG_PASSWORD, "wrong password");
        }
        return signinBean(newSession(account));
    }

    private Session newSession(Account account) {
        Session session = new Session(account, ACCESS_LIFE_MS, REFRESH_LIFE_MS);
        state.sessionsByAccess.put(session.accessToken, session);
        state.sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    private void endSession(Session session) {
        if (session == null) return;
        state.sessionsByAccess.remove(session.accessToken);
        state.sessionsByRefresh.remove(session.refreshToken);
    }

    private JsonObject signinBean(Session session) {
        Account a = session.account;
        long now = System.currentTimeMillis();
        JsonObject bean = new JsonObject();
        bean.addProperty("accessToken", session.accessToken);
        bean.addProperty("refreshToken", session.refreshToken);
        bean.addProperty("signToken", session.refreshToken.substring(0, 16));
        bean.addProperty("accessExpiresIn", Math.max(0, (session.accessExpiresAt - now) / 1000));
        bean.addProperty("refreshExpiresIn", Math.max(0, (session.refreshExpiresAt - now) / 1000));
        bean.addProperty("tokenType", "bearer");
        bean.addProperty("scope", "app");
        bean.addProperty("uid", a.uid);
        bean.addProperty("alias", a.username);
        bean.addProperty("regTime", String.valueOf(a.regTime));
        JsonObject ident = new JsonObject();
        ident.addProperty("email", a.email);
        ident.addProperty("phone", a.phone);
        ident.addProperty("region", a.crCode);
        ident.addProperty("continent", a.ctCode);
        ident.addProperty("uacNodeUrl", baseUrl + "/uac/api");
        ident.addProperty("nodeName", "local");
        for (String version : new String[]{"privacyVersion", "agreementVersion", "cloudStorAgreementVersion"}) {
            ident.addProperty(version, str(a.settings, version));
        }
        ident.add("profile", a.profile.deepCopy());
        ident.add("allies", new JsonArray());
        bean.add("ident", ident);
        return bean;
    }

    private JsonElement refreshToken(Call c) throws CloudError {
        Session old = state.sessionsByRefresh.get(str(c.data, "refreshToken"));
        if (old == null || old.refreshExpiresAt <= System.currentTimeMillis()) {
            throw new CloudError(TOKEN_INVALID, "refresh token invalid or expired");
        }
        endSession(old);
        return signinBean(newSession(old.account));
    }

    private JsonElement signout(Call c) {
        endSession(c.session);
        endSession(state.sessionsByRefresh.get(str(c.data, "refreshToken")));
        return null;
    }

    private JsonElement resetPassword(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        String password = str(c.data, "password");
        if (password == null) throw new CloudError(BAD_REQUEST, "password missing");
        useNonce(c.data);
        account.pendingPassword = password;
        sendCode(str(c.data, "username"), "resetpassword");
        return null;
    }

    private JsonElement changePassword(Call c) throws CloudError {
        Account account = c.account();
        useNonce(c.data);
        if (!String.valueOf(account.password).equals(str(c.data, "password"))) throw new CloudError(WRONG_PASSWORD, "wrong password");
        String newPassword = str(c.data, "newPassword");
        if (newPassword == null) throw new CloudError(BAD_REQUEST, "newPassword missing");
        account.password = newPassword;
        return null;
    }

    private JsonElement deleteAccount(Call c) throws CloudError {
        Account account = c.account();
        useNonce(c.data);
        if (c.data.has("password") && !String.valueOf(account.password).equals(str(c.data, "password"))) {
            throw new CloudError(WRONG_PASSWORD, "wrong password");
        }
        for (Iterator<Device> it = state.devices.values().iterator(); it.hasNext(); ) {
            Device d = it.next();
            d.shares.remove(account.uid);
            if (account.uid.equals(d.ownerUid)) it.remove();
        }
        state.sessionsByAccess.values().removeIf(s -> s.account == account);
        state.sessionsByRefresh.values().removeIf(s -> s.account == account);
        state.accounts.values().removeIf(a -> a == account);
        state.orders.values().removeIf(o -> o.uid.equals(account.uid));
        log("account " + account.username + " deleted");
        return null;
    }

    private JsonElement setProfile(Call c) throws CloudError {
        Account account = c.account();
        JsonObject profile = c.data.has("profile") && c.data.get("profile").isJsonObject() ? c.data.getAsJsonObject("profile") : c.data;
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) account.profile.add(e.getKey(), e.getValue());
        return account.profile.deepCopy();
    }

    /** Account-level settings: posting stores the fields given; posting nothing reads them back. */
    private JsonElement accountSetting(Call c) throws CloudError {
        Account account = c.account();
        String key = c.name.startsWith("get-") ? c.name.substring(4) : c.name;
        if (c.name.startsWith("get-")) {
            return account.settings.has(key) ? account.settings.get(key) : new JsonObject();
        }
        JsonObject stored = account.settings.has(key) ? account.settings.getAsJsonObject(key) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
            stored.add(e.getKey(), e.getValue());
            if (c.name.equals("agreement-version-update")) account.settings.add(e.getKey(), e.getValue());
        }
        account.settings.add(key, stored);
        return stored;
    }

    private JsonElement accountNode(Call c) {
        JsonObject result = new JsonObject();
        Account account = state.account(str(c.data, "username"));
        result.addProperty("isAccount", account != null ? 1 : 0);
        result.addProperty("uacNodeUrl", baseUrl + "/uac/api");
        result.addProperty("uacUrl", baseUrl + "/uac/api");
        result.addProperty("nodeName", "local");
        result.addProperty("region", account != null && account.crCode != null ? account.crCode : str(c.data, "crCode"));
        result.addProperty("continent", account != null && account.ctCode != null ? account.ctCode : str(c.data, "ctCode"));
        return result;
    }

    private JsonElement bindCheck(Call c, String field) throws CloudError {
        Account account = c.account();
        Account holder = state.account(str(c.data, field));
        JsonObject result = new JsonObject();
        JsonObject other = new JsonObject();
        other.addProperty("isAccount", holder != null ? 1 : 0);
        result.add(field + "Account", other);
        JsonObject current = new JsonObject();
        current.addProperty("hasDevice", ownedDevices(account).isEmpty() ? 0 : 1);
        result.add("curAccount", current);
        return result;
    }

    private JsonElement bindRequest(Call c, String field) throws CloudError {
        Account account = c.account();
        String value = str(c.data, field);
        if (value == null) throw new CloudError(BAD_REQUEST, field + " missing");
        Account holder = state.account(value);
        if (holder != null && holder != account) throw new CloudError(EMAIL_BOUND, field + " already bound to another account");
        JsonObject pwdParam = c.data.has("pwdParam") && c.data.get("pwdParam").isJsonObject() ? c.data.getAsJsonObject("pwdParam") : null;
        if (pwdParam != null) {
            useNonce(pwdParam);
            account.pendingPassword = str(pwdParam, "password");
        }
        if ("1".equals(str(c.data, "needVerify"))) {
            if (field.equals("email")) account.pendingEmail = value;
            else account.pendingPhone = value;
            sendCode(value, field + "bind");
        } else {
            bindIdentity(account, field, value);
        }
        return signinBean(c.session);
    }

    private JsonElement bindVerify(Call c, String field) throws CloudError {
        Account account = c.account();
        String value = str(c.data, field);
        String pending = field.equals("email") ? account.pendingEmail : account.pendingPhone;
        if (value == null || !value.equalsIgnoreCase(pending)) throw new CloudError(BAD_REQUEST, "no bind request for " + value);
        checkCode(value, str(c.data, "verifyCode"));
        bindIdentity(account, field, value);
        return signinBean(c.session);
    }

    private void bindIdentity(Account account, String field, String value) {
        String old = field.equals("email") ? account.email : account.phone;
        if (old != null && !old.equalsIgnoreCase(account.username)) state.accounts.remove(old.toLowerCase());
        if (field.equals("email")) {
            account.email = value;
            account.pendingEmail = null;
        } else {
            account.phone = value;
            account.pendingPhone = null;
        }
        state.accounts.put(value.trim().toLowerCase(), account);
        if (account.pendingPassword != null) {
            account.password = account.pendingPassword;
            account.pendingPassword = null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Devices, groups, sharing
    // ---------------------------------------------------------------------------------------------

    private List<Device> ownedDevices(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : state.devices.values()) if (account.uid.equals(d.ownerUid)) list.add(d);
        return list;
    }

    /** Own devices and devices shared with the account (accepted or waiting). */
    private List<Device> visibleDevices(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : state.devices.values()) {
            if (account.uid.equals(d.ownerUid) || d.shares.containsKey(account.uid)) list.add(d);
        }
        return list;
    }

    /** The device a per-device call names, if the caller's token (or the device's access key) reaches it. */
    private Device device(Call c, boolean ownerOnly) throws CloudError {
        String id = str(c.data, "deviceId");
        if (id == null) id = str(c.data, "did");
        if (id == null) id = str(c.meta, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null) throw new CloudError(DEVICE_NOT_FOUND, "device not found: " + id);
        if (c.session == null) {
            if (!ownerOnly && d.accessKey.equals(str(c.data, "accessKey"))) return d;
            throw new CloudError(TOKEN_INVALID, "token invalid or expired");
        }
        String uid = c.session.account.uid;
        if (uid.equals(d.ownerUid)) return d;
        Share share = d.shares.get(uid);
        if (!ownerOnly && share != null && "1".equals(share.rcvStatus) && "1".equals(share.optStatus)) return d;
        throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + id);
    }

    private JsonElement deviceList(Call c) throws CloudError {
        Account account = c.account();
        JsonArray cons = new JsonArray();
        JsonArray generals = new JsonArray();
        for (Device d : visibleDevices(account)) {
            boolean own = account.uid.equals(d.ownerUid);
            Share share = own ? null : d.shares.get(account.uid);
            JsonObject con = new JsonObject();
            con.addProperty("deviceId", d.deviceId);
            con.addProperty("aliasName", own || share.aliasName == null ? d.aliasName : share.aliasName);
            con.addProperty("conTs", own ? d.conTs : share.createTs);
            con.addProperty("deviceType", String.valueOf(d.deviceType));
            con.addProperty("conStatus", own ? "1" : share.rcvStatus);
            con.addProperty("conType", own ? "0" : "1");
            cons.add(con);
            if (own || "1".equals(share.rcvStatus)) {
                JsonObject general = new JsonObject();
                general.addProperty("deviceId", d.deviceId);
                general.addProperty("deviceMode", d.deviceMode);
                general.addProperty("vendorCode", d.vendorCode);
                general.addProperty("accessPriKey", d.accessPriKey);
                general.addProperty("accessPubKey", d.accessPubKey);
                generals.add(general);
            }
        }
        JsonObject result = new JsonObject();
        result.add("cons", cons);
        result.add("generals", generals);
        JsonArray groups = new JsonArray();
        for (Group g : account.groups.values()) groups.add(groupJson(g));
        result.add("groups", groups);
        result.addProperty("sorts", account.sorts);
        JsonArray pinners = new JsonArray();
        account.pinners.forEach(pinners::add);
        result.add("pinners", pinners);
        return result;
    }

    private JsonElement reqBind(Call c) throws CloudError {
        Account account = c.account();
        BindRequest request = new BindRequest(account.uid, str(c.data, "prodName"));
        state.bindTokens.put(request.bindToken, request);
        JsonObject result = new JsonObject();
        result.addProperty("bindToken", request.bindToken);
        result.addProperty("token", request.bindToken);
        result.addProperty("expireIn", 600);
        return result;
    }

    private JsonObject bindStatusBean(int retCode, String deviceId, int deviceType, Device device) {
        JsonObject bean = new JsonObject();
        bean.addProperty("retCode", retCode);
        bean.addProperty("status", retCode);
        bean.addProperty("deviceId", deviceId);
        bean.addProperty("deviceType", String.valueOf(deviceType));
        JsonObject config = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("sdcName", "local");
        config.add("config", inner);
        bean.addProperty("context", config.toString());
        if (retCode == 7 && device != null) {
            Account owner = state.accountByUid(device.ownerUid);
            JsonObject ori = new JsonObject();
            ori.addProperty("uid", device.ownerUid);
            ori.addProperty("username", owner == null ? null : owner.username);
            bean.add("oriAccount", ori);
        }
        return bean;
    }

    private JsonElement checkBind(Call c) throws CloudError {
        c.account();
        BindRequest request = state.bindTokens.get(str(c.data, "bindToken"));
        if (request == null) throw new CloudError(BIND_FAILED, "bind token unknown");
        int retCode = request.retCode == null ? 1 : request.retCode;
        return bindStatusBean(retCode, request.deviceId, request.deviceType,
                request.deviceId == null ? null : state.devices.get(request.deviceId));
    }

    private JsonElement bindStatus(Call c) throws CloudError {
        Account account = c.account();
        String id = str(c.data, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null || d.ownerUid == null) return bindStatusBean(1, id, 0, null);
        return bindStatusBean(account.uid.equals(d.ownerUid) ? 0 : 7, id, d.deviceType, d);
    }

    private JsonElement changeAliasName(Call c) throws CloudError {
        Device d = device(c, false);
        String name = str(c.data, "name");
        if (c.session.account.uid.equals(d.ownerUid)) d.aliasName = name;
        else d.shares.get(c.session.account.uid).aliasName = name;
        return null;
    }

    private void removeDevice(Device d) {
        state.devices.remove(d.deviceId);
        for (Account a : state.accounts.values()) {
            a.pinners.remove(d.deviceId);
            for (Group g : a.groups.values()) g.slots.values().removeIf(d.deviceId::equals);
        }
        for (Order o : state.orders.values()) o.dids.remove(d.deviceId);
        log("device " + d.deviceId + " unbound");
    }

    private JsonElement unbind(Call c) throws CloudError {
        Account account = c.account();
        String id = c.name.equals("sub-unbind") ? str(c.data, "slaveId") : str(c.data, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null) throw new CloudError(DEVICE_NOT_FOUND, "device not found: " + id);
        if (account.uid.equals(d.ownerUid)) removeDevice(d);
        else if (d.shares.remove(account.uid) == null) throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + id);
        return null;
    }

    private JsonElement devSort(Call c) throws CloudError {
        c.account().sorts = String.valueOf(str(c.data, "sorts"));
        return null;
    }

    private JsonElement pinner(Call c) throws CloudError {
        Account account = c.account();
        Device d = device(c, false);
        if (c.name.equals("pinner-add")) account.pinners.add(d.deviceId);
        else account.pinners.remove(d.deviceId);
        return null;
    }

    private JsonObject groupJson(Group g) {
        JsonObject json = new JsonObject();
        json.addProperty("groupid", g.groupid);
        json.addProperty("name", g.name);
        JsonArray dids = new JsonArray();
        for (Map.Entry<Integer, String> e : new TreeMap<>(g.slots).entrySet()) {
            JsonObject slot = new JsonObject();
            slot.addProperty("slot", e.getKey());
            slot.addProperty("did", e.getValue());
            dids.add(slot);
        }
        json.add("dids", dids);
        return json;
    }

    private JsonElement groups(Call c) throws CloudError {
        Account account = c.account();
        if (c.name.equals("group-add")) {
            Group g = new Group();
            g.name = str(c.data, "name");
            account.groups.put(g.groupid, g);
            return new JsonPrimitive(g.groupid);
        }
        if (c.name.equals("group-sync")) {
            String name = str(c.data, "group");
            Group g = null;
            for (Group x : account.groups.values()) if (x.name != null && x.name.equals(name)) g = x;
            if (g == null) {
                g = new Group();
                g.name = name;
                account.groups.put(g.groupid, g);
            }
            g.slots.clear();
            if (c.data.has("dids") && c.data.get("dids").isJsonArray()) {
                for (JsonElement e : c.data.getAsJsonArray("dids")) {
                    JsonObject slot = e.getAsJsonObject();
                    g.slots.put(slot.get("slot").getAsInt(), str(slot, "did"));
                }
            }
            return groupJson(g);
        }
        Group g = account.groups.get(str(c.data, "groupid"));
        if (g == null) throw new CloudError(NOT_FOUND, "no such group");
        switch (c.name) {
            case "group-del":
                account.groups.remove(g.groupid);
                return null;
            case "group-rename":
                g.name = str(c.data, "name");
                break;
            case "group-add-entry":
                g.slots.put(c.data.get("slot").getAsInt(), device(c, false).deviceId);
                break;
            default:
                g.slots.remove(c.data.get("slot").getAsInt());
        }
        return groupJson(g);
    }

    private JsonObject shareJson(Device d, Share s) {
        Account sender = state.accountByUid(d.ownerUid);
        JsonObject json = new JsonObject();
        json.addProperty("deviceId", d.deviceId);
        json.addProperty("shareType", 1);
        json.addProperty("rcvStatus", s.rcvStatus);
        json.addProperty("sendStatus", "1");
        json.addProperty("optStatus", s.optStatus);
        json.addProperty("receiverType", s.receiverType);
        json.addProperty("receiverName", s.receiverName);
        json.addProperty("receiverUid", s.receiverUid);
        json.addProperty("senderType", "1");
        json.addProperty("senderUid", d.ownerUid);
        json.addProperty("senderName", sender == null ? null : sender.username);
        json.addProperty("shareToken", s.shareToken);
        json.addProperty("vendorCode", d.vendorCode);
        json.addProperty("prodName", d.prodName);
        json.addProperty("createTs", s.createTs);
        if (s.ext != null) json.add("ext", s.ext);
        if (s.shareCap != null) json.add("shareCap", s.shareCap);
        return json;
    }

    private JsonObject object(JsonObject data, String key) {
        return data.has(key) && data.get(key).isJsonObject() ? data.getAsJsonObject(key) : null;
    }

    private JsonElement shareTokenReq(Call c) throws CloudError {
        Device d = device(c, true);
        ShareToken token = new ShareToken();
        token.deviceId = d.deviceId;
        token.senderUid = d.ownerUid;
        token.shareMax = c.data.has("shareMax") ? c.data.get("shareMax").getAsInt() : 1;
        token.shareCap = object(c.data, "shareCap");
        token.ext = object(c.data, "ext");
        state.shareTokens.put(token.shareToken, token);
        JsonObject result = new JsonObject();
        result.addProperty("shareToken", token.shareToken);
        result.addProperty("expireIn", (token.expireAt - System.currentTimeMillis()) / 1000);
        result.addProperty("expireAt", token.expireAt);
        return result;
    }

    private ShareToken liveShareToken(Call c) throws CloudError {
        String key = str(c.data, "shareToken");
        if (key == null) key = str(c.data, "inviteCode");
        ShareToken token = key == null ? null : state.shareTokens.get(key);
        if (token == null || token.expireAt < System.currentTimeMillis() || token.used >= Math.max(1, token.shareMax)
                || !state.devices.containsKey(token.deviceId)) {
            throw new CloudError(NOT_FOUND, "share token invalid or used up");
        }
        return token;
    }

    private JsonObject submitBean(ShareToken token) {
        Account sender = state.accountByUid(token.senderUid);
        JsonObject json = new JsonObject();
        json.addProperty("senderUid", token.senderUid);
        json.addProperty("senderType", "1");
        json.addProperty("senderName", sender == null ? null : sender.username);
        json.addProperty("deviceId", token.deviceId);
        json.add("ext", token.ext == null ? new JsonObject() : token.ext);
        json.add("shareCap", token.shareCap == null ? new JsonObject() : token.shareCap);
        return json;
    }

    private JsonElement shareTokenCheck(Call c) throws CloudError {
        c.account();
        return submitBean(liveShareToken(c));
    }

    private JsonElement shareTokenSubmit(Call c) throws CloudError {
        Account account = c.account();
        ShareToken token = liveShareToken(c);
        Device d = state.devices.get(token.deviceId);
        if (account.uid.equals(d.ownerUid)) throw new CloudError(BAD_REQUEST, "own device");
        Share share = new Share();
        share.receiverUid = account.uid;
        share.receiverName = account.username;
        share.aliasName = str(c.data, "aliasName");
        share.shareCap = token.shareCap;
        share.ext = token.ext;
        share.shareToken = token.shareToken;
        share.rcvStatus = "1";
        d.shares.put(account.uid, share);
        token.used++;
        return submitBean(token);
    }

    private JsonElement addShareEntry(Call c) throws CloudError {
        Device d = device(c, true);
        Share share;
        if (c.name.equals("set-share-entry")) {
            share = d.shares.get(str(c.data, "receiverUid"));
            if (share == null) throw new CloudError(NOT_FOUND, "no such receiver");
        } else {
            Account receiver = state.account(str(c.data, "receiverName"));
            if (receiver == null) receiver = state.accountByUid(String.valueOf(str(c.data, "receiverUid")));
            if (receiver == null) throw new CloudError(ACCOUNT_NOT_FOUND, "receiver account does not exist");
            if (receiver.uid.equals(d.ownerUid)) throw new CloudError(BAD_REQUEST, "own device");
            share = d.shares.computeIfAbsent(receiver.uid, k -> new Share());
            share.receiverUid = receiver.uid;
            share.receiverName = receiver.username;
            if (str(c.data, "receiverType") != null) share.receiverType = str(c.data, "receiverType");
            if (object(c.data, "ext") != null) share.ext = object(c.data, "ext");
        }
        if (object(c.data, "shareCap") != null) share.shareCap = object(c.data, "shareCap");
        return shareJson(d, share);
    }

    private JsonElement shareEntryState(Call c) throws CloudError {
        Device d = device(c, true);
        if (c.name.equals("delete-share-all")) {
            d.shares.clear();
            return null;
        }
        Share share = d.shares.get(str(c.data, "receiverUid"));
        if (share == null) throw new CloudError(NOT_FOUND, "no such receiver");
        switch (c.name) {
            case "delete-share-entry":
                d.shares.remove(share.receiverUid);
                break;
            case "enable-share-entry":
                share.optStatus = "1";
                break;
            default:
                share.optStatus = "0";
        }
        return null;
    }

    private JsonElement deleteShareReceivers(Call c) throws CloudError {
        Account account = c.account();
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (c.data.has("receiverNames")) for (JsonElement e : c.data.getAsJsonArray("receiverNames")) names.add(e.getAsString());
        for (Device d : ownedDevices(account)) d.shares.values().removeIf(s -> names.contains(s.receiverName));
        return null;
    }

    /** Calls the receiver of a share makes: accept it, or drop it. */
    private JsonElement receiverSide(Call c) throws CloudError {
        Account account = c.account();
        String id = str(c.data, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        Share share = d == null ? null : d.shares.get(account.uid);
        if (share == null) throw new CloudError(NOT_FOUND, "no share of " + id + " for this account");
        if (c.name.equals("receive-sharing")) share.rcvStatus = "1";
        else d.shares.remove(account.uid);
        return null;
    }

    private JsonElement shareLists(Call c) throws CloudError {
        Account account = c.account();
        JsonArray list = new JsonArray();
        if (c.name.equals("share-sending-info")) {
            Device d = device(c, true);
            for (Share s : d.shares.values()) list.add(shareJson(d, s));
        } else if (c.name.equals("share-receiving-info")) {
            for (Device d : state.devices.values()) {
                Share s = d.shares.get(account.uid);
                if (s != null) list.add(shareJson(d, s));
            }
        } else {
            Map<String, JsonObject> receivers = new TreeMap<>();
            for (Device d : ownedDevices(account)) {
                for (Share s : d.shares.values()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("receiverUid", s.receiverUid);
                    r.addProperty("receiverName", s.receiverName);
                    r.addProperty("receiverType", s.receiverType);
                    receivers.put(s.receiverUid, r);
                }
            }
            receivers.values().forEach(list::add);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Per-device gateway, and the camera's own side (/dev)
    // ---------------------------------------------------------------------------------------------

    private JsonObject deviceInfo(Device d) {
        JsonObject info = d.info.deepCopy();
        JsonObject base = info.has("base") ? info.getAsJsonObject("base") : new JsonObject();
        base.addProperty("deviceId", d.deviceId);
        base.addProperty("deviceMode", d.deviceMode);
        base.addProperty("vendorCode", d.vendorCode);
        base.addProperty("prodName", d.prodName);
        base.addProperty("aliasName", d.aliasName);
        base.addProperty("onlineStatus", d.online ? "2" : "1");
        base.addProperty("accessKey", d.accessKey);
        base.addProperty("fwVersion", d.fwVersion);
        base.addProperty("masterUid", d.ownerUid);
        if (!base.has("snapshotUrl")) base.addProperty("snapshotUrl", "");
        info.add("base", base);
        return info;
    }

    private JsonElement fetchInfos(Call c) throws CloudError {
        JsonArray infos = new JsonArray();
        JsonArray asked = c.data.has("devices") && c.data.get("devices").isJsonArray() ? c.data.getAsJsonArray("devices") : null;
        List<String> ids = new ArrayList<>();
        if (asked != null && asked.size() > 0) {
            for (JsonElement e : asked) ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "did") : e.getAsString());
        } else {
            ids.add(device(c, false).deviceId);
        }
        for (String id : ids) {
            Call one = new Call();
            one.meta = c.meta;
            one.session = c.session;
            one.data = new JsonObject();
            one.data.addProperty("deviceId", id);
            one.data.addProperty("accessKey", str(c.data, "accessKey"));
            JsonObject entry = new JsonObject();
            entry.addProperty("did", id);
            entry.add("info", deviceInfo(device(one, false)));
            infos.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("infos", infos);
        return result;
    }

    /** "night-vision-config" is read back by fetch-infos as "nightVisionConfig". */
    private static String infoKey(String name) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char ch : name.toCharArray()) {
            if (ch == '-') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * Every other gateway path: a setting or a command for the camera. Its fields are kept under the path's
     * fetch-infos key (merged over what was there); a post with no fields reads the stored object back.
     */
    private JsonElement gatewaySetting(Call c) throws CloudError {
        Device d = device(c, false);
        String key = infoKey(c.name);
        JsonObject stored = d.info.has(key) && d.info.get(key).isJsonObject() ? d.info.getAsJsonObject(key) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
            if (!e.getKey().equals("deviceId") && !e.getKey().equals("accessKey") && !e.getKey().equals("appVendorCode")) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        d.info.add(key, stored);
        return stored.deepCopy();
    }

    private JsonElement gatewayAliasName(Call c) throws CloudError {
        Device d = device(c, true);
        d.aliasName = str(c.data, "aliasName");
        return null;
    }

    private JsonElement gatewayRemove(Call c) throws CloudError {
        removeDevice(device(c, true));
        return null;
    }

    /** cloud-stor-plan and upgrade-confirm: stored like any setting, answered as an update that took. */
    private JsonElement updateSetting(Call c) throws CloudError {
        Device d = device(c, true);
        if (c.name.equals("cloud-stor-plan") && object(c.data, "plan") != null) {
            d.info.add("cloudStorPlan", object(c.data, "plan"));
        } else {
            gatewaySetting(c);
        }
        if (c.name.equals("upgrade-confirm") && str(c.data, "version") != null) d.fwVersion = str(c.data, "version");
        JsonObject result = new JsonObject();
        result.addProperty("value", "true");
        return result;
    }

    /** The camera's registration: {bindToken (or uacToken), deviceId, deviceType, deviceMode} -> its access key. */
    private JsonElement register(Call c) throws CloudError {
        String token = str(c.data, "bindToken");
        if (token == null) token = str(c.data, "uacToken");
        int type = c.data.has("deviceType") ? c.data.get("deviceType").getAsInt() : 1;
        String mode = str(c.data, "deviceMode");
        String accessKey = registerCamera(token, str(c.data, "deviceId"), type, mode);
        if (accessKey == null) throw new CloudError(BIND_FAILED, "bind token unknown");
        JsonObject result = new JsonObject();
        result.addProperty("deviceId", str(c.data, "deviceId"));
        result.addProperty("accessKey", accessKey);
        return result;
    }

    /** The camera reports an alarm: {deviceId, accessKey, type, title, body}. */
    private JsonElement alarmReport(Call c) throws CloudError {
        Device d = device(c, false);
        int type = c.data.has("type") ? c.data.get("type").getAsInt() : 5010;
        return raiseAlarm(d, type, str(c.data, "title"), str(c.data, "body"));
    }

    // ---------------------------------------------------------------------------------------------
    // Alarms and messages
    // ---------------------------------------------------------------------------------------------

    private ZoneId zone(Device d) {
        JsonObject time = d.info.has("timeConfig") ? d.info.getAsJsonObject("timeConfig") : null;
        String name = time == null ? null : str(time, "tzName");
        try {
            return name == null ? ZoneOffset.UTC : ZoneId.of(name);
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    private JsonObject raiseAlarm(Device d, int type, String title, String body) {
        long now = System.currentTimeMillis();
        if (!d.alarms.isEmpty() && d.alarms.get(d.alarms.size() - 1).get("tsStart").getAsLong() >= now) {
            now = d.alarms.get(d.alarms.size() - 1).get("tsStart").getAsLong() + 1;
        }
        ZonedDateTime at = Instant.ofEpochMilli(now).atZone(zone(d));
        JsonObject alarm = new JsonObject();
        alarm.addProperty("_id", CloudState.randomHex(12));
        alarm.addProperty("did", d.deviceId);
        alarm.addProperty("dname", d.aliasName);
        alarm.addProperty("dtzValue", at.getOffset().getId().equals("Z") ? "+00:00" : at.getOffset().getId());
        alarm.addProperty("uid", d.ownerUid);
        alarm.addProperty("type", type);
        alarm.addProperty("category", type / 1000);
        alarm.addProperty("level", 1);
        alarm.addProperty("title", title);
        alarm.addProperty("body", body);
        alarm.addProperty("cdate", at.format(CDATE));
        alarm.addProperty("ctime", at.format(CTIME));
        alarm.addProperty("cts", String.valueOf(now));
        alarm.addProperty("pts", now);
        alarm.addProperty("ats", now);
        alarm.addProperty("tsStart", now);
        alarm.addProperty("tsEnd", now + 10_000);
        alarm.addProperty("duration", 10);
        alarm.add("images", new JsonArray());
        alarm.add("avs", new JsonArray());
        d.alarms.add(alarm);
        log("alarm " + type + " on " + d.deviceId + " at " + alarm.get("cdate").getAsString() + " " + alarm.get("ctime").getAsString());
        return alarm;
    }

    private JsonElement alarmsList(Call c) throws CloudError {
        Device d = device(c, false);
        String cdate = str(c.data, "cdate");
        String ctime = str(c.data, "ctime");
        int limit = c.data.has("limit") ? c.data.get("limit").getAsInt() : 20;
        JsonArray alarms = new JsonArray();
        for (int i = d.alarms.size() - 1; i >= 0 && alarms.size() < Math.max(1, limit); i--) {
            JsonObject a = d.alarms.get(i);
            if (cdate != null && !cdate.isEmpty() && !cdate.equals("-1") && !cdate.equals(a.get("cdate").getAsString())) continue;
            // Paging: the next page starts below the oldest ctime of the page before.
            if (ctime != null && !ctime.isEmpty() && !ctime.equals("-1") && a.get("ctime").getAsString().compareTo(ctime) >= 0) continue;
            alarms.add(a);
        }
        JsonObject result = new JsonObject();
        result.add("alarms", alarms);
        return result;
    }

    private JsonElement alarmsCalendar(Call c) throws CloudError {
        Device d = device(c, false);
        Set<String> dates = new TreeSet<>();
        for (JsonObject a : d.alarms) dates.add(a.get("cdate").getAsString());
        JsonObject result = new JsonObject();
        JsonArray cdates = new JsonArray();
        dates.forEach(cdates::add);
        result.add("cdates", cdates);
        return result;
    }

    private JsonElement alarmsRemove(Call c) throws CloudError {
        Device d = device(c, false);
        String cdate = str(c.data, "cdate");
        Set<String> ctss = new TreeSet<>();
        if (c.data.has("ctss") && c.data.get("ctss").isJsonArray()) {
            for (JsonElement e : c.data.getAsJsonArray("ctss")) ctss.add(e.getAsString());
        }
        d.alarms.removeIf(a -> ctss.isEmpty()
                ? cdate == null || cdate.equals("-1") || cdate.equals(a.get("cdate").getAsString())
                : ctss.contains(a.get("cts").getAsString()));
        return null;
    }

    /** The newest alarm of each device the account reaches. */
    private JsonElement alarmsSurvey(Call c) throws CloudError {
        Account account = c.account();
        JsonArray alarms = new JsonArray();
        for (Device d : visibleDevices(account)) {
            Share share = d.shares.get(account.uid);
            if (share != null && !"1".equals(share.rcvStatus)) continue;
            if (!d.alarms.isEmpty()) alarms.add(d.alarms.get(d.alarms.size() - 1));
        }
        JsonObject result = new JsonObject();
        result.add("alarms", alarms);
        return result;
    }

    private JsonElement sysmsg(Call c) throws CloudError {
        Account account = c.account();
        JsonObject result = new JsonObject();
        if (c.name.equals("sysmsg-status")) {
            int unread = 0;
            for (JsonObject m : state.systemMessages) if (!account.readMessages.contains(m.get("msgid").getAsString())) unread++;
            result.addProperty("status", unread > 0 ? 1 : 0);
            result.addProperty("unread", unread);
        } else if (c.name.equals("sysmsg-gotone")) {
            String id = str(c.data, "msgid");
            for (JsonObject m : state.systemMessages) {
                if (m.get("msgid").getAsString().equals(id)) {
                    account.readMessages.add(id);
                    result.add("message", m);
                    return result;
                }
            }
            throw new CloudError(NOT_FOUND, "no such message");
        } else {
            JsonArray messages = new JsonArray();
            for (int i = state.systemMessages.size() - 1; i >= 0; i--) {
                JsonObject m = state.systemMessages.get(i).deepCopy();
                m.addProperty("status", account.readMessages.contains(m.get("msgid").getAsString()) ? 1 : 0);
                messages.add(m);
            }
            result.add("messages", messages);
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Store and cloud storage
    // ---------------------------------------------------------------------------------------------

    /** The plans on sale: basic and full recording, month or year, for the device type asked for. */
    private JsonElement planList(Call c) throws CloudError {
        Account account = c.account();
        String devType = str(c.data, "supportDevType");
        if (devType == null) devType = str(c.data, "supportDevTypeName");
        JsonArray plans = new JsonArray();
        String[][] catalogue = {{"basic", "1", "7", "0"}, {"full", "2", "30", "1"}};
        for (String[] p : catalogue) {
            JsonObject plan = new JsonObject();
            plan.addProperty("sku", p[0] + "-" + (devType == null ? "1" : devType));
            plan.addProperty("name", p[0]);
            plan.addProperty("description", p[2] + "-day recording history");
            plan.addProperty("level", Integer.parseInt(p[1]));
            plan.addProperty("keepDays", Integer.parseInt(p[2]));
            plan.addProperty("fullDay", Integer.parseInt(p[3]));
            plan.addProperty("alarmVideo", 1);
            plan.addProperty("trialDays", 0);
            plan.addProperty("supportDevType", devType);
            JsonArray packages = new JsonArray();
            for (int months : new int[]{1, 12}) {
                JsonObject pkg = new JsonObject();
                pkg.addProperty("serviceMonths", months);
                pkg.addProperty("unit", "month");
                JsonArray modes = new JsonArray();
                modes.add("subscribe");
                pkg.add("buyModes", modes);
                JsonObject price = new JsonObject();
                double monthly = p[1].equals("1") ? 2.99 : 5.99;
                price.addProperty("curAmount", String.format("%.2f", monthly * months * (months == 12 ? 0.8 : 1)));
                price.addProperty("oriAmount", String.format("%.2f", monthly * months));
                price.addProperty("currency", "USD");
                pkg.add("price", price);
                JsonObject inner = new JsonObject();
                inner.addProperty("name", p[0]);
                inner.addProperty("description", plan.get("description").getAsString());
                inner.add("refs", new JsonArray());
                pkg.add("plan", inner);
                packages.add(pkg);
            }
            plan.add("packages", packages);
            plans.add(plan);
        }
        JsonObject result = new JsonObject();
        result.add("plans", plans);
        result.addProperty("usedTrials", usedTrials(account));
        return result;
    }

    private int usedTrials(Account account) {
        int used = 0;
        for (Order o : state.orders.values()) if (o.uid.equals(account.uid) && o.trialDays > 0) used++;
        return used;
    }

    private JsonObject orderJson(Order o) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", o.id);
        json.addProperty("orderId", o.id);
        json.addProperty("sku", o.sku);
        json.addProperty("level", o.level);
        // A paid order past its end reads as expired.
        json.addProperty("status", "1".equals(o.status) && !o.active() ? "4" : o.status);
        json.addProperty("trialPeriod", o.trialDays > 0 ? 1 : 0);
        json.addProperty("validTsStart", o.validTsStart);
        json.addProperty("validTsEnd", o.validTsEnd);
        json.addProperty("cycleDays", o.cycleDays);
        json.addProperty("alarmVideo", 1);
        json.addProperty("payMode", o.payMode);
        json.addProperty("limitDevices", o.limitDevices);
        json.addProperty("createTs", o.createTs);
        JsonArray devices = new JsonArray();
        for (String did : o.dids) {
            JsonObject dev = new JsonObject();
            dev.addProperty("did", did);
            devices.add(dev);
        }
        json.add("devices", devices);
        JsonObject paypal = new JsonObject();
        paypal.addProperty("nextBillingTs", o.active() ? o.validTsEnd : 0);
        json.add("paypal", paypal);
        JsonObject buyer = new JsonObject();
        buyer.addProperty("uid", o.uid);
        json.add("buyer", buyer);
        return json;
    }

    private JsonElement orderList(Call c) throws CloudError {
        Account account = c.account();
        String masterUid = str(c.data, "masterUid");
        String uid = masterUid != null && !masterUid.isEmpty() ? masterUid : account.uid;
        Set<String> statuses = new TreeSet<>();
        if (c.data.has("status") && c.data.get("status").isJsonArray()) {
            for (JsonElement e : c.data.getAsJsonArray("status")) statuses.add(e.getAsString());
        }
        JsonArray orders = new JsonArray();
        JsonArray relDids = new JsonArray();
        for (Order o : state.orders.values()) {
            if (!o.uid.equals(uid)) continue;
            JsonObject json = orderJson(o);
            if (!statuses.isEmpty() && !statuses.contains(json.get("status").getAsString())) continue;
            orders.add(json);
            if (o.active()) o.dids.forEach(relDids::add);
        }
        JsonObject result = new JsonObject();
        result.add("orders", orders);
        result.add("relDids", relDids);
        result.addProperty("usedTrials", usedTrials(account));
        return result;
    }

    private JsonElement orderReqnew(Call c) throws CloudError {
        Account account = c.account();
        Order order = new Order();
        order.uid = account.uid;
        order.sku = str(c.data, "sku");
        order.payMode = str(c.data, "payMode");
        order.trialDays = c.data.has("trialDays") ? c.data.get("trialDays").getAsInt() : 0;
        order.product = object(c.data, "product");
        order.level = order.sku != null && order.sku.startsWith("full") ? 2 : 1;
        int months = order.product != null && order.product.has("serviceMonths") ? order.product.get("serviceMonths").getAsInt() : 1;
        order.cycleDays = months * 30;
        state.orders.put(order.id, order);
        log("order " + order.id + " requested by " + account.username + " (unpaid)");
        JsonObject result = new JsonObject();
        result.addProperty("orderId", order.id);
        result.addProperty("payMode", order.payMode);
        JsonObject paypal = new JsonObject();
        paypal.addProperty("orderId", order.id);
        paypal.addProperty("subscribeUrl", baseUrl + "/store/pay/" + order.id);
        result.add("paypal", paypal);
        return result;
    }

    private Order ownOrder(Call c) throws CloudError {
        Account account = c.account();
        Order order = state.orders.get(str(c.data, "orderId"));
        if (order == null || !order.uid.equals(account.uid)) throw new CloudError(ORDER_NOT_FOUND, "order not found");
        return order;
    }

    /** Cancel, remove, and the pay page's return or cancel: no payment is taken, so nothing becomes paid here. */
    private JsonElement orderChange(Call c) throws CloudError {
        Order order = ownOrder(c);
        if (c.name.equals("order-remove")) state.orders.remove(order.id);
        else if (c.name.equals("order-cancel")) order.status = "3";
        JsonObject result = new JsonObject();
        result.addProperty("value", String.valueOf(order.active()));
        result.add("order", orderJson(order));
        return result;
    }

    private JsonElement orderDevices(Call c) throws CloudError {
        Order order = ownOrder(c);
        if (c.name.equals("order-unrel-device")) {
            order.dids.remove(str(c.data, "did"));
        } else if (c.data.has("dids") && c.data.get("dids").isJsonArray()) {
            for (JsonElement e : c.data.getAsJsonArray("dids")) {
                String did = e.isJsonObject() ? str(e.getAsJsonObject(), "did") : e.getAsString();
                Device d = did == null ? null : state.devices.get(did);
                if (d == null || !order.uid.equals(d.ownerUid)) throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + did);
                order.dids.add(did);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("value", "true");
        return result;
    }

    private JsonElement transactionList(Call c) throws CloudError {
        Order order = ownOrder(c);
        JsonArray list = new JsonArray();
        order.transactions.forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("transactions", list);
        return result;
    }

    /** Free plans: a claim is recorded per device, but as a billing stand-in it grants nothing until paid. */
    private JsonElement freeClaim(Call c) throws CloudError {
        Account account = c.account();
        String action = String.valueOf(str(c.data, "action"));
        if (!action.equals("query") && c.data.has("devices") && c.data.get("devices").isJsonArray()) {
            for (JsonElement e : c.data.getAsJsonArray("devices")) {
                Call one = new Call();
                one.session = c.session;
                one.meta = c.meta;
                one.data = e.getAsJsonObject();
                Device d = device(one, true);
                JsonObject claim = null;
                for (JsonObject x : state.freeClaims.values()) if (x.get("deviceId").getAsString().equals(d.deviceId)) claim = x;
                if (claim != null) continue;
                claim = new JsonObject();
                claim.addProperty("_id", CloudState.randomHex(12));
                claim.addProperty("uid", account.uid);
                claim.addProperty("username", account.username);
                claim.addProperty("deviceId", d.deviceId);
                claim.addProperty("devVendorCode", d.vendorCode);
                claim.addProperty("createDate", localDate());
                claim.addProperty("validDays", "7");
                claim.addProperty("orderId", "");
                state.freeClaims.put(claim.get("_id").getAsString(), claim);
            }
        }
        JsonArray claims = new JsonArray();
        for (JsonObject x : state.freeClaims.values()) if (x.get("uid").getAsString().equals(account.uid)) claims.add(x);
        JsonObject result = new JsonObject();
        result.add("freeClaims", claims);
        return result;
    }

    private static String localDate() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    private JsonElement freeClaimConfirm(Call c) throws CloudError {
        Account account = c.account();
        JsonObject claim = state.freeClaims.get(str(c.data, "claimId"));
        if (claim == null || !claim.get("uid").getAsString().equals(account.uid)) throw new CloudError(NOT_FOUND, "no such claim");
        Order order = new Order();
        order.uid = account.uid;
        order.sku = "free-" + claim.get("validDays").getAsString();
        order.trialDays = Integer.parseInt(claim.get("validDays").getAsString());
        order.cycleDays = order.trialDays;
        order.payMode = "free";
        order.dids.add(claim.get("deviceId").getAsString());
        state.orders.put(order.id, order);
        claim.addProperty("orderId", order.id);
        claim.addProperty("relOrderDate", localDate());
        log("free claim " + claim.get("_id").getAsString() + " -> order " + order.id + " (unpaid)");
        return claim;
    }

    private boolean recorded(Device d) {
        for (Order o : state.orders.values()) if (o.active() && o.dids.contains(d.deviceId)) return true;
        return false;
    }

    /** Recordings in the cloud: the alarm clips of a device while it holds an active order. */
    private List<JsonObject> cloudGroupsOf(Device d) {
        List<JsonObject> groups = new ArrayList<>();
        if (!recorded(d)) return groups;
        for (JsonObject a : d.alarms) {
            long ts = a.get("tsStart").getAsLong();
            boolean inOrder = false;
            for (Order o : state.orders.values()) {
                if (o.dids.contains(d.deviceId) && o.validTsStart <= ts && ts <= o.validTsEnd) inOrder = true;
            }
            if (!inOrder || a.has("cloudRemoved")) continue;
            JsonObject g = new JsonObject();
            g.addProperty("groupid", a.get("_id").getAsString());
            g.addProperty("did", d.deviceId);
            g.addProperty("tsStart", ts);
            g.addProperty("tsEnd", a.get("tsEnd").getAsLong());
            g.addProperty("duration", a.get("duration").getAsInt());
            g.addProperty("recordType", a.get("type").getAsInt());
            g.addProperty("cdate", a.get("cdate").getAsString());
            g.add("cognitives", new JsonArray());
            groups.add(g);
        }
        return groups;
    }

    private JsonElement cloudGroups(Call c) throws CloudError {
        Device d = device(c, false);
        long from = c.data.has("dayStartTs") ? c.data.get("dayStartTs").getAsLong()
                : c.data.has("tsStart") ? c.data.get("tsStart").getAsLong() : 0;
        long to = c.data.has("dayEndTs") ? c.data.get("dayEndTs").getAsLong() : Long.MAX_VALUE;
        JsonArray groups = new JsonArray();
        for (JsonObject g : cloudGroupsOf(d)) {
            long ts = g.get("tsStart").getAsLong();
            if (ts >= from && ts <= to) groups.add(g);
        }
        JsonObject result = new JsonObject();
        result.add("groups", groups);
        return result;
    }

    private JsonElement cloudCalendar(Call c) throws CloudError {
        Device d = device(c, false);
        Set<String> dates = new TreeSet<>();
        for (JsonObject g : cloudGroupsOf(d)) dates.add(g.get("cdate").getAsString());
        JsonArray cdates = new JsonArray();
        dates.forEach(cdates::add);
        JsonObject result = new JsonObject();
        result.add("cdates", cdates);
        return result;
    }

    /** Removes recordings by group id or start time; the alarm events themselves stay. */
    private JsonElement removeGroups(Call c) throws CloudError {
        Device d = device(c, false);
        Set<String> keys = new TreeSet<>();
        for (String field : new String[]{"groups", "groupIds", "tsStarts"}) {
            if (!c.data.has(field) || !c.data.get(field).isJsonArray()) continue;
            for (JsonElement e : c.data.getAsJsonArray(field)) {
                if (e.isJsonObject()) {
                    String id = str(e.getAsJsonObject(), "groupId");
                    if (id == null) id = str(e.getAsJsonObject(), "tsStart");
                    if (id != null) keys.add(id);
                } else {
                    keys.add(e.getAsString());
                }
            }
        }
        for (JsonObject a : d.alarms) {
            if (keys.contains(a.get("_id").getAsString()) || keys.contains(a.get("tsStart").getAsString())) {
                a.addProperty("cloudRemoved", true);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key)) return null;
        JsonElement e = o.get(key);
        if (e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
