package net.jalvinex.wansviewplus.image;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class ImageFormatChecker {
    private static List<String> supportedExtensions = new ArrayList();

    static boolean isJpeg(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }

        // The extension keeps its dot and is lowercased, so ".JPG" and ".jpeg" both match.
        if (file.lastIndexOf(".") < 0) {
            return false;
        }
        String extension = file.substring(file.lastIndexOf("."), file.length()).toLowerCase();
        return extension.contains("jpg") ||
                extension.contains("jpeg");
    }

    static {
        supportedExtensions.add("jpg");
        supportedExtensions.add("jpeg");
        supportedExtensions.add("png");
        supportedExtensions.add("webp");
        supportedExtensions.add("gif");
    }
}
