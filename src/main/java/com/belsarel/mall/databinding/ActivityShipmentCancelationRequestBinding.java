/*
 * Holds typed references to the views of a shipment cancellation request screen, with the toolbar
 * section exposed as its own nested binding. Both inflate methods end in bind, and bind can also
 * be called on a root that is already inflated. bind checks every required child in a fixed order
 * and throws on the first one missing, so a returned instance always has all seven view fields
 * set.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityShipmentCancelationRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGoBack;

  @NonNull
  public final CardView cardView;

  /**
   * Wraps the included toolbar section as a nested binding, which bind builds from the included
   * root view, so its inner views are reached through this object.
   */
  @NonNull
  public final LykashopToolbarBinding include;

  @NonNull
  public final RecyclerView rvItemsToBeCancel;

  @NonNull
  public final TextView tvCancelItems;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final TextView tvWaitRequestToBeApproved;

  private ActivityShipmentCancelationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnGoBack, @NonNull CardView cardView,
      @NonNull LykashopToolbarBinding include, @NonNull RecyclerView rvItemsToBeCancel,
      @NonNull TextView tvCancelItems, @NonNull TextView tvGoBack,
      @NonNull TextView tvWaitRequestToBeApproved) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.cardView = cardView;
    this.include = include;
    this.rvItemsToBeCancel = rvItemsToBeCancel;
    this.tvCancelItems = tvCancelItems;
    this.tvGoBack = tvGoBack;
    this.tvWaitRequestToBeApproved = tvWaitRequestToBeApproved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentCancelationRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is not attached to any container and
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentCancelationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies layout params, and addView below does the
    // attaching; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_shipment_cancelation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentCancelationRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view and control skips the constructor to reach the throw below; only the first
    // missing view, in this order, is reported.
    missingId: {
      id = R.id.btn_go_back;
      LinearLayout btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is found as a plain View and handed to the nested binding's own bind,
      // which resolves the toolbar's children.
      LykashopToolbarBinding binding_include = LykashopToolbarBinding.bind(include);

      id = R.id.rv_items_to_be_cancel;
      RecyclerView rvItemsToBeCancel = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsToBeCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_items;
      TextView tvCancelItems = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelItems == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      TextView tvGoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_wait_request_to_be_approved;
      TextView tvWaitRequestToBeApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRequestToBeApproved == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityShipmentCancelationRequestBinding((ConstraintLayout) rootView, btnGoBack,
          cardView, binding_include, rvItemsToBeCancel, tvCancelItems, tvGoBack,
          tvWaitRequestToBeApproved);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable name
    // ending in id/tv_go_back, for example, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
