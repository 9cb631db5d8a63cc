/*
 * Inflates activity_guardian_project_set and binds its views to final public fields for callers.
 * The three-argument inflate inflates without attaching, adds the root to the parent when asked,
 * and passes it to bind. bind looks up eighteen children by ID in a fixed order and stops at the
 * first absent one with a NullPointerException that names its resource. The one-argument inflate
 * follows the same path with no parent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

/**
 * Binds the activity_guardian_project_set layout with a LinearLayout root. Nineteen required views
 * are bound, and llRoot is the root itself rather than a child. bind() creates an instance only
 * when every child lookup succeeds.
 */
public final class ActivityGuardianProjectSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final TextViewItem itemAiType;

  @NonNull
  public final TextViewItem itemAlert;

  @NonNull
  public final TextViewItem itemCloudStorage;

  @NonNull
  public final TextViewItem itemLocationStorage;

  @NonNull
  public final TextView itemRemove;

  @NonNull
  public final TextViewItem itemShareDevice;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * Not found by ID but taken from the root, so it holds whatever LinearLayout was passed to bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvPlanExpired;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRollingTime;

  @NonNull
  public final LinearLayout llGuardian;

  @NonNull
  public final TextView tvTrailTag;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvSwitchCycle;

  /**
   * The first argument and llRoot always arrive as the same view from bind. The other arguments
   * are distinct children found by ID.
   */
  private ActivityGuardianProjectSetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPlan, @NonNull TextViewItem itemAiType, @NonNull TextViewItem itemAlert,
      @NonNull TextViewItem itemCloudStorage, @NonNull TextViewItem itemLocationStorage,
      @NonNull TextView itemRemove, @NonNull TextViewItem itemShareDevice,
      @NonNull ImageView ivRight, @NonNull LinearLayout llBackground, @NonNull LinearLayout llRoot,
      @NonNull TextView tvExpired, @NonNull TextView tvPlanExpired, @NonNull TextView tvPlanTitle,
      @NonNull TextView tvRenew, @NonNull TextView tvRollingTime, @NonNull LinearLayout llGuardian,
      @NonNull TextView tvTrailTag, @NonNull ImageView ivProduct, @NonNull TextView tvSwitchCycle) {
    this.rootView = rootView;
    this.cvPlan = cvPlan;
    this.itemAiType = itemAiType;
    this.itemAlert = itemAlert;
    this.itemCloudStorage = itemCloudStorage;
    this.itemLocationStorage = itemLocationStorage;
    this.itemRemove = itemRemove;
    this.itemShareDevice = itemShareDevice;
    this.ivRight = ivRight;
    this.llBackground = llBackground;
    this.llRoot = llRoot;
    this.tvExpired = tvExpired;
    this.tvPlanExpired = tvPlanExpired;
    this.tvPlanTitle = tvPlanTitle;
    this.tvRenew = tvRenew;
    this.tvRollingTime = tvRollingTime;
    this.llGuardian = llGuardian;
    this.tvTrailTag = tvTrailTag;
    this.ivProduct = ivProduct;
    this.tvSwitchCycle = tvSwitchCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianProjectSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianProjectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_guardian_project_set, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianProjectSetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block and skips the constructor. id then holds the ID
    // that failed, which the message below reports.
    missingId: {
      id = R.id.cvPlan;
      CardView cvPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvPlan == null) {
        break missingId;
      }

      id = R.id.itemAiType;
      TextViewItem itemAiType = ViewBindings.findChildViewById(rootView, id);
      if (itemAiType == null) {
        break missingId;
      }

      id = R.id.itemAlert;
      TextViewItem itemAlert = ViewBindings.findChildViewById(rootView, id);
      if (itemAlert == null) {
        break missingId;
      }

      id = R.id.itemCloudStorage;
      TextViewItem itemCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudStorage == null) {
        break missingId;
      }

      id = R.id.itemLocationStorage;
      TextViewItem itemLocationStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationStorage == null) {
        break missingId;
      }

      id = R.id.itemRemove;
      TextView itemRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.itemShareDevice;
      TextViewItem itemShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemShareDevice == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root's own view
      // is obtained by casting instead of by lookup. A root that is not a LinearLayout throws
      // ClassCastException here. id still holds R.id.llBackground at this point but is overwritten
      // before any later break.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvPlanExpired;
      TextView tvPlanExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanExpired == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvRollingTime;
      TextView tvRollingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRollingTime == null) {
        break missingId;
      }

      id = R.id.llGuardian;
      LinearLayout llGuardian = ViewBindings.findChildViewById(rootView, id);
      if (llGuardian == null) {
        break missingId;
      }

      id = R.id.tvTrailTag;
      TextView tvTrailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailTag == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // Final lookup; the return below is reached only if this and every earlier lookup found a
      // view.
      id = R.id.tvSwitchCycle;
      TextView tvSwitchCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCycle == null) {
        break missingId;
      }

      // The first argument and llRoot are the same cast of rootView.
      return new ActivityGuardianProjectSetBinding((LinearLayout) rootView, cvPlan, itemAiType,
          itemAlert, itemCloudStorage, itemLocationStorage, itemRemove, itemShareDevice, ivRight,
          llBackground, llRoot, tvExpired, tvPlanExpired, tvPlanTitle, tvRenew, tvRollingTime,
          llGuardian, tvTrailTag, ivProduct, tvSwitchCycle);
    }
    // getResourceName converts the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
