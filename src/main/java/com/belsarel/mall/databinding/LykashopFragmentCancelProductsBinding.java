/*
 * Gives typed access to the three views of the cancelled-products layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind, which finds each child by id and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding never
 * holds a null view.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopFragmentCancelProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCancelProducts;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvCancelOrders;

    private LykashopFragmentCancelProductsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCancelProducts,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCancelOrders) {
        this.rootView = rootView;
        this.rvCancelProducts = rvCancelProducts;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCancelOrders = tvCancelOrders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykashopFragmentCancelProductsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentCancelProductsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left off here and done by hand below, so bind always receives the layout
        // root; passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.lykashop_fragment_cancel_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentCancelProductsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run recycler view, swipe refresh layout, then the title text, so when more than
        // one is missing the first in this order is the one reported.
        missingId: {
            id = R.id.rv_cancel_products;
            // The result type is inferred from the variable, so a view of another class under this
            // id throws ClassCastException at the assignment.
            RecyclerView rvCancelProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvCancelProducts == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel_orders;
            TextView tvCancelOrders = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelOrders == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout root is a different
            // type, even when all three children were found.
            return new LykashopFragmentCancelProductsBinding((LinearLayout) rootView,
                    rvCancelProducts, swipeRefreshLayout, tvCancelOrders);
        }
        // The name is resolved only on failure, so the success path does no resource-name lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
