/*
 * Wraps a layout that has no child views to look up and holds only its root view; inflate
 * optionally attaches the root to the parent, and bind only checks that the root is non-null.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belsarel.explore.R;

import java.util.Objects;

public final class ExploreAdapterParentDeletedBinding implements ViewBinding {
  private final View rootView;

  private ExploreAdapterParentDeletedBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExploreAdapterParentDeletedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explore_adapter_parent_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExploreAdapterParentDeletedBinding bind(View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new ExploreAdapterParentDeletedBinding(rootView);
  }
}
