/*
 * Declares the typed view handles and the two bindable variables, an activity and a ShareModel,
 * for the first share-device fragment layout, and leaves both setters to a subclass that tracks
 * changes. Every static inflate and bind method routes to ViewDataBinding with the
 * fragment_share_device_first layout resource. The caller therefore gets back whatever concrete
 * binding the data binding runtime has registered for that layout. The views are final and fixed
 * at construction, while the two variables can be replaced at any time through the setters.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public abstract class FragmentShareDeviceFirstBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Holds the activity exposed to layout expressions; the getter below returns it, and the
   * subclass's click callback reads it at click time.
   */
  @Bindable
  protected ShareDeviceActivity mActivity;

  @Bindable
  protected ShareModel mViewModel;

  /**
   * Receives view references the subclass has already located; _localFieldCount tells the base
   * class how many observable slots (LiveData registrations) it may use.
   */
  protected FragmentShareDeviceFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, MaterialEditText editTextUserName, ImageView ivImage,
      ImageView ivKnow, LinearLayout ll1, MaterialEditText metChooseCountry, TextView tvTips,
      TextView tvTips1, TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.editTextUserName = editTextUserName;
    this.ivImage = ivImage;
    this.ivKnow = ivKnow;
    this.ll1 = ll1;
    this.metChooseCountry = metChooseCountry;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  /**
   * Implementations store the value and decide whether a rebind is scheduled; null clears it.
   */
  public abstract void setActivity(@Nullable ShareDeviceActivity activity);

  @Nullable
  public ShareDeviceActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable ShareModel viewModel);

  @Nullable
  public ShareModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDeviceFirstBinding>inflateInternal(inflater, net.jalvinex.wansviewplus.R.layout.fragment_share_device_first, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root comes back detached and without parent layout params.
   */
  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDeviceFirstBinding>inflateInternal(inflater, net.jalvinex.wansviewplus.R.layout.fragment_share_device_first, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentShareDeviceFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDeviceFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShareDeviceFirstBinding)bind(component, view, net.jalvinex.wansviewplus.R.layout.fragment_share_device_first);
  }
}
