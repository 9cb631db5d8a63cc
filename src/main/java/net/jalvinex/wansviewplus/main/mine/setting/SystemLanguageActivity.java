/*
 * Lists the app languages, lets the user pick one and applies the choice when they leave. initData
 * sets up the list and adapter, then loadLanguages builds the entries and marks the current one;
 * the adapter tracks what the user selects. onBackPressed shows a loading dialog, applies the
 * selected language through applyLanguage and requests start-up data. The screen closes only when
 * that request succeeds; on failure it stays open and shows the error message.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.adapter.LanguageAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LanguageBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;

/**
 * 语言选择
 */
public class SystemLanguageActivity extends BaseTittleActivity {
    private RecyclerView languageList;
    /**
     * Created in initData; onBackPressed reads the user's choice from it.
     */
    private LanguageAdapter languageAdapter;

    /**
     * Saves the mode and switches the app language. Null or empty input changes nothing. For
     * "auto", the flag is set and the language stored under LANGUAGE_SYSTEM is applied, falling
     * back to LocaleHelper.defaultLanguage when none is stored. Any other code clears the flag and
     * is applied as given.
     */
    private void applyLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        if (language.equals("auto")){
            PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE_AUTO",true);
            // E.g. if LANGUAGE_SYSTEM holds "de", choosing auto applies "de" while LANGUAGE_AUTO
            // stays true.
            language = (String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM",LocaleHelper.defaultLanguage);
        }else {
            PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE_AUTO",false);
        }
        LocaleHelper.setLanguage(language, this);
        ApiConfig.setSdcBaseUrl(ApiConfig.sdcBaseUrl);
    }

    /**
     * The "auto" entry is always at index 0. Every other code is added in this fixed order, and
     * only when LocaleHelper.supportedLanguages contains it.
     */
    private void loadLanguages() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("auto"));
        if (LocaleHelper.supportedLanguages.contains("en")) {
            list.add(new LanguageBean("en"));
        }
        if (LocaleHelper.supportedLanguages.contains("fr")) {
            list.add(new LanguageBean("fr"));
        }
        if (LocaleHelper.supportedLanguages.contains("de")) {
            list.add(new LanguageBean("de"));
        }
        if (LocaleHelper.supportedLanguages.contains("it")) {
            list.add(new LanguageBean("it"));
        }
        if (LocaleHelper.supportedLanguages.contains("es")) {
            list.add(new LanguageBean("es"));
        }
        if (LocaleHelper.supportedLanguages.contains("ja")) {
            list.add(new LanguageBean("ja"));
        }
        if (LocaleHelper.supportedLanguages.contains("zh")) {
            list.add(new LanguageBean("zh"));
        }
        if (LocaleHelper.supportedLanguages.contains("zh_HK")) {
            list.add(new LanguageBean("zh_HK"));
        }
        if (LocaleHelper.supportedLanguages.contains("tr")) {
            list.add(new LanguageBean("tr"));
        }
        if (LocaleHelper.supportedLanguages.contains("cs")) {
            list.add(new LanguageBean("cs"));
        }
        if (LocaleHelper.supportedLanguages.contains("vi")) {
            list.add(new LanguageBean("vi"));
        }

        // A missing LANGUAGE_AUTO counts as true, so a fresh install shows auto selected.
        boolean isAuto = (Boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_AUTO", true);
        if (isAuto) {
            // Safe to take index 0 because the auto entry is always added first.
            list.get(0).setSelected(true);
        } else {
            // Matches the current app language by exact string; e.g. with app language "fr" and
            // "fr" supported only that entry is selected, and if the app language is not in the
            // list nothing is selected.
            for (LanguageBean bean : list) {
                if (TextUtils.equals(LocaleHelper.getAppLanguage(), bean.getLanguage())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }

        languageAdapter.setLanguages(list);
    }

    @Override
    protected void initData() {
        // Uses languageList found in initView.
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new LanguageAdapter(this);
        languageList.setAdapter(languageAdapter);
        loadLanguages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_language;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_language));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        languageList = findViewById(R.id.rv_languages);
    }

    @Override
    public void onBackPressed() {
        // The dialog key "LOADING" is the one dismissed in both callbacks below.
        progressDialogManager.show("LOADING",this);
        // A null or empty selection makes applyLanguage do nothing, but the start-up request below
        // is still sent.
        applyLanguage(languageAdapter.getSelectedLanguage());
        UserApiUnit unit = new UserApiUnit(this);
        // super.onBackPressed is not called, so back never closes the screen directly; only
        // onSuccess finishes it.
        unit.getAppStartUp(new ApiCallback<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean data) {
                progressDialogManager.dismiss("LOADING",0);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss("LOADING",0);
                // The dialog is gone and the user stays here, so pressing back again retries the
                // whole sequence.
                ToastUtil.showSnackbar(getContentView(),errorMsg);
            }
        });
    }
}
