package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.p2p.MSG_SD_MPEGTS_CHG_SPEED;
import com.p2p.MSG_SD_MPEGTS_SEEK;
import com.p2p.MSG_SD_MPEGTS_START;
import com.p2p.MSG_SD_MPEGTS_START_RESP;
import com.p2p.MSG_SD_MPEGTS_STOP;
import com.p2p.MSG_SD_MPEGTS_STOP_RESP;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.TimeUtils;

/**
 * Replay of the camera's own recordings (TF card) over the private link: PrivateMedia's link,
 * decoder and surface, driven by the SD-card replay requests (start 343, stop 345, pause 347,
 * resume 348, speed 349, seek 350; replies 344 and 346). initPlayer takes the record group id,
 * its start in seconds, as the WebRTC replay player does.
 */
public class PrivateReplayMedia extends PrivateMedia {

    private static final String TAG = "PrivateReplayMedia";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MSG_SD_MPEGTS_START_RESP startResp = new MSG_SD_MPEGTS_START_RESP();
    private final MSG_SD_MPEGTS_STOP_RESP stopResp = new MSG_SD_MPEGTS_STOP_RESP();
    private VideoChangeLitener listener;
    private String deviceId;
    private String date;
    private int groupId = 0;
    private float rate = 1f;
    private volatile boolean started = false;
    private volatile boolean paused = false;
    /** Play position: baseOffset seconds at baseClock (uptime ms), moving at rate while playing. */
    private int baseOffset = 0;
    private long baseClock = 0;

    public PrivateReplayMedia(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(int playMode, int recordType, String deviceId, String subDeviceId, int videoWidth, int videoHeight) {
        this.deviceId = deviceId;
        super.init(playMode, recordType, deviceId, subDeviceId, videoWidth, videoHeight);
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener videoChangeLitener) {
        this.listener = videoChangeLitener;
        super.setOnVideoChangeListener(videoChangeLitener);
    }

    /** path: the record group id, which is its start time in seconds. */
    @Override
    public void initPlayer(String path) {
        try {
            started = false;
            paused = false;
            groupId = Integer.parseInt(path);
            Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            String tzName = camera != null && camera.timeConfig != null ? camera.timeConfig.tzName : null;
            date = TimeUtils.formatTime(groupId * 1000L, tzName);
        } catch (Exception e) {
            Logger.debug(TAG, "initPlayer: " + e.getMessage());
        }
    }

    @Override
    public void play(int quality, boolean mute) {
        setMute(mute);
        if (!started) {
            startAt(0);
        }
    }

    /** Resumes a paused replay, else starts it seek seconds into the group. */
    @Override
    public void play(int quality, int seek) {
        if (paused) {
            paused = false;
            baseClock = SystemClock.uptimeMillis();
            getPlayer().send(348, null);
            getPlayer().send(349, MSG_SD_MPEGTS_CHG_SPEED.getBytes(date, groupId, (int) rate));
            tick();
        } else if (!started) {
            startAt(seek);
        }
    }

    private void startAt(int offset) {
        if (date == null || getPlayer() == null) return;
        started = true;
        baseOffset = offset;
        baseClock = SystemClock.uptimeMillis();
        Logger.debug(TAG, "E_MSG_SD_MPEGTS_START: " + date + ", " + groupId + ", " + offset);
        byte[] data = MSG_SD_MPEGTS_START.getBytes(date, groupId, (int) rate, offset);
        int ret = getPlayer().send(343, data);
        // The replay frames come on the same link as live ones; a sent request lets the player
        // start its decode and draw threads on the first frame.
        getPlayer().videoRet = ret;
        getPlayer().audioRet = isMute() ? -1 : ret;
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseOffset = currentSeconds();
            paused = true;
            getPlayer().send(347, null);
        }
    }

    @Override
    public void stop() {
        started = false;
        paused = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (getPlayer() != null) getPlayer().stopFrames();
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (date != null && groupId != 0 && getPlayer() != null) {
            byte[] data = MSG_SD_MPEGTS_STOP.getBytes(date, groupId);
            getPlayer().send(345, data);
        }
        started = false;
        super.destroy();
    }

    /** time: seconds into the group. */
    @Override
    public void seek(int time) {
        if (!started || paused || date == null) return;
        baseOffset = time;
        baseClock = SystemClock.uptimeMillis();
        getPlayer().send(350, MSG_SD_MPEGTS_SEEK.getBytes(date, groupId, time));
    }

    @Override
    public void setRate(float rate) {
        baseOffset = currentSeconds();
        baseClock = SystemClock.uptimeMillis();
        this.rate = rate;
        if (started && !paused && date != null) {
            getPlayer().send(349, MSG_SD_MPEGTS_CHG_SPEED.getBytes(date, groupId, (int) rate));
        }
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public long getTime() {
        return currentSeconds() * 1000L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public boolean canSeekable() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return started && !paused;
    }

    @Override
    public boolean isNowPlaying() {
        return started && !paused;
    }

    private int currentSeconds() {
        if (!started || paused) return baseOffset;
        return baseOffset + (int) ((SystemClock.uptimeMillis() - baseClock) * rate / 1000);
    }

    /** Reports the play position every 500 ms while the replay runs. */
    private void tick() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!started || paused) return;
                if (listener != null) listener.onTimeChange(currentSeconds() * 1000L);
                mainHandler.postDelayed(this, 500);
            }
        }, 500);
    }

    @Override
    public void updateMsg(Object pPlayer, String session, int nMsgType, byte[] pMsg, int nStreamIndex, int pUserData) {
        if (nMsgType == 344) {
            startResp.set(pMsg);
            if (startResp.group_id != groupId) return;
            Logger.debug(TAG, "E_MSG_SD_MPEGTS_START_RESP: " + startResp.nResult + ", " + startResp.date);
            if (startResp.nResult != 0) {
                started = false;
                mainHandler.post(() -> {
                    if (listener != null) listener.onError();
                });
                return;
            }
            mainHandler.post(() -> {
                baseClock = SystemClock.uptimeMillis();
                if (listener != null) {
                    listener.onLoadComplet();
                    listener.onFirstBufferChanged(100f);
                }
                tick();
            });
        } else if (nMsgType == 346) {
            stopResp.set(pMsg);
            if (stopResp.group_id != groupId) return;
            started = false;
            paused = false;
            final boolean ended = stopResp.nStop == 0;
            mainHandler.post(() -> {
                if (listener == null) return;
                if (ended) {
                    listener.onEnd();
                } else {
                    listener.onError();
                }
            });
        } else {
            super.updateMsg(pPlayer, session, nMsgType, pMsg, nStreamIndex, pUserData);
        }
    }
}
