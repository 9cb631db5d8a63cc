/*
 * ButterKnife view binding for AboutCloudActivity. The constructor finds both views in the given
 * root and assigns them to the activity's fields, throwing if either id is missing or has the
 * wrong type. unbind clears the fields and can run only once.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AboutCloudActivity_ViewBinding implements Unbinder {
  private AboutCloudActivity target;

  @UiThread
  public AboutCloudActivity_ViewBinding(AboutCloudActivity target, View source) {
    this.target = target;

    target.mTermsCloud = Utils.findRequiredViewAsType(source, R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCloudActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsCloud = null;
    target.mBuy = null;
  }
}
