/*
 * Binds a layout with a LinearLayout root to ten typed fields covering switches, MaterialEditText
 * inputs and the rows around them. The inflate overloads inflate the layout unattached, add it to
 * a parent when asked, and delegate to bind. bind finds each required id in order and builds the
 * instance through the private constructor. A missing id ends the lookup at once and throws a
 * NullPointerException carrying that id's resource name, so a returned binding always has every
 * field set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityOnIfSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemOnIf;

  @NonNull
  public final RelativeLayout itemVerification;

  @NonNull
  public final LinearLayout llUserItem;

  /**
   * Three fields use the app's own MaterialEditText class; findChildViewById's result is assigned
   * straight to that type in bind, so a view with the same id but another class would fail with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialEditText metOnIfPort;

  @NonNull
  public final MaterialEditText metUserName;

  @NonNull
  public final MaterialEditText metUserPassword;

  @NonNull
  public final RelativeLayout rlPortItem;

  @NonNull
  public final SwitchCompat scOnIfStatus;

  @NonNull
  public final SwitchCompat scVerificationStatus;

  @NonNull
  public final TextView tvVerificationTips;

  /**
   * Reached only from bind; same-typed parameters, such as the two SwitchCompat and three
   * MaterialEditText views, depend on the argument order there matching this list.
   */
  private ActivityOnIfSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemOnIf, @NonNull RelativeLayout itemVerification,
      @NonNull LinearLayout llUserItem, @NonNull MaterialEditText metOnIfPort,
      @NonNull MaterialEditText metUserName, @NonNull MaterialEditText metUserPassword,
      @NonNull RelativeLayout rlPortItem, @NonNull SwitchCompat scOnIfStatus,
      @NonNull SwitchCompat scVerificationStatus, @NonNull TextView tvVerificationTips) {
    this.rootView = rootView;
    this.itemOnIf = itemOnIf;
    this.itemVerification = itemVerification;
    this.llUserItem = llUserItem;
    this.metOnIfPort = metOnIfPort;
    this.metUserName = metUserName;
    this.metUserPassword = metUserPassword;
    this.rlPortItem = rlPortItem;
    this.scOnIfStatus = scOnIfStatus;
    this.scVerificationStatus = scVerificationStatus;
    this.tvVerificationTips = tvVerificationTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself; parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_on_if_setting, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnIfSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the throw after this block; a binding is returned only once the
    // full sequence succeeds.
    missingId: {
      // Order decides which error is reported: if met_user_name and sc_on_if_status are both
      // absent, the exception names met_user_name because it is checked first.
      id = R.id.item_on_if;
      LinearLayout itemOnIf = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIf == null) {
        break missingId;
      }

      id = R.id.item_verification;
      RelativeLayout itemVerification = ViewBindings.findChildViewById(rootView, id);
      if (itemVerification == null) {
        break missingId;
      }

      id = R.id.ll_user_item;
      LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
      if (llUserItem == null) {
        break missingId;
      }

      id = R.id.met_on_if_port;
      MaterialEditText metOnIfPort = ViewBindings.findChildViewById(rootView, id);
      if (metOnIfPort == null) {
        break missingId;
      }

      id = R.id.met_user_name;
      MaterialEditText metUserName = ViewBindings.findChildViewById(rootView, id);
      if (metUserName == null) {
        break missingId;
      }

      id = R.id.met_user_password;
      MaterialEditText metUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (metUserPassword == null) {
        break missingId;
      }

      id = R.id.rl_port_item;
      RelativeLayout rlPortItem = ViewBindings.findChildViewById(rootView, id);
      if (rlPortItem == null) {
        break missingId;
      }

      id = R.id.sc_on_if_status;
      SwitchCompat scOnIfStatus = ViewBindings.findChildViewById(rootView, id);
      if (scOnIfStatus == null) {
        break missingId;
      }

      id = R.id.sc_verification_status;
      SwitchCompat scVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (scVerificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_verification_tips;
      TextView tvVerificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot's return type; any other root type throws
      // ClassCastException here.
      return new ActivityOnIfSettingBinding((LinearLayout) rootView, itemOnIf, itemVerification,
          llUserItem, metOnIfPort, metUserName, metUserPassword, rlPortItem, scOnIfStatus,
          scVerificationStatus, tvVerificationTips);
    }
    // Turns the id recorded at the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
