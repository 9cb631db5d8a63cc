package net.jalvinex.wansviewplus.common.data.device;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the local ports, from 8888 up, that are free on this phone, for the connection manager to
 * hand out as link ids (a local relay listens on its link's id). The search runs on a worker
 * thread and the list is given back on the main thread, lowest port first.
 */
public class DeviceIdLoader {

    private static final int FIRST_ID = 8888;
    private static final int ID_COUNT = 64;
    private static final int LAST_ID = 65535;

    public interface DeviceIdArrayCallback {
        void call(List<Integer> list);
    }

    public void load(final DeviceIdArrayCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Integer> ids = new ArrayList<>();
                for (int port = FIRST_ID; port <= LAST_ID && ids.size() < ID_COUNT; port++) {
                    if (isFree(port)) {
                        ids.add(port);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.call(ids);
                    }
                });
            }
        }, "DeviceIdLoader").start();
    }

    private static boolean isFree(int port) {
        try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
