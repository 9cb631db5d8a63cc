/*
 * Keeps a single TCP connection and reports events through SocketListener, using one background
 * thread to connect, one to read and one to write. send() only queues text, and WriteThread drains
 * the queue onto the socket while connected. ReadThread joins the incoming chunks in a 16K buffer
 * until a chunk ends with '=' and then passes the whole text to onMessageReceived. The volatile
 * connected flag is shared by all threads; disconnect() clears it to stop both loops, and it is
 * called when reconnecting and after a failed or ended read. Listener callbacks run on these
 * background threads.
 */
package net.jalvinex.wansviewplus.main.device.network;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.jalvinex.wansviewplus.support.tools.Logger;

public class SocketClient {

    /**
     * Unbounded, so offer() never blocks; text queued before connect() is kept until WriteThread
     * starts, unless disconnect() clears it first.
     */
    private LinkedBlockingQueue<String> sendQueue = new LinkedBlockingQueue<>();
    private Socket socket;
    private OutputStream outputStream;
    private BufferedReader reader;
    private BufferedWriter writer;
    /**
     * Volatile so that a change made by disconnect() on one thread is seen by the loops running on
     * the others.
     */
    private volatile boolean connected = false;
    private ReadThread readThread;
    private WriteThread writeThread;
    private SocketListener listener;
    private List<Object> pendingMessages = Collections.synchronizedList(new ArrayList<>());

    public SocketClient(@NonNull SocketListener listener) {
        this.listener = listener;
    }

    public void send(String msg) {
        // The text is written as is; no delimiter is added.
        sendQueue.offer(msg);
    }

    public void connect(String host, int port) {
        Thread connectThread = new Thread(() -> {
            // Reconnecting first tears down the old socket, its threads and the pending queue.
            if (connected) {
                disconnect();
                logMessage("disconnect--disconnect");
            }

            try {
                // The constructor connects in a blocking call, which is why this runs on its own
                // thread; any failure reports onConnectFailed() instead of onConnected().
                socket = new Socket(host, port);
                socket.setKeepAlive(true);
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                // Set before the threads start, because both loops exit at once while this is
                // false.
                connected = true;
                readThread = new ReadThread();
                readThread.start();
                writeThread = new WriteThread();
                writeThread.start();

                // Runs on the connect thread, after both worker threads are already running.
                listener.onConnected();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onConnectFailed();
            }
        });
        connectThread.start();
    }

    class ReadThread extends Thread {
        @Override
        public void run() {
            try {
                logMessage("### ReaderThread running ...");

                // Waits one second before the first read; an interrupt during this sleep ends the
                // thread through the outer catch.
                Thread.sleep(1000);

                while (connected && socket != null && reader != null) {
                    try {
                        logMessage("### ReaderThread reading ...");
                        int max_length = 16 * 1024;
                        char[] buffer = new char[max_length];
                        // Blocks until data arrives, then returns up to 16384 chars, or -1 once
                        // the peer has closed the stream.
                        int readCount = reader.read(buffer);

                        if (readCount > 0) {
                            logMessage("### ========== Read data start ==========");
                            // A fresh buffer is used on each pass, so its unused tail is '\0'
                            // chars, and trim() removes them from the log.
                            logMessage(new StringBuilder().append(buffer).toString().trim());
                            logMessage("### ========== Read data end ==========");
                            // Overflow case: with 16000 chars held and 500 new ones (16500 >
                            // 16384), the held data is dropped and this chunk starts a new
                            // message; one chunk alone always fits.
                            if (length + readCount > charBuffer.length) {
                                logMessage("### Recived data exceeds buffer size, discarding incomplete message ...");
                                Arrays.fill(charBuffer, (char) (0));
                                length = 0;
                            }
                            System.arraycopy(buffer, 0, charBuffer, length, readCount);
                            length += readCount;
                            // a message is complete once a chunk ends with '='
                            if (buffer[readCount - 1] == '=') {
                                logMessage("### Recived data is ended, parsing ...");
                                if (listener != null) {

                                    // The builder is reused, so it is emptied first; the whole 16K
                                    // array is appended, and trim() strips the zero-filled tail,
                                    // so "abc=" plus zeros arrives as "abc=".
                                    textBuilder.delete(0, textBuilder.length());
                                    listener.onMessageReceived(textBuilder.append(charBuffer).toString().trim());

                                }

                                // Clearing the array keeps the leftovers of the previous message
                                // out of the next one.
                                Arrays.fill(charBuffer, (char) (0));
                                length = 0;
                            } else {
                                logMessage("### Recived data is not ended, continue to reading ...");
                            }
                        }

                        // End of stream: disconnectAndNotify() clears connected, which ends this
                        // loop, and reports onDisconnected().
                        if (readCount == -1) {
                            logMessage("### ReaderThread reading failed!");
                            disconnectAndNotify();
                        }

                    } catch (IOException e) {
                        // The read error is logged and, while still connected, the connection is
                        // closed and the listener notified.
                        e.printStackTrace();
                        if (connected) {
                            disconnectAndNotify();
                        }
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * These are per-thread fields, so each ReadThread made by a new connect() starts with an
         * empty buffer.
         */
        StringBuilder textBuilder = new StringBuilder();
        char[] charBuffer = new char[16 * 1024];
        int length = 0;
    }

    class WriteThread extends Thread {

        @Override
        public void run() {

            while (connected) {
                String msg = "";
                try {
                    if (socket != null) {
                        // take() waits for a message; the interrupt from disconnect() ends the
                        // wait, and the loop then sees connected is false and stops.
                        msg = sendQueue.take();
                    }
                    // A local copy, so the null check and the write use the same writer even if
                    // disconnect() nulls the field in between.
                    BufferedWriter out = writer;
                    if (out != null) {
                        out.write(msg);
                        out.flush();
                    }
                } catch (InterruptedException | IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the connection without calling the listener. The flag is cleared first so both loops
     * stop, queued text is dropped, the threads are interrupted, and then the writer, reader and
     * socket are closed and nulled.
     */
    public void disconnect() {
        Logger.warn("SocketClient", "关闭socketClient");
        connected = false;
        sendQueue.clear();
        pendingMessages.clear();

        if (readThread != null && readThread.isAlive()) {
            readThread.interrupt();
            readThread = null;
        }

        if (writeThread != null && writeThread.isAlive()) {
            writeThread.interrupt();
            writeThread = null;
        }

        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                writer = null;
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                reader = null;
            }
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
        }
    }

    /**
     * Used only when the peer closes the stream or reading fails, so onDisconnected() fires for remote closes and
     * not for local disconnect() calls.
     */
    private void disconnectAndNotify() {
        disconnect();
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /**
     * Callbacks arrive on the connect or read thread, so UI work has to be posted to the main
     * thread.
     */
    public interface SocketListener {

        void onConnected();

        void onConnectFailed();

        void onDisconnected();

        void onMessageReceived(String message);
    }

    private void logMessage(String message) {
        Logger.infoTagged("SocketClient", message);
    }

}
