package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.mine.bird.BirdDetailActivity;
import net.jalvinex.wansviewplus.main.mine.bird.BirdDetailViewModel;
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity;
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryViewModel;
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The bird library lists the species the account's feeder saw, and a species page lists its sightings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirdLibraryTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addBirdRecord("K3C0A1B2C3D4", "Parus major", "Great tit");
        cloud.addBirdRecord("K3C0A1B2C3D4", "Parus major", "Great tit");
        cloud.addBirdRecord("K3C0A1B2C3D4", "Erithacus rubecula", "Robin");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void listsSpeciesAndTheirSightings() throws Exception {
        StartHost host = new StartHost(new File("target/bird-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        BirdLibraryActivity.launch(home);
        Activity library = host.follow(10_000, a -> a instanceof BirdLibraryActivity
                && !model(a).getBirdSummary().getValue().isEmpty());
        host.saveCurrent();
        List<BirdSummary> list = model(library).getBirdSummary().getValue();
        assertEquals(2, list.size());
        BirdSummary tit = list.get(0).getScientificName().equals("Parus major") ? list.get(0) : list.get(1);
        assertEquals(2, tit.getRecordCount());

        BirdDetailActivity.Launcher.start(library, tit);
        Activity detail = host.follow(10_000, a -> a instanceof BirdDetailActivity
                && detailModel(a).getUiState().getValue().getRecords() != null);
        host.saveCurrent();
        assertTrue(detail instanceof BirdDetailActivity);
        assertEquals(2, detailModel(detail).getUiState().getValue().getRecords().getRecords().size());
    }

    private static BirdLibraryViewModel model(Activity a) {
        return new ViewModelProvider((ComponentActivity) a).get(BirdLibraryViewModel.class);
    }

    private static BirdDetailViewModel detailModel(Activity a) {
        return new ViewModelProvider((ComponentActivity) a).get(BirdDetailViewModel.class);
    }
}
