// Stand-in for SwipeBackLayout's layout (the library is not served): a plain FrameLayout that only
// records whether the swipe-back gesture is enabled; it tracks no gesture.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
