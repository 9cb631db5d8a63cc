package net.jalvinex.wansviewplus;

import net.jalvinex.stubs.cloud.CloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README, Start): the program as a phone starts it, under Robolectric. The cloud stand-in runs on a
 * loopback port and the base-URL setting points the app at it; the camera stand-in answers in-process. The real
 * MainApplication starts, then the launcher activity; the host follows what the app opens by itself for
 * {@code start.seconds} (default 20) of the app's time, answering the platform's permission dialog as a user who
 * allows, printing each screen and saving its PNG under target/start.
 * Not part of the test run (the pom leaves it out); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("cloud.base.url", CloudServer.start(0).baseUrl());
    }

    @Test
    public void run() throws Exception {
        StartHost host = new StartHost(new File("target/start"));
        host.launch();
        host.follow(Long.getLong("start.seconds", 20) * 1000, null);
        host.saveCurrent();
    }
}
