/*
 * Shows a full-screen advertisement passed in as a serialized bean, with a skip button that counts
 * down once a second before the app moves on to a sign-in or home screen. loadAdvertisement reads
 * the bean, loads its image and starts the countdown. The end of the countdown, the skip button
 * and a successful return from the ad's web page each lead to enterApp, which picks the next
 * screen and finishes this one. Tapping the image stops the countdown and opens the web page for a
 * result.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.account.SigninGestureActivity;
import net.jalvinex.wansviewplus.main.account.SigninTwiceActivity;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.network2.model.bean.advertise.AdvertisementBean;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class AdvActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView adImage;
    private TextView skipButton;
    private int remainingSeconds;
    private Handler handler = new Handler();
    private AdvertisementBean adData;

    /**
     * Runs once immediately and then every 1000 ms, showing the current value and then
     * decrementing it. It calls enterApp only after showing 0, so a duration of 3 shows 3, 2, 1, 0
     * and leaves after about 4 seconds.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds >= 0) {
                skipButton.setText(getString(R.string.common_skip) + "(" + remainingSeconds + ")");
                remainingSeconds--;
                handler.postDelayed(this, 1000);
            } else {
                enterApp();
            }
        }
    };

    private void loadAdvertisement() {
        // A missing extra or a null nested field throws inside this block, and the catch then
        // sends the user straight on into the app.
        try {
            adData = (AdvertisementBean) getIntent().getSerializableExtra("DATA_ADV");
            remainingSeconds = adData.durationSec;
            // An empty image URL skips loading, but the countdown still runs.
            if (!TextUtils.isEmpty(adData.androidAdvUrls.large)) {
                Glide.with(this).load(adData.androidAdvUrls.large).into(adImage);
            }
            handler.post(countdownTask);
        } catch (Exception e) {
            e.printStackTrace();
            enterApp();
        }
    }

    /**
     * With a valid session, the user goes to gesture sign-in if the per-user USE_GESTURE flag in
     * the ACCOUNT store is true, and to home otherwise. Without one, a stored username that is not
     * signed out gets the second sign-in screen, and anything else gets the full sign-in. finish()
     * removes this screen so back does not return to the ad.
     */
    private void enterApp() {
        if (UserSession.getInstance().isSessionValid()) {
            if ((boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT").get("USE_GESTURE" + UserSession.getInstance().getUsername(), false)) {
                SigninGestureActivity.start(this, UserSession.getInstance().getUsername());
            } else {
                startActivity(new Intent(AdvActivity.this, HomeActivity.class));
            }
        } else {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUsername()) && !UserSession.getInstance().isSignedOut()) {
                SigninTwiceActivity.start(this, UserSession.getInstance().getUsername());
            } else {
                SigninActivity.Companion.launch(AdvActivity.this, null, true);
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches AdvWebActivity.launch; any other result leaves this screen
        // showing with its countdown stopped.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            enterApp();
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == skipButton) {
            // Stopping the countdown first keeps it from calling enterApp a second time.
            handler.removeCallbacks(countdownTask);
            enterApp();
        } else if (v == adImage) {
            // The countdown is stopped so it cannot call enterApp while the web page is open.
            handler.removeCallbacks(countdownTask);
            AdvWebActivity.launch(this, adData.clickUrlTitle, adData.clickUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending posts keeps the countdown from running after the activity is destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    protected void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adv);
        adImage = findViewById(R.id.iv_adv);
        // Both views must be bound before loadAdvertisement, since the countdown writes to
        // skipButton and Glide loads into adImage.
        skipButton = findViewById(R.id.btn_skip);

        skipButton.setOnClickListener(this);
        adImage.setOnClickListener(this);
        loadAdvertisement();
    }

    public static void launch(Context context, AdvertisementBean advertisementBean) {
        Intent intent = new Intent(context, AdvActivity.class);
        // The key matches the one loadAdvertisement reads.
        intent.putExtra("DATA_ADV", advertisementBean);
        context.startActivity(intent);
    }
}
