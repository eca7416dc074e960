/*
 * Binds the views of the fragment_digital_order_history layout: a LinearLayout root with ten
 * required child views, namely a ChipGroup, six Chip views, a RecyclerView, a SwipeRefreshLayout
 * and a ShoppingCartAndOrdersPageEmptyState view. Both inflate overloads funnel into bind. bind
 * resolves each ID beneath the root and throws before construction if any is absent, so callers
 * never receive a partly filled binding.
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

public final class FragmentDigitalOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView rvDigitalList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState viewEmptyState;

  /**
   * Stores the root and the ten child references as given. It is reached only through bind, so
   * every argument is already known to be non-null.
   */
  private FragmentDigitalOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgParent, @NonNull Chip chipAll, @NonNull Chip chipCompleted,
      @NonNull Chip chipFavorites, @NonNull Chip chipOngoing, @NonNull Chip chipPlacedOrder,
      @NonNull Chip chipRefunds, @NonNull RecyclerView rvDigitalList,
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
    this.rvDigitalList = rvDigitalList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentDigitalOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding the view is left to the
    // attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_digital_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order cg_parent, the six chips, rv_digital_list, swipe_refresh_layout,
    // then view_empty_state. The first missing ID ends the block, and it is the only one reported.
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

      id = R.id.rv_digital_list;
      RecyclerView rvDigitalList = ViewBindings.findChildViewById(rootView, id);
      if (rvDigitalList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_empty_state;
      // The lookup is typed to ShoppingCartAndOrdersPageEmptyState, so the view under
      // view_empty_state must be that class or a subclass; any other class fails with
      // ClassCastException.
      ShoppingCartAndOrdersPageEmptyState viewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyState == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentDigitalOrderHistoryBinding((LinearLayout) rootView, cgParent, chipAll,
          chipCompleted, chipFavorites, chipOngoing, chipPlacedOrder, chipRefunds, rvDigitalList,
          swipeRefreshLayout, viewEmptyState);
    }
    // The message carries the resource name of the first absent view, so if chip_refunds were the
    // first missing ID, the text would end in id/chip_refunds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
