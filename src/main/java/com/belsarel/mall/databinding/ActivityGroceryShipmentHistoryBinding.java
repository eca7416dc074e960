/*
 * Inflates or wraps the activity_grocery_shipment_history layout and exposes a back icon, an
 * empty-state view, a RecyclerView and a toolbar. inflate creates the root, optionally attaches
 * it, and passes it to bind. bind finds each child under the root and constructs the binding only
 * when all four are present, else it throws NullPointerException with the missing view's resource
 * name. The empty-state view is a ShoppingCartAndOrdersPageEmptyState from the app's own core
 * package, so the layout must declare that exact view class under its id. getRoot returns the
 * LinearLayout root.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;

public final class ActivityGroceryShipmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Bound to the layout's custom empty-state view class. bind resolves it like any other child, so
   * it is required: if it is absent, binding fails.
   */
  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState groceryShipmentHistoryPageEmptyState;

  @NonNull
  public final RecyclerView groceryShipmentHistoryRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGroceryShipmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull ShoppingCartAndOrdersPageEmptyState groceryShipmentHistoryPageEmptyState,
      @NonNull RecyclerView groceryShipmentHistoryRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.groceryShipmentHistoryPageEmptyState = groceryShipmentHistoryPageEmptyState;
    this.groceryShipmentHistoryRecyclerView = groceryShipmentHistoryRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroceryShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroceryShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added to the parent below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_grocery_shipment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroceryShipmentHistoryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the missing view can be reported.
    int id;
    // Lookups run backImageView, groceryShipmentHistoryPageEmptyState,
    // groceryShipmentHistoryRecyclerView, toolbar. The first null stops the search with id
    // pointing at that view. For example, a layout without the RecyclerView reports
    // R.id.groceryShipmentHistoryRecyclerView, and the toolbar is never checked.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.groceryShipmentHistoryPageEmptyState;
      // The generic lookup takes its type from this variable. A view under this id that is not a
      // ShoppingCartAndOrdersPageEmptyState throws ClassCastException here rather than being
      // reported as missing.
      ShoppingCartAndOrdersPageEmptyState groceryShipmentHistoryPageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groceryShipmentHistoryPageEmptyState == null) {
        break missingId;
      }

      id = R.id.groceryShipmentHistoryRecyclerView;
      RecyclerView groceryShipmentHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groceryShipmentHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityGroceryShipmentHistoryBinding((LinearLayout) rootView, backImageView,
          groceryShipmentHistoryPageEmptyState, groceryShipmentHistoryRecyclerView, toolbar);
    }
    // The name comes from the id of whichever lookup failed, so the message pinpoints the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
