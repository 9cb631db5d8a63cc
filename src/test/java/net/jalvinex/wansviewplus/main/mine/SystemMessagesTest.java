package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** Me › Messages lists the announcements the cloud holds, each with its title, its date and its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessagesTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addSystemMessage("Service window", "The cloud is down for upkeep on Sunday.");
        cloud.addSystemMessage("New app version", "Version 5 brings the quad view to tablets.");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void meMessagesListsTheAnnouncements() throws Exception {
        StartHost host = new StartHost(new File("target/system-messages"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        Activity messages = host.tap(host.tab(home, 3).findViewById(R.id.ll_msg), 10_000, a -> a instanceof SystemMsgActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains("Service window"));
        host.follow(1_000, null); // the rows fade in
        host.saveCurrent();
        assertTrue("the announcements open, not " + messages, messages instanceof SystemMsgActivity);
        RecyclerView list = messages.findViewById(R.id.rv_system_msg_recycle);
        assertEquals("both announcements show at once", 2, list.getChildCount());
        List<String> texts = StartHost.texts(list);
        assertTrue(texts.toString(), texts.contains("Service window") && texts.contains("New app version")
                && texts.contains("The cloud is down for upkeep on Sunday."));
        for (int i = 0; i < 2; i++) {
            String date = StartHost.seen((TextView) list.getChildAt(i).findViewById(R.id.tv_msg_time)).getText().toString();
            assertTrue("a date, not " + date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        }
    }
}
