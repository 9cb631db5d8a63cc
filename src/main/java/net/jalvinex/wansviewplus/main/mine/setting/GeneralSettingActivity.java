/*
 * Shows the general settings screen: a language row, a notification row and a switch for the
 * no-Wi-Fi traffic tip. initView fills the language label from the "APP" preferences and
 * LocaleHelper, and wires the switch to a per-user flag in the "ACCOUNT" preferences. onResume
 * re-reads the notification permission and that flag, so both are refreshed when the user comes
 * back from the system settings or the language picker. onMyCreate registers with EventBus and
 * onDestroy unregisters, so while the screen exists a LanguageChangeEvent rebuilds it through
 * onLanguageChange.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.LanguageChangeEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.NotificationUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用设置页面
 */
public class GeneralSettingActivity extends BaseTittleActivity {
    /**
     * Rows and labels are looked up in initView; only the two rows get click listeners.
     */
    private RelativeLayout languageItem;
    private RelativeLayout notificationItem;
    private TextView languageText;
    private TextView notificationText;
    /**
     * Its checked state mirrors the IS_CLOSE_NO_WIFI_TIPS_ flag of the signed-in user.
     */
    private SwitchCompat trafficSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected void initListener() {
        // Both rows use the activity itself as listener, so their clicks arrive in onClickView;
        // these fields are assigned in initView and would be null here if that had not run yet.
        languageItem.setOnClickListener(this);
        notificationItem.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_general_setting));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        languageItem = findViewById(R.id.item_language);
        notificationItem = findViewById(R.id.item_notification);
        languageText = findViewById(R.id.tv_language);
        notificationText = findViewById(R.id.tv_notification);
        trafficSwitch = findViewById(R.id.item_traffic_switch);

        // Forced visible regardless of the layout's default visibility.
        languageItem.setVisibility(View.VISIBLE);
        // LANGUAGE_AUTO defaults to true, so with no stored value the auto label is shown;
        // otherwise the locale checks run in this fixed order, the first true one picks the label,
        // and if none matches the label keeps its layout text.
        if ((Boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_AUTO", true)) {
            languageText.setText(R.string.me_language_auto);
        } else if (LocaleHelper.isFrench()) {
            languageText.setText(R.string.me_language_fr);
        } else if (LocaleHelper.isGerman()) {
            languageText.setText(R.string.me_language_de);
        } else if (LocaleHelper.isItalian()) {
            languageText.setText(R.string.me_language_it);
        } else if (LocaleHelper.isJapanese()) {
            languageText.setText(R.string.me_language_ja);
        } else if (LocaleHelper.isSpanish()) {
            languageText.setText(R.string.me_language_es);
        } else if (LocaleHelper.isEnglish()) {
            languageText.setText(R.string.me_language_en);
        } else if (LocaleHelper.isTurkish()) {
            languageText.setText(R.string.me_language_tr);
        } else if (LocaleHelper.isChinese()) {
            languageText.setText(R.string.me_language_zh);
        } else if (LocaleHelper.isTraditionalChinese()) {
            languageText.setText(R.string.me_language_zh_hk);
        } else if (LocaleHelper.isCzech()) {
            languageText.setText(R.string.me_language_cs);
        } else if (LocaleHelper.isVietnamese()) {
            languageText.setText(R.string.me_language_vi);
        }

        // Each toggle is saved at once under a key built from the user id, e.g. user id 42 gives
        // IS_CLOSE_NO_WIFI_TIPS_42, so every account keeps its own setting.
        trafficSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PreferenceStore.getInstance(GeneralSettingActivity.this,"ACCOUNT").put(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s",UserSession.getInstance().getUserId()),isChecked);
                trafficSwitch.setChecked(isChecked);
            }
        });
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Ids other than the two rows get only the base class handling.
        switch (v.getId()){
            case R.id.item_language:
                // The picker applies the chosen language itself when the user leaves it; this
                // screen only opens it.
                startActivity(new Intent(this,SystemLanguageActivity.class));
                break;
            case R.id.item_notification:
                // The resulting permission state is shown again by onResume when the user returns.
                NotificationUtil.openSettings(this);
                break;
        }
    }

    /**
     * 语言变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangeEvent event) {
        //重建当前页面
        overridePendingTransition(0, 0);
        // Rebuilding reruns initView, so the language label and toolbar title come back in the new
        // locale; the zero transition set just before keeps the rebuild from animating.
        GeneralSettingActivity.this.recreate();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the bus stops delivering events to an activity that is going
        // away; this pairs with the register call in onMyCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onMyCreate(@Nullable Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Posted on every creation, including each rebuild after a language change.
        EventBus.getDefault().post(new HomePositionEvent(3,CloudTabEvent.DEFAULT_TAB));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the user can change the permission in the system
        // settings opened from this screen.
        if (NotificationUtil.isEnabled(this)) {
            notificationText.setText(R.string.me_message_notification_enable);
        } else {
            notificationText.setText(R.string.me_message_notification_unable);
        }
        // A missing flag reads as true, so the switch starts checked. If setChecked changes the
        // state, the listener fires and stores the value just read.
        boolean isClose = (Boolean) PreferenceStore.getInstance(this,"ACCOUNT").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s",UserSession.getInstance().getUserId()),true);
        trafficSwitch.setChecked(isClose);
    }

    /** The extra holding the night mode DarkModeActivity returns on back. */
    public static final String darkModeResultKey = "darkMode";
}
