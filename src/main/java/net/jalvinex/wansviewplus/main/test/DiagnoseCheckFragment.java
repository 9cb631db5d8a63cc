/*
 * Runs a four-stage network diagnosis and shows each stage's verdict on its own row, made of a
 * status icon, a progress bar and a label. A main-thread Handler drives the sequence: messages 1
 * to 4 start a stage through runStep, each stage's outcome posts the next message, and message 5
 * ends the run. Stages 1 to 3 send HTTP GETs through an OkGo client whose interceptor copies every
 * log line into logBuffer. Stage 4 opens TCP sockets to port 443 on a background thread, and it is
 * skipped when the host activity's fromHome flag is set. The fields stepIndex, stepCount,
 * retryCount and resultList hold the state of the running stage and are reset between stages,
 * while one shared ProgressTimer moves the active stage's bar.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.AnimationUtil;
import net.jalvinex.wansviewplus.main.test.endpoints.ServerEndpoints;
import net.jalvinex.wansviewplus.main.test.interceptor.HttpDiagnosedInterceptor;
import net.jalvinex.wansviewplus.main.test.interceptor.LogListener;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.StringCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.GetRequest;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public class DiagnoseCheckFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set by the cast in onAttach; it supplies fromHome, is finished by the
     * send-log button, and is the context for dialogs and intents.
     */
    private DiagnosedActivity activity;
    /**
     * Copied from activity.fromHome on every resume; when true, message 4 jumps straight to
     * message 5, so the socket stage and its row never appear.
     */
    private boolean wasDiagnosed = false;
    /**
     * Set in onDestroy; the handler and every network callback check it first, so nothing touches
     * views after teardown.
     */
    private boolean isDestroyed = false;

    private TextView camNameText;
    private TextView sdcNameText;
    private TextView uacNameText;
    private TextView wssNameText;
    private TextView noWorkText;
    private ImageView sdcStatusIcon;
    private ImageView camStatusIcon;
    private ImageView wssStatusIcon;
    private ImageView uacStatusIcon;
    /**
     * Built once in initHttpClient before the first request; every GET goes through it, and
     * onDestroy cancels pending calls through it.
     */
    private OkHttpClient httpClient;

    private ProgressBar wssProgress, sdcProgress, camProgress, uacProgress;
    private Button sendLogButton;
    private RelativeLayout uacLayout,camLayout,wssLayout;
    private View uacSection,camSection,wssSection;

    private LottieAnimationView animationView;

    /**
     * Bound to the main looper, so messages sent from the socket thread still update views on the
     * UI thread; message codes 1 to 4 equal the stage number handed to runStep.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // A message can still arrive after onDestroy (for example one posted by a socket
            // thread that was still running), so the queue is drained and the message dropped.
            if (isDestroyed){
                uiHandler.removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case 1:
                    runStep(1);
                    break;
                case 2:
                    // Rows for stages 2 to 4 stay hidden from onViewCreated until their stage
                    // begins, so the screen reveals one row at a time.
                    uacSection.setVisibility(View.VISIBLE);
                    uacLayout.setVisibility(View.VISIBLE);
                    runStep(2);
                    break;
                case 3:
                    camSection.setVisibility(View.VISIBLE);
                    camLayout.setVisibility(View.VISIBLE);
                    runStep(3);
                    break;
                case 4:
                    // With fromHome set, the run ends after stage 3 and the tunnel row stays
                    // hidden.
                    if(wasDiagnosed){
                        uiHandler.sendEmptyMessage(5);
                    }else{
                        wssSection.setVisibility(View.VISIBLE);
                        wssLayout.setVisibility(View.VISIBLE);
                        runStep(4);
                    }
                    break;
                case 5:
                    // The button is only made clickable here; it was tagged 1 in setupViews so
                    // onClick accepts it, and its handler finishes the activity.
                    sendLogButton.setClickable(true);
                    sendLogButton.setVisibility(View.VISIBLE);
                    sendLogButton.setText(getString(R.string.common_complete));
                    noWorkText.setVisibility(View.VISIBLE);
                    animationView.cancelAnimation();
                    onDone();
                    break;
            }
        }
    };
    /**
     * One timer shared by all stages: a 100 s countdown ticking every 300 ms; reset() points it at
     * the active stage's bar, so only one bar animates at a time.
     */
    ProgressTimer progressTimer = new ProgressTimer(100000, 300);
    private CommonDialog dialog;
    /**
     * stepIndex is the 1-based position, in the current stage's URL list, of the URL being probed;
     * stepCount is the size of that list and is set by runStep.
     */
    private int stepIndex = 0, stepCount = 0;
    private ServerEndpoints urlConfig = new ServerEndpoints();
    /**
     * One entry per attempt in the current stage, 1 for a success and 0 for a failure; it spans
     * every URL tried in the stage and is cleared when the verdict is read.
     */
    List<Integer> resultList = new ArrayList<>();
    /**
     * Counts attempts on the current URL, successes and failures alike; at 3 the URL is finished
     * and the counter goes back to 0.
     */
    private int retryCount = 0;
    /**
     * Receives each line the HTTP interceptor reports, followed by the platform line separator.
     */
    private StringBuffer logBuffer = new StringBuffer();

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (DiagnosedActivity) context;
    }

    @Override
    public void onClick(View v) {
        // Every view wired to this listener gets an Integer tag in setupViews, so the cast holds;
        // a status icon still tagged 0 has no verdict yet, so clicks on it do nothing.
        int tag = (int) v.getTag();
        if (0 == tag) return;
        switch (v.getId()){
            case R.id.iv_sdc_status:
                showStatusReason(sdcStatusIcon);
                break;
            case R.id.iv_cam_status:
                showStatusReason(camStatusIcon);
                break;
            case R.id.iv_wss_status:
                showStatusReason(wssStatusIcon);
                break;
            case R.id.iv_uac_status:
                showStatusReason(uacStatusIcon);
                break;
            case R.id.btn_send_log:
                activity.finish();
                break;
            case R.id.tv_still_no_work:
                // Tagged 1 in setupViews, so this link is active from the start, although it is
                // only made visible by message 5.
                startActivity(new Intent(activity,DiagnoseNotWorkActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnose_check, container, false);
    }

    @Override
    public void onDestroy() {
        // Order matters: the flag stops callbacks already in flight, then requests, queued handler
        // work and the timer are cancelled, so no stage can start after teardown.
        super.onDestroy();
        isDestroyed = true;
        OkGo.cancelAll(httpClient);
        uiHandler.removeCallbacksAndMessages(null);
        progressTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so the value the activity holds when the fragment
        // resumes decides whether stage 4 runs.
        wasDiagnosed = activity.fromHome;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        camNameText = view.findViewById(R.id.tv_cam_name);
        sdcNameText = view.findViewById(R.id.tv_sdc_name);
        uacNameText = view.findViewById(R.id.tv_uac_name);
        wssNameText = view.findViewById(R.id.tv_wss_name);
        noWorkText = view.findViewById(R.id.tv_still_no_work);
        sdcStatusIcon = view.findViewById(R.id.iv_sdc_status);
        camStatusIcon = view.findViewById(R.id.iv_cam_status);
        wssStatusIcon = view.findViewById(R.id.iv_wss_status);
        uacStatusIcon = view.findViewById(R.id.iv_uac_status);
        wssProgress = view.findViewById(R.id.pb_wss);
        sdcProgress = view.findViewById(R.id.pb_sdc);
        camProgress = view.findViewById(R.id.pb_cam_gw);
        uacProgress = view.findViewById(R.id.pb_uac);
        sendLogButton = view.findViewById(R.id.btn_send_log);
        animationView = view.findViewById(R.id.lot_animation);

        uacLayout = view.findViewById(R.id.rl_uac);
        RelativeLayout sdcLayout = view.findViewById(R.id.rl_sdc);
        camLayout = view.findViewById(R.id.rl_cam);
        wssLayout = view.findViewById(R.id.rl_wss);
        uacSection = view.findViewById(R.id.lin_1);
        camSection = view.findViewById(R.id.lin_2);
        wssSection = view.findViewById(R.id.lin_3);
        // Only the first stage's row starts visible; the handler reveals the others one at a time.
        uacLayout.setVisibility(View.GONE);
        camLayout.setVisibility(View.GONE);
        wssLayout.setVisibility(View.GONE);
        uacSection.setVisibility(View.GONE);
        camSection.setVisibility(View.GONE);
        wssSection.setVisibility(View.GONE);

        // The client must exist before setupViews queues message 1, because that message leads to
        // the first GET on httpClient.
        initHttpClient();
        setupViews();
        AnalyticsTracker.getInstance(getContext()).logClickCount(AnalyticsTracker.diagnoseNum, 1);
    }

    private void initHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpDiagnosedInterceptor loggingInterceptor = new HttpDiagnosedInterceptor("OkGo");
        // log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpDiagnosedInterceptor.Level.BODY);
        // log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        loggingInterceptor.setLogListener(new LogListener() {
            @Override
            public void log(String message) {
                // The StringBuffer's synchronized appends keep lines from different log calls from
                // interleaving mid-line.
                logBuffer.append(message);
                logBuffer.append(System.getProperty("line.separator"));
            }
        });

        builder.addInterceptor(loggingInterceptor);
        httpClient = builder.build();
    }

    private void setupViews() {
        // Tag 0 means no verdict yet; showStepResult and showFinalResult later set 10 (pass), 11
        // (mixed) or 12 (all attempts failed), which showStatusReason reads.
        uacStatusIcon.setTag(0);
        wssStatusIcon.setTag(0);
        sdcStatusIcon.setTag(0);
        camStatusIcon.setTag(0);

        // Any nonzero tag gets past the early return in onClick; these two views do not depend on
        // a verdict.
        sendLogButton.setTag(1);
        noWorkText.setTag(1);

        uacStatusIcon.setOnClickListener(this);
        wssStatusIcon.setOnClickListener(this);
        sdcStatusIcon.setOnClickListener(this);
        camStatusIcon.setOnClickListener(this);
        sendLogButton.setOnClickListener(this);
        sendLogButton.setClickable(false);
        noWorkText.setOnClickListener(this);
        sdcProgress.setProgress(0);
        uacProgress.setProgress(0);
        camProgress.setProgress(0);
        wssProgress.setProgress(0);

        // Starts stage 1; each later stage is started by the previous stage's result method.
        uiHandler.sendEmptyMessage(1);

    }

    private boolean isStepDone() {
        // True when the URL just probed is the last one in the stage's list; a failing third
        // attempt then ends the stage instead of moving on.
        return stepIndex == stepCount;
    }

    //总进度进行换算 90/(3*stepCount)
    private int overallProgress() {
        // Integer division: with stepCount 2 the factor is 15, so on the second URL after its
        // first attempt it gives (3+1)*15 = 60; with stepCount 4 the factor is 7 and the top is
        // 84, not 90. Needs stepCount above 0.
        return ((stepIndex - 1) * 3 + retryCount) * (90 / (stepCount * 3));
    }

    private void showStatusReason(ImageView view) {
        // Tag 12 (every attempt failed) shows one explanation; tag 11 (mixed results) shows two
        // joined by blank lines; tag 10 (pass) opens no dialog.
        int tag = (int) view.getTag();
        String message = "";
        if (12 == tag) {
            message = getString(R.string.diagnose_reason_explanation_3);
        } else if (11 == tag) {
            message = getString(R.string.diagnose_reason_explanation_1) + "\n\n\n" + getString(R.string.diagnose_reason_explanation_2);
        } else {
            return;
        }
        showDialog(message);
    }

    /**
     * Maps a stage number to the URL list to probe; stages 3 and 4 depend on the device's country,
     * and null means no list could be chosen.
     */
    private List<String> getUrls(int step) {
        // Brand-four builds use partner lists for steps 1 to 4; any other step number falls
        // through to the default lookup below.
        if (ApiConfig.isBrandFourBuild()) {
            if (step == 1) {
                return urlConfig.partnerSdcUrls;
            } else if (step == 2) {
                return urlConfig.partnerUacUrls;
            } else if (step == 4) {
                return urlConfig.partnerTunnelUrls;
            } else if (step == 3) {
                return urlConfig.partnerGatewayUrls;
            }
        }
        if (step == 1) {
            return urlConfig.sdcUrls;
        } else if (step == 2) {
            return urlConfig.uacUrls;
        } else {
            String country;
            // From Android 7.0 the configuration holds a list of locales, and the first,
            // top-priority one decides the country.
            if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                //7.0有多语言设置获取顶部的语言
                country = getResources().getConfiguration().getLocales().get(0).getCountry();
            }else{
                country = getResources().getConfiguration().locale.getCountry();
            }
            ServerEndpoints.Region region = null;
            // Picks the first region whose country codes contain the device country; the break
            // after a match stops the inner loop before a later mismatch can clear region again.
            for (ServerEndpoints.Region candidate : urlConfig.regions) {
                for (String countryCode : candidate.countryCodes) {
                    if (countryCode.equals(country)) {
                        region = candidate;
                        break;
                    }else{
                        region = null;
                    }
                }
                if (region != null) break;
            }
            if (region == null) {
                // When no region lists the device country, the region named "us" is used; if none
                // has that name, null is returned.
                for (ServerEndpoints.Region candidate : urlConfig.regions) {
                    if (candidate.regionName.equals("us")) {
                        region = candidate;
                        break;
                    }
                }
                if (null == region) return null;
                // Only steps 3 and 4 pick from a region; any other step reaching here returns null
                // below.
                if (step == 3) {
                    return region.gatewayUrls;
                } else if (step == 4) {
                    return region.tunnelUrls;
                }

            } else {
                if (step == 3) {
                    return region.gatewayUrls;
                } else if (step == 4) {
                    return region.tunnelUrls;
                }
            }

        }
        return null;
    }

    private void startRefreshAnimation(int step) {
        // Called only for the first URL of a stage, so the spinner and bar restart once per stage,
        // not once per URL.
        if (step == 1) {
            sdcStatusIcon.setImageResource(R.mipmap.ic_refresh_light);
            sdcStatusIcon.startAnimation(AnimationUtil.createRefreshAnimation(2000));
            // reset must come before start so the new countdown ticks into this stage's bar with
            // offset 0.
            progressTimer.reset(sdcProgress);
            progressTimer.start();
        } else if (step == 2) {
            uacStatusIcon.setImageResource(R.mipmap.ic_refresh_light);
            uacStatusIcon.startAnimation(AnimationUtil.createRefreshAnimation(2000));
            progressTimer.reset(uacProgress);
            progressTimer.start();
        } else if (step == 3) {
            camStatusIcon.setImageResource(R.mipmap.ic_refresh_light);
            camStatusIcon.startAnimation(AnimationUtil.createRefreshAnimation(2000));
            progressTimer.reset(camProgress);
            progressTimer.start();
        } else if (step == 4) {
            wssStatusIcon.setImageResource(R.mipmap.ic_refresh_light);
            wssStatusIcon.startAnimation(AnimationUtil.createRefreshAnimation(2000));
            progressTimer.reset(wssProgress);
            progressTimer.start();
        }
    }

    private void showStepResult(final int step) {
        // Reached 2 s after a URL's third attempt succeeds, so the fragment may have been
        // destroyed in the meantime.
        if (isDestroyed) return;
        // allSucceeded clears resultList, so it must be read exactly once per stage; the next
        // stage then starts from an empty list.
        boolean succeedAll = allSucceeded();
        if (step == 1) {
            sdcStatusIcon.clearAnimation();
            sdcStatusIcon.setImageResource(succeedAll ? R.mipmap.ic_pass : R.mipmap.ic_attention_dark);
            // Tag 10 for a clean pass, 11 when any attempt in the stage failed; onClick and
            // showStatusReason read it.
            sdcStatusIcon.setTag(succeedAll ? 10 : 11);
            progressTimer.cancel();
            if (!succeedAll) {
                sdcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_yellow));
                sdcNameText.setTextColor(getResources().getColor(R.color.yellow_first));
            }
            sdcProgress.setProgress(100);
            // Each branch ends by sending the next stage's message; step 4 sends 5, which finishes
            // the run.
            uiHandler.sendEmptyMessage(2);
        } else if (step == 2) {
            uacStatusIcon.clearAnimation();
            uacStatusIcon.setImageResource(succeedAll ? R.mipmap.ic_pass : R.mipmap.ic_attention_dark);
            uacStatusIcon.setTag(succeedAll ? 10 : 11);
            progressTimer.cancel();
            if (!succeedAll) {
                uacProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_yellow));
                uacNameText.setTextColor(getResources().getColor(R.color.yellow_first));
            }
            uacProgress.setProgress(100);
            uiHandler.sendEmptyMessage(3);
        } else if (step == 3) {
            camStatusIcon.clearAnimation();
            camStatusIcon.setImageResource(succeedAll ? R.mipmap.ic_pass : R.mipmap.ic_attention_dark);
            camStatusIcon.setTag(succeedAll ? 10 : 11);
            progressTimer.cancel();
            if (!succeedAll) {
                camProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_yellow));
                camNameText.setTextColor(getResources().getColor(R.color.yellow_first));
            }
            camProgress.setProgress(100);
            uiHandler.sendEmptyMessage(4);
        } else if (step == 4) {
            wssStatusIcon.clearAnimation();
            wssStatusIcon.setImageResource(succeedAll ? R.mipmap.ic_pass : R.mipmap.ic_attention_dark);
            wssStatusIcon.setTag(succeedAll ? 10 : 11);
            progressTimer.cancel();
            if (!succeedAll) {
                wssProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_yellow));
                wssNameText.setTextColor(getResources().getColor(R.color.yellow_first));
            }

            wssProgress.setProgress(100);
            uiHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Each URL gets three attempts 2 s apart, and only the third decides what follows: fail, fail,
     * success ends the stage via showStepResult with [0,0,1] (mixed, tag 11); success, success,
     * fail moves on to the next URL, or ends the stage via showFinalResult if this URL was the
     * last.
     */
    private void requestUrl(final String url, final int type) {
        ((GetRequest<String>) ((GetRequest) OkGo.get(url)
                .client(httpClient)
                .tag(this))).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // Callbacks can arrive after teardown; without this check they would touch
                // released views.
                if (isDestroyed) return;
                retryCount++;
                resultList.add(0);
                int progress = overallProgress();
                Log.e("onError", progress + "---typeTime:" + retryCount + "----count:" + stepCount);
                // Feeds the computed overall value to the timer as its new offset, so the bar
                // jumps forward and then keeps creeping from there.
                progressTimer.setProgress(progress);

                if (retryCount >= 3) {
                    retryCount = 0;
                    //先重置再开始
                    if (!isStepDone()) {
                        // Resending the stage's own message reruns runStep, which advances
                        // stepIndex to the next URL while resultList keeps earlier attempts, so
                        // the verdict covers every URL tried.
                        uiHandler.sendEmptyMessage(type);
                    } else {
                        // Resetting to 0 lets the next stage's runStep start at index 1, which is
                        // what triggers its refresh animation.
                        stepIndex = 0;
                        uiHandler.postDelayed(() -> showFinalResult(type), 2000);
                    }
                } else {
                    // Retries the same URL after 2 s; retryCount is not reset, so the third call
                    // settles this URL.
                    uiHandler.postDelayed(() -> requestUrl(url, type), 2000);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isDestroyed) return;
                retryCount++;
                resultList.add(1);
                int progress = overallProgress();
                Log.e("onSuccess", progress + "---typeTime:" + retryCount + "----count:" + stepCount);
                progressTimer.setProgress(progress);
                if (retryCount >= 3) {
                    retryCount = 0;
                    //先重置再开始
                    stepIndex = 0;
                    // A successful third attempt ends the stage at once, even if later URLs remain
                    // untried.
                    uiHandler.postDelayed(() -> showStepResult(type), 2000);
                } else {
                    uiHandler.postDelayed(() -> requestUrl(url, type), 2000);
                }
            }
        });
    }


    private void showFinalResult(final int step) {
        // Reached only when the last URL's third attempt fails, 2 s after it.
        if (isDestroyed) return;
        // noFailures returns true only when no attempt in the stage succeeded, so allFailed is
        // true when every attempt across all URLs failed.
        boolean allFailed = noFailures();
        if (step == 1) {
            sdcStatusIcon.clearAnimation();
            sdcStatusIcon.setImageResource(allFailed ? R.mipmap.ic_know_more_dark : R.mipmap.ic_attention_dark);
            // Tag 12 when every attempt failed, 11 when some succeeded; the icon, bar colour and
            // label colour follow the same split, red for 12 and yellow for 11.
            sdcStatusIcon.setTag(allFailed ? 12 : 11);
            progressTimer.cancel();
            sdcProgress.setProgress(100);
            sdcProgress.setProgressDrawable(allFailed ? getResources().getDrawable(R.drawable.progress_bg_red) : getResources().getDrawable(R.drawable.progress_bg_yellow));
            sdcNameText.setTextColor(allFailed ? getResources().getColor(R.color.red_dot) : getResources().getColor(R.color.yellow_first));
            // As in showStepResult, each branch hands control to the next stage's message.
            uiHandler.sendEmptyMessage(2);
        } else if (step == 2) {
            uacStatusIcon.clearAnimation();
            uacStatusIcon.setImageResource(allFailed ? R.mipmap.ic_know_more_dark : R.mipmap.ic_attention_dark);
            uacStatusIcon.setTag(allFailed ? 12 : 11);
            progressTimer.cancel();
            uacProgress.setProgress(100);
            uacProgress.setProgressDrawable(allFailed ? getResources().getDrawable(R.drawable.progress_bg_red) : getResources().getDrawable(R.drawable.progress_bg_yellow));
            uacNameText.setTextColor(allFailed ? getResources().getColor(R.color.red_dot) : getResources().getColor(R.color.yellow_first));
            uiHandler.sendEmptyMessage(3);
        } else if (step == 3) {
            camStatusIcon.clearAnimation();
            camStatusIcon.setImageResource(allFailed ? R.mipmap.ic_know_more_dark : R.mipmap.ic_attention_dark);
            camStatusIcon.setTag(allFailed ? 12 : 11);
            progressTimer.cancel();
            camProgress.setProgress(100);
            camProgress.setProgressDrawable(allFailed ? getResources().getDrawable(R.drawable.progress_bg_red) : getResources().getDrawable(R.drawable.progress_bg_yellow));
            camNameText.setTextColor(allFailed ? getResources().getColor(R.color.red_dot) : getResources().getColor(R.color.yellow_first));
            uiHandler.sendEmptyMessage(4);
        } else if (step == 4) {
            wssStatusIcon.clearAnimation();
            wssStatusIcon.setImageResource(allFailed ? R.mipmap.ic_know_more_dark : R.mipmap.ic_attention_dark);
            wssStatusIcon.setTag(allFailed ? 12 : 11);
            progressTimer.cancel();
            wssProgress.setProgress(100);
            wssProgress.setProgressDrawable(allFailed ? getResources().getDrawable(R.drawable.progress_bg_red) : getResources().getDrawable(R.drawable.progress_bg_yellow));
            wssNameText.setTextColor(allFailed ? getResources().getColor(R.color.red_dot) : getResources().getColor(R.color.yellow_first));
            uiHandler.sendEmptyMessage(5);
        }
    }


    private void runStep(int step) {
        // activity is set in onAttach, so this check stops probes while the fragment is not
        // attached.
        if (activity == null) return;
        // Incremented before the lookup: 1 for a new stage after the reset to 0, higher when a
        // failed URL hands over to the next one.
        stepIndex += 1;
        List<String> urls = getUrls(step);
        // With no URL list, this returns without sending a request or posting a message, so
        // nothing further is scheduled from here.
        if (urls == null) return;
        // Recomputed on every call from the same list, so isStepDone and overallProgress always
        // use the current stage's size.
        stepCount = urls.size();
        if (stepIndex == 1) {
            startRefreshAnimation(step);
        }
        Log.e("time---", stepIndex + "---count--" + stepCount);
        if (step == 4) {
            // Stage 4 checks raw TCP reachability instead of an HTTP GET; the other stages share
            // requestUrl's attempt rules.
            checkSocket(urls.get(stepIndex - 1), step);
        } else {
            requestUrl(urls.get(stepIndex - 1), step);
        }
    }

    private boolean allSucceeded() {
        // Returns false as soon as any attempt failed and true otherwise, including for an empty
        // list; both paths clear the list.
        for (Integer i : resultList) {
            if (i == 0) {
                resultList.clear();
                return false;
            }
        }
        resultList.clear();
        return true;
    }

    private boolean noFailures() {
        // Returns false as soon as any attempt succeeded, so true means every attempt failed or
        // none was recorded; both paths clear the list.
        for (Integer i : resultList) {
            if (i == 1) {
                resultList.clear();
                return false;
            }
        }
        resultList.clear();
        return true;
    }

    private void checkSocket(String url, int type) {
        // The connect blocks for up to 30 s, so it runs on a fresh thread; each retry posted
        // through uiHandler runs on the main thread and starts yet another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URI uri = URI.create(url);
                Socket socket = new Socket();
                boolean flag = false;
                try {
                    // Only the host of the URL is used; the port is always 443, whatever the URL
                    // states.
                    SocketAddress address = new InetSocketAddress(uri.getHost(), 443);
                    // A refused or timed-out connection throws IOException and is counted as a
                    // failed attempt in the catch below.
                    socket.connect(address, 30000);
                    socket.setKeepAlive(true);
                    flag = socket.isConnected();
                    if (flag) {
                        Log.i("isConnected", "连接成功");
                        retryCount++;
                        resultList.add(1);
                        int progress = overallProgress();
                        Log.e("onError", progress + "---typeTime:" + retryCount + "----count:" + stepCount);
                        progressTimer.setProgress(progress);
                        // Same rule as requestUrl's onSuccess: a successful third attempt ends the
                        // stage, and the retry gap here is 3 s instead of 2 s.
                        if (retryCount >= 3) {
                            retryCount = 0;
                            //先重置再开始
                            stepIndex = 0;
                            uiHandler.postDelayed(() -> showStepResult(type), 2000);
                        } else {
                            // Each attempt closes its socket before the retry is posted; the retry
                            // opens a new socket on a new thread.
                            socket.close();
                            uiHandler.postDelayed(() -> checkSocket(url, type), 3000);
                        }
                    } else {
                        retryCount++;
                        resultList.add(0);
                        int progress = overallProgress();
                        Log.e("onError", progress + "---typeTime:" + retryCount + "----count:" + stepCount);
                        progressTimer.setProgress(progress);

                        if (retryCount >= 3) {
                            retryCount = 0;
                            //先重置再开始
                            if (!isStepDone()) {
                                uiHandler.sendEmptyMessage(type);
                            } else {
                                stepIndex = 0;
                                uiHandler.postDelayed(() -> showFinalResult(type), 2000);
                            }
                        } else {
                            socket.close();
                            uiHandler.postDelayed(() -> checkSocket(url, type), 3000);
                        }
                    }
                } catch (IOException e) {
                    // The failure accounting here matches requestUrl's onError: count the attempt,
                    // record 0, then retry, move to the next URL, or end the stage.
                    e.printStackTrace();
                    retryCount++;
                    resultList.add(0);
                    int progress = overallProgress();
                    Log.e("onError", progress + "---typeTime:" + retryCount + "----count:" + stepCount);
                    progressTimer.setProgress(progress);

                    if (retryCount >= 3) {
                        retryCount = 0;
                        //先重置再开始
                        if (!isStepDone()) {
                            uiHandler.sendEmptyMessage(type);
                        } else {
                            stepIndex = 0;
                            uiHandler.postDelayed(() -> showFinalResult(type), 2000);
                        }
                    } else {
                        try {
                            socket.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        uiHandler.postDelayed(() -> checkSocket(url, type), 3000);
                    }
                }
                try {
                    // Closes whatever socket is still open after any path, including the success
                    // that ended the stage without closing it.
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
        }).start();
    }

    private void showDialog(String message) {
        // The built dialog is stored in the field so closeListener can dismiss it; each call
        // replaces the stored one.
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(activity);
        View dialogTitle = View.inflate(activity, R.layout.dialog_problem_diagnose, null);
        TextView tv = dialogTitle.findViewById(R.id.tv_reason);
        tv.setText(message);
        dialogBuilder.setContentView(dialogTitle);
        dialogBuilder.setWidth(327);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setClickListener(R.id.dialog_close, closeListener);
        dialog = dialogBuilder.build();
        dialog.show();
    }

    private View.OnClickListener closeListener = v -> {
        // Dismisses the dialog most recently built by showDialog; of the two ids checked, only
        // dialog_close is registered in showDialog.
        int id = v.getId();
        if (id == R.id.btn_cancel || id == R.id.dialog_close) {
            dialog.dismiss();
        }
    };

    private void onDone() {
    }

    /**
     * Drives the active stage's bar by elapsed time plus an offset set from the attempt counts,
     * and parks it at 93 if the full 100 s run out before the stage ends.
     */
    class ProgressTimer extends CountDownTimer {
        private ProgressBar progressBar;
        private int offset;

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void reset(ProgressBar bar) {
            // Must run before start and before any setProgress call, since progressBar stays null
            // until the first reset.
            offset = 0;
            progressBar = bar;
        }

        @Override
        public void onFinish() {
            // After the full 100 s the bar stays at 93 until the stage's result sets it to 100.
            progressBar.setProgress(93);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Roughly one point per elapsed second plus the offset: 40 s in with offset 0 shows
            // 100 - (60 - 0) = 40; after setProgress(30) the same moment shows 70.
            progressBar.setProgress(100 - ((int) (millisUntilFinished / 1000) - offset));
        }

        public void setProgress(int progress) {
            // The offset is kept, so later ticks keep adding elapsed seconds to this value instead
            // of falling back below it.
            offset = progress;
            progressBar.setProgress(progress);
        }
    }
}
