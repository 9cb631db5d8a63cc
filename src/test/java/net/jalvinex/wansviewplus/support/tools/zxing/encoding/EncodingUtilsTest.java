package net.jalvinex.wansviewplus.support.tools.zxing.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR code the phone shows a camera during pairing carries the Wi-Fi settings as the camera reads them. */
@RunWith(RobolectricTestRunner.class)
public class EncodingUtilsTest {

    @Test
    public void pairingCodeDecodesToTheWifiSettingsItWasMadeFrom() throws Exception {
        String settings = "s=Café 家\np=secret 42\nl=en\nr=local\n";
        Bitmap code = EncodingUtils.createQRCode(settings, 300, 300, null);

        int[] pixels = new int[300 * 300];
        code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        String read = new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();

        assertEquals(settings, read);
        assertNull(EncodingUtils.createQRCode("", 300, 300, null));
    }
}
