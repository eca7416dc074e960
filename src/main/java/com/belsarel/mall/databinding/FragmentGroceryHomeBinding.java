/*
 * Gives typed access to the fragment_grocery_home layout, whose root is a CustomSwipeRefreshLayout
 * holding the RecyclerView rv_grocery_home. bind looks up only that one child. The root itself
 * fills both rootView and swipeRefreshLayout, so getRoot() and swipeRefreshLayout return the same
 * object.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;

public final class FragmentGroceryHomeBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvGroceryHome;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  private FragmentGroceryHomeBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull RecyclerView rvGroceryHome, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvGroceryHome = rvGroceryHome;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroceryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grocery_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The only id lookup; if it fails, id still names rv_grocery_home for the exception below.
      id = R.id.rv_grocery_home;
      RecyclerView rvGroceryHome = ViewBindings.findChildViewById(rootView, id);
      if (rvGroceryHome == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id lookup, so no missing-id error can come from it.
      // A root of any other type fails with ClassCastException.
      CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;

      return new FragmentGroceryHomeBinding((CustomSwipeRefreshLayout) rootView, rvGroceryHome,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
