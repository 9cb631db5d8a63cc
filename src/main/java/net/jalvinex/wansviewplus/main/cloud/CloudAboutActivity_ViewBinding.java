/*
 * ButterKnife view binding for CloudAboutActivity. The constructor finds the tab strip, terms link
 * and pager in the given root and stores them on the activity, throwing if any id is missing or
 * has an unexpected type. unbind nulls those fields and may be called only once.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.universal.R;

public class CloudAboutActivity_ViewBinding implements Unbinder {
  private CloudAboutActivity target;

  @UiThread
  public CloudAboutActivity_ViewBinding(CloudAboutActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTermsCloud = Utils.findRequiredViewAsType(source, R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAboutActivity target = this.target;
    // This guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTermsCloud = null;
    target.mViewPager = null;
  }
}
