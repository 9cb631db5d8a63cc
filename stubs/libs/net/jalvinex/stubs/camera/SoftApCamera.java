package net.jalvinex.stubs.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for a camera or gateway hub in Wi-Fi set-up mode (no device is rebuilt here): its
 * soft-AP socket, which the app reaches at the address camera.provision.host names. It answers
 * "wifi-list" with the networks it was given and "wifi-config" by registering itself with the cloud
 * stand-in under the bind token (POST /dev/v1/register) with the network it joined, so the app's
 * bind check then succeeds and the cloud tells that network. Framing as the
 * app writes and reads it: Base64 of the JSON (the reply padded so it ends with '='), or for device
 * type 310 "JALVINEX" + a 9-digit length + JSON in, "JALVINEX" + an 8-digit length + JSON out.
 */
public class SoftApCamera {

    private final String deviceId;
    private final int deviceType;
    private final String deviceMode;
    private final String cloudBaseUrl;
    private final List<String> networks;
    private ServerSocket server;
    private volatile String configuredSsid;

    public SoftApCamera(String deviceId, int deviceType, String deviceMode, String cloudBaseUrl, List<String> networks) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceMode = deviceMode;
        this.cloudBaseUrl = cloudBaseUrl;
        this.networks = networks;
    }

    /** Listens on the loopback address; port 0 takes any free port. Returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "soft-ap-camera");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        if (server != null) server.close();
    }

    /** The network the app configured, or null before a wifi-config. */
    public String configuredSsid() {
        return configuredSsid;
    }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(socket.getInputStream(), socket.getOutputStream());
            } catch (IOException e) {
                // the app closed the socket, or the stand-in was stopped
            }
        }
    }

    private void serve(InputStream in, OutputStream out) throws IOException {
        StringBuilder received = new StringBuilder();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            received.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            String text = received.toString().trim();
            boolean framed = text.startsWith("JALVINEX");
            String json;
            if (framed) {
                if (text.length() < 17) continue;
                int length = Integer.parseInt(text.substring(8, 17));
                if (text.length() < 17 + length) continue;
                json = text.substring(17, 17 + length);
            } else {
                try {
                    json = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
                    new JSONObject(json);
                } catch (IllegalArgumentException | JSONException e) {
                    continue;
                }
            }
            received.setLength(0);
            String reply = answer(json).toString();
            if (framed) {
                reply = "JALVINEX" + String.format("%08d", reply.length()) + reply;
            } else {
                while (reply.getBytes(StandardCharsets.UTF_8).length % 3 == 0) reply += " ";
                reply = Base64.getEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8));
            }
            out.write(reply.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private JSONObject answer(String json) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(json);
            String type = request.optString("request");
            reply.put("response", type);
            if ("wifi-list".equals(type)) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < networks.size(); i++) {
                    list.put(new JSONObject().put("ssid", networks.get(i)).put("signal", 90 - 10 * i));
                }
                reply.put("code", "0").put("result", new JSONObject().put("wifilist", list.toString()));
            } else if ("wifi-config".equals(type)) {
                String ssid = request.optString("ssid");
                boolean registered = networks.contains(ssid) && register(request.optString("token"), ssid);
                if (registered) configuredSsid = ssid;
                reply.put("code", registered ? "0" : "-1");
            } else {
                reply.put("code", "-1");
            }
        } catch (JSONException | IOException e) {
            try {
                reply.put("code", "-1");
            } catch (JSONException ignored) {
            }
        }
        return reply;
    }

    /** Registers this camera with the cloud stand-in under the bind token, on the Wi-Fi network ssid. */
    private boolean register(String bindToken, String ssid) throws IOException, JSONException {
        if (bindToken == null || bindToken.isEmpty()) return false;
        JSONObject data = new JSONObject().put("bindToken", bindToken).put("deviceId", deviceId)
                .put("deviceType", deviceType).put("deviceMode", deviceMode)
                .put("networkConfig", new JSONObject().put("netLinkType", "wifi").put("ssid", ssid));
        byte[] body = new JSONObject().put("meta", new JSONObject()).put("data", data).toString()
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(cloudBaseUrl + "/dev/v1/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream()) {
            byte[] bytes = in.readAllBytes();
            return "ok".equalsIgnoreCase(new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optString("status"));
        } finally {
            connection.disconnect();
        }
    }
}
