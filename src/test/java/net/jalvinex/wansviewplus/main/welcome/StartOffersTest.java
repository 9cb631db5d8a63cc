package net.jalvinex.wansviewplus.main.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * What the launcher shows before sign-in: the update the cloud publishes, the promotion it carries, and on a new
 * install in Chinese the consent to the terms and the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartOffersTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** The build the phone has installed: its version name and code, as the package manager tells them. */
    private static void installed(String versionName, int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.setLongVersionCode(versionCode);
    }

    @Test
    public void aForcedUpdateSendsTheUserToTheStore() throws Exception {
        installed("1.0.0", 0);
        cloud.setAppVersion("1.1.0", "9", "https://play.example/store/apps/details?id=app", "googleplay",
                Build.VERSION.SDK_INT);
        try {
            // The phone has the store app the update opens.
            PackageInfo store = new PackageInfo();
            store.packageName = "com.android.vending";
            store.applicationInfo = new android.content.pm.ApplicationInfo();
            store.applicationInfo.packageName = store.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
            StartHost host = new StartHost(new File("target/start-offers/update"));
            Activity splash = host.launch();
            host.follow(10_000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("the update dialog shows", dialog);
            List<String> texts = StartHost.texts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("New version"));
            assertFalse("a forced update can't be put off", dialog.findViewById(R.id.fl_cancel).isShown());

            // The user reads it while the splash's animation plays out.
            host.follow(3_500, null);
            host.tap(dialog.findViewById(R.id.btn_ok), 0, null);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertNotNull("the store opens", opened);
            assertEquals("com.android.vending", opened.getPackage());
            assertEquals("https://play.example/store/apps/details?id=app", opened.getDataString());
            assertTrue("the splash ends", splash.isFinishing());
        } finally {
            cloud.setAppVersion(null, null, null, null);
        }
    }

    /** Version names compare part by part as numbers: 1.10.0 is newer than the installed 1.9.0. */
    @Test
    public void aVersionWithATwoDigitPartIsOfferedAsNewer() throws Exception {
        installed("1.9.0", 0);
        cloud.setAppVersion("1.10.0", "9", "https://play.example/store/apps/details?id=app", "googleplay",
                Build.VERSION.SDK_INT);
        try {
            StartHost host = new StartHost(new File("target/start-offers/update-two-digits"));
            host.launch();
            host.follow(10_000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("the update dialog shows", dialog);
            List<String> texts = StartHost.texts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("New version"));
            // The user reads it while the splash's animation plays out.
            host.follow(3_500, null);
        } finally {
            cloud.setAppVersion(null, null, null, null);
        }
    }

    @Test
    public void aPromotionShowsAfterTheSplashAndLeadsOnToSignIn() throws Exception {
        cloud.setPromo("Spring offer", 10, 0, 4_102_444_800_000L);
        try {
            StartHost host = new StartHost(new File("target/start-offers/promo"));
            host.launch();
            Activity promo = host.follow(20_000, a -> a instanceof AdvActivity
                    && ((ImageView) a.findViewById(R.id.iv_adv)).getDrawable() != null);
            assertTrue("the promotion opens with its picture, not " + promo, promo instanceof AdvActivity
                    && ((ImageView) promo.findViewById(R.id.iv_adv)).getDrawable() != null);
            TextView skip = StartHost.seen((TextView) promo.findViewById(R.id.btn_skip));
            assertTrue(skip.getText().toString(), skip.getText().toString().startsWith(promo.getString(R.string.common_skip)));
            host.saveCurrent();

            Activity page = host.tap(promo.findViewById(R.id.iv_adv), 3_000, StartHost.is("AdvWebActivity"));
            assertEquals("AdvWebActivity", page.getClass().getSimpleName());
            assertTrue(StartHost.texts(page.getWindow().getDecorView()).toString(),
                    StartHost.texts(page.getWindow().getDecorView()).contains("Spring offer"));
            back(page);
            Activity signin = host.follow(5_000, StartHost.is("SigninActivity"));
            assertEquals("SigninActivity", signin.getClass().getSimpleName());
        } finally {
            cloud.setPromo(null, 0, 0, 0);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aNewInstallInChineseAsksForConsentThenShowsTheGuideOnce() throws Exception {
        installed("1.0.0", 1);
        StartHost host = new StartHost(new File("target/start-offers/consent"));
        host.launch();
        host.follow(10_000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows", consent);
        TextView terms = StartHost.seen((TextView) consent.findViewById(R.id.tv_context));
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals("the two titles are links", 2, links.length);
        StartHost.seen(consent.findViewById(R.id.tvTitle));
        StartHost.seen(consent.findViewById(R.id.btn_cancel));

        Activity guide = host.tap(consent.findViewById(R.id.btn_formatting), 10_000, StartHost.is("GuideActivity"));
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        host.follow(500, null);
        ViewPager pager = guide.findViewById(R.id.home_viewPager);
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            StartHost.seen(shownPage(pager).findViewById(R.id.image));
            host.saveCurrent();
            if (page < 2) {
                assertFalse(guide.findViewById(R.id.btn_next).isShown());
                swipeLeft(host, pager);
            }
        }
        host.follow(500, null);
        Activity signin = host.tap(guide.findViewById(R.id.btn_next), 5_000, StartHost.is("SigninActivity"));
        assertEquals("SigninActivity", signin.getClass().getSimpleName());

        // The next start of the same version asks nothing and goes straight to sign-in.
        host.launch();
        Activity next = host.follow(20_000, a -> !StartHost.is("SplashActivity").test(a));
        assertEquals("SigninActivity", next.getClass().getSimpleName());
    }

    /** The page of the pager in sight (the one its scroll, still settling under the host, is nearest to). */
    private static View shownPage(ViewPager pager) {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shown == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(shown.getLeft() - pager.getScrollX())) {
                shown = page;
            }
        }
        return shown;
    }

    /** The user's finger drags the pager from right to left. */
    private static void swipeLeft(StartHost host, View pager) throws Exception {
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        float to = pager.getWidth() * 0.1f;
        host.touch(pager, MotionEvent.ACTION_DOWN, from, y);
        for (int step = 1; step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            host.touch(pager, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, y);
        }
        host.touch(pager, MotionEvent.ACTION_UP, to, y);
        host.follow(1_000, null);
    }

    /** The user presses the phone's back key. */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
