/*
 * Drives the account tab. It shows the account name, portrait and camera count, toggles
 * brand-specific rows and two badges, and routes row taps to other screens. onViewCreated binds
 * the views, wires the listeners and calls refreshData. refreshData also runs on pull-to-refresh
 * and ends by requesting the system message status. That request, also started by a
 * MessageRefreshEvent over EventBus, updates the message dot and stops the refresh spinner. Logout
 * shows a progress dialog, sends removal requests for every cached camera, then logs out through
 * the user API and hands off to MainApplication.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.MessageRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.mine.local.LocalHistoryActivity;
import net.jalvinex.wansviewplus.main.mine.security.SecurityActivity;
import net.jalvinex.wansviewplus.main.mine.setting.GeneralSettingActivity;
import net.jalvinex.wansviewplus.main.test.TestActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.SystemMsgStatusBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoutDialog;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends WVFragment implements View.OnClickListener {

    /**
     * Recreated on every refreshData. logout and removeAllCameras use it, so they rely on
     * refreshData having run, which onViewCreated does before any listener can fire.
     */
    private UserApiUnit userApi;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Key under which DialogManager shows and later dismisses the logout progress dialog.
     */
    private static String logoutTag = "LOGOUT";

    private TextView accountText;
    private TextView countText;
    private LinearLayout videoLayout;
    private LinearLayout photoLayout;
    private LinearLayout msgLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout faqLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout testLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout settingLayout;
    /**
     * Message dot, visible only after a status response with status 1.
     */
    private View msgDot;
    /**
     * Badge driven by updateRedDot. It appears only in brand-six builds.
     */
    private View redShapeView;
    private LogoutDialog logoutDialog;
    /**
     * Lets onClick drop taps that come too soon after the last accepted one, so a quick double tap
     * opens a screen only once.
     */
    private ClickThrottle clickThrottle = new ClickThrottle();
    private ImageView portraitView;

    /**
     * Both outcomes stop the refresh spinner. Only success touches the dot, so after a failure the
     * dot keeps its previous state.
     */
    private void loadSystemMsgStatus() {
        CloudApi cloudApi = new CloudApi(activity);
        cloudApi.getSystemMessageStatus(new ApiCallback<SystemMsgStatusBean>(){
            @Override
            public void onSuccess(SystemMsgStatusBean systemMsgStatusBean) {
                refreshLayout.setRefreshing(false);
                if (systemMsgStatusBean.status == 1) {
                    msgDot.setVisibility(View.VISIBLE);
                } else {
                    msgDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int i, String s) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The header comes synchronously from UserSession and the device cache. Only the message
     * status needs the network, and its callback ends the spinner started here.
     */
    private void refreshData() {
        refreshLayout.setRefreshing(true);
        userApi = new UserApiUnit(activity);
        String email = UserSession.getInstance().getUsername();
        int deviceCount = MainApplication.getInstance().getDeviceCache().getCounts();

        accountText.setText(UserSession.getInstance().getDisplayName());
        // Google logins get their own portrait. Both remaining branches set the same default
        // portrait.
        if (UserSession.getInstance().isGoogleLogin()) {
            portraitView.setImageResource(R.mipmap.ic_me_portrait_google);
        } else {
            if (UserSession.getInstance().isThirdLogin()) {
                portraitView.setImageResource(R.mipmap.ic_me_portrait);
            } else {
                portraitView.setImageResource(R.mipmap.ic_me_portrait);
            }
        }

        // The singular string is used only for exactly one camera. Zero and two or more use the
        // plural, e.g. 0 fills the plural text with "0".
        if (deviceCount == 1) {
            countText.setText(String.format(getResources().getString(R.string.me_device_camera), "" + deviceCount));
        } else {
            countText.setText(String.format(getResources().getString(R.string.me_device_cameras), "" + deviceCount));
        }

        // Order matters. This check may show the email row for one fixed username, but the family
        // check below hides it again in any non-family build, so the later check wins.
        if (ApiConfig.isBrandOneBuild()) {
            if (email.equals("008600000000000")) {
                emailLayout.setVisibility(View.VISIBLE);
            } else {
                emailLayout.setVisibility(View.GONE);
            }
        }

        if (!ApiConfig.isBrandFamilyBuild()) {
            emailLayout.setVisibility(View.GONE);
        }
        loadSystemMsgStatus();
    }

    /**
     * Called once from onViewCreated after every view and logoutDialog exist. All rows share this
     * fragment's onClick.
     */
    private void bindListeners() {
        videoLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        logoutDialog.setListener(new LogoutDialog.LogoutListener() {
            @Override
            public void onLogout() {
                logout();
            }
        });
    }

    /**
     * Throttled taps return before any row is matched. Accepted taps record their time for the
     * next check.
     */
    @Override
    public void onClick(View v) {
        if (clickThrottle.isWithinInterval()) {
            return;
        }
        clickThrottle.recordTime();

        switch (v.getId()) {
            case R.id.ll_video: {
                // The second argument is 0 for the video row and 1 for the photo row.
                LocalHistoryActivity.start(activity, 0);
                break;
            }

            case R.id.ll_photo: {
                LocalHistoryActivity.start(activity, 1);
                break;
            }

            case R.id.ll_msg: {
                Intent intent = new Intent(activity, SystemMsgActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_security: {
                Intent intent = new Intent(activity, SecurityActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_faq: {
                Intent intent = new Intent(activity, FAQActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_about: {
                Intent intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_logout: {
                // Keeps a second tap from reopening a dialog that is already showing.
                if (!logoutDialog.isShowing()) {
                    logoutDialog.show();
                }
                break;
            }

            case R.id.rl_test: {
                Intent intent = new Intent(activity, TestActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_email: {
                Intent intent = new Intent(activity, ContactActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rl_setting: {
                Intent intent = new Intent(activity, GeneralSettingActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. Making the root clickable stops touches from passing through
        // to views underneath the fragment.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, since the session and the stored click time can change while
        // other screens are open.
        updateRedDot();
    }

    /**
     * Runs on the main thread because it updates views. Any sticky copy of the event is removed
     * afterwards so it is not delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysMsg(MessageRefreshEvent e) {
        loadSystemMsgStatus();
        MessageRefreshEvent event = EventBus.getDefault().getStickyEvent(MessageRefreshEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        msgDot = v.findViewById(R.id.view_dot);
        redShapeView = v.findViewById(R.id.view_red_shape);
        refreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        accountText = (TextView)v.findViewById(R.id.tv_account);
        portraitView = (ImageView)v.findViewById(R.id.iv_portrait);
        countText = (TextView)v.findViewById(R.id.tv_count);
        videoLayout = (LinearLayout)v.findViewById(R.id.ll_video);
        photoLayout = (LinearLayout)v.findViewById(R.id.ll_photo);
        msgLayout = (LinearLayout)v.findViewById(R.id.ll_msg);
        securityLayout = (RelativeLayout)v.findViewById(R.id.rl_security);
        faqLayout = (RelativeLayout)v.findViewById(R.id.rl_faq);
        aboutLayout = (RelativeLayout)v.findViewById(R.id.rl_about);
        logoutLayout = (RelativeLayout)v.findViewById(R.id.rl_logout);
        testLayout = (RelativeLayout)v.findViewById(R.id.rl_test);
        emailLayout = (RelativeLayout)v.findViewById(R.id.rl_email);
        settingLayout = (RelativeLayout)v.findViewById(R.id.rl_setting);

        // The test row is hidden in release builds and shown otherwise.
        if (ApiConfig.isReleaseBuild()) {
            testLayout.setVisibility(View.GONE);
        } else {
            testLayout.setVisibility(View.VISIBLE);
        }

        // Must exist before bindListeners, which sets its logout listener. refreshData runs last
        // so every view it writes to is already bound.
        logoutDialog = new LogoutDialog(activity);
        bindListeners();
        refreshData();
    }

    /**
     * Camera removals are sent without waiting for their results, before the logout request. The
     * progress dialog closes on either outcome. Only success calls MainApplication.logout, and a
     * failure shows the server message in a snackbar.
     */
    private void logout() {
        DialogManager.getInstance().show(logoutTag, activity);
        removeAllCameras();
        userApi.logout(new ApiCallback<Object>(){

            @Override
            public void onFail(int i, String s) {
                DialogManager.getInstance().dismiss(logoutTag, 0);
                ToastUtil.showSnackbar(refreshLayout, s);
            }

            @Override
            public void onSuccess(Object result) {
                DialogManager.getInstance().dismiss(logoutTag, 0);
                MainApplication.getInstance().logout();
            }
        });
    }

    /**
     * Null cache entries are skipped. Shared cameras go through removeSharedDevice and all others
     * through a "remove" device action whose results are ignored.
     */
    private void removeAllCameras() {
        for(Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (camera == null) continue;
            if (camera.isShare()) {
                userApi.removeSharedDevice(camera.deviceId);
            } else {
                userApi.sendDeviceAction("remove", camera.deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }
        }
    }

    /**
     * Outside brand-six builds the badge is always hidden. Inside them it shows only for a
     * third-party or Google login with no email, and only when the stored bind-email click time is
     * more than 7 days old.
     */
    private void updateRedDot() {
        if (!ApiConfig.isBrandSixBuild()) {
            redShapeView.setVisibility(View.GONE);
            return;
        }
        if (UserSession.getInstance().isThirdLogin() || UserSession.getInstance().isGoogleLogin()) { // 第三方登录account没邮箱
            if (UserSession.getInstance().hasEmail()) {
                redShapeView.setVisibility(View.GONE);
            } else {
                // The key is per username, e.g. username u reads ON_CLICK_BIND_EMAIL_TIME_u. With
                // nothing stored, the default 0 makes the gap larger than 7 days, so the badge
                // shows.
                long lastClickTime = (long) PreferenceStore.getInstance(getActivity(), "ACCOUNT")
                        .get(String.format("ON_CLICK_BIND_EMAIL_TIME_%1$s", UserSession.getInstance().getUsername()), 0L);
                long now = System.currentTimeMillis();
                // The product stays within int range before it is widened for the long comparison.
                // Only a strictly larger gap shows the badge, so a click exactly 7 days ago still
                // keeps it hidden.
                if (now - lastClickTime > 7 * 24 * 60 * 60 * 1000) {//7天= 604800 000毫秒
                    redShapeView.setVisibility(View.VISIBLE);
                } else {
                    redShapeView.setVisibility(View.GONE);
                }
            }
        } else {
            redShapeView.setVisibility(View.GONE);
        }
    }
}
