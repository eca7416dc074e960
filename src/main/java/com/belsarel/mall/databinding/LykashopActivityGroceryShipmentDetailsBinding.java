/*
 * Binds the views of the grocery shipment details layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate methods load the layout and hand its root to bind. bind
 * looks up each of 25 child views by id in a fixed order and only then calls the private
 * constructor. Because the constructor is reached only after every lookup succeeded, each public
 * field on a returned instance holds a non-null view. A layout that lacks any of the ids makes
 * bind throw instead of returning a partly filled binding.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.OrderInfoView;

public final class LykashopActivityGroceryShipmentDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the passed view to this type, so a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivTrackingCopy;

  @NonNull
  public final LinearLayout llCustomerSupportParent;

  @NonNull
  public final LinearLayout llEmailParent;

  @NonNull
  public final LinearLayout llTrackShipmentBtn;

  @NonNull
  public final LinearLayout llViewOrderBtn;

  @NonNull
  public final RelativeLayout rlCustomerSupportBtn;

  @NonNull
  public final RecyclerView rvShipmentItems;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout shipmentHistoryLinearLayout;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvContactNum;

  @NonNull
  public final TextView tvCourierLbl;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvProductOrderId;

  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvShipmentId;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final TextView tvTrackingNumber;

  /**
   * A project view type rather than a platform widget. The lookup result is assigned to this type
   * like the others, so the layout entry with this id must be an OrderInfoView or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final OrderInfoView viewOrderInfo;

  /**
   * Private so that bind is the only way to build an instance. It stores each argument as is and
   * does no checking of its own, relying on bind having rejected every null.
   */
  private LykashopActivityGroceryShipmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivContacts, @NonNull ImageView ivTrackingCopy,
      @NonNull LinearLayout llCustomerSupportParent, @NonNull LinearLayout llEmailParent,
      @NonNull LinearLayout llTrackShipmentBtn, @NonNull LinearLayout llViewOrderBtn,
      @NonNull RelativeLayout rlCustomerSupportBtn, @NonNull RecyclerView rvShipmentItems,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull LinearLayout shipmentHistoryLinearLayout,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddressType,
      @NonNull TextView tvArrivalDate, @NonNull TextView tvContactNum,
      @NonNull TextView tvCourierLbl, @NonNull TextView tvCourierName, @NonNull TextView tvEmail,
      @NonNull TextView tvProductOrderId, @NonNull TextView tvRecipientName,
      @NonNull TextView tvShipmentId, @NonNull TextView tvShippingAddress,
      @NonNull TextView tvTrackingNumber, @NonNull OrderInfoView viewOrderInfo) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.ivBack = ivBack;
    this.ivContacts = ivContacts;
    this.ivTrackingCopy = ivTrackingCopy;
    this.llCustomerSupportParent = llCustomerSupportParent;
    this.llEmailParent = llEmailParent;
    this.llTrackShipmentBtn = llTrackShipmentBtn;
    this.llViewOrderBtn = llViewOrderBtn;
    this.rlCustomerSupportBtn = rlCustomerSupportBtn;
    this.rvShipmentItems = rvShipmentItems;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shipmentHistoryLinearLayout = shipmentHistoryLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddressType = tvAddressType;
    this.tvArrivalDate = tvArrivalDate;
    this.tvContactNum = tvContactNum;
    this.tvCourierLbl = tvCourierLbl;
    this.tvCourierName = tvCourierName;
    this.tvEmail = tvEmail;
    this.tvProductOrderId = tvProductOrderId;
    this.tvRecipientName = tvRecipientName;
    this.tvShipmentId = tvShipmentId;
    this.tvShippingAddress = tvShippingAddress;
    this.tvTrackingNumber = tvTrackingNumber;
    this.viewOrderInfo = viewOrderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityGroceryShipmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent, and false keeps it detached, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityGroceryShipmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent: the parent is used only to build the
    // root's layout params. Attaching is done by hand below so that the inflated root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.lykashop_activity_grocery_shipment_details, parent, false);
    // When attachToParent is true this calls parent.addView, so a non-null parent must be passed
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityGroceryShipmentDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each lookup stores its id in id before searching, so breaking out leaves id
    // naming exactly the view that was not found. The return inside is reached only when all 25
    // lookups succeed.
    missingId: {
      id = R.id.address_container;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when no descendant carries the id.
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_tracking_copy;
      ImageView ivTrackingCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackingCopy == null) {
        break missingId;
      }

      id = R.id.ll_customer_support_parent;
      LinearLayout llCustomerSupportParent = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSupportParent == null) {
        break missingId;
      }

      id = R.id.ll_email_parent;
      LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (llEmailParent == null) {
        break missingId;
      }

      id = R.id.ll_trackShipment_btn;
      LinearLayout llTrackShipmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (llTrackShipmentBtn == null) {
        break missingId;
      }

      id = R.id.ll_view_order_btn;
      LinearLayout llViewOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderBtn == null) {
        break missingId;
      }

      id = R.id.rl_customer_support_btn;
      RelativeLayout rlCustomerSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerSupportBtn == null) {
        break missingId;
      }

      id = R.id.rv_shipment_items;
      RecyclerView rvShipmentItems = ViewBindings.findChildViewById(rootView, id);
      if (rvShipmentItems == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shipmentHistoryLinearLayout;
      LinearLayout shipmentHistoryLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipmentHistoryLinearLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_arrival_date;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tv_contact_num;
      TextView tvContactNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNum == null) {
        break missingId;
      }

      id = R.id.tv_courier_lbl;
      TextView tvCourierLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierLbl == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_product_order_id;
      TextView tvProductOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOrderId == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tv_shipment_id;
      TextView tvShipmentId = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentId == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      TextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_tracking_number;
      TextView tvTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Last lookup. The order of lookups matters only for deciding which id is reported when
      // several are missing.
      id = R.id.view_order_info;
      OrderInfoView viewOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderInfo == null) {
        break missingId;
      }

      // Every argument after the cast root was checked non-null above.
      return new LykashopActivityGroceryShipmentDetailsBinding((LinearLayout) rootView,
          addressContainer, ivBack, ivContacts, ivTrackingCopy, llCustomerSupportParent,
          llEmailParent, llTrackShipmentBtn, llViewOrderBtn, rlCustomerSupportBtn, rvShipmentItems,
          shimmerFrameLayout, shipmentHistoryLinearLayout, swipeRefreshLayout, tvAddressType,
          tvArrivalDate, tvContactNum, tvCourierLbl, tvCourierName, tvEmail, tvProductOrderId,
          tvRecipientName, tvShipmentId, tvShippingAddress, tvTrackingNumber, viewOrderInfo);
    }
    // For example, if the layout has no tv_email view, id still holds R.id.tv_email after the
    // break, getResourceName turns it into its full package:type/entry name, and the message ends
    // with that name. Lookups stop at the first miss, so only one missing id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
