/*
 * Gives typed access to the lykashop_activity_shipment_details layout: a LinearLayout root holding
 * a container_main LinearLayout, an iv_back image and a tv_shipment_id text view. inflate builds
 * the tree and passes its root to bind, which finds the three children in that order and
 * constructs the binding only when all are present. A missing child ends the search at once and
 * throws a NullPointerException naming its id.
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

public final class LykashopActivityShipmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvShipmentId;

  private LykashopActivityShipmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull ImageView ivBack,
      @NonNull TextView tvShipmentId) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.ivBack = ivBack;
    this.tvShipmentId = tvShipmentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; passing
    // parent still lets the inflater build that root's layout params from it.
    View root = inflater.inflate(R.layout.lykashop_activity_shipment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityShipmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.tv_shipment_id;
      TextView tvShipmentId = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentId == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. containerMain, ivBack and tvShipmentId have
      // unrelated types, so swapping any two of them would not compile.
      return new LykashopActivityShipmentDetailsBinding((LinearLayout) rootView, containerMain,
          ivBack, tvShipmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
