/*
 * Switches the API base address between two hosts and reloads configuration. Each button stores
 * its address under CHANGE_BASE_URL in the "APP" preferences, then calls reloadConfig. That method
 * marks the config as not loaded, has ApiConfig reload its base address override and requests
 * start-up data. On success the returned app config is applied and the screen closes; on failure
 * the screen stays open and nothing is shown.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;

public class InternalActivity extends BaseTittleActivity {

    private Button devButton;
    private Button formalButton;

    private void reloadConfig() {
        // Resets the loaded flag before the override is reloaded and the new start-up request is
        // sent.
        ApiConfig.configLoaded = false;
        ApiConfig.reloadBaseUrlOverride();
        UserApiUnit unit = new UserApiUnit(this);
        unit.getAppStartUp(new ApiCallback<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean data) {
                // The config from this response replaces the current one before the screen closes.
                ApiConfig.applyAppConfig(data.appConfig);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle("Internal");
        getToolbar().setLeftImg(R.mipmap.ic_back);
        devButton = findViewById(R.id.btn_dev);
        formalButton = findViewById(R.id.btn_formal);

        devButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before reloadConfig runs, so the reload sees the new value.
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("CHANGE_BASE_URL", "https://dev.vendor.example");
                reloadConfig();
            }
        });

        formalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the other button, with the other address.
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("CHANGE_BASE_URL", "https://api.vendor.example");
                reloadConfig();
            }
        });
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal;
    }

}
