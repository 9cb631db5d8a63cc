package net.jalvinex.wansviewplus.main.mine;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.ImageListFragment;
import net.jalvinex.wansviewplus.main.mine.local.VideoListFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Me tab's own jobs: the local album, the app language and the help pages. */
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

    /**
     * Me › Photos lists two snapshots saved as the live screens save them and opens one full size; a cancelled delete
     * keeps both, a confirmed one removes the picked one.
     */
    @Test
    public void photosListsOpensAndDeletesASnapshot() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/photos"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        File dir = new File(MainApplication.assetLoader.getImageDir(AccountManager.INSTANCE.getCurrentAccount()));
        long now = System.currentTimeMillis();
        File older = snapshot(dir, now - 60_000);
        File newer = snapshot(dir, now);

        Activity album = host.tap(host.tab(home, 3).findViewById(R.id.ll_photo), 5_000,
                a -> cells(a, ImageListFragment.class).size() == 2);
        assertEquals(2, cells(album, ImageListFragment.class).size());
        host.saveCurrent();

        Activity picture = host.tap(cells(album, ImageListFragment.class).get(0), 3_000,
                a -> is("ImagePagerActivity").test(a) && shownPhoto(a) != null);
        assertEquals("ImagePagerActivity", picture.getClass().getSimpleName());
        host.saveCurrent();
        SubsamplingScaleImageView photo = shownPhoto(picture);
        assertTrue("the opened snapshot is shown", photo != null && photo.isShown()
                && photo.getSWidth() == 64 && photo.getSHeight() == 36);
        assertEquals("the snapshot's grey is drawn", Color.GRAY, StartHost.centreDrawn(photo));
        assertEquals(album, host.tap(R.id.rl_left, 3_000, is("LocalHistoryActivity")));

        host.tap(R.id.iv_edit, 500, null);
        host.tap(cells(album, ImageListFragment.class).get(0), 500, null);
        host.tap(R.id.iv_delete, 500, null);
        host.saveCurrent();
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel), 500, null);
        assertTrue(older.exists() && newer.exists());

        host.tap(R.id.iv_delete, 500, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 3_000,
                a -> cells(a, ImageListFragment.class).size() == 1);
        assertEquals(1, cells(album, ImageListFragment.class).size());
        assertTrue("one snapshot is gone, one stays", older.exists() != newer.exists());
    }

    /** Me › Videos lists a recording saved under the app's own name for it, and plays it. */
    @Test
    public void videosListsARecordingAndPlaysIt() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/videos"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        File dir = new File(MainApplication.assetLoader.getVideoDir(AccountManager.INSTANCE.getCurrentAccount()));
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File recording = new File(dir, "vlc-record-" + TimeUtils.formatForRecord(System.currentTimeMillis()) + ".mp4");
        Files.write(recording.toPath(), new byte[2048]);

        Activity album = host.tap(host.tab(home, 3).findViewById(R.id.ll_video), 5_000,
                a -> cells(a, VideoListFragment.class).size() == 1);
        assertEquals(1, cells(album, VideoListFragment.class).size());

        Activity player = host.tap(cells(album, VideoListFragment.class).get(0), 3_000, is("VideoPagerActivity"));
        assertEquals("VideoPagerActivity", player.getClass().getSimpleName());
        host.tap(R.id.iv_play_pause, 1_000, null);
        host.saveCurrent();
        assertTrue("the recording plays", ((LandscapeVideoView) player.findViewById(R.id.pv_video)).isPlaying());
    }

    /** Me › General settings › Language: picking French applies it, and the settings screen names it. */
    @Test
    public void picksTheAppLanguage() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/language"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.tap(host.tab(home, 3).findViewById(R.id.rl_setting), 2_000, is("GeneralSettingActivity"));
        Activity languages = host.tap(R.id.item_language, 2_000, is("SystemLanguageActivity"));
        RecyclerView list = languages.findViewById(R.id.rv_languages);
        View french = null;
        for (int i = 0; french == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.follow(100, null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (StartHost.texts(row).contains(languages.getString(R.string.me_language_fr))) french = row;
        }
        host.tap(french, 500, null);
        host.tap(R.id.rl_left, 10_000, a -> languages.isFinishing());
        // The settings screen rebuilds itself in the new language.
        Activity settings = MainApplication.getInstance().getTopActivity();
        assertEquals("fr", LocaleHelper.getAppLanguage());
        assertEquals("GeneralSettingActivity", settings.getClass().getSimpleName());
        assertEquals(settings.getString(R.string.me_language_fr),
                StartHost.seen((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
    }

    /**
     * Me › FAQ opens the FAQ page the start-up configuration names; Me › About shows the version and the terms, whose
     * rows open the cloud's terms of service and privacy policy.
     */
    @Test
    public void opensTheFaqAndAbout() throws Exception {
        StartHost host = new StartHost(new File("target/me-jobs/help"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        View me = host.tab(home, 3);
        Activity faq = host.tap(me.findViewById(R.id.rl_faq), 2_000, is("FAQActivity"));
        host.follow(500, null);
        host.saveCurrent();
        WebView page = faq.findViewById(R.id.webView);
        // The host's web view measures nothing (it draws no page), so only its place on the screen is checked.
        assertTrue("the page is shown", page.isShown());
        assertEquals(ApiConfig.faqUrl, shadowOf(page).getLastLoadedUrl());
        host.tap(R.id.rl_left, 2_000, is("HomeActivity"));

        Activity about = host.tap(me.findViewById(R.id.rl_about), 2_000, is("AboutActivity"));
        host.saveCurrent();
        // The manifest names no version, so the version line stays empty under the host: the terms rows are the content.
        Activity terms = host.tap(R.id.rl_terms, 2_000, is("TermsActivity"));
        host.saveCurrent();
        assertEquals(cloud.baseUrl() + "/terms/agreement.html", loadedPage(terms));
        host.tap(R.id.rl_left, 2_000, is("AboutActivity"));
        Activity privacy = host.tap(R.id.rl_privacy, 2_000, is("AgreementActivity"));
        host.saveCurrent();
        assertEquals(cloud.baseUrl() + "/terms/privacy.html", loadedPage(privacy));
    }

    /** The address the screen's web page loaded; the host's web view measures nothing, so only its place is checked. */
    private static String loadedPage(Activity screen) {
        WebView page = screen.findViewById(R.id.webView);
        assertTrue("the page is shown", page.isShown());
        return shadowOf(page).getLastLoadedUrl();
    }

    private static File snapshot(File dir, long time) throws IOException {
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, "vlcsnap-" + TimeUtils.formatForSnapshot(time) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture on the viewer's page in front, once it is loaded (null before). */
    private static SubsamplingScaleImageView shownPhoto(Activity viewer) {
        ViewPager pager = viewer.findViewById(R.id.pager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        SubsamplingScaleImageView photo = page == null ? null : page.findViewById(R.id.image);
        return photo != null && photo.isImageLoaded() ? photo : null;
    }

    /** The cells with a picture on the album's page of {@code page}, as the user sees them. */
    private static List<View> cells(Activity album, Class<? extends Fragment> page) {
        List<View> cells = new ArrayList<>();
        if (!(album instanceof FragmentActivity)) return cells;
        for (Fragment f : ((FragmentActivity) album).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_data);
                for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                    View cell = list.getChildAt(i);
                    if (cell.findViewById(R.id.grid_item) != null) cells.add(cell);
                }
            }
        }
        return cells;
    }
}
