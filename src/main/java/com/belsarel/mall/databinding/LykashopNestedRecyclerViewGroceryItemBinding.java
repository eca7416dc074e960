/*
 * Binds the views of one grocery-item card layout to typed final fields: the root card, the
 * see-more row and its text, a nested list and a title. Both inflate methods end in bind, which
 * resolves every child once and fails at once on a missing one, so a returned binding never has a
 * null field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopNestedRecyclerViewGroceryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind takes it from the root instead of searching the children.
   */
  @NonNull
  public final CardView clCategoryParent;

  @NonNull
  public final LinearLayout llSeeMoreParent;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final TextView title;

  private LykashopNestedRecyclerViewGroceryItemBinding(@NonNull CardView rootView,
      @NonNull CardView clCategoryParent, @NonNull LinearLayout llSeeMoreParent,
      @NonNull TextView more, @NonNull RecyclerView nestedRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.clCategoryParent = clCategoryParent;
    this.llSeeMoreParent = llSeeMoreParent;
    this.more = more;
    this.nestedRecyclerView = nestedRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopNestedRecyclerViewGroceryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopNestedRecyclerViewGroceryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand lets the parent supply layout params while
    // attaching only on request; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.lykashop_nested_recycler_view_grocery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopNestedRecyclerViewGroceryItemBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root of another type fails with
    // ClassCastException ahead of the missing-ID check.
    CardView clCategoryParent = (CardView) rootView;

    int id;
    // Each step writes id before searching, so on break id still holds the first ID not found; if
    // more is missing, the message ends in id/more and title is never looked up.
    missingId: {
      id = R.id.ll_see_more_parent;
      LinearLayout llSeeMoreParent = ViewBindings.findChildViewById(rootView, id);
      if (llSeeMoreParent == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      return new LykashopNestedRecyclerViewGroceryItemBinding((CardView) rootView, clCategoryParent,
          llSeeMoreParent, more, nestedRecyclerView, title);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
