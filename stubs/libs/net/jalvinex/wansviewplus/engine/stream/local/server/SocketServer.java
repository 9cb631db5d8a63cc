// Stand-in for the app's local stream engine (the real one is native code and not in the sources):
// a TCP server on a loopback port that the player is pointed at; every player connected to it gets
// the stream bytes the camera link delivers (sendData), as they come. What the player sends is read
// and dropped.
package net.jalvinex.wansviewplus.engine.stream.local.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketServer {

    private final String deviceId;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile ServerSocket serverSocket;

    public SocketServer(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Binds a free loopback port and starts taking players on it. */
    public void start() {
        try {
            ServerSocket server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            serverSocket = server;
            Thread accept = new Thread(() -> accept(server), "stream-server-" + deviceId);
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                Thread reader = new Thread(() -> drain(client), "stream-client-" + deviceId);
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void drain(Socket client) {
        byte[] buffer = new byte[1024];
        try (InputStream in = client.getInputStream()) {
            while (in.read(buffer) >= 0) {
                // requests of the player are not answered
            }
        } catch (IOException ignored) {
        }
        close(client);
    }

    /** Hands the first length bytes of data to every connected player. */
    public void sendData(byte[] data, int length) {
        for (Socket client : clients) {
            try {
                OutputStream out = client.getOutputStream();
                out.write(data, 0, Math.min(length, data.length));
                out.flush();
            } catch (IOException e) {
                close(client);
            }
        }
    }

    public void stop() {
        ServerSocket server = serverSocket;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        for (Socket client : clients) {
            close(client);
        }
    }

    /** The loopback port the players connect to; 0 until started. */
    public int getPort() {
        ServerSocket server = serverSocket;
        return server == null ? 0 : server.getLocalPort();
    }

    private void close(Socket client) {
        clients.remove(client);
        try {
            client.close();
        } catch (IOException ignored) {
        }
    }
}
