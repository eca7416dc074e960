/*
 * Binds a section layout that pairs a title with a nested RecyclerView, an empty-state container,
 * a see-more container and a reload text, all under a ConstraintLayout root. Callers either
 * inflate the layout or supply an existing root, and bind finds the five children once and keeps
 * them in final fields. No child is the root itself, so every field comes from a search below the
 * root.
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

public final class LykashopGroceryNestedRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSeeMoreParent;

  @NonNull
  public final LinearLayout llViewEmpty;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReload;

  private LykashopGroceryNestedRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSeeMoreParent, @NonNull LinearLayout llViewEmpty,
      @NonNull RecyclerView nestedRecyclerView, @NonNull TextView title,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.llSeeMoreParent = llSeeMoreParent;
    this.llViewEmpty = llViewEmpty;
    this.nestedRecyclerView = nestedRecyclerView;
    this.title = title;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopGroceryNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container's layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopGroceryNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_grocery_nested_recycler_view, parent, false);
    // Attaching here, after inflation, needs a non-null parent; a null parent with true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopGroceryNestedRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit on failure: any null lookup breaks out with id
    // set to the missing view, and only a full pass reaches the constructor.
    missingId: {
      id = R.id.ll_see_more_parent;
      LinearLayout llSeeMoreParent = ViewBindings.findChildViewById(rootView, id);
      if (llSeeMoreParent == null) {
        break missingId;
      }

      id = R.id.ll_view_empty;
      LinearLayout llViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llViewEmpty == null) {
        break missingId;
      }

      id = R.id.nested_recycler_view;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all the lookups passed.
      return new LykashopGroceryNestedRecyclerViewBinding((ConstraintLayout) rootView,
          llSeeMoreParent, llViewEmpty, nestedRecyclerView, title, tvReload);
    }
    // getResourceName gives the package-qualified resource name, so the message identifies the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
