// Stand-in for the native feed ad loader of the device list, which sits on an ad SDK this build
// does not have: it loads no ad, so the list shows the devices only and no ad row.
package net.jalvinex.wansviewplus.support.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class NativeAdManager {

    /** Would load the feed ad of the given type; onClose when the user closes it, onLoaded with its view. */
    public void init(Activity activity, int type, Function0<Unit> onClose, Function1<View, Unit> onLoaded) {
    }

    public boolean isAdRemoved() {
        return false;
    }

    public boolean isAdEnabled(Context context) {
        return false;
    }
}
