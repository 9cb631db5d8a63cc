/*
 * Inflates or wraps the item_invite_list_layout layout, a RelativeLayout root with two image
 * children and four text children, and exposes each child as a final typed field. Both inflate
 * overloads end in bind, which finds all six children first and throws a NullPointerException
 * naming the first missing id. Only when all six are present does it call the private constructor,
 * so a binding is never partly filled.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemInviteListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.ivImage, which the help-center binding also uses; each binding searches only
   * under its own root, so the shared name does not mix them up.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInviteMore;

  @NonNull
  public final TextView tvInviteStatus;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvInviteTimeLeft;

  @NonNull
  public final TextView tvInviteUserName;

  /**
   * Private, so instances come only from bind, which guarantees every argument has been found.
   */
  private ItemInviteListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivInviteMore, @NonNull TextView tvInviteStatus,
      @NonNull TextView tvInviteTime, @NonNull TextView tvInviteTimeLeft,
      @NonNull TextView tvInviteUserName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivInviteMore = ivInviteMore;
    this.tvInviteStatus = tvInviteStatus;
    this.tvInviteTime = tvInviteTime;
    this.tvInviteTimeLeft = tvInviteTimeLeft;
    this.tvInviteUserName = tvInviteUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each findChildViewById call, so on a break it holds the lookup that
    // returned null. Lookups stop at the first miss, so later ids are not checked.
    missingId: {
      id = R.id.ivImage;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id cannot satisfy this lookup.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivInviteMore;
      ImageView ivInviteMore = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMore == null) {
        break missingId;
      }

      id = R.id.tvInviteStatus;
      TextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStatus == null) {
        break missingId;
      }

      id = R.id.tvInviteTime;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      id = R.id.tvInviteTimeLeft;
      TextView tvInviteTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvInviteUserName;
      TextView tvInviteUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here; a root of a different class throws
      // ClassCastException after all lookups succeed.
      return new ItemInviteListLayoutBinding((RelativeLayout) rootView, ivImage, ivInviteMore,
          tvInviteStatus, tvInviteTime, tvInviteTimeLeft, tvInviteUserName);
    }
    // The message names the failing id, for example the resource name of tvInviteTimeLeft if that
    // view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
