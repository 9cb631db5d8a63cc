// Stand-in for the sound-wave encoder of the voiceRecog library (its player is native code): turns
// the text into the symbol string the player sends, here the hex digits of its UTF-8 bytes.
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {
    public static String encodeString(String data) {
        StringBuilder symbols = new StringBuilder();
        for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
            symbols.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return symbols.toString();
    }
}
