/*
 * Holds typed references to a bills payment order history screen: a chip group with six filter
 * chips, a swipe-to-refresh container, a list and an empty-state view of a project type. Instances
 * are built by bind, called directly or through the inflate methods, which performs ten lookups in
 * a fixed order and stops at the first that returns null. A returned binding therefore has every
 * field set; a missing view instead raises a NullPointerException naming that view's id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;

public final class FragmentBillsPaymentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six chips are separate fields looked up from the root independently of cgParent, so bind
   * does not check that they belong to that group.
   */
  @NonNull
  public final ChipGroup cgParent;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCompleted;

  @NonNull
  public final Chip chipFavorites;

  @NonNull
  public final Chip chipOngoing;

  @NonNull
  public final Chip chipPlacedOrder;

  @NonNull
  public final Chip chipRefunds;

  @NonNull
  public final RecyclerView rvBillsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as the project's ShoppingCartAndOrdersPageEmptyState view, so the layout must place that
   * class under view_empty_state.
   */
  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState viewEmptyState;

  private FragmentBillsPaymentOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgParent, @NonNull Chip chipAll, @NonNull Chip chipCompleted,
      @NonNull Chip chipFavorites, @NonNull Chip chipOngoing, @NonNull Chip chipPlacedOrder,
      @NonNull Chip chipRefunds, @NonNull RecyclerView rvBillsList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ShoppingCartAndOrdersPageEmptyState viewEmptyState) {
    this.rootView = rootView;
    this.cgParent = cgParent;
    this.chipAll = chipAll;
    this.chipCompleted = chipCompleted;
    this.chipFavorites = chipFavorites;
    this.chipOngoing = chipOngoing;
    this.chipPlacedOrder = chipPlacedOrder;
    this.chipRefunds = chipRefunds;
    this.rvBillsList = rvBillsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillsPaymentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsPaymentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by addView only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bills_payment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillsPaymentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the first four lookups succeed and chip_ongoing is absent, id holds
    // R.id.chip_ongoing at the break, the remaining five lookups are skipped, and the message
    // reads "Missing required view with ID: " followed by a name ending in id/chip_ongoing.
    missingId: {
      id = R.id.cg_parent;
      ChipGroup cgParent = ViewBindings.findChildViewById(rootView, id);
      if (cgParent == null) {
        break missingId;
      }

      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_completed;
      Chip chipCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipCompleted == null) {
        break missingId;
      }

      id = R.id.chip_favorites;
      Chip chipFavorites = ViewBindings.findChildViewById(rootView, id);
      if (chipFavorites == null) {
        break missingId;
      }

      id = R.id.chip_ongoing;
      Chip chipOngoing = ViewBindings.findChildViewById(rootView, id);
      if (chipOngoing == null) {
        break missingId;
      }

      id = R.id.chip_placed_order;
      Chip chipPlacedOrder = ViewBindings.findChildViewById(rootView, id);
      if (chipPlacedOrder == null) {
        break missingId;
      }

      id = R.id.chip_refunds;
      Chip chipRefunds = ViewBindings.findChildViewById(rootView, id);
      if (chipRefunds == null) {
        break missingId;
      }

      id = R.id.rv_bills_list;
      RecyclerView rvBillsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBillsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_empty_state;
      // The generic lookup is assigned to the custom type, so a view with this id of another class
      // throws a ClassCastException on this line rather than returning null.
      ShoppingCartAndOrdersPageEmptyState viewEmptyState = ViewBindings.findChildViewById(rootView,
          id);
      if (viewEmptyState == null) {
        break missingId;
      }

      // The LinearLayout cast ties the binding to a layout whose root is that type.
      return new FragmentBillsPaymentOrderHistoryBinding((LinearLayout) rootView, cgParent, chipAll,
          chipCompleted, chipFavorites, chipOngoing, chipPlacedOrder, chipRefunds, rvBillsList,
          swipeRefreshLayout, viewEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
