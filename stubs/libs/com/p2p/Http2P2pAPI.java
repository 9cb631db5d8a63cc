package com.p2p;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the camera link SDK's local relay (native code only; no device is rebuilt here).
 * localRly_startAPPT opens the relay's loopback port and answers there, as the camera would through
 * the tunnel, its LAN HTTP API for SD-card recordings: POST /api/v1/group-list, group-calendar,
 * remove-groups and remove-list (and the -ex forms), in the {status, code, message, result}
 * envelope, over the recordings the stand-in camera holds: three ten-minute groups in the hours
 * before the relay was first opened for a device.
 */
public class Http2P2pAPI {

    private static final Map<String, Integer> ports = new ConcurrentHashMap<>();
    private static final Map<String, HttpServer> servers = new ConcurrentHashMap<>();
    /** did to its recordings, each {groupId, tsStart, tsEnd} in seconds */
    private static final Map<String, List<long[]>> recordings = new ConcurrentHashMap<>();

    public int localRly_launch() {
        return 0;
    }

    public int localRly_init(String did, int port) {
        if (did == null || port <= 0) return -1;
        ports.put(did, port);
        recordings.computeIfAbsent(did, key -> {
            List<long[]> groups = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000L;
            for (int hour = 3; hour >= 1; hour--) {
                long start = now - hour * 3600L;
                groups.add(new long[]{start, start, start + 600});
            }
            return groups;
        });
        return 0;
    }

    public int localRly_startAPPT(String did) {
        Integer port = did == null ? null : ports.get(did);
        if (port == null) return -1;
        if (servers.containsKey(did)) return 0;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/api/", exchange -> answer(did, exchange));
            server.start();
            servers.put(did, server);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int localRly_stopAPPT(String did) {
        HttpServer server = did == null ? null : servers.remove(did);
        if (server != null) server.stop(0);
        return 0;
    }

    public int localRly_deinit(String did) {
        if (did != null) ports.remove(did);
        return 0;
    }

    private static void answer(String did, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            JSONObject data = body.optJSONObject("data");
            if (data == null) data = new JSONObject();
            List<long[]> groups = recordings.get(did);
            JSONObject result = new JSONObject();
            if (path.endsWith("/group-list") || path.endsWith("/group-list-ex")) {
                long from = data.optLong("dayStartTs", 0);
                long to = data.optLong("dayEndTs", Long.MAX_VALUE);
                JSONArray list = new JSONArray();
                synchronized (groups) {
                    for (long[] group : groups) {
                        if (group[2] >= from && group[1] <= to) {
                            list.put(new JSONObject().put("groupId", group[0]).put("tsStart", group[1]).put("tsEnd", group[2]).put("fps", "15"));
                        }
                    }
                }
                result.put("groups", list);
            } else if (path.endsWith("/group-calendar") || path.endsWith("/group-calendar-ex")) {
                TreeSet<String> days = new TreeSet<>();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                synchronized (groups) {
                    for (long[] group : groups) days.add(format.format(new Date(group[1] * 1000L)));
                }
                result.put("cdates", new JSONArray(days));
            } else if (path.endsWith("/remove-groups")) {
                long from = data.getJSONObject("start").getLong("tsStart");
                long to = data.getJSONObject("end").getLong("tsEnd");
                synchronized (groups) {
                    groups.removeIf(group -> group[1] >= from && group[2] <= to);
                }
            } else if (path.endsWith("/remove-list")) {
                JSONArray deleteList = data.getJSONArray("deleteList");
                TreeSet<Long> starts = new TreeSet<>();
                for (int i = 0; i < deleteList.length(); i++) {
                    starts.add(deleteList.getJSONObject(i).getLong("tsStart"));
                }
                synchronized (groups) {
                    for (Iterator<long[]> it = groups.iterator(); it.hasNext(); ) {
                        if (starts.contains(it.next()[1])) it.remove();
                    }
                }
            } else {
                send(exchange, 404, new JSONObject().put("status", "error").put("code", "404").put("message", path));
                return;
            }
            reply.put("status", "ok").put("code", "0").put("message", "").put("result", result);
        } catch (JSONException e) {
            try {
                reply.put("status", "error").put("code", "400").put("message", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
        send(exchange, 200, reply);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, JSONObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
