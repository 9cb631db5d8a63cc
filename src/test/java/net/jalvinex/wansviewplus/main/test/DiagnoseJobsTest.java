package net.jalvinex.wansviewplus.main.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The diagnosis the sign-in screen's title opens: it probes the start-up, account and camera gateway servers (the
 * cloud base setting points them at the cloud stand-in) and marks each one it reached as passed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnoseJobsTest {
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
    public void theDiagnosisFromSignInReachesEachServer() throws Exception {
        StartHost host = new StartHost(new File("target/diagnose-test/servers"));
        Activity diagnosis = diagnose(host);
        for (int icon : new int[]{R.id.iv_sdc_status, R.id.iv_uac_status, R.id.iv_cam_status}) {
            View status = StartHost.seen(diagnosis.findViewById(icon));
            assertEquals("every probe of " + diagnosis.getResources().getResourceEntryName(icon) + " passed",
                    10, status.getTag());
        }
        // The title bar's right button closes the diagnosis, back to sign-in.
        host.tap(R.id.rl_right, 2_000, StartHost.is("SigninActivity"));
        assertTrue("the diagnosis closes", diagnosis.isFinishing());
    }

    /** When the diagnosis finds nothing wrong and the user still can't connect, contact us shows how to reach support. */
    @Test
    public void stillNotWorkingLeadsToContactUs() throws Exception {
        StartHost host = new StartHost(new File("target/diagnose-test/contact"));
        diagnose(host);
        host.tap(R.id.tv_still_no_work, 2_000, StartHost.is("DiagnoseNotWorkActivity"));
        Activity contact = host.tap(R.id.btn_contact_us, 2_000, StartHost.is("ContactActivity"));
        host.saveCurrent();
        assertEquals("ContactActivity", contact.getClass().getSimpleName());
        assertEquals(contact.getString(R.string.me_contact_email),
                StartHost.seen((TextView) contact.findViewById(R.id.tv_cloud_email)).getText().toString());
        StartHost.seen(contact.findViewById(R.id.ll_contact_online));
    }

    /** Opens the diagnosis from the sign-in screen's title and runs it to its end. */
    private static Activity diagnose(StartHost host) throws Exception {
        host.launch();
        Activity signin = host.follow(20_000, StartHost.is("SigninActivity"));
        ActivitySigninBinding form = DataBindingUtil.findBinding(
                ((ViewGroup) signin.findViewById(android.R.id.content)).getChildAt(0));
        Activity diagnosis = host.tap(form.signinTitle, 5_000, a -> a instanceof DiagnosedActivity);
        assertTrue("the diagnosis opens, not " + diagnosis, diagnosis instanceof DiagnosedActivity);

        host.tap(R.id.btn_next, 60_000, a -> a.findViewById(R.id.btn_send_log) != null && a.findViewById(R.id.btn_send_log).isShown());
        host.saveCurrent();
        StartHost.seen(diagnosis.findViewById(R.id.btn_send_log));
        return diagnosis;
    }
}
