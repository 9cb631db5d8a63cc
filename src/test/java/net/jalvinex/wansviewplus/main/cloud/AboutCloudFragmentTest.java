package net.jalvinex.wansviewplus.main.cloud;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The cloud explanation: the pager's battery page repeats the camera page's third benefit as its fourth; a camera with
 * no cloud plan offers it on its live screen's replay tab, whose "learn more" opens the explanation and its terms link
 * the cloud service agreement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutCloudFragmentTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void batteryPageShowsItsOwnThirdBenefitAndTheCameraPagesThirdAsFourth() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AboutCloudFragment page = AboutCloudFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(activity.getString(R.string.cloud_battery_explain_title_3),
                ((TextView) page.requireView().findViewById(R.id.text_3)).getText().toString());
        assertEquals(activity.getString(R.string.cloud_explain_title_3),
                ((TextView) page.requireView().findViewById(R.id.text_4)).getText().toString());
        assertEquals(activity.getString(R.string.cloud_explain_detail_3),
                ((TextView) page.requireView().findViewById(R.id.text_4_content)).getText().toString());
    }

    @Test
    public void theReplayTabsLearnMoreOpensTheExplanationAndItsTerms() throws Exception {
        StartHost host = new StartHost(new File("target/about-cloud"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        View learnMore = live.findViewById(R.id.tv_cloud_introduction);
        host.tap(tab(live.findViewById(R.id.bottom_bar), live.getString(R.string.play_tab_Replay)), 10_000,
                a -> learnMore.isShown());
        host.saveCurrent();

        Activity about = host.tap(learnMore, 5_000, is("AboutCloudActivity"));
        assertTrue("the cloud explanation opens, not " + about, about instanceof AboutCloudActivity);
        host.saveCurrent();
        Activity terms = host.tap(R.id.tv_terms_cloud, 5_000, is("TermsActivity"));
        assertTrue("the terms link opens the cloud service agreement: " + StartHost.texts(terms.getWindow().getDecorView()),
                StartHost.texts(terms.getWindow().getDecorView()).contains(terms.getString(R.string.cloud_service_agreement)));
    }

    /** The innermost tappable view of the bar that reads {@code label}. */
    private static View tab(View bar, String label) {
        if (bar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                View found = tab(((ViewGroup) bar).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return bar.isClickable() && StartHost.texts(bar).contains(label) ? bar : null;
    }
}
