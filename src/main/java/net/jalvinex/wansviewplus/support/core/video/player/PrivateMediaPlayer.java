/*
 * Receives audio and video from one camera, or from a sub-device reached through it, over the
 * AppAPI link, then decodes and plays it and sends microphone audio back for two-way talk. onAV
 * filters incoming packets by device, sub-device and lens and queues them in m_fifoRaw.
 * ThreadDecode turns them into YUV frames in m_fifoFrmVideo and PCM in m_fifoFrmAudio, or hands
 * video to a VideoPacketSink, and also writes the MP4 while recording. ThreadPlayVideo paces
 * frames into MyRender by device timestamps and publishes m_nVideoClock, which ThreadPlayAudio
 * reads to drop lagging audio. onMsg handles control replies: the wakeup reply starts video, and
 * the talk reply launches ThreadTalk, which records, encodes and sends microphone audio.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.p2p.AV_HEAD;
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS;
import com.p2p.AppAPI;
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ;
import com.p2p.MSG_DEV_PARAM_SET;
import com.p2p.MSG_PTZ_REQ;
import com.p2p.MSG_SUBDEV_WAKEUP;
import com.p2p.MSG_TALK_START_RESP;
import com.p2p.MSG_VIDEO_START;
import com.utility.SE_AudioCodec;
import com.utility.SE_MP4;
import com.utility.SE_VideoCodec;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

import net.jalvinex.soundtouch.SoundTouch;
import net.jalvinex.wansviewplus.util.crypto.WakeUpToken;
import net.jalvinex.wansviewplus.util.Md5Hasher;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.FIFO;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.MyRender;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class PrivateMediaPlayer implements CallbackService.IMsg, CallbackService.IAV {

    private final String TAG = PrivateMediaPlayer.class.getSimpleName();

    private String deviceId;
    private String subDevID;
    private static final int NOSYNC_THRESHOLD = 10000;
    private static final int SYNC_THRESHOLD = 10;
    private ThreadPlayAudio m_threadPlayAudio = null;
    private ThreadPlayVideo m_threadPlayVideo = null;
    private ThreadDecode m_threadDecode = null;
    /**
     * Decoded video frames, each a 48-byte AV header followed by YUV420 data. ThreadDecode fills
     * this queue and ThreadPlayVideo drains it.
     */
    private FIFO m_fifoFrmVideo = new FIFO();
    /**
     * Decoded audio frames, each a 48-byte header followed by PCM. ThreadDecode fills this queue
     * and ThreadPlayAudio drains it.
     */
    private FIFO m_fifoFrmAudio = new FIFO();
    /**
     * Raw packets as onAV receives them (header plus payload), both audio and video. ThreadDecode
     * drains this queue.
     */
    private FIFO m_fifoRaw = new FIFO();
    /**
     * Holds a copy of each audio frame written to the AudioTrack. ThreadPlayAudio drops its head
     * once it holds more than six frames, and stopping talk empties it.
     */
    private FIFO m_outAec = new FIFO();
    private MyRender m_myRender = null;

    private ThreadTalk m_threadTalk = null;
    /**
     * ThreadTalk.run reads the codec type and sample rate from this reply. Zero values fall back
     * to 258 and 8000.
     */
    private MSG_TALK_START_RESP m_objTalkStartResp = new MSG_TALK_START_RESP();
    /**
     * Filled from event 149. Its audio sample rate is what startRecord and the MP4 AAC head use.
     */
    private MSG_DEV_PARAM_SET m_objDevParamSet = new MSG_DEV_PARAM_SET();
    /**
     * Size of the last decoded frame, set by the decode thread from decoder output. A zero here
     * makes takeSnapShot return false.
     */
    int m_nWidthVideo = 0;
    int m_nHeighVideo = 0;
    /**
     * When this is non-zero and differs from m_nWidthVideo, the decoder queues only key frames.
     * startVideoMaster resets it.
     */
    int m_preWidthVideo = 0;
    /**
     * Timestamp of the frame last handed to the renderer plus one frame gap. It is written by the
     * video thread and read through getVideoClock by the audio thread.
     */
    long m_nVideoClock = 0;
    /**
     * A one-element array so that SEMP4_Open can write the handle into it; -1 means no file is
     * open. The array is also the lock that orders MP4 writes against stopRecord.
     */
    int[] m_ppHandleMP4 = new int[1];
    long m_nCurDevTimeStamp_video = 0;
    long m_n1stDevTimeStamp_video = 0;
    /**
     * ThreadDecode checks this before taking the m_ppHandleMP4 lock, so nothing is appended while
     * it is false.
     */
    private boolean m_bRecording = false;
    /**
     * Stays false after startRecord until a key frame (header flag 0) arrives, so the file begins
     * on a key frame and any audio before that is not written.
     */
    private boolean m_bRecMP4_1stIFrame = false;//Mainly for MP4 recording
    /**
     * While true, the software decoder skips every packet that is not a key frame. changeQuality
     * sets it true again so the new stream starts clean.
     */
    private boolean bFirstFrame_video = true;


    /**
     * startTalk sets it and stopTalk clears it. onMsg starts ThreadTalk only while it is true, so
     * a reply that comes after stopTalk starts nothing.
     */
    private boolean m_isSpeaking = false;

    /**
     * Shared by every ThreadPlayAudio. initAudioDev creates it only when m_bInitAudio is false,
     * and deinitAudioDev releases it.
     */
    private AudioTrack m_AudioTrack = null;
    /**
     * Every read and change of this list holds the list's own lock, so listeners are never added
     * or removed during a notification loop.
     */
    private LinkedList<IAVListener> m_listener = new LinkedList<>();

    boolean m_bInitAudio = false;
    /**
     * Reused for every onAV call to parse the packet header. It is created on first use.
     */
    private AV_HEAD m_objAVHeadTmp = null;

    private int nSampleRate = 0;

    /**
     * Starts at 5. The video thread sets 3 while it runs and 5 when it stops, and setState can
     * overwrite it. Marked volatile because the play thread writes it and other threads read it.
     */
    private volatile int state = 5;
    /**
     * Results of the start sends, -1 until a send succeeds. startPlayThread starts threads only
     * when the matching value is not negative.
     */
    int videoRet = -1, audioRet = -1;
    /**
     * onAV sets 1 for code type 2 and 2 for code type 3. ThreadDecode rebuilds its decoder when
     * this changes, and startRecord picks MP4 video type 3 instead of 2 when it is 2.
     */
    short videoType = 1;    // video codec type passed to SEVideo_Create

    /**
     * Voice changer used by ThreadTalk. changeSound sets its tempo, pitch and rate, and ThreadTalk
     * flushes and clears it when it exits.
     */
    private SoundTouch soundTouch;
    /**
     * Loop flag of ThreadTalk. It is volatile so that the write from stopThread on another thread
     * ends the loop.
     */
    volatile boolean bSpeaking = false;
    /**
     * When true, talk audio goes through soundTouch before encoding.
     */
    private boolean changeSound = false;

    /**
     * An empty or null subDevID addresses the camera itself. Any other value takes the sub-device
     * path, which wakes the sub-device before starting video.
     */
    public PrivateMediaPlayer(String deviceId, String subDevID) {
        this.deviceId = deviceId;
        this.subDevID = subDevID;

        m_ppHandleMP4[0] = -1;
        soundTouch = new SoundTouch(0, 1, 8000, 2, 1.0f, 1.0f);
    }

    /**
     * Called from onAV on every packet with a video code type. The null checks mean each thread
     * starts once until it is stopped. Decode and video threads need videoRet >= 0; the audio
     * thread also needs playAudio and audioRet >= 0. On the sub-device path audioRet stays -1, so
     * there only startAudio starts audio playback.
     */
    private void startPlayThread(boolean playAudio) {
        if (videoRet >= 0 && m_threadDecode == null) {
            m_threadDecode = new ThreadDecode(m_fifoRaw, m_fifoFrmVideo, m_fifoFrmAudio);
            m_threadDecode.start();
        }
        if (videoRet >= 0 && m_threadPlayVideo == null) {
            m_threadPlayVideo = new ThreadPlayVideo(m_fifoFrmVideo);
            m_threadPlayVideo.start();
        }
        if (playAudio && audioRet >= 0 && m_threadPlayAudio == null) {
            m_threadPlayAudio = new ThreadPlayAudio(m_fifoFrmAudio);
            m_threadPlayAudio.start();
        }
    }

    /**
     * Runs when the wakeup reply (event 145) arrives. Zeroing the sizes makes the decoder report
     * the new size as a change on the first frame. The send result is stored in videoRet so that
     * onAV can then start the threads.
     */
    private int startVideoMaster(int nChannel) {
        videoRet = -1;
        m_nWidthVideo = 0;
        m_preWidthVideo = 0;
        m_nHeighVideo = 0;

        byte[] msg = MSG_VIDEO_START.getBytes(nChannel);
        videoRet = AppAPI.APP_send(deviceId, subDevID, 256, msg, msg.length, 127);

        return videoRet;
    }

    /**
     * Sends a signed wakeup request. Video is not requested here; onMsg does that when event 145
     * comes back. The camera is looked up by deviceId first, then by subDevID.
     */
    private int startVideoSub() {
        m_nWidthVideo = 0;
        m_nHeighVideo = 0;
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            camera = MainApplication.getInstance().getDeviceCache().get(subDevID);
        }
        // Seconds since the epoch, used twice in the text and twice in the message. For example,
        // at 1700 the text is "1700:1700:" plus the access key, then MD5-hashed and signed.
        long timestamp = System.currentTimeMillis() / 1000;
        String signatureText = timestamp + ":" + timestamp + ":" + camera.accessKey;
        signatureText = Md5Hasher.md5(signatureText);
        byte[] signature = WakeUpToken.sign(signatureText);
        byte[] msg = MSG_SUBDEV_WAKEUP.getBytes(signature, timestamp, timestamp);
        return AppAPI.APP_send(deviceId, subDevID, 144, msg, msg.length, 127);
    }

    /**
     * Called from the decode thread when the frame width changes and from the video thread when it
     * exits. Holding the list lock blocks register and unregister until every listener has run.
     */
    private void updateAVListenerFrameInfo(int width, int height) {
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++) {
                m_listener.get(i).updateFrameInfo(this, width, height);
            }
        }
    }

    /**
     * Forwards device messages that onMsg does not handle itself.
     */
    private void updateAVListenerMsg(int nMsgType, byte[] data, int nLength, int nChannel) {
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++) {
                m_listener.get(i).updateMsg(this, deviceId, nMsgType, data, nLength, nChannel);
            }
        }
    }

    /**
     * Rewrites planar YUV420 into NV21 in place. The Y plane stays, and the chroma region becomes
     * interleaved V,U pairs. The U and V planes are copied out first because the writes overwrite
     * them. For a 4x2 image len is 8, U is bytes 8-9 and V is bytes 10-11, and afterwards bytes
     * 8-11 read v0,u0,v1,u1. data must hold at least len*3/2 bytes.
     */
    private void yuv420_nv21(byte[] data, int picw, int pich) {
        int i;
        int len = picw * pich;
        byte[] y = new byte[len];
        byte[] u = new byte[len / 4];
        byte[] v = new byte[len / 4];
        System.arraycopy(data, len, u, 0, u.length);
        System.arraycopy(data, len + (len / 4), v, 0, v.length);
        for (i = 0; i < u.length; i++) {
            data[len + 2 * i] = v[i];
            data[len + 2 * i + 1] = u[i];
        }
    }

    /* ---------------- Video ---------------- */
    public void startPlay(int nChannel, boolean nativeControl) {
        // Direct camera: video start (256) is sent at once, and audio start (260) is sent as well
        // unless nativeControl is set.
        if (TextUtils.isEmpty(subDevID)) {
            m_nWidthVideo = 0;
            m_nHeighVideo = 0;
            byte[] msg = MSG_VIDEO_START.getBytes(nChannel);
            videoRet = AppAPI.APP_send(deviceId, subDevID, 256, msg, msg.length, 127);

            // Reset before the optional audio send, so an earlier success cannot start audio
            // playback when nativeControl skips the send.
            audioRet = -1;
            if (!nativeControl)
                audioRet = AppAPI.APP_send(deviceId, subDevID, 260, null, 0, 127);
        } else {
            // Sub-device: only the wakeup goes out here, and onMsg sends the video start when the
            // reply arrives. startAudio starts the audio thread right away instead of relying on
            // onAV.
            startVideoSub();
            if (!nativeControl) {
                startAudio();
            }

        }
    }

    /**
     * After a successful send the decoder waits for a key frame again, because frames of the new
     * quality cannot be decoded from the middle.
     */
    public void changeQuality(int quality) {
        byte[] msg = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality);
        int result = AppAPI.APP_send(deviceId, subDevID, 270, msg, msg.length, 127);
        if (result > -1) {
            bFirstFrame_video = true;
        }
    }

    /**
     * VOICE_ORIGIN turns processing off but leaves the soundTouch settings in place; the next
     * voice choice overwrites them. Any other value changes nothing.
     */
    public void changeSound(VoiceType type) {
        switch (type) {
            case VOICE_ORIGIN:
                changeSound = false;
                break;
            case VOICE_UNCLE:
                soundTouch.setTempo(-0.4f);
                soundTouch.setPitchSemiTones(-6.0f);
                soundTouch.setRateChange(1.0f);
                changeSound = true;
                break;
            case VOICE_FUNNY:
                soundTouch.setTempo(0.5f);
                soundTouch.setPitchSemiTones(12.0f);
                soundTouch.setRateChange(-0.7f);
                changeSound = true;
                break;
            default:
                break;
        }
    }

    public void ptzCtrl(int control, int step) {
        byte[] msg = MSG_PTZ_REQ.getBytes(control, step);
        AppAPI.APP_send(deviceId, subDevID, 272, msg, msg.length, 127);
    }

    /**
     * Sends 258 and 146, then stops the decoder before the video thread so that no new frames
     * reach m_fifoFrmVideo while that queue is emptied. Each stop joins its thread, so this blocks
     * until both have ended. Audio playback is left running; stopAudio ends it.
     */
    public void stopVideo() {
        AppAPI.APP_send(deviceId, subDevID, 258, null, 0, 127);
        AppAPI.APP_send(deviceId, subDevID, 146, null, 0, 127);

        if (m_threadDecode != null) {
            m_threadDecode.stopDecode();
            m_threadDecode = null;
        }

        if (m_threadPlayVideo != null) {
            m_threadPlayVideo.stopPlay();
            m_threadPlayVideo = null;
        }
    }

    /* ---------------- Audio ---------------- */
    public int startAudio() {
        int nRet = AppAPI.APP_send(deviceId, subDevID, 260, null, 0, 127);
        if (nRet >= 0 && m_threadPlayAudio == null) {
            m_threadPlayAudio = new ThreadPlayAudio(m_fifoFrmAudio);
            m_threadPlayAudio.start();
        }
        return nRet;
    }

    /**
     * stopPlay joins the thread and empties the shared audio queue before the reference is
     * dropped.
     */
    public void stopAudio() {
        AppAPI.APP_send(deviceId, subDevID, 262, null, 0, 127);

        if (m_threadPlayAudio != null) {
            m_threadPlayAudio.stopPlay();
            m_threadPlayAudio = null;
        }
    }

    /* ---------------- Talk ---------------- */
    public void startTalk() {
        int nRet = AppAPI.APP_send(deviceId, subDevID, 264, null, 0, 127);
        Logger.debug(TAG, "E_MSG_TALK_START," + nRet);
        m_isSpeaking = true;
    }

    /**
     * With false, local capture ends without telling the device. stopThread blocks for at least
     * 800 ms and then joins the talk thread.
     */
    public void stopTalk(boolean bSendStopCmd2Device) {
        if (bSendStopCmd2Device) {
            int nRet = AppAPI.APP_send(deviceId, subDevID, 268, null, 0, 127);
            Logger.debug(TAG, "E_MSG_TALK_STOP," + nRet);
        }
        m_isSpeaking = false;
        if (m_threadTalk != null) {
            m_threadTalk.stopThread();
            m_threadTalk = null;
        }
    }

    /* ---------------- snapshot ---------------- */
    public boolean takeSnapShot(String strFilename, int width, int height) {
        // Reads the current frame from the renderer as YUV420, converts it to NV21 and writes a
        // JPEG at quality 75. The buffer is width*height*3/2, so 1280x720 needs 1382400 bytes.
        // Returns false before any frame is decoded, when the renderer fails, or on any exception,
        // including an unset m_myRender.
        try {
            if (m_nWidthVideo < 1 || m_nHeighVideo < 1) {
                return false;
            }
            int nSize = (m_nWidthVideo * m_nHeighVideo * 3) / 2;
            // Refuses when one frame would exceed the maximum heap, before trying the allocation.
            long maxMemory = Runtime.getRuntime().maxMemory();
            if (maxMemory < nSize)
                return false;
            byte[] pYUV420 = new byte[nSize];
            if (m_myRender.getSnapshot(pYUV420) < 0)
                return false;
            if (maxMemory < pYUV420.length)
                return false;
            yuv420_nv21(pYUV420, m_nWidthVideo, m_nHeighVideo);// Convert to nv21 format
            YuvImage localYuvImage = new YuvImage(pYUV420, ImageFormat.NV21, m_nWidthVideo, m_nHeighVideo, null);
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            boolean bToJpg = localYuvImage.compressToJpeg(new Rect(0, 0, m_nWidthVideo, m_nHeighVideo), 75, fos);
            Logger.debug(TAG, "snap, bToJpg=" + bToJpg);
            if (bToJpg) {
                FileOutputStream file = null;
                try {
                    file = new FileOutputStream(strFilename);
                    file.write(fos.toByteArray());
                    file.flush();
                    file.close();
                    Logger.debug(TAG, "API_Snapshot(.): OK");
                } catch (Exception e) {
                    Logger.debug(TAG, "snap(.): " + e.getMessage());
                    bToJpg = false;
                } finally {
                    try {
                        if (file != null) {
                            file.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns whether the JPEG was compressed and written to the file.
            return bToJpg;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* ---------------- Recording ---------------- */
    public boolean startRecord(String strFilename) {
        if (m_threadPlayVideo == null) {
            return false;
        }

        if (TextUtils.isEmpty(strFilename)) {
            return false;
        }
        int nSampleAudio = m_objDevParamSet.getAudioSampleRate();

        int nVComType = 2;
        if (videoType == 2) {
            nVComType = 3;
        }

        int nRec = SE_MP4.SEMP4_Open(m_ppHandleMP4, strFilename, 0, 0, nVComType, nSampleAudio, 1, 259);
        Logger.debug(TAG, "SE_MP4.SEMP4_Open=" + nRec + ",m_ppHandleMP4[0]=" + m_ppHandleMP4[0] + ",strFilename=" + strFilename);
        if (nRec < 0) {
            return false;
        }
        // The flags are set only after SEMP4_Open succeeded, so the decode thread never sees
        // m_bRecording with no open handle. Resetting the key-frame flag makes the file wait for
        // the next key frame.
        m_bRecMP4_1stIFrame = false;
        m_bRecording = true;// Notify the video call to write the file
        return true;
    }

    /**
     * Takes the handle lock so the file cannot close while the decode thread is appending a frame.
     * Always returns true, and calling it again without a recording does nothing.
     */
    public boolean stopRecord() {
        synchronized (m_ppHandleMP4) {
            m_bRecording = false;// Notify the video call to stop writing to the file
            if (m_ppHandleMP4[0] >= 0) {
                SE_MP4.SEMP4_Close(m_ppHandleMP4);
                m_ppHandleMP4[0] = -1;
            }
            m_bRecMP4_1stIFrame = false;
        }
        return true;
    }

    /* ---------------- Get status & state ---------------- */
    public boolean isRecording() {
        return m_bRecording;
    }

    public int getState() {
        return state;
    }

    public int getnSampleRate() {
        return nSampleRate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setM_myRender(MyRender m_myRender) {
        this.m_myRender = m_myRender;
    }


    /**
     * Absolute value of a long. Long.MIN_VALUE stays negative, because its negation overflows back
     * to itself.
     */
    long fabs_long(long a) {
        if (a < 0)
            return (-a);
        return a;
    }

    /**
     * Null and already-registered listeners are ignored. New ones go to the end, so listeners are
     * notified in registration order.
     */
    public void regAVListener(IAVListener oAVListener) {
        synchronized (m_listener) {
            if (oAVListener != null) {
                if (!m_listener.contains(oAVListener)) {
                    m_listener.addLast(oAVListener);
                }
            }
        }
    }

    /**
     * Removes only the first entry that is the same object (==), not one that is merely equal.
     */
    public void unregAVListener(IAVListener oAVListener) {
        synchronized (m_listener) {
            if (oAVListener == null) {
                return;
            }
            if (m_listener.isEmpty()) {
                return;
            }
            for (int i = 0; i < m_listener.size(); i++) {
                if (m_listener.get(i) == oAVListener) {
                    m_listener.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Registers this player for both onAV and onMsg. unregisterCallback removes both
     * registrations.
     */
    public void registerCallback() {
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);
    }

    public void unregisterCallback() {
        CallbackService.unregIAV(this);
        CallbackService.unregIMsg(this);
    }

    @Override
    public void onAV(final String from, byte[] bytData, int nLength, int nFrameSerial, int nChannelID) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        if (nChannelID == 127) {

            if (m_objAVHeadTmp == null) {
                m_objAVHeadTmp = new AV_HEAD();
            }
            m_objAVHeadTmp.setData(bytData);
            // With lensIndex 1, a packet with cam index 0 is dropped. With lensIndex -1 and
            // hasMinorLens true, only cam index 1 is dropped, because the second-lens player takes
            // it.
            if (lensIndex >= 0 ? m_objAVHeadTmp.getCamIndex() != lensIndex
                    : hasMinorLens && m_objAVHeadTmp.getCamIndex() == 1) {
                return;
            }
            // A direct camera matches on the sender id; a sub-device matches on the sub-device id
            // in the packet header.
            if (TextUtils.isEmpty(subDevID)) {
                if (!TextUtils.equals(from, deviceId)) {
                    return;
                }
            } else {
                if (!TextUtils.equals(subDevID, m_objAVHeadTmp.sSubDevID)) {
                    return;
                }
            }
            // Code type 2 gives videoType 1 and type 3 gives videoType 2. Any other type leaves
            // videoType alone and starts no threads, so audio packets alone never start playback.
            int nCodeType = m_objAVHeadTmp.getCodeType();
            if (nCodeType == 2) {
                videoType = 1;
                Logger.debug(TAG, "getCodeType: " + videoType);
                startPlayThread(true);
            } else if (nCodeType == 3) {
                videoType = 2;
                Logger.debug(TAG, "getCodeType: " + videoType);
                startPlayThread(true);
            }

            // Both branches queue the packet the same way; ThreadDecode tells audio from video by
            // code type.
            if (m_objAVHeadTmp.getCodeType() < 256) {
                // Video data goes to the raw queue
                m_fifoRaw.addLast(bytData, nLength);
            } else {
                // Audio data also goes to the raw queue for decoding
                m_fifoRaw.addLast(bytData, nLength);
            }
        }
    }

    @Override
    public void onMsg(String strDevID, int nEvent, byte[] bytData, int nLength, String strSmartConnectionID, int nChannelID, int nCntOfChannel) {
        if (lensIndex >= 0) {
            // A second-lens player only takes frames; the main player answers the device.
            return;
        }

        if (nEvent == 149) {
            m_objDevParamSet.setData(bytData);
            Logger.debug(TAG, "E_MSG_DEV_PARAM_SET, "
                    + "SampleRate=" + m_objDevParamSet.getAudioSampleRate()
                    + ", AudioDataBit=" + m_objDevParamSet.getAudioDataBit()
            );
        } else if (nEvent == 145) {

            Logger.debug(TAG, "E_MSG_SUBDEV_WAKEUP_RESP");

            // Wakeup reply: only now is video requested, on channel 0.
            startVideoMaster(0);
        } else if (nEvent == 265) {
            // A reply with no payload is logged as a talk failure and nothing starts.
            if (bytData != null && nLength > 0) {

                Camera camera = MainApplication.getInstance().getDeviceCache().get(strSmartConnectionID);
                // For device type 6 the reply is not parsed. ThreadTalk reads codec type and
                // sample rate from a newly created response and uses 258 and 8000 where those read
                // zero.
                if (camera != null && camera.deviceType == 6) {
                    m_objTalkStartResp = new MSG_TALK_START_RESP();
                    // The null check prevents a second talk thread, and m_isSpeaking keeps a late
                    // reply from starting one after stopTalk.
                    if (m_threadTalk == null && m_isSpeaking) {
                        m_threadTalk = new ThreadTalk();
                        m_threadTalk.start();
                    }
                } else {
                    m_objTalkStartResp.setData(bytData);
                    // First byte of the reply: 0 starts talking, 1 is logged as another client
                    // talking, and any other value does nothing.
                    int nTalk = bytData[0];
                    Logger.debug(TAG, "CamObj::onMsg] talk try："
                            + m_objTalkStartResp.toString()
                    );
                    if (nTalk == 0) {
                        int nCodecType = m_objTalkStartResp.getCodecType();
                        Logger.debug(TAG, "CamObj::onMsg] talk success..."
                                + ",n CodecType=0x" + Integer.toHexString(nCodecType)
                                + ", SampleRate=" + m_objTalkStartResp.getSampleRate()
                        );
                        if (m_threadTalk == null && m_isSpeaking) {
                            m_threadTalk = new ThreadTalk();
                            m_threadTalk.start();
                        }
                    } else if (nTalk == 1) {
                        Logger.debug(TAG, "CamObj::onMsg] Other is talking...");
                    }
                }
            } else {
                Logger.debug(TAG, "CamObj::onMsg] Talk failed");
            }
        } else {
            Logger.debug(TAG, "type:" + nEvent);
            updateAVListenerMsg(nEvent, bytData, nLength, nChannelID);
        }
    }

    /**
     * Captures microphone audio and cuts it into fixed blocks, 1280 bytes for codec 258 and 1024
     * for 259. Each block is encoded, prefixed with a 48-byte header and sent as message 266 until
     * bSpeaking turns false.
     */
    class ThreadTalk extends Thread {

        /**
         * Encoder handle, -1 while none exists.
         */
        private int[] ppHandleToSpeak = new int[1];
        private int SAMPLE_RATE_IN_HZ = 8000;
        private int nMinBufSize = 0;
        byte[] outBufToSpeak = new byte[1024];
        /**
         * In: capacity of outBufToSpeak. Out: bytes the encoder produced. It is reset before each
         * encode.
         */
        int[] outBufLenToSpeak = new int[1];

        private int nReadBytes = 0;
        private int nSizeAssembled = 0;
        byte[] inBuf = null;
        byte[] sendBuf = new byte[1480];
        int nReadByteNum = 0;
        int nRet = 0;
        /**
         * Bytes waiting in bytsTmp that have not yet formed a full block.
         */
        int nBufDataSize = 0;
        byte[] bytsTmp = null;
        AV_HEAD objAudioHead = new AV_HEAD();
        AudioRecord objRecorder = null;
        byte[] play = null;
        byte[] voiceBuf;

        /**
         * outBuf must hold the 48-byte header plus nBufSize. With the 1024-byte encoder buffer
         * that is at most 1072 bytes, which fits in the 1480-byte sendBuf.
         */
        int assembleAudioPacket(byte[] outBuf, byte[] inBuf, int nBufSize) {
            objAudioHead.setTimestamp(System.currentTimeMillis());
            objAudioHead.setSize(nBufSize);
            byte[] bytsHead = objAudioHead.toBytes();
            System.arraycopy(bytsHead, 0, outBuf, 0, 48);
            System.arraycopy(inBuf, 0, outBuf, 48, nBufSize);
            return (nBufSize + 48);
        }

        /**
         * Appends the input at nBufDataSize in bytsTmp. If at least nSizeOut bytes are waiting, it
         * moves exactly nSizeOut out and shifts the rest down. Returns nSizeOut, 0 when a block is
         * not complete yet, or -1 on a copy error such as bytsTmp overflowing. For example, 1000
         * waiting plus 640 new is 1640, so 1280 go out and 360 stay at the front. Calls with
         * nInBufSize 0 only drain.
         */
        int assembleData(byte[] bytsTmp, byte[] inBuf, int nInBufSize, byte[] outBuf, int nSizeOut) {
            int nOutBufSize = 0;
            try {
                if (nInBufSize > 0) {
                    System.arraycopy(inBuf, 0, bytsTmp, nBufDataSize, nInBufSize);
                    nBufDataSize += nInBufSize;
                }
                if (nBufDataSize >= nSizeOut) {
                    System.arraycopy(bytsTmp, 0, outBuf, 0, nSizeOut);
                    nOutBufSize = nSizeOut;
                    nBufDataSize -= nSizeOut;
                    // System.arraycopy within one array behaves as if through a temporary copy, so
                    // this overlapping shift is well defined.
                    System.arraycopy(bytsTmp, nSizeOut, bytsTmp, 0, nBufDataSize);
                }
            } catch (Exception e) {
                Logger.debug(TAG, "adpcm nSizeAssembled] excep " + e.getMessage());
                nOutBufSize = -1;
            }
            return nOutBufSize;
        }

        /**
         * Only the first length bytes of samples, the part the microphone filled, go to the voice
         * changer.
         */
        public int handleVoice(byte[] samples, int length, byte[] outByte) {
            Arrays.fill(outByte, (byte) 0);
            int ret = 0;
            try {
                soundTouch.putBytes(Arrays.copyOf(samples, length));
                ret = soundTouch.getBytes(outByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        public void run() {
            int CodecTypeOfAudio = m_objTalkStartResp.getCodecType();
            SAMPLE_RATE_IN_HZ = m_objTalkStartResp.getSampleRate();
            Logger.debug(TAG, "nCodecTypeOfAudio=" + CodecTypeOfAudio + ",SAMPLE_RATE_IN_HZ=" + SAMPLE_RATE_IN_HZ);
            if (CodecTypeOfAudio == 0) {
                CodecTypeOfAudio = 258;
            }
            if (SAMPLE_RATE_IN_HZ == 0) {
                SAMPLE_RATE_IN_HZ = 8000;
            }
            // Each read takes nMinBufSize bytes. bytsTmp holds eight reads for block assembly, and
            // inBuf and voiceBuf are three times larger so a stretched voice output still fits.
            nMinBufSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            objRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nMinBufSize);
            bytsTmp = new byte[nMinBufSize * 8];
            inBuf = new byte[nMinBufSize * 3];
            voiceBuf = new byte[nMinBufSize * 3];
            ppHandleToSpeak[0] = -1;
            // The header fields are fixed at mono, 16-bit, 8000 Hz and codec 258 whatever the
            // reply said; the real rate and codec only choose the recorder and encoder.
            objAudioHead.setAudioChn(1);
            objAudioHead.setAudioDataBit(16);
            objAudioHead.setAudioSampleRate(8000);
            objAudioHead.setCodecType(258);
            // Codec 258 creates encoder type 3 and 259 creates type 4. Any other codec leaves the
            // handle at -1, and the loop below matches neither branch, so it only sleeps.
            switch (CodecTypeOfAudio) {
                case 258:
                    SE_AudioCodec.SEAudio_Create((short) 3, ppHandleToSpeak);
                    break;
                case 259:
                    SE_AudioCodec.SEAudio_Create((short) 4, ppHandleToSpeak);
                    break;
                default:
                    break;
            }
            objRecorder.startRecording();
            bSpeaking = true;
            Logger.debug(TAG, "----ThreadTalk is going..."
                    + ", nCodecTypeOfAudio=" + CodecTypeOfAudio
                    + ",SAMPLE_RATE_IN_HZ=" + SAMPLE_RATE_IN_HZ
            );
            // Each pass reads once, sends every full block it can, then sleeps 20 ms.
            while (bSpeaking) {
                if (CodecTypeOfAudio == 258) {
                    Arrays.fill(inBuf, (byte) 0);
                    Arrays.fill(voiceBuf, (byte) 0);
                    nReadBytes = objRecorder.read(inBuf, 0, nMinBufSize);
                    Logger.debug("test-log", "record: " + nReadBytes);
                    // A negative read is an error code: nothing is copied or sent for it.
                    if (nReadBytes > 0 && changeSound) {
                        nReadBytes = handleVoice(inBuf, nReadBytes, voiceBuf);
                    } else if (nReadBytes > 0) {
                        System.arraycopy(inBuf, 0, voiceBuf, 0, nReadBytes);
                    }
                    Logger.debug("test-log", "handleVoice: " + nReadBytes);
                    if (nReadBytes > 0) {
                        // Sends blocks until assembleData has no full block or a send fails. On a
                        // failure the rest stays in bytsTmp for the next pass.
                        do {
                            outBufLenToSpeak[0] = outBufToSpeak.length;
                            nSizeAssembled = assembleData(bytsTmp, voiceBuf, nReadBytes, sendBuf, 1280);
                            // Later passes of the do loop only drain what is already buffered.
                            nReadBytes = 0;
                            if (nSizeAssembled <= 0) {
                                break;
                            }
                            // The encoder output lands in outBufToSpeak, so sendBuf can be
                            // overwritten with the outgoing packet right after.
                            SE_AudioCodec.SEAudio_Encode(ppHandleToSpeak[0], sendBuf, nSizeAssembled, outBufToSpeak, outBufLenToSpeak);
                            int nSizeToSend = assembleAudioPacket(sendBuf, outBufToSpeak, outBufLenToSpeak[0]);
                            nRet = AppAPI.APP_send(deviceId, subDevID, 266, sendBuf, nSizeToSend, 127);
                        } while (nRet >= 0);
                    }
                } else if (CodecTypeOfAudio == 259) {
                    Arrays.fill(inBuf, (byte) 0);
                    nReadBytes = objRecorder.read(inBuf, 0, nMinBufSize);
                    Logger.debug("test-log", "record: " + nReadBytes);
                    // A negative read is an error code: nothing is copied or sent for it.
                    if (nReadBytes > 0 && changeSound) {
                        nReadBytes = handleVoice(inBuf, nReadBytes, voiceBuf);
                    } else if (nReadBytes > 0) {
                        System.arraycopy(inBuf, 0, voiceBuf, 0, nReadBytes);
                    }
                    Logger.debug("test-log", "handleVoice: " + nReadBytes);
                    if (nReadBytes > 0) {
                        do {
                            outBufLenToSpeak[0] = outBufToSpeak.length;
                            // Here a packet goes out only when the encoder reports output. A
                            // failed send ends draining for this pass.
                            nSizeAssembled = assembleData(bytsTmp, voiceBuf, nReadBytes, sendBuf, 1024);
                            nReadBytes = 0;
                            if (nSizeAssembled > 0) {
                                int nEncodeRet;
                                nEncodeRet = SE_AudioCodec.SEAudio_Encode(ppHandleToSpeak[0], sendBuf, nSizeAssembled, outBufToSpeak, outBufLenToSpeak);
                                if (nEncodeRet > 0 && outBufLenToSpeak[0] > 0) {
                                    int nSizeToSend = assembleAudioPacket(sendBuf, outBufToSpeak, outBufLenToSpeak[0]);
                                    nRet = AppAPI.APP_send(deviceId, subDevID, 266, sendBuf, nSizeToSend, 127);
                                    if (nRet < 0) {
                                        break;
                                    }
                                }
                            }
                        } while (nSizeAssembled > 0);
                    }
                }
                // Checked before sleeping so that a stop request does not wait out one more 20 ms
                // sleep.
                if (!bSpeaking) {
                    break;
                }
                try {
                    ThreadTalk.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The recorder is released first so the microphone is freed. soundTouch is flushed and
            // cleared so the next talk does not start with leftover samples.
            if (objRecorder != null) {
                objRecorder.stop();
                objRecorder.release();
                objRecorder = null;
            }

            soundTouch.finish();
            soundTouch.clearBuffer();

            if (ppHandleToSpeak[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleToSpeak);
                ppHandleToSpeak[0] = -1;
            }
            Logger.debug(TAG, "====ThreadTalk exit");
        }

        /**
         * Clears the loop flag and empties m_outAec, then waits 800 ms before joining, so the
         * caller blocks for at least that long.
         */
        public void stopThread() {
            bSpeaking = false;
            m_outAec.removeAll();
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                if (this.isAlive()) {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }

    /**
     * Plays decoded PCM from the audio queue through one AudioTrack, which is set up from the
     * first frame's header. When audio lags the video clock with a large backlog, the whole queue
     * is discarded.
     */
    class ThreadPlayAudio extends Thread {

        private FIFO fifoAudio;

        public ThreadPlayAudio(FIFO fifoAudio) {
            this.fifoAudio = fifoAudio;
        }

        AV_HEAD objAVHead = new AV_HEAD();
        boolean bPlaying = false;
        /**
         * nFrameLastDelay starts at 60 ms and replaces any timestamp gap that looks invalid.
         */
        long n1stTick_Local = 0, nCurTick_local = 0, n1stPTS_dev = 0, nVideoClock_ref = 0, nLastPTS_dev = 0,
                nFrameTimer = 0, nFrameLastDelay = 60;

        int nBytesPerSec = 0;
        int nSizeOfOneAudioFrame = 0;

        /**
         * Synchronized on this thread object, not the player. m_bInitAudio keeps a second release
         * from running.
         */
        public synchronized void deinitAudioDev() {
            if (m_bInitAudio) {
                if (m_AudioTrack != null) {
                    m_AudioTrack.stop();
                    m_AudioTrack.release();
                    m_AudioTrack = null;
                }
                m_bInitAudio = false;
            }
        }

        /**
         * A channel value of 2 gives stereo, otherwise mono; 16 bits gives 16-bit PCM, otherwise
         * 8-bit. Returns false if a track already exists, if the minimum buffer size is invalid or
         * if creation fails. The track uses exactly the minimum buffer size.
         */
        public synchronized boolean initAudioDev(int nSampleRate, int nChannelConfig, int nBitPerSample) {
            if (!m_bInitAudio) {
                int nChannel = AudioFormat.CHANNEL_OUT_MONO;
                if (nChannelConfig == 2) {
                    nChannel = AudioFormat.CHANNEL_OUT_STEREO;
                }
                int nAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
                if (nBitPerSample != 16) {
                    nAudioFormat = AudioFormat.ENCODING_PCM_8BIT;
                }
                int nBufSize = AudioTrack.getMinBufferSize(nSampleRate, nChannel, nAudioFormat);
                if (nBufSize == AudioTrack.ERROR_BAD_VALUE || nBufSize == AudioTrack.ERROR) {
                    return false;
                }
                try {
                    m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, nSampleRate,
                            nChannel, nAudioFormat, nBufSize,
                            AudioTrack.MODE_STREAM);
                    m_AudioTrack.play();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                m_bInitAudio = true;
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void run() {
            // Drops audio queued before this thread started, so playback begins with current data.
            fifoAudio.removeAll();
            bPlaying = true;
            boolean bInit = true;
            int nh264len = 0, nSdkVer = SE_AudioCodec.SEAudio_GetSdkVer(null, 0);
            Logger.debug(TAG, "----ThreadPlayAudio is going..., SEAudio_GetSdkVer v" + Integer.toHexString(nSdkVer));

            while (bPlaying) {
                if (fifoAudio.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                byte[] bytFrame = fifoAudio.removeHead();
                // Keeps m_outAec to about seven frames by dropping one at the head for each frame
                // played.
                if (m_outAec.getNum() > 6) {
                    m_outAec.removeHead();
                }
                if (bytFrame == null) {
                    continue;
                }
                // Payload length after the 48-byte header.
                nh264len = bytFrame.length - 48;
                // The first frame sets up the device. A rate below 8000 is raised to 8000, and
                // bytes per second assume mono 16-bit, so 16000 Hz gives 32000.
                if (bInit) {
                    bInit = false;
                    objAVHead.setData(bytFrame);
                    int sampleRate = objAVHead.getAudioSampleRate();
                    if (sampleRate < 8000) {
                        sampleRate = 8000;
                    }
                    if (nBytesPerSec == 0) {
                        nBytesPerSec = sampleRate * 1 * 2;
                    }
                    if (nSizeOfOneAudioFrame == 0) {
                        nSizeOfOneAudioFrame = nh264len;
                    }
                    if (initAudioDev(sampleRate, objAVHead.getAudioChn(), objAVHead.getAudioDataBit())) {
                        m_AudioTrack.play();
                    }
                    // Length of one frame in ms; a 640-byte frame at 16000 bytes per second gives
                    // 40.
                    int nTime = (nSizeOfOneAudioFrame * 1000 / nBytesPerSec);
                } else {
                    objAVHead.setData(bytFrame);
                }
                long nPTS = objAVHead.getTimestamp();
                if (nFrameTimer == 0) {
                    nFrameTimer = System.currentTimeMillis();
                }

                if (nLastPTS_dev == 0) {
                    nLastPTS_dev = nPTS;
                }
                // Gap between device timestamps. A negative gap or one of 1000 ms or more reuses
                // the last good gap: timestamps 1000 then 1040 give 40, and a jump to 5000 also
                // gives 40.
                long nDelay = nPTS - nLastPTS_dev;
                if (nDelay < 0 || nDelay >= 1000) {
                    nDelay = nFrameLastDelay;
                }
                nLastPTS_dev = nPTS;
                nFrameLastDelay = nDelay;
                // Reference for sync: the video clock minus the time still queued for video.
                if (m_threadPlayVideo != null) {
                    nVideoClock_ref = m_threadPlayVideo.getVideoClock();
                }
                // Audio behind video drops frames only when 16 or more are queued, and then clears
                // the whole queue and skips this frame. For example, audio at 9800 against a video
                // clock of 10000 gives -200, which drops them at 16 queued.
                long diff = nPTS - nVideoClock_ref;
                if (diff < 0) {
                    if (fifoAudio.getNum() >= 16) {
                        //Synchronously drop frames
                        fifoAudio.removeAll();
                        continue;
                    }
                }
                // The copy is taken before the write so the m_outAec entry holds the full frame
                // with its header.
                byte[] bytPCMOfAec = new byte[bytFrame.length];
                System.arraycopy(bytFrame, 0, bytPCMOfAec, 0, bytPCMOfAec.length);
                // In stream mode write blocks until the data is accepted, which also paces this
                // loop to the playback rate.
                m_AudioTrack.write(bytFrame, 48, nh264len);

                // Once a stop is requested, no further frames go into m_outAec.
                if (bPlaying) {
                    m_outAec.addLast(bytPCMOfAec, bytPCMOfAec.length);
                }
            }
            deinitAudioDev();
            Logger.debug(TAG, "====ThreadPlayAudio exit");
        }

        /**
         * Joins the thread, so the AudioTrack is already released when this returns, and then
         * empties the shared audio queue.
         */
        public void stopPlay() {
            bPlaying = false;
            if (this.isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (!fifoAudio.isEmpty()) {
                fifoAudio.removeHead();
            }
        }
    }

    /**
     * Takes decoded frames from the video queue and hands them to MyRender, sleeping between
     * frames so that local time follows device timestamps.
     */
    class ThreadPlayVideo extends Thread {


        long n1stTick_Local = 0, nCurTick_local = 0, n1stPTS_dev = 0, nLastPTS_dev = 0,
                nRenderTime_ms = 0;
        int nFrameGap_ms = 0;
        int nFPSOfVideo = 0;
        boolean bPlaying = false;
        AV_HEAD objAVHead = new AV_HEAD();
        private FIFO fifoVideo = null;

        public ThreadPlayVideo(FIFO fifoVideo) {
            this.fifoVideo = fifoVideo;
        }

        /**
         * The frame gap comes from the FPS in the header of the first frame; a missing FPS counts
         * as 15, which gives 66 ms. m_nVideoClock is set on every frame before rendering.
         */
        private void doPlay(byte[] bytFrame) {
            objAVHead.setData(bytFrame);
            int nh264len = bytFrame.length - 48;
            if (nh264len > 0 && bPlaying) {
                if (nFrameGap_ms == 0) {
                    int nFPS = objAVHead.getFPSOfVideo();
                    if (nFPS <= 0) {
                        nFPS = 15;
                    }
                    nFPSOfVideo = nFPS;
                    nFrameGap_ms = (1000 / nFPS);
                }
                if (nFPSOfVideo == 0) {
                    nFPSOfVideo = 15;
                }
                m_nVideoClock = objAVHead.getTimestamp() + nFrameGap_ms;

                int nCodeType = objAVHead.getCodeType();
                if (nCodeType == 2 || nCodeType == 3) {
                    nRenderTime_ms = System.currentTimeMillis();
                    if (m_myRender != null) {
                        m_myRender.writeSample(bytFrame, 48, m_nWidthVideo, m_nHeighVideo);
                    }
                    //Render rendering time
                    nRenderTime_ms = System.currentTimeMillis() - nRenderTime_ms;
                    if (nRenderTime_ms < 0) {
                        nRenderTime_ms = 0;
                    }
                    // timestamp
                    long nPTS = objAVHead.getTimestamp();
                    //Local system time
                    nCurTick_local = System.currentTimeMillis();

                    // The first frame anchors device time to local time. It is anchored again if
                    // the local clock or the device timestamp goes backwards, for example when the
                    // stream restarts.
                    if (n1stPTS_dev == 0 || n1stTick_Local == 0) {
                        n1stPTS_dev = nPTS;
                        n1stTick_Local = nCurTick_local;
                    }
                    if (nCurTick_local < n1stTick_Local || nPTS < n1stPTS_dev) {
                        n1stPTS_dev = nPTS;
                        n1stTick_Local = nCurTick_local;
                    }
                    //Obtain timestamp difference dev_now_timestamp-dev_first_timestamp
                    nPTS -= n1stPTS_dev;
                    //Get the difference between local rendering and Sleep time, that is: processing time-first time
                    nCurTick_local -= n1stTick_Local;
                    // Wait = elapsed device time - elapsed local time. For example, first pts 1000
                    // at tick 50000 and now pts 1200 at tick 50150 gives 200 - 150 = 50 ms.
                    nCurTick_local = nPTS - nCurTick_local;
                    // A backlog of at least one second of frames shortens the wait by the render
                    // time plus half a gap. With 10 ms render time and a 66 ms gap, the 50 ms wait
                    // drops to 7 ms and no sleep follows.
                    if (fifoVideo.getNum() >= nFPSOfVideo) {
                        //When Sleep, while rendering or calculating the difference, put the data in the queue into the queue, and the queue can release a larger time.
                        nCurTick_local -= nRenderTime_ms + nFrameGap_ms / 2;
                    }
                    // Waits of 10 ms or less, or of 500 ms or more, are skipped, so a jump in
                    // timestamps cannot stall playback.
                    if (nCurTick_local > 10 && nCurTick_local < 500) {
                        try {
                            Thread.sleep(nCurTick_local);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Subtracts the time still queued: a clock of 10066 with 5 frames queued at 66 ms gives
         * 9736. Before the first frame the gap counts as 60 ms.
         */
        public long getVideoClock() {
            int nTemp = nFrameGap_ms;
            if (nTemp == 0) {
                nTemp = 60;
            }
            return m_nVideoClock - fifoVideo.getNum() * (nTemp);
        }

        @Override
        public void run() {
            // state is 3 only while this loop runs. At exit the listeners get the current size and
            // state returns to 5.
            System.gc();
            super.run();
            bPlaying = true;
            state = 3;
            Logger.debug(TAG, "----ThreadPlayVideo is going...");
            while (bPlaying) {
                if (fifoVideo.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                byte[] bytFrame = fifoVideo.removeHead();
                if (bytFrame != null) {
                    doPlay(bytFrame);
                }
            }
            Logger.debug("Play___Test", "=======play_stop=========");
            updateAVListenerFrameInfo(m_nWidthVideo, m_nHeighVideo);
            state = 5;
            Logger.debug(TAG, "====ThreadPlayVideo exit.");
        }

        /**
         * state is set before joining so readers see the stop at once. The queue is emptied only
         * after the thread has ended.
         */
        public void stopPlay() {
            bPlaying = false;
            state = 5;
            if (this.isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (!fifoVideo.isEmpty()) {
                fifoVideo.removeHead();
            }
        }
    }

    /**
     * Takes raw packets from the raw queue, writes them to the MP4 while recording, and decodes
     * audio code type 259 to PCM and video types 2 and 3 to YUV. Each output frame keeps the
     * packet's 48-byte header in front.
     */
    class ThreadDecode extends Thread {

        public static final int MAX_BUF_AUDIO = 13 * 256;
        /**
         * Capacity of out_yuv420, given to the decoder again on every call.
         */
        public static final int MAX_FRAMEBUF = 5529728;
        int[] ppHandleH264 = new int[1];
        int[] ppHandleAudio = new int[1];
        int[] out_yuv420Size = new int[1];
        int[] out_width = new int[1];
        int[] out_heigh = new int[1];
        byte[] out_yuv420 = new byte[MAX_FRAMEBUF];
        /**
         * The payload is copied in at offset 7, so packets of up to 2041 bytes fit.
         */
        byte[] bytRecvAudio = new byte[0x800];
        byte[] bytPCM = new byte[MAX_BUF_AUDIO];
        int[] in_outLenAudio = new int[1];
        byte[] bytAACDataRecording = new byte[0x800];
        AV_HEAD objAVHead = new AV_HEAD();
        private FIFO fifoRawData = null;
        private FIFO fifoFrameVideo = null;
        private FIFO fifoFrameAudio = null;
        boolean bDecoding = false;

        public ThreadDecode(FIFO fifoRawData, FIFO fifoFrameVideo, FIFO fifoFrameAudio) {
            this.fifoRawData = fifoRawData;
            this.fifoFrameVideo = fifoFrameVideo;
            this.fifoFrameAudio = fifoFrameAudio;
        }

        /**
         * The size field in the header must fit within the packet after its 48-byte header. A
         * 1048-byte packet allows sizes up to 1000; a size of 1001 drops the packet.
         */
        private void doDecodeRawData(byte[] bytRawData) {
            objAVHead.setData(bytRawData);
            int nMediaLen = objAVHead.getSize();
            if (nMediaLen < 0 || nMediaLen > bytRawData.length - 48) {
                return;
            }
            int nCodeType = objAVHead.getCodeType();
            switch (nCodeType) {
                // Audio is written to the MP4 only after the first key frame, and decoded PCM is
                // queued behind a copy of the original header.
                case 259:
                    if (nMediaLen > bytRecvAudio.length - 7) {
                        break;
                    }
                    if (m_bRecording) synchronized (m_ppHandleMP4) {
                        if (m_ppHandleMP4[0] >= 0 && m_bRecMP4_1stIFrame) {
                            int nLenAACDataRecording = SE_MP4.SEMP4_AppendAACHead(m_ppHandleMP4[0], bytAACDataRecording,
                                    m_objDevParamSet.getAudioSampleRate(),
                                    bytRawData, 48, nMediaLen);
                            if (nLenAACDataRecording > 0) {
                                SE_MP4.SEMP4_AddAudioFrame(m_ppHandleMP4[0], bytAACDataRecording, 0, nLenAACDataRecording, objAVHead.getTimestamp());
                            }
                        }
                    }

                    if (ppHandleAudio[0] == -1) {
                        SE_AudioCodec.SEAudio_Create((short) 4, ppHandleAudio);
                    }
                    in_outLenAudio[0] = bytPCM.length;
                    System.arraycopy(bytRawData, 48, bytRecvAudio, 7, nMediaLen);
                    int nRetPCMLen = SE_AudioCodec.SEAudio_Decode2(ppHandleAudio[0], 0, 8000,
                            bytRecvAudio, 0, nMediaLen, bytPCM, 48, in_outLenAudio);
                    if (nRetPCMLen >= 0 && in_outLenAudio[0] > 0) {

                        // The copied header lets the audio thread read the timestamp, rate,
                        // channels and bit width.
                        System.arraycopy(bytRawData, 0, bytPCM, 0, 48);
                        fifoFrameAudio.addLast(bytPCM, 48 + in_outLenAudio[0]);
                    }
                    break;
                case 2:
                case 3:
                    // The first key frame (flag 0) opens the recording. Every later frame is added
                    // with its own key flag.
                    if (m_bRecording) synchronized (m_ppHandleMP4) {
                        if (m_ppHandleMP4[0] >= 0) {
                            if (!m_bRecMP4_1stIFrame && objAVHead.getFlag() == 0) {
                                m_bRecMP4_1stIFrame = true;
                            }
                            if (m_bRecMP4_1stIFrame && m_ppHandleMP4[0] >= 0) {
                                boolean bKey = (objAVHead.getFlag() == 0) ? true : false;
                                int nRec = SE_MP4.SEMP4_AddVideoFrame(m_ppHandleMP4[0],
                                        bytRawData, 48, nMediaLen,
                                        objAVHead.getTimestamp(),
                                        bKey ? 1 : 0);
                                Logger.debug(TAG, "SE_MP4.SEMP4_AddVideoFrame, nRec=" + nRec
                                        + ",bKey=" + (bKey ? 1 : 0) + ", nTimestamp=" + objAVHead.getTimestamp()
                                );
                            }
                        }
                    }
                    // Read once into a local so that a concurrent setVideoSink cannot change the
                    // sink between the check and the call.
                    VideoPacketSink sink = videoSink;
                    if (sink != null) {
                        // Hardware path: the packet goes to the sink's decoder instead.
                        sink.onVideoPacket(nCodeType, bytRawData, 48, nMediaLen, objAVHead.getTimestamp(), objAVHead.getFlag() == 0);
                        break;
                    }
                    //Video to decode

                    if (ppHandleH264[0] > -1 && (!bFirstFrame_video || objAVHead.getFlag() == 0)) {
                        bFirstFrame_video = false;

                        // Copy the frame head to pYUV420
                        System.arraycopy(bytRawData, 0, out_yuv420, 0, 48);
                        while (nMediaLen > 0) {
                            // The decoder writes back the size it used, so the capacity is
                            // restored before every call.
                            out_yuv420Size[0] = MAX_FRAMEBUF;// Each loop is reset
                            // decode to YUV
                            int nRetYUVLen = SE_VideoCodec.SEVideo_Decode2YUV(ppHandleH264[0],
                                    bytRawData, 48, nMediaLen,
                                    out_yuv420, 48,
                                    out_yuv420Size, out_width, out_heigh);

                            // A decode error or a stop request drops the frame without queueing
                            // anything.
                            if (nRetYUVLen < 0) {
                                // decoding error
                                return;
                            }
                            if (!bDecoding) {
                                return;
                            }
                            // A width change records the new size, notifies the listeners and
                            // drops this frame. At start the width is 0, so the first decoded
                            // 1920-wide frame only sets the size and the next one is queued.
                            if (out_width[0] > 0 && out_width[0] != m_nWidthVideo) {
                                Logger.debug(TAG, "m_nWidthVideo=" + m_nWidthVideo + ",objAVHead.getVideoWidth()=" + objAVHead.getVideoWidth());
                                m_nWidthVideo = out_width[0];
                                m_nHeighVideo = out_heigh[0];
                                updateAVListenerFrameInfo(m_nWidthVideo, m_nHeighVideo);
                                break;
                            }
                            if ((m_preWidthVideo != 0) && (m_preWidthVideo != m_nWidthVideo)) {
                                if (objAVHead.getFlag() == 0) {
                                    m_preWidthVideo = m_nWidthVideo;
                                    fifoFrameVideo.addLast(out_yuv420, (48 + m_preWidthVideo * m_nHeighVideo * 3 / 2));
                                } else {
                                    continue;
                                }
                            } else {
                                // Queued length is the header plus one YUV420 frame; 640x360 gives
                                // 48 + 345600 = 345648 bytes.
                                fifoFrameVideo.addLast(out_yuv420, (48 + m_nWidthVideo * m_nHeighVideo * 3 / 2));
                            }
                            // One packet yields at most one queued frame.
                            nMediaLen = 0;
                        }
                    }
                    break;
            }
        }

        @Override
        public void run() {
            // The audio decoder is created up front with type 4. Raw data queued before the start
            // is discarded, so decoding begins with fresh packets.
            System.gc();
            super.run();
            ppHandleH264[0] = -1;
            ppHandleAudio[0] = -1;
            SE_AudioCodec.SEAudio_Create((short) 4, ppHandleAudio);
            in_outLenAudio[0] = bytPCM.length;
            byte[] bytRawData = null;
            fifoRawData.removeAll();
            bDecoding = true;
            Logger.debug(TAG, "----ThreadDecode is going...");
            short decoderType = 0;
            while (bDecoding) {
                // decoderType starts at 0, so the first pass always creates a decoder. It is rebuilt
                // whenever onAV switches videoType between 1 and 2.
                if (decoderType != videoType) {
                    decoderType = videoType;
                    // Destroys any old decoder before creating one for the new type. On the first
                    // pass the handle is still -1.
                    SE_VideoCodec.SEVideo_Destroy(ppHandleH264);
                    SE_VideoCodec.SEVideo_Create(videoType, ppHandleH264);
                }
                if (fifoRawData.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                bytRawData = fifoRawData.removeHead();
                if (bytRawData != null) {
                    doDecodeRawData(bytRawData);
                }
            }
            // Destroys the video decoder when the loop ends.
            if (ppHandleH264[0] > -1) {
                SE_VideoCodec.SEVideo_Destroy(ppHandleH264);
                ppHandleH264[0] = -1;
            }
            Logger.debug(TAG, "====ThreadDecode exit.");
        }

        /**
         * Joins before emptying the raw queue, so no packet is decoded after this returns.
         */
        public void stopDecode() {
            bDecoding = false;
            if (this.isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (!fifoRawData.isEmpty()) {
                fifoRawData.removeHead();
            }
        }

    }

    /**
     * Lens split of a two-lens camera: a player with lensIndex 0 or more keeps only the frames whose
     * header names that camera index; the main player (lensIndex -1) leaves out index 1 once a
     * second-lens player exists (hasMinorLens).
     */
    int lensIndex = -1;
    /**
     * volatile because it is set from another thread while the callback thread reads it in onAV.
     */
    volatile boolean hasMinorLens = false;

    /** Stops decoding and drawing without sending a stop to the device. */
    public void stopFrames() {
        if (m_threadDecode != null) {
            m_threadDecode.stopDecode();
            m_threadDecode = null;
        }
        if (m_threadPlayVideo != null) {
            m_threadPlayVideo.stopPlay();
            m_threadPlayVideo = null;
        }
    }

    /** Lens focus step of a focus camera (message 276). */
    public int sendFocus(int focus) {
        byte[] msg = MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus);
        return AppAPI.APP_send(deviceId, subDevID, 276, msg, msg.length, 127);
    }

    /** Sends a request with its payload on the player's link; the result of the send. */
    public int send(int type, byte[] msg) {
        return AppAPI.APP_send(deviceId, subDevID, type, msg, msg == null ? 0 : msg.length, 127);
    }

    /** Takes the video packets (H.264 code type 2, H.265 type 3) in place of the software decoder. */
    public interface VideoPacketSink {
        /**
         * Called on the decode thread with the whole packet. The payload starts at offset 48 with
         * the length from the header, and keyFrame is true when the header flag is 0. MP4
         * recording still happens before the call.
         */
        void onVideoPacket(int codeType, byte[] data, int offset, int length, long timestampMs, boolean keyFrame);
    }

    /**
     * Written by setVideoSink and read by the decode thread for every video packet.
     */
    volatile VideoPacketSink videoSink;

    /**
     * Passing null sends video back to the software decoder from the next packet.
     */
    public void setVideoSink(VideoPacketSink sink) {
        this.videoSink = sink;
    }
}
