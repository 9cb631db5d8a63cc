/*
 * Wraps the inflated fragment_cloud layout, whose root is a LinearLayout, and exposes thirteen
 * descendant views as typed final fields. These include two buttons, three image views, a
 * RecyclerView and a SwipeRefreshLayout from the app's own support.customview package. Both
 * inflate overloads inflate without attaching, attach on request and then call bind. bind checks
 * the IDs in alphabetical order and builds the instance only after all thirteen are found, so a
 * partly bound instance cannot exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class FragmentCloudBinding implements ViewBinding {
  /**
   * Private and final; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final ImageView ivCloudAbout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout, so the view carrying
   * layout_refresh must be that class.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final LinearLayout llCloudNone;

  /**
   * Holds the RecyclerView itself; the instance does not set an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvTittle;

  /**
   * Private, so every instance comes from bind with all fields already checked for null.
   */
  private FragmentCloudBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull ImageView ivCloudAbout, @NonNull ImageView ivImage, @NonNull ImageView ivRight,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llBuyNewPlay,
      @NonNull LinearLayout llCloudNone, @NonNull RecyclerView rvMessageList,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.ivCloudAbout = ivCloudAbout;
    this.ivImage = ivImage;
    this.ivRight = ivRight;
    this.layoutRefresh = layoutRefresh;
    this.llBuyNewPlay = llBuyNewPlay;
    this.llCloudNone = llCloudNone;
    this.rvMessageList = rvMessageList;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout parameters from parent
    // without being added yet; the return value is then the root, not parent.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labelled block leaves id holding the ID of the failed lookup, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      // Checked after btn_cloud_buy, so if both buttons are absent the exception names
      // btn_cloud_buy.
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.iv_cloud_about;
      ImageView ivCloudAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAbout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // The lookup itself has no type check on the match; the view found under layout_refresh must
      // be this SwipeRefreshLayout type to be assigned.
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
        break missingId;
      }

      id = R.id.ll_cloud_none;
      LinearLayout llCloudNone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNone == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups return non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentCloudBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          ivCloudAbout, ivImage, ivRight, layoutRefresh, llBuyNewPlay, llCloudNone, rvMessageList,
          tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle, tvTittle);
    }
    // For example, if every view up to rv_message_list is found but tv_cloud_introduction is
    // missing, the message ends with net.jalvinex.wansviewplus:id/tv_cloud_introduction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
