/*
 * Abstract binding for the store screen that keeps only the two store buttons as public fields.
 * The other views passed to the constructor are accepted but not stored, and no bindable variables
 * are declared.
 */
package net.jalvinex.wansviewplus.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentStoreBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.Button btnStoreUk;
  @NonNull
  public final android.widget.Button btnStoreUs;

  /**
   * _localFieldCount goes to the base class to size its observable field slots; the subclass shown
   * passes 0.
   */
  protected FragmentStoreBinding(Object _bindingComponent,
                        android.view.View _root, int _localFieldCount, android.widget.Button btnStoreUk, android.widget.Button btnStoreUs, android.widget.ImageView imageView11, android.widget.ImageView imageView12, android.widget.ImageView imageView13, android.widget.TextView textView16, android.widget.TextView textView17, android.widget.TextView textView18, android.widget.TextView textView19, android.widget.TextView textView20, android.widget.TextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStoreUk = btnStoreUk;
    this.btnStoreUs = btnStoreUs;
  }
}
