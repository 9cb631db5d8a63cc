/*
 * Exposes four views of the second share-device fragment layout, together with activity and
 * view-model variables whose setters a subclass supplies. Every inflate and bind factory passes
 * the fragment_share_device_second layout resource to ViewDataBinding. Each call therefore yields
 * the binding registered for that layout. The view fields are fixed once constructed.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public abstract class FragmentShareDeviceSecondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTips2;

  /**
   * Bindable fields returned by the getters; whether setting them changes any view depends on the
   * subclass.
   */
  @Bindable
  protected ShareDeviceActivity mActivity;

  @Bindable
  protected ShareModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for this layout.
   */
  protected FragmentShareDeviceSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoData, RecyclerView rvRecycler,
      SwipeRefreshLayout srlRefresh, TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.rvRecycler = rvRecycler;
    this.srlRefresh = srlRefresh;
    this.tvTips2 = tvTips2;
  }

  /**
   * Abstract so the implementation decides how a new value is recorded and whether it triggers a
   * rebind.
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
   * Passes the default binding component, and the four-argument overload does the inflation.
   */
  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDeviceSecondBinding>inflateInternal(inflater, net.jalvinex.wansviewplus.R.layout.fragment_share_device_second, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is returned detached.
   */
  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDeviceSecondBinding>inflateInternal(inflater, net.jalvinex.wansviewplus.R.layout.fragment_share_device_second, null, false, component);
  }

  /**
   * Wraps an existing view that was inflated from this layout.
   */
  public static FragmentShareDeviceSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDeviceSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShareDeviceSecondBinding)bind(component, view, net.jalvinex.wansviewplus.R.layout.fragment_share_device_second);
  }
}
