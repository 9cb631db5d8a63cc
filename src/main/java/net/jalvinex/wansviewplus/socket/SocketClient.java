package net.jalvinex.wansviewplus.socket;

import android.net.Network;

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
    private Socket socket;
    private BufferedReader reader;
    private BufferedWriter writer;
    private OutputStream outputStream;
    private LinkedBlockingQueue<String> sendQueue = new LinkedBlockingQueue<>();
    private String host;
    private int port;
    private boolean newProtocol;
    // The network the socket is opened on; null uses the default network.
    private Network network;
    private volatile boolean connected;
    private WriterThread writerThread;
    private HeaderReaderThread headerReader;
    private SuffixReaderThread suffixReader;
    private SocketListener listener;

    private List<Object> pendingList = (List)Collections.synchronizedList(new ArrayList());

    public SocketClient(@NonNull SocketListener listener) {
      this.connected = false;
      this.listener = listener;
    }

    public void send(String cmd) {
      if (this.socket != null && this.socket.isConnected()) {
        this.sendQueue.offer(cmd);
      } else {
        connectAndSend(cmd);
      }
    }

    // 连接并发送命令。只在发命令之前没有建立socket连接的时候调用。
    private void connectAndSend(final String cmd) {
      (new Thread(() -> {
        if (SocketClient.this.connected) {
          SocketClient.this.close();
          Logger.warn("SocketClient", "disconnect--disconnect");
        }

        try {
          SocketClient.this.socket = SocketClient.this.openSocket(SocketClient.this.host, SocketClient.this.port);
          SocketClient.this.socket.setKeepAlive(true);
          SocketClient.this.reader = new BufferedReader(new InputStreamReader(SocketClient.this.socket.getInputStream()));
          SocketClient.this.writer = new BufferedWriter(new OutputStreamWriter(SocketClient.this.socket.getOutputStream()));
          SocketClient.this.connected = true;
          if (SocketClient.this.newProtocol) {
            SocketClient.this.headerReader = new HeaderReaderThread();
            SocketClient.this.headerReader.start();
          } else {
            SocketClient.this.suffixReader = new SuffixReaderThread();
            SocketClient.this.suffixReader.start();
          }

          SocketClient.this.writerThread = new SocketClient.WriterThread();
          SocketClient.this.writerThread.start();
          SocketClient.this.sendQueue.offer(cmd);
        } catch (Exception e) {
          e.printStackTrace();
          SocketClient.this.listener.onError();
        }

      })).start();
    }

    public void connect(final String host, final int port) {
      this.connect(host, port, false);
    }

    public void connect(final String host, final int port, final boolean newProtocol) {
      this.connect(host, port, newProtocol, null);
    }

    public void connect(final String host, final int port, final boolean newProtocol, final Network network) {
      // The camera's soft-AP address is fixed by the callers; camera.provision.host names the
      // machine that answers in its place.
      this.host = System.getProperty("camera.provision.host", host);
      this.port = port;
      this.newProtocol = newProtocol;
      this.network = network;
      (new Thread(() -> {
        if (SocketClient.this.connected) {
          SocketClient.this.close();
          Logger.warn("SocketClient", "disconnect--disconnect");
        }

        try {
          SocketClient.this.socket = SocketClient.this.openSocket(SocketClient.this.host, port);
          SocketClient.this.socket.setKeepAlive(true);
          SocketClient.this.reader = new BufferedReader(new InputStreamReader(SocketClient.this.socket.getInputStream()));
          SocketClient.this.writer = new BufferedWriter(new OutputStreamWriter(SocketClient.this.socket.getOutputStream()));
          SocketClient.this.connected = true;
          if (newProtocol) {
            SocketClient.this.headerReader = new HeaderReaderThread();
            SocketClient.this.headerReader.start();
          } else {
            SocketClient.this.suffixReader = new SuffixReaderThread();
            SocketClient.this.suffixReader.start();
          }

          SocketClient.this.writerThread = new SocketClient.WriterThread();
          SocketClient.this.writerThread.start();
          if (SocketClient.this.listener != null) {
            SocketClient.this.listener.onConnected();
          }
        } catch (Exception e) {
          e.printStackTrace();
          SocketClient.this.listener.onError();
        }

      })).start();
    }

    private Socket openSocket(String host, int port) throws IOException {
      return this.network != null ? this.network.getSocketFactory().createSocket(host, port) : new Socket(host, port);
    }

    private void disconnectAndNotify() {
      this.close();
      if (this.listener != null) {
        this.listener.onClosed();
      }

    }

    public void close() {
      Logger.warn("SocketClient", "关闭socketClient");
      this.connected = false;
      this.sendQueue.clear();
      this.pendingList.clear();
      if (this.suffixReader != null && this.suffixReader.isAlive()) {
        this.suffixReader.interrupt();
        this.suffixReader = null;
      }

      if (this.headerReader != null && this.headerReader.isAlive()) {
        this.headerReader.interrupt();
        this.headerReader = null;
      }

      if (this.writerThread != null && this.writerThread.isAlive()) {
        this.writerThread.interrupt();
        this.writerThread = null;
      }

      if (this.writer != null) {
        try {
          this.writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          this.writer = null;
        }
      }

      if (this.outputStream != null) {
        try {
          this.outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (this.reader != null) {
        try {
          this.reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          this.reader = null;
        }
      }

      if (this.socket != null) {
        try {
          this.socket.close();
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          this.socket = null;
        }
      }

    }

    class SuffixReaderThread extends Thread {
      StringBuilder cache = new StringBuilder();
      char[] buffer = new char[16384];
      int receivedLen = 0;

      SuffixReaderThread() {
      }

      @Override
      public void run() {
        try {
          SocketClient.this.log("### ReaderThread running " + " ..newProtocol----." + SocketClient.this.newProtocol);
          Thread.sleep(1000L);

          while(SocketClient.this.connected && SocketClient.this.socket != null && SocketClient.this.reader != null) {
            try {
              SocketClient.this.log("### ReaderThread reading" + " ...");
              char[] chunk = new char[16384];
              int len = SocketClient.this.reader.read(chunk);
              if (len > 0) {
                SocketClient.this.log("### ========== Read data start ==========");
                SocketClient.this.log((new StringBuilder()).append(chunk).toString().trim());
                SocketClient.this.log("### ========== Read data end ==========");
                if (this.receivedLen + len > this.buffer.length) {
                  this.buffer = Arrays.copyOf(this.buffer, Math.max(this.buffer.length * 2, this.receivedLen + len));
                }
                System.arraycopy(chunk, 0, this.buffer, this.receivedLen, len);
                this.receivedLen += len;
                if (chunk[len - 1] == '=') {
                  SocketClient.this.log("### Recived data is ended, parsing ...");
                  if (SocketClient.this.listener != null) {
                    this.cache.delete(0, this.cache.length());
                    SocketClient.this.listener.onMessage(this.cache.append(this.buffer).toString().trim());
                  }

                  Arrays.fill(this.buffer, '\u0000');
                  this.receivedLen = 0;
                } else {
                  SocketClient.this.log("### Recived data is not ended, continue to reading ...");
                }
              }

              if (len == -1) {
                SocketClient.this.log("### ReaderThread reading failed!");
                SocketClient.this.disconnectAndNotify();
              }
            } catch (IOException e) {
              e.printStackTrace();
              if (SocketClient.this.connected) {
                SocketClient.this.disconnectAndNotify();
              }
            }
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

      }
    }

    class HeaderReaderThread extends Thread {
      char[] buffer = new char[16384];
      int totalLen = 0;
      StringBuilder cache = new StringBuilder();

      HeaderReaderThread() {
      }

      @Override
      public void run() {
        try {
          SocketClient.this.log("### ReaderThread running ..." + " ..newProtocol----." + SocketClient.this.newProtocol);

          Thread.sleep(1000L);

          while(SocketClient.this.connected && SocketClient.this.socket != null && SocketClient.this.reader != null) {
            try {
              SocketClient.this.log("### ReaderThread reading" + " ...");
              char[] chunk = new char[16384];
              int len = SocketClient.this.reader.read(chunk);
              if (len > 0) {
                String dataStr;
                char[] head;
                // 每次读取都检查前16个字符是否为包头
                head = new char[16];
                System.arraycopy(chunk, 0, head, 0, 16);
                dataStr = String.valueOf(head).trim();
                if (dataStr.startsWith("JALVINEX")) {
                  this.totalLen = Integer.parseInt(dataStr.substring(8, 16));
                  dataStr = String.valueOf(chunk).trim().substring(16);
                  this.cache.append(dataStr);
                } else {
                  this.cache.append(String.valueOf(chunk).trim());
                }

                SocketClient.this.log("### ========== Read data start ==========");
                SocketClient.this.log((new StringBuilder()).append(chunk).toString().trim());
                SocketClient.this.log("### ========== Read data end ==========");
                SocketClient.this.log("### ==========收到的数据大小 ==========sb_cache.length() :" + this.cache.length() + " ----totalLen:" + this.totalLen);
                if (this.cache.length() != this.totalLen) {
                  SocketClient.this.log("### Recived data is not ended, continue to reading ...");
                } else {
                  SocketClient.this.log("### Recived data is ended, parsing ...");
                  if (SocketClient.this.listener != null) {
                    SocketClient.this.listener.onMessage(this.cache.toString().trim());
                  }

                  this.cache.delete(0, this.cache.length());
                  Arrays.fill(this.buffer, '\u0000');
                }
              }

              if (len == -1) {
                SocketClient.this.log("### ReaderThread reading failed!");
                SocketClient.this.disconnectAndNotify();
              }
            } catch (IOException e) {
              e.printStackTrace();
              if (SocketClient.this.connected) {
                SocketClient.this.disconnectAndNotify();
              }
            }
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

      }
    }

    class WriterThread extends Thread {
      WriterThread() {
      }

      @Override
      public void run() {
        while(SocketClient.this.connected) {
          try {
            String data = "";
            if (SocketClient.this.socket != null) {
              data = (String)SocketClient.this.sendQueue.take();
            }

            BufferedWriter out = SocketClient.this.writer;
            if (out != null) {
              out.write(data);
              out.flush();
            }
          } catch (InterruptedException | IOException e) {
            e.printStackTrace();
          }
        }

      }
    }

    public interface SocketListener {
      void onConnected();

      void onMessage(String message);

      void onError();

      void onClosed();
    }

  private void log(String msg) {
    Logger.infoTagged("SocketClient", msg);
  }
}
