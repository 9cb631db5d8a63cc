package net.jalvinex.network2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud's reply envelope: its status decides success, its code is read as a number. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    private final Gson gson = new Gson();

    @Test
    public void statusAndCodeOfAReplyDecideItsOutcome() {
        ApiResponse<?> ok = gson.fromJson("{\"status\":\"OK\",\"code\":\"0\",\"result\":{}}", ApiResponse.class);
        assertTrue(ok.isSuccess());
        assertEquals(0, ok.getResultCode());

        ApiResponse<?> expired = gson.fromJson(
                "{\"status\":\"fail\",\"code\":\"1008\",\"message\":\"token expired\"}", ApiResponse.class);
        assertFalse(expired.isSuccess());
        assertEquals(1008, expired.getResultCode());

        ApiResponse<?> odd = gson.fromJson("{\"status\":\"\",\"code\":\"abc\"}", ApiResponse.class);
        assertFalse(odd.isSuccess());
        assertEquals(-1, odd.getResultCode());
    }
}
