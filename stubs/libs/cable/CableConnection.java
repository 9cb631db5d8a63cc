// Stand-in for the LAN link to wired cameras (search by broadcast, hand over the bind token): the
// cameras on the LAN are the ones listed in the system property "cable.devices", as
// "deviceId:model:vendorCode@ip" separated by commas (none when it is unset). A bind answers with
// the camera's id; the camera that took the token then registers with the cloud stand-in under it
// (POST /dev/v1/register at the "cloud.base.url" setting), on the cable, as a wired camera does
// once it is online. Answers come on a worker thread, as from the network.
package cable;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.DeviceBindBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;

public class CableConnection {

    public interface CableConnectionListener {
        void onDeviceListGet(ArrayList<DeviceSearchBean> allBean);

        void onConnectFinish();

        void onDeviceBindFinish(String deviceID);
    }

    public interface SearchCallback {
        void onSearchResult(List<DeviceSearchBean> list);
    }

    public interface BindCallback {
        void onBindResult(DeviceBindBean bean);

        void onTimeout();
    }

    /** How long a bind may take before BindCallback.onTimeout. */
    public long timeoutMs = 10000;
    private volatile boolean released;

    public void search(SearchCallback callback) {
        answer(() -> callback.onSearchResult(devices()));
    }

    public void searchDevices(CableConnectionListener listener) {
        answer(() -> listener.onDeviceListGet(devices()));
    }

    public void bindDevice(String ip, byte[] deviceId, byte[] token, CableConnectionListener listener) {
        answer(() -> {
            listener.onConnectFinish();
            String id = find(ip, deviceId);
            listener.onDeviceBindFinish(id);
            register(id, token);
        });
    }

    /** Hands the Wi-Fi config (may be null) and the bind token to the camera at ip. */
    public void connect(String ip, byte[] deviceId, byte[] config, byte[] token, BindCallback callback) {
        answer(() -> {
            String id = find(ip, deviceId);
            if (id == null) {
                try {
                    Thread.sleep(timeoutMs);
                } catch (InterruptedException e) {
                    return;
                }
                callback.onTimeout();
                return;
            }
            DeviceBindBean bean = new DeviceBindBean();
            bean.nErrorCode = 0;
            bean.deviceId = id;
            callback.onBindResult(bean);
            register(id, token);
        });
    }

    public void release() {
        released = true;
    }

    private void answer(Runnable runnable) {
        new Thread(() -> {
            if (!released) {
                runnable.run();
            }
        }).start();
    }

    /** The camera {@code id} registers with the cloud stand-in under the bind token it took. */
    private static void register(String id, byte[] token) {
        String cloud = System.getProperty("cloud.base.url");
        if (id == null || token == null || cloud == null) {
            return;
        }
        String model = "";
        for (DeviceSearchBean bean : devices()) {
            if (bean.deviceID.equals(id)) {
                model = bean.deviceModel;
            }
        }
        String body = "{\"meta\":{},\"data\":{\"bindToken\":\"" + new String(token, StandardCharsets.UTF_8).trim()
                + "\",\"deviceId\":\"" + id + "\",\"deviceType\":1,\"deviceMode\":\"" + model
                + "\",\"networkConfig\":{\"netLinkType\":\"eth\"}}}";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(cloud.replaceAll("/+$", "") + "/dev/v1/register").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            // the cloud stand-in is not running: the camera stays unregistered
        }
    }

    private static String find(String ip, byte[] deviceId) {
        String id = deviceId == null ? "" : new String(deviceId, StandardCharsets.UTF_8).trim();
        for (DeviceSearchBean bean : devices()) {
            if (bean.deviceID.equals(id) && bean.szIpAddr.equals(ip)) {
                return bean.deviceID;
            }
        }
        return null;
    }

    private static ArrayList<DeviceSearchBean> devices() {
        ArrayList<DeviceSearchBean> list = new ArrayList<>();
        String value = System.getProperty("cable.devices", "");
        for (String entry : value.split(",")) {
            String[] at = entry.trim().split("@");
            if (at.length != 2) {
                continue;
            }
            String[] parts = at[0].split(":");
            DeviceSearchBean bean = new DeviceSearchBean();
            bean.deviceID = parts[0];
            bean.deviceIDBytes = parts[0].getBytes(StandardCharsets.UTF_8);
            bean.deviceModel = parts.length > 1 ? parts[1] : "";
            bean.vendorCode = parts.length > 2 ? parts[2] : "";
            bean.szProductName = bean.deviceModel;
            bean.szIpAddr = at[1];
            list.add(bean);
        }
        return list;
    }
}
