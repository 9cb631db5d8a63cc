/*
 * Base for the app's activities. onCreate syncs the language, may attach a swipe-back helper, and
 * checks the application status before handing control to the subclass's onMyCreate. When the
 * status is not 1, the activity finishes. If it is the home page it restarts from the splash
 * screen; otherwise it asks the home page to restart through a "Restart" extra. getResources pins
 * the font scale to 1, and setCustomDensity rescales the display metrics so the screen width
 * counts as 360 dp.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import net.jalvinex.base.activity.BaseActivity;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.welcome.SplashActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;

public abstract class BaseAppActivity extends BaseActivity {
    protected final String TAG = getClass().getSimpleName();
    protected MainApplication application = MainApplication.getInstance();
    private SwipeBackActivityHelper swipeBackActivityHelper;
    public DialogManager progressDialogManager = DialogManager.getInstance();

    /**
     * These hold the density and scaled density the application had before the first rescale. Zero
     * means they are not captured yet. The ratio between the two keeps the user's font scale when
     * the density is replaced.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaleDensity;

    private static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the original metrics and registers the callback, so later
        // calls scale from the stored values rather than from already altered ones.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaleDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // After a font-size change, the application's scaled density is read again so
                    // the next rescale keeps the new font ratio.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }

                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Integer division by 360 gives the density that makes the width 360 dp. For a screen 1080
        // px wide this is 3, and densityDpi becomes 160 * 3 = 480. The remainder is dropped, so
        // 1000 px gives 2.
        float targetDensity = appDisplayMetrics.widthPixels / 360;
        // The original font ratio carries over: with an original density of 2 and a scaled density
        // of 2.4, a target of 3 gives 3.6.
        float targetScaleDensity = targetDensity * (sNonCompatScaleDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The same values go into both the application's and the activity's metrics, so views
        // inflated from either context use one scale.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Views missing from the activity's own hierarchy are looked up through the swipe-back
        // helper, which exists only when enableSwipeBack returned true in onCreate.
        T v = super.findViewById(id);
        if (v == null && swipeBackActivityHelper != null)
            return (T) swipeBackActivityHelper.findViewById(id);
        return v;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Any font scale other than 1 is reset to 1, so text sizes ignore the system font-size
        // setting. From API 25 the resources come from a configuration context and the scaled
        // density is made equal to the density; older versions update the current resources in
        // place.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 25) {
                resources = createConfigurationContext(config).getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                resources.updateConfiguration(config, metrics);
            }
        }
        return resources;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper == null ? null : swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is synced before any subclass view is built, so inflated text uses the
        // chosen locale.
        LocaleHelper.syncLanguage(this);
        if (enableSwipeBack()) {
            swipeBackActivityHelper = new SwipeBackActivityHelper(this);
            swipeBackActivityHelper.onActivityCreate();

        }
        try {
            // Status 1 is the only value that lets onMyCreate run; any other value starts a
            // restart path and then ends this activity.
            if (MainApplication.getInstance().getAppStatus() != 1) {
                Logger.debug(TAG, "App status is abnormal!");
                if (getClass() == HomeActivity.class)
                    restartApp();
                else {
                    Log.w(TAG, "Tell main page to restart app!");
                    Intent intent = new Intent(BaseAppActivity.this, HomeActivity.class);
                    intent.putExtra("Restart", true);
                    startActivity(intent);
                }
                finish();
                return;
            }

            // Any exception thrown while the subclass builds itself is printed, and the activity
            // finishes instead of crashing.
            onMyCreate(savedInstanceState);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This relies on enableSwipeBack returning the same value as during onCreate, because the
        // helper is created only there.
        if (enableSwipeBack()) {
            swipeBackActivityHelper.onPostCreate();
        }
    }


    // Override to enable swipe-back for the activity
    public boolean enableSwipeBack() { return false; }

    protected abstract void onMyCreate(@Nullable Bundle savedInstanceState);

    protected void restartApp(){
        Logger.warn(TAG, "Restarting app ...");
        // This only starts the splash page; callers such as onCreate finish the current activity
        // themselves.
        startActivity(new Intent(this, SplashActivity.class));
    }

    /** How the page draws under the system bars; a page that draws its own bars returns NONE. */
    public EdgeToEdgePolicy getEdgeToEdgePolicy() {
        return EdgeToEdgePolicy.STANDARD;
    }

    /** Whether the page needs a signed-in account. */
    public boolean isLoginRequired() {
        return true;
    }
}
