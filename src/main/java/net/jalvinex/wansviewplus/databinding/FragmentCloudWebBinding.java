/*
 * Keeps direct references to the views of the fragment_cloud_web layout so callers avoid repeated
 * id lookups. Both inflate overloads build that layout and hand its root to bind. bind finds eight
 * child views by id in a fixed order and passes them, with the root, to the private constructor.
 * Because only bind reaches the constructor, every field is non-null once an instance exists; a
 * view that cannot be found aborts binding with a NullPointerException that names it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class FragmentCloudWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloudAbout;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final FrameLayout webContent;

  private FragmentCloudWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloudAbout,
      @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout llBuyNewPlay, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMessageList, @NonNull TextView tvTittle,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.ivCloudAbout = ivCloudAbout;
    this.ivRight = ivRight;
    this.layoutRefresh = layoutRefresh;
    this.llBuyNewPlay = llBuyNewPlay;
    this.rlTitle = rlTitle;
    this.rvMessageList = rvMessageList;
    this.tvTittle = tvTittle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated tree stays detached, and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // still returning the inflated root, which bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_cloud_web, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; the return
    // at the end of this block is the only way out without an exception.
    missingId: {
      id = R.id.iv_cloud_about;
      ImageView ivCloudAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAbout == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new FragmentCloudWebBinding((LinearLayout) rootView, ivCloudAbout, ivRight,
          layoutRefresh, llBuyNewPlay, rlTitle, rvMessageList, tvTittle, webContent);
    }
    // For example, if iv_cloud_about is found but iv_right is not, the message ends with the
    // package-qualified name of iv_right and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
