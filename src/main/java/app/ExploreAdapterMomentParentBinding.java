/*
 * Binds a section layout with a header text, a list view, a content container and a shimmer
 * placeholder, all under a FrameLayout root. inflate inflates the layout detached, optionally adds
 * it to the parent, and passes the root to bind. bind finds the four children by id in a fixed
 * order and throws NullPointerException naming the first one that is missing; only when all four
 * are found does it return the holder.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.explore.R;

public final class ExploreAdapterMomentParentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout contentLinearLayout;

  public final TextView headerTextView;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerFrameLayout;

  private ExploreAdapterMomentParentBinding(FrameLayout rootView,
      LinearLayout contentLinearLayout, TextView headerTextView,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ExploreAdapterMomentParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.explore_adapter_moment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExploreAdapterMomentParentBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets every failed lookup share the single error path after it, with id
    // left at the failing lookup.
    missingId: {
      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outermost view is a FrameLayout.
      return new ExploreAdapterMomentParentBinding((FrameLayout) rootView, contentLinearLayout,
          headerTextView, recyclerView, shimmerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
