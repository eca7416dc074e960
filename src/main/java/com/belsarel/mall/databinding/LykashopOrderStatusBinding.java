/*
 * Binds an order-status block with two text views, an arrival line and a status line, that are
 * inflated directly into a caller's parent, which then becomes the root.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import java.util.Objects;

public final class LykashopOrderStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvArrivivng;

  @NonNull
  public final TextView tvOrderStatus;

  private LykashopOrderStatusBinding(@NonNull View rootView, @NonNull TextView tvArrivivng,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.tvArrivivng = tvArrivivng;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException naming "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, since the two-argument inflate attaches whenever the
    // parent is non-null.
    inflater.inflate(R.layout.lykashop_order_status, parent);
    // bind then searches the whole parent, so tv_arrivivng and tv_order_status are found among all
    // its descendants.
    return bind(parent);
  }

  @NonNull
  public static LykashopOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_arrivivng;
      TextView tvArrivivng = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivivng == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new LykashopOrderStatusBinding(rootView, tvArrivivng, tvOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
