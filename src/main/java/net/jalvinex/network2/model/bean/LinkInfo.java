package net.jalvinex.network2.model.bean;

/**
 * One link to a camera, kept by the connect manager under its link key. Status 0 is connecting,
 * 1 connected, 2 failed or torn down; an invalid entry drops late state messages.
 */
public class LinkInfo {

    private final String deviceId;
    private MessageCallback connectCallback;
    private int status = 0;
    private boolean valid = true;
    /** 1 P2P, 2 relay, as the connection state reports it */
    private int connectType = 0;
    private int resultCode = 0;
    /** set once the camera reports its HTTP server ready (message 520) */
    private boolean httpReady = false;

    public LinkInfo(String deviceId, MessageCallback connectCallback) {
        this.deviceId = deviceId;
        this.connectCallback = connectCallback;
    }

    /**
     * Starts the entry over for a new attempt with the given callback.
     */
    public void reset(MessageCallback connectCallback) {
        this.connectCallback = connectCallback;
        status = 0;
        valid = true;
        connectType = 0;
        resultCode = 0;
        httpReady = false;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public MessageCallback getConnectCallback() {
        return connectCallback;
    }

    public void setConnectCallback(MessageCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isHttpReady() {
        return httpReady;
    }

    public void setHttpReady(boolean httpReady) {
        this.httpReady = httpReady;
    }

    /**
     * Told how a connect ends. Listeners take the outcome either as the device and its connect
     * type or as the whole link; the manager reports the link, which reaches the first form by
     * default.
     */
    public interface MessageCallback {
        default void onConnectSuccess(String deviceId, int connectType) {
        }

        default void onConnectSuccess(LinkInfo info) {
            onConnectSuccess(info.getDeviceId(), info.getConnectType());
        }

        void onConnectFail(String deviceId, int code);
    }

    /**
     * Also told when an attempt starts, and when a working link is cut.
     */
    public interface MessageAdvancedCallback extends MessageCallback {
        void onConnecting(String deviceId);

        default void onInterrupt(String deviceId, int errorCode) {
        }
    }
}
