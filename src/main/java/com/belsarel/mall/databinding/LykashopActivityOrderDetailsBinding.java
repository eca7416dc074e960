/*
 * Binds the order details layout's main container, back button and order id text to typed fields.
 * The inflate methods load the layout and pass its root to bind. bind finds the three children by
 * id in order and builds the binding only when all of them exist, otherwise it throws with the
 * first missing id's resource name.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOrderId;

  private LykashopActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull ImageView ivBack, @NonNull TextView tvOrderId) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.ivBack = ivBack;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overload, parent only supplies layout params. Attaching is done
    // below so that bind gets the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lykashop_activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each id is set before its lookup, so a break leaves id on the view that was missing; for
    // example, a layout without iv_back reports that id.
    missingId: {
      id = R.id.container_main;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new LykashopActivityOrderDetailsBinding((LinearLayout) rootView, containerMain, ivBack,
          tvOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
