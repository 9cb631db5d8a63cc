package net.jalvinex.wansviewplus.main.mine;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.TimeUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The Me tab's own jobs: the local album, the app language and the FAQ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Me › Photos lists a snapshot saved as the live screens save them, and deleting it removes the file. */
    @Test
    public void albumListsAndDeletesASnapshot() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/album"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        File snapshot = new File(MainApplication.assetLoader.getImageDir(AccountManager.INSTANCE.getCurrentAccount()),
                "vlcsnap-" + TimeUtils.formatForSnapshot(System.currentTimeMillis()) + ".png");
        assertTrue(snapshot.createNewFile());

        host.tab(home, 3).findViewById(R.id.ll_photo).performClick();
        Activity album = host.follow(5_000, a -> is("LocalHistoryActivity").test(a) && shown(a) == 1);
        assertEquals(1, shown(album));

        host.tap(R.id.iv_edit, 500, null);
        host.tap(R.id.tv_select_all, 500, null);
        host.tap(R.id.iv_delete, 500, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        host.follow(3_000, a -> shown(a) == 0);
        assertFalse(snapshot.exists());
        assertEquals(0, shown(album));
    }

    /** Me › General settings › Language: picking French applies it, and the settings screen names it. */
    @Test
    public void picksTheAppLanguage() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/language"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.tab(home, 3).findViewById(R.id.rl_setting).performClick();
        host.follow(2_000, is("GeneralSettingActivity"));
        Activity languages = host.tap(R.id.item_language, 2_000, is("SystemLanguageActivity"));
        RecyclerView list = languages.findViewById(R.id.rv_languages);
        View french = null;
        for (int i = 0; french == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.follow(100, null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (StartHost.texts(row).contains(languages.getString(R.string.me_language_fr))) french = row;
        }
        french.performClick();
        languages.onBackPressed();
        // The settings screen rebuilds itself in the new language.
        host.follow(10_000, a -> languages.isFinishing());
        Activity settings = MainApplication.getInstance().getTopActivity();
        assertEquals("fr", LocaleHelper.getLanguage2());
        assertEquals("GeneralSettingActivity", settings.getClass().getSimpleName());
        assertEquals(settings.getString(R.string.me_language_fr),
                ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
    }

    /** Me › FAQ opens the FAQ page the start-up configuration names. */
    @Test
    public void opensTheFaq() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/faq"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.tab(home, 3).findViewById(R.id.rl_faq).performClick();
        Activity faq = host.follow(2_000, is("FAQActivity"));
        assertEquals(ApiConfig.faqUrl, shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The snapshots the album's page of photos shows (its cells with a picture). */
    private static int shown(Activity album) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) album).getSupportFragmentManager().getFragments()) {
            if (f instanceof net.jalvinex.wansviewplus.main.mine.local.ImageListFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_data);
                int pictures = 0;
                for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.grid_item) != null) pictures++;
                }
                return pictures;
            }
        }
        return -1;
    }
}
