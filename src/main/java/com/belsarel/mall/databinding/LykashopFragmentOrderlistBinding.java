/*
 * Holds typed references to the views of the lykashop_fragment_orderlist layout: a ChipGroup, nine
 * Chips, an order RecyclerView, a shimmer placeholder, a swipe-refresh container and an
 * empty-state view, under a LinearLayout root. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up every required child by id in a fixed order and throws, naming
 * the first one that is absent; otherwise it builds the binding through the private constructor.
 * Fields are final, so each binding stays tied to the view tree it was bound to.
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

public final class LykashopFragmentOrderlistBinding implements ViewBinding {
    /**
     * The inflated root, typed as LinearLayout because bind casts the view it receives to that
     * type; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is non-null once constructed, because bind only calls the constructor
     * after every lookup has succeeded.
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
    public final Chip chipReadyToShip;

    @NonNull
    public final Chip chipReturn;

    @NonNull
    public final RecyclerView rvOrderList;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState;

    /**
     * Private, so that bind, which checks every view first, is the only way to create an instance.
     */
    private LykashopFragmentOrderlistBinding(@NonNull LinearLayout rootView,
            @NonNull ChipGroup cgParent, @NonNull Chip chipAll, @NonNull Chip chipCanceled,
            @NonNull Chip chipCompleted, @NonNull Chip chipDelivered, @NonNull Chip chipOnItsWay,
            @NonNull Chip chipPlacedOrder, @NonNull Chip chipProcessing,
            @NonNull Chip chipReadyToShip, @NonNull Chip chipReturn, @NonNull RecyclerView rvOrderList,
            @NonNull ShimmerFrameLayout shimmerFrameLayout,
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
        this.chipReadyToShip = chipReadyToShip;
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
    public static LykashopFragmentOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentOrderlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The root is added below only when asked, so the
        // order is inflate, then optional addView, then bind, and a missing child throws after the
        // root is already in parent. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.lykashop_fragment_orderlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentOrderlistBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is not itself bound as a field here; all fourteen fields other than
            // rootView come from lookups below it.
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

            id = R.id.chip_ready_to_ship;
            Chip chipReadyToShip = ViewBindings.findChildViewById(rootView, id);
            if (chipReadyToShip == null) {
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

            // Last check: only when this view is also found does control fall through to construct
            // the binding.
            id = R.id.v_orders_empty_state;
            ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (vOrdersEmptyState == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here, after all lookups. A root of another
            // type therefore throws ClassCastException only when every child was found; if a child
            // is missing, the missing-view error comes first.
            return new LykashopFragmentOrderlistBinding((LinearLayout) rootView, cgParent, chipAll,
                    chipCanceled, chipCompleted, chipDelivered, chipOnItsWay, chipPlacedOrder,
                    chipProcessing, chipReadyToShip, chipReturn, rvOrderList, shimmerFrameLayout,
                    swipeRefreshLayout, vOrdersEmptyState);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // package:type/entry name, for example the name for R.id.chip_return if that chip alone is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
