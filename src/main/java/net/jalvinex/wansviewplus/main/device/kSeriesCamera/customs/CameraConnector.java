/*
 * Picks a way to reach a camera's live stream by walking a queue of connection types, and reports
 * the first stream URL to a ConnectListener. initQueue puts type 0 (marked lan) first and adds
 * type 2 once if the live policy allows p2p or relay. connect() acts on the head of the queue, and
 * every failure path calls tryNextConnType(), which drops the head and either calls connect()
 * again or reports onAllFailed(). For example, p2p=1 and relay=1 give [0, 2]: if the LAN check
 * does not apply, 0 is dropped and type 2 asks for stream type 3; a failure there empties the
 * queue and ends in onAllFailed().
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.NetworkTypeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.LivePolicyBean;
import net.jalvinex.network2.model.bean.LiveSrcBean;

public class CameraConnector {

    private LiveConfig config;
    private Context context;
    private ConnectListener listener;
    private DeviceApiUnit api;

    /**
     * The head is the type being tried; tryNextConnType() removes it only after that type has
     * failed.
     */
    public Queue<Integer> connQueue;

    /**
     * Type currently being tried, passed back in onStreamReady so the listener learns which path
     * produced the URL.
     */
    private int connType;

    private Handler retryHandler;

    public CameraConnector(Context context, LiveConfig config, ConnectListener listener) {
        this.config = config;
        this.context = context;
        this.listener = listener;

        api = new DeviceApiUnit(context);
        initQueue();
    }

    /**
     * Builds a fresh queue and discards any earlier one. Both policy checks test contains(2), so
     * type 2 is queued at most once even when p2p and relay are both 1.
     */
    private void initQueue() {
        connQueue = new LinkedList<>();
        //lan
        connQueue.offer(0);
        if (config != null && config.livePolicy != null) {
            //p2p
            if (config.livePolicy.p2p == 1 && !connQueue.contains(2)) {
                connQueue.offer(2);
            }
            //relay
            if (config.livePolicy.relay == 1 && !connQueue.contains(2)) {
                connQueue.offer(2);
            }
        }
    }


    private void probeLan() {
        // Probes the device at config.lanIp with a timeout value of 500L. A reply leads to a
        // stream request of type 1, and any failure moves on to the next queued type.
        api.lanProbe(config.lanIp, config.deviceId, 500L, new ApiCallback<LanProbeBean>() {
            @Override
            public void onSuccess(LanProbeBean lanProbeBean) {
                requestStream(1);
            }

            @Override
            public void onFail(int code, String message) {
                tryNextConnType();
            }
        });
    }

    /**
     * Cancels anything posted on retryHandler and rebuilds the queue, so the next connect() starts
     * again from type 0.
     */
    public void reset() {
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        retryHandler = null;
        initQueue();
    }

    /**
     * Called after the head type has failed. If the queue is already empty, remove() throws
     * NoSuchElementException, which is also reported as onAllFailed(); other exceptions are only
     * printed.
     */
    public void tryNextConnType() {
        try {
            connQueue.remove();
            if (connQueue.size() > 0) {
                connect();
            } else {
                listener.onAllFailed();
            }
        } catch (NoSuchElementException e) {
            listener.onAllFailed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        if (connQueue == null) {
            initQueue();
        }
        try {
            // peek() leaves the type in place so that tryNextConnType() can remove it once it
            // fails.
            Integer type = connQueue.peek();
            switch (type) {
                case 0:
                    connType = 0;
                    // The LAN probe runs only when the network type is 1 and config.protocol
                    // equals ApiConfig.wanIp; otherwise type 0 is skipped at once.
                    if (NetworkTypeUtils.getNetworkType(context) == 1
                            && TextUtils.equals(config.protocol, ApiConfig.wanIp)) {
                        //test lan
                        probeLan();
                    } else {
                        tryNextConnType();
                    }
                    break;
                case 2:
                    connType = 2;
                    requestStream(3);
                    break;
                default:
                    tryNextConnType();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStream(int streamType) {
        // A channel of 0 is sent as 1; other values pass through unchanged.
        int channel = config.channel == 0 ? 1 : config.channel;
        api.getLiveSrc(config.deviceId, streamType, channel, new ApiCallback<LiveSrcBean>() {
            @Override
            public void onSuccess(LiveSrcBean liveSrcBean) {
                // Both stream types report the same localUrl field; a null bean or a null stream
                // counts as failure.
                if (liveSrcBean != null && liveSrcBean.stream != null) {
                    if (streamType == 1) {
                        listener.onStreamReady(connType, liveSrcBean.stream.localUrl);
                    } else if (streamType == 3) {
                        listener.onStreamReady(connType, liveSrcBean.stream.localUrl);
                    }
                } else {
                    // The toast suffix is "700" followed by the stream type, e.g. (7001) after the
                    // LAN path or (7003) after type 2, and then the next type is tried.
                    ToastUtil.showShortToastReused(context.getResources().getString(R.string.play_connected_failed) + "(700" + streamType + ")");
                    tryNextConnType();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastReused(context.getResources().getString(R.string.play_connected_failed) + "(700" + streamType + ")");
                tryNextConnType();
            }
        });
    }

    /**
     * Receives the outcome of a connect() run: onStreamReady with the winning type and URL, or
     * onAllFailed once the queue is used up.
     */
    public interface ConnectListener {
        void onStreamReady(int connType, String localUrl);

        void onAllFailed();
    }


}
