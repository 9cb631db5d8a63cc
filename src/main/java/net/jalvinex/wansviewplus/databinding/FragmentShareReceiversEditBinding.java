package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

/**
 * View binding for fragment_share_receivers_edit: the root is the ComposeView itself.
 */
public final class FragmentShareReceiversEditBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentShareReceiversEditBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
    this.composeView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareReceiversEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_receivers_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareReceiversEditBinding bind(@NonNull View rootView) {
    if (!(rootView instanceof ComposeView) || rootView.getId() != R.id.compose_view) {
      throw new NullPointerException("Missing required view with ID: compose_view");
    }
    return new FragmentShareReceiversEditBinding((ComposeView) rootView);
  }
}
