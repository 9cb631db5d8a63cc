/*
 * Wraps the about-cloud layout, a scrolling page of six images and ten text views, in an object
 * that holds a direct reference to each view. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up every required view under the root and either builds the binding or
 * throws, naming the first view it could not find. All references are final and set once in the
 * private constructor, so one binding always describes one view tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentAboutCloudBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout. It is private and exposed only through getRoot,
   * whose return type already carries the concrete class, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text3Content;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text4Content;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text5Content;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text6Content;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentAboutCloudBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text3Content,
      @NonNull TextView text4, @NonNull TextView text4Content, @NonNull TextView text5,
      @NonNull TextView text5Content, @NonNull TextView text6, @NonNull TextView text6Content) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text3Content = text3Content;
    this.text4 = text4;
    this.text4Content = text4Content;
    this.text5 = text5;
    this.text5Content = text5Content;
    this.text6 = text6;
    this.text6Content = text6Content;
  }

  /**
   * Returns the same scroll view instance on every call for the life of the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent lets the inflater build layout params that match that parent's type, even
   * when the view is not attached to it.
   */
  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToRoot set to true, the inflater would return
    // parent rather than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_about_cloud, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that all sixteen exposed views exist below rootView, then casts rootView to
   * NestedScrollView; a root of another type fails with ClassCastException once the lookups pass.
   */
  @NonNull
  public static FragmentAboutCloudBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the error
    // path; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.image1;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when nothing matches. A match of another view type fails
      // at this assignment with ClassCastException.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if text3Content and text5 were both absent, the
      // exception would name text3Content, the earlier check.
      id = R.id.text3Content;
      TextView text3Content = ViewBindings.findChildViewById(rootView, id);
      if (text3Content == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text4Content;
      TextView text4Content = ViewBindings.findChildViewById(rootView, id);
      if (text4Content == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text5Content;
      TextView text5Content = ViewBindings.findChildViewById(rootView, id);
      if (text5Content == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text6Content;
      TextView text6Content = ViewBindings.findChildViewById(rootView, id);
      if (text6Content == null) {
        break missingId;
      }

      return new FragmentAboutCloudBinding((NestedScrollView) rootView, image1, image2, image3,
          image4, image5, image6, text1, text2, text3, text3Content, text4, text4Content, text5,
          text5Content, text6, text6Content);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name, so no
    // binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
