/*
 * Wraps the canceled-shipments layout, whose root is a SwipeRefreshLayout holding a RecyclerView.
 * Inflation passes through bind, which looks up only the RecyclerView and reuses the root as the
 * swipe layout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * Class used for view binding to get view references.
 */
public final class LykashopFragmentShipmentCanceledBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The only view found by id; bind throws only when this one is absent.
     */
    @NonNull
    public final RecyclerView rvCanceledProducts;

    /**
     * The same object as the private root, exposed under a public field name.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LykashopFragmentShipmentCanceledBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView rvCanceledProducts,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.rvCanceledProducts = rvCanceledProducts;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykashopFragmentShipmentCanceledBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentShipmentCanceledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the optional parent only supplies layout params. The addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.lykashop_fragment_shipment_canceled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentShipmentCanceledBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_canceled_products;
            RecyclerView rvCanceledProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvCanceledProducts == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches the
            // root's descendants and would not match the root itself. A root of another class
            // throws ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new LykashopFragmentShipmentCanceledBinding((SwipeRefreshLayout) rootView,
                    rvCanceledProducts, swipeRefreshLayout);
        }
        // Reached only when rv_canceled_products is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
