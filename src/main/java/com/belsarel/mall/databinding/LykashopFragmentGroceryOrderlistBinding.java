/*
 * Binds the lykashop_fragment_grocery_orderlist layout to typed, non-null references. The layout
 * is a LinearLayout root holding a ChipGroup, several Chip views, a RecyclerView inside a
 * SwipeRefreshLayout's id space, a shimmer view and an empty-state view. inflate inflates the
 * layout and passes its root to bind, which looks up every child by id and constructs the binding
 * only when all are present; otherwise it throws with the name of the first missing id. The fields
 * are fixed at construction, and getRoot returns the LinearLayout.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;

public final class LykashopFragmentGroceryOrderlistBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to LinearLayout, so this layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each chip is bound as its own field, looked up from rootView, rather than reached through this
   * ChipGroup.
   */
  @NonNull
  public final ChipGroup cgParent;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCanceled;

  @NonNull
  public final Chip chipCompleted;

  @NonNull
  public final Chip chipDelivered;

  @NonNull
  public final Chip chipOnItsWay;

  @NonNull
  public final Chip chipPlacedOrder;

  @NonNull
  public final Chip chipProcessing;

  @NonNull
  public final Chip chipReturn;

  @NonNull
  public final RecyclerView rvOrderList;

  /**
   * Comes from the shimmer library. bind only checks that it exists; starting or stopping the
   * effect is left to callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState;

  /**
   * Private; only bind calls it, after every argument has passed its null check. Several
   * parameters share the type Chip, so reordering them here or at the call would still compile but
   * swap fields.
   */
  private LykashopFragmentGroceryOrderlistBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgParent, @NonNull Chip chipAll, @NonNull Chip chipCanceled,
      @NonNull Chip chipCompleted, @NonNull Chip chipDelivered, @NonNull Chip chipOnItsWay,
      @NonNull Chip chipPlacedOrder, @NonNull Chip chipProcessing, @NonNull Chip chipReturn,
      @NonNull RecyclerView rvOrderList, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState) {
    this.rootView = rootView;
    this.cgParent = cgParent;
    this.chipAll = chipAll;
    this.chipCanceled = chipCanceled;
    this.chipCompleted = chipCompleted;
    this.chipDelivered = chipDelivered;
    this.chipOnItsWay = chipOnItsWay;
    this.chipPlacedOrder = chipPlacedOrder;
    this.chipProcessing = chipProcessing;
    this.chipReturn = chipReturn;
    this.rvOrderList = rvOrderList;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vOrdersEmptyState = vOrdersEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopFragmentGroceryOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. Inflation itself never attaches, so
   * bind receives the layout's own root, not the parent.
   */
  @NonNull
  public static LykashopFragmentGroceryOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_fragment_grocery_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids use the layout's snake_case names, such as R.id.chip_on_its_way, while the fields are
   * camelCase. The lookup order decides which id is named when more than one is missing.
   */
  @NonNull
  public static LykashopFragmentGroceryOrderlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Breaking out leaves id set to the lookup that returned null, which the error message after
    // the block then uses.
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

      id = R.id.chip_canceled;
      Chip chipCanceled = ViewBindings.findChildViewById(rootView, id);
      if (chipCanceled == null) {
        break missingId;
      }

      id = R.id.chip_completed;
      Chip chipCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipCompleted == null) {
        break missingId;
      }

      id = R.id.chip_delivered;
      Chip chipDelivered = ViewBindings.findChildViewById(rootView, id);
      if (chipDelivered == null) {
        break missingId;
      }

      id = R.id.chip_on_its_way;
      Chip chipOnItsWay = ViewBindings.findChildViewById(rootView, id);
      if (chipOnItsWay == null) {
        break missingId;
      }

      id = R.id.chip_placed_order;
      Chip chipPlacedOrder = ViewBindings.findChildViewById(rootView, id);
      if (chipPlacedOrder == null) {
        break missingId;
      }

      id = R.id.chip_processing;
      Chip chipProcessing = ViewBindings.findChildViewById(rootView, id);
      if (chipProcessing == null) {
        break missingId;
      }

      id = R.id.chip_return;
      Chip chipReturn = ViewBindings.findChildViewById(rootView, id);
      if (chipReturn == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.v_orders_empty_state;
      // The empty-state view has a project type; a view of another class under
      // v_orders_empty_state fails with ClassCastException at this assignment instead of at the
      // null check.
      ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vOrdersEmptyState == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if rootView is the root of some other
      // type.
      return new LykashopFragmentGroceryOrderlistBinding((LinearLayout) rootView, cgParent, chipAll,
          chipCanceled, chipCompleted, chipDelivered, chipOnItsWay, chipPlacedOrder, chipProcessing,
          chipReturn, rvOrderList, shimmerFrameLayout, swipeRefreshLayout, vOrdersEmptyState);
    }
    // Reached only after a break. The message carries the resource name, ending for example in
    // id/rv_order_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
