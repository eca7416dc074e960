/*
 * Binds the shipment history screen layout to typed view references: a back ImageView, a
 * RecyclerView, a Toolbar and a ShoppingCartAndOrdersPageEmptyState, all under a LinearLayout
 * root. Both inflate overloads inflate the layout and hand its root to bind. bind finds each
 * required child by id and either builds the binding or throws, naming the first view it could not
 * find. Every public field is final and is set once in the private constructor.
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

public final class LykashopActivityShipmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvShipmentHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState vShipmentEmptyState;

  private LykashopActivityShipmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvShipmentHistory,
      @NonNull Toolbar toolbar, @NonNull ShoppingCartAndOrdersPageEmptyState vShipmentEmptyState) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvShipmentHistory = rvShipmentHistory;
    this.toolbar = toolbar;
    this.vShipmentEmptyState = vShipmentEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout params are not resolved
    // against any container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than the parent, which is what bind needs; parent still supplies the layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lykashop_activity_shipment_history, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityShipmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if iv_back and rv_shipment_history are found but toolbar is not, id still holds
    // R.id.toolbar at the break, so the message names the toolbar and v_shipment_empty_state is
    // never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_shipment_history;
      RecyclerView rvShipmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvShipmentHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_shipment_empty_state;
      ShoppingCartAndOrdersPageEmptyState vShipmentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vShipmentEmptyState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LykashopActivityShipmentHistoryBinding((LinearLayout) rootView, ivBack,
          rvShipmentHistory, toolbar, vShipmentEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
