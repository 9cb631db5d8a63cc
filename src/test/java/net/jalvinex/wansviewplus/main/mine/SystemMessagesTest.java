package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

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

/** Me › Messages lists the announcements the cloud holds, each with its title and its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessagesTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addSystemMessage("Service window", "The cloud is down for upkeep on Sunday.");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void meMessagesListsTheAnnouncements() throws Exception {
        StartHost host = new StartHost(new File("target/system-messages"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(3).performClick();
        host.follow(1_000, null);
        home.findViewById(R.id.ll_msg).performClick();

        Activity messages = host.follow(10_000, a -> a instanceof SystemMsgActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains("Service window"));
        host.saveCurrent();
        List<String> texts = StartHost.texts(messages.getWindow().getDecorView());
        assertTrue(texts.toString(), messages instanceof SystemMsgActivity && texts.contains("Service window")
                && texts.contains("The cloud is down for upkeep on Sunday."));
    }
}
