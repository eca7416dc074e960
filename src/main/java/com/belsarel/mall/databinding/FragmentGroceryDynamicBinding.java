/*
 * Gives typed access to three child views of the fragment_grocery_dynamic layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up
 * ll_no_result_parent, rv_grocery_product and tv_reload_page in that order and constructs the
 * binding only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class FragmentGroceryDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoResultParent;

  @NonNull
  public final RecyclerView rvGroceryProduct;

  @NonNull
  public final TextView tvReloadPage;

  private FragmentGroceryDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoResultParent, @NonNull RecyclerView rvGroceryProduct,
      @NonNull TextView tvReloadPage) {
    this.rootView = rootView;
    this.llNoResultParent = llNoResultParent;
    this.rvGroceryProduct = rvGroceryProduct;
    this.tvReloadPage = tvReloadPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroceryDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the layout's own root. The addView call below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grocery_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryDynamicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_no_result_parent;
      LinearLayout llNoResultParent = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultParent == null) {
        break missingId;
      }

      id = R.id.rv_grocery_product;
      RecyclerView rvGroceryProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvGroceryProduct == null) {
        break missingId;
      }

      id = R.id.tv_reload_page;
      TextView tvReloadPage = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadPage == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-id error.
      return new FragmentGroceryDynamicBinding((ConstraintLayout) rootView, llNoResultParent,
          rvGroceryProduct, tvReloadPage);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
