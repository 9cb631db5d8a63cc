/*
 * Sends a gateway its Wi-Fi name, password and a token as sound, then moves on to wait for the
 * device to connect. initData reads these values and the device ID from the intent. A tap on the
 * animation builds the "s=", "p=", "c=" lines, encodes them with DataEncoder and plays them
 * through a VoicePlayer set to 19 tones. It also enables Next, which opens
 * AddBWaitConnectionActivity with the device ID, token and product type. onDestroy stops any
 * player still running.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.support.tools.Logger;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class AddGConnectNetworkActivity extends BaseTittleActivity {

    @BindView(R.id.btn_connect_network_next)
    Button mNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_network;
    }
    @BindView(R.id.la_send)
    LottieAnimationView mAnimationView;
    @BindView(R.id.iv_gateway_image)
    ImageView mImage;
    @Override
    protected boolean hasTittle() {
        return true;
    }
    @Override
    protected void initData(){
        super.initData();
        // Missing string extras leave the fields null, which would appear as "null" in the sound
        // message; a missing type defaults to 14.
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            ssid = getIntent().getStringExtra("ssid");
            password = getIntent().getStringExtra("pwd");
            deviceId = getIntent().getStringExtra("deviceId");
            boolean isBind = getIntent().getBooleanExtra("isBind",false);
            productType = getIntent().getIntExtra("type",14);

        }

        WifiManager wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void initView() {
        // Views are bound before super.initView runs, so the annotated fields are already set when
        // the base class and the lines below use them.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle("Connect to network");
        getToolbar().setLeftImg(R.mipmap.ic_back);
        mAnimationView.loop(true);
        ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_gateway_volume, mImage);

    }

    @OnClick({R.id.la_send,R.id.btn_connect_network_next})
    public void onViewClicked(View view) {
        // Both views share this handler, so the clicked view is told apart by identity.
        if(view == mNext){
            AddBWaitConnectionActivity.startWithToken(this,deviceId,token,productType,true);
        }else if(view == mAnimationView){
            // Next becomes usable after the first tap on the animation. A tap while it is still
            // playing returns early, so the sound is not restarted.
            mNext.setEnabled(true);
            if (mAnimationView.isAnimating()) {
                return;
            }
            mAnimationView.playAnimation();
            playConnectSound();
        }

    }


    @Override
    protected void onDestroy() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer = null;
        }
        super.onDestroy();
    }

    VoicePlayer voicePlayer = null;
    private String token;
    private String ssid;
    private String password;
    private String deviceId;
    private int productType;
    static {
        System.loadLibrary("voiceRecog");
    }
    /**
     * Sets the music stream to 30% of its maximum, truncated; a maximum of 15 gives 4.
     */
    private void adjustVolume(){
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.3), 0);

    }
    // s ssid
    // p pass
    // c token
    private void playConnectSound(){
        StringBuilder sb=new  StringBuilder();
        sb.append("s=");
        sb.append(ssid);
        sb.append("\n");
        sb.append("p=");
        sb.append(password);
        sb.append("\n");
        sb.append("c=");
        sb.append(token);

        Logger.debug(TAG,"voice : ssid=" + ssid);
        // Builds 19 tones spaced 200 apart, from 4000 at index 0 up to 7600 at index 18.
        int[] freqs=new int[19];
        for(int i=0;i<freqs.length;i++){
            freqs[i]=4000 + i * 200;
        }
        // Any earlier player is stopped first, so repeated taps never leave two players sounding
        // at once.
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer = null;
        }
        voicePlayer=new VoicePlayer(16000);
        voicePlayer.setFreqs(freqs);
        voicePlayer.setVolume(1.0);
        String info = DataEncoder.encodeString(String.valueOf(sb));
        System.out.println("----play: gOGY1vO16jo5mdRd" + info.length());
        voicePlayer.play(info, 2, 1000);

        // The stream volume is changed only after play has been started.
        adjustVolume();
    }

}
