package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.jalvinex.wansviewplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud explanation pager: the battery page repeats the camera page's third benefit as its fourth. */
@RunWith(RobolectricTestRunner.class)
public class AboutCloudFragmentTest {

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
}
