/*
 * Concrete binding for fragment_exo_player, with no variables or expressions. The public
 * constructor maps the layout's views into a two-slot array. The private constructor takes slot 0
 * as the root VideoPlayArea16To9 and slot 1 as the PlayerView. A single dirty bit drives the
 * rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the object's lock.
 */
package net.jalvinex.wansviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public class FragmentExoPlayerBindingImpl extends FragmentExoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id video_view goes into slot 1. Slot 0 is taken by the root, which is why
    // mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.video_view, 1);
  }

  // views
  @NonNull
  private final VideoPlayArea16To9 videoPlayArea;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
   * narrows the flags to bit 0.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and the call reports true for any id and value.
    boolean variableSet = true;
    return variableSet;
  }

  public FragmentExoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentExoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PlayerView) bindings[1]
        );
    this.videoPlayArea = (VideoPlayArea16To9) bindings[0];
    // The root's tag is cleared and then set to this binding by setRootTag, so later lookups on
    // the view can return this object.
    this.videoPlayArea.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so executing bindings only clears the flag, and
      // hasPendingBindings returns false afterwards.
      mDirtyFlags = 0;
    }
  }
}
