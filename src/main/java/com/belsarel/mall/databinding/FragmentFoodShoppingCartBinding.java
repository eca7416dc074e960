/*
 * Binds the fragment_food_shopping_cart layout: a RelativeLayout root holding a TextView at
 * btn_checkout, a RecyclerView, a RelativeLayout, two more TextViews and a
 * ShoppingCartAndOrdersPageEmptyState view. inflate builds the view tree and delegates to bind.
 * bind checks the six views in declaration order and constructs the binding only when all are
 * present. The fields are public and final, so callers read views directly and the set of views
 * stays fixed once bind returns.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;

public final class FragmentFoodShoppingCartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCheckout;

    @NonNull
    public final RecyclerView rvCartItems;

    @NonNull
    public final RelativeLayout summaryContainer;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalItems;

    /**
     * The layout must declare this custom class at v_orders_empty_state. If another view type sits
     * at that id, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState;

    private FragmentFoodShoppingCartBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCheckout, @NonNull RecyclerView rvCartItems,
            @NonNull RelativeLayout summaryContainer, @NonNull TextView tvTotal,
            @NonNull TextView tvTotalItems,
            @NonNull ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState) {
        this.rootView = rootView;
        this.btnCheckout = btnCheckout;
        this.rvCartItems = rvCartItems;
        this.summaryContainer = summaryContainer;
        this.tvTotal = tvTotal;
        this.tvTotalItems = tvTotalItems;
        this.vOrdersEmptyState = vOrdersEmptyState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFoodShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoodShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root; attaching separately keeps
        // bind working on that root rather than on parent.
        View root = inflater.inflate(R.layout.fragment_food_shopping_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFoodShoppingCartBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id set for the error message.
        int id;
        missingId: {
            // Lookups run top to bottom. If both btn_checkout and tv_total are missing, only
            // btn_checkout is reported, because the first break skips the rest.
            id = R.id.btn_checkout;
            TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckout == null) {
                break missingId;
            }

            id = R.id.rv_cart_items;
            RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
            if (rvCartItems == null) {
                break missingId;
            }

            id = R.id.summary_container;
            RelativeLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_items;
            TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalItems == null) {
                break missingId;
            }

            id = R.id.v_orders_empty_state;
            ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (vOrdersEmptyState == null) {
                break missingId;
            }

            // Casting to RelativeLayout requires the layout root to be that type; any other root
            // throws ClassCastException here.
            return new FragmentFoodShoppingCartBinding((RelativeLayout) rootView, btnCheckout,
                    rvCartItems, summaryContainer, tvTotal, tvTotalItems, vOrdersEmptyState);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
