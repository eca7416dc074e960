/*
 * Gives typed access to the views of the grocery order item detail layout, so callers need no
 * findViewById calls. The inflate overloads turn
 * R.layout.lykashop_activity_grocery_order_item_detail into a view tree and hand its root to bind.
 * bind looks up each of the 43 child ids below that root, in a fixed order, and builds the binding
 * only when every one is present. Otherwise it throws a NullPointerException that names the first
 * missing id. The result keeps the root and all child views in final fields, so it always reflects
 * the tree it was bound to.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Holds a root LinearLayout and its named descendants, which are set once by the private
 * constructor and never reassigned; new instances come only from bind, directly or through
 * inflate.
 */
public final class LykashopActivityGroceryOrderItemDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires; callers attach or display the screen through that accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a direct reference to a view inside rootView, and is non-null because
   * bind rejects the tree before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivOrderedProduct;

  @NonNull
  public final ImageView ivStatusArrow;

  @NonNull
  public final LinearLayout llCancelOrderParent;

  @NonNull
  public final LinearLayout llCustomerSupportParent;

  @NonNull
  public final LinearLayout llEmailParent;

  @NonNull
  public final LinearLayout llRequestRefundParent;

  @NonNull
  public final LinearLayout llReturnItemsParent;

  @NonNull
  public final LinearLayout llReviewParent;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final LinearLayout llViewOrderBtn;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlCancelOrderBtn;

  @NonNull
  public final RelativeLayout rlCustomerSupportBtn;

  @NonNull
  public final RelativeLayout rlRequestRefundBtn;

  @NonNull
  public final RelativeLayout rlRequestStatusParent;

  @NonNull
  public final RelativeLayout rlReturnItemsBtn;

  @NonNull
  public final RelativeLayout rlReviewItemsBtn;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final RecyclerView rvShipmentStatus;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvContactNum;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRequestStatus;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvRewardpoints;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalQuantityPrice;

  @NonNull
  public final TextView tvVariationName;

  private LykashopActivityGroceryOrderItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull ChipGroup chipGroup,
      @NonNull FrameLayout containerAdapter, @NonNull ImageView ivBack,
      @NonNull ImageView ivContacts, @NonNull ImageView ivOrderedProduct,
      @NonNull ImageView ivStatusArrow, @NonNull LinearLayout llCancelOrderParent,
      @NonNull LinearLayout llCustomerSupportParent, @NonNull LinearLayout llEmailParent,
      @NonNull LinearLayout llRequestRefundParent, @NonNull LinearLayout llReturnItemsParent,
      @NonNull LinearLayout llReviewParent, @NonNull LinearLayout llVariationParent,
      @NonNull LinearLayout llViewOrderBtn, @NonNull ScaleRatingBar ratingBar,
      @NonNull RelativeLayout rlCancelOrderBtn, @NonNull RelativeLayout rlCustomerSupportBtn,
      @NonNull RelativeLayout rlRequestRefundBtn, @NonNull RelativeLayout rlRequestStatusParent,
      @NonNull RelativeLayout rlReturnItemsBtn, @NonNull RelativeLayout rlReviewItemsBtn,
      @NonNull RecyclerView rvAttachment, @NonNull RecyclerView rvShipmentStatus,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddressType, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvContactNum, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvOrderId, @NonNull TextView tvQuantity, @NonNull TextView tvRecipientName,
      @NonNull TextView tvRemarks, @NonNull TextView tvRequestStatus, @NonNull TextView tvReviewDate,
      @NonNull TextView tvRewardpoints, @NonNull TextView tvShippingAddress,
      @NonNull TextView tvTotalQuantity, @NonNull TextView tvTotalQuantityPrice,
      @NonNull TextView tvVariationName) {
    // Plain field stores with no copying or checks; the binding shares the same view objects as
    // the inflated tree, so changes made through a field show on screen.
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.chipGroup = chipGroup;
    this.containerAdapter = containerAdapter;
    this.ivBack = ivBack;
    this.ivContacts = ivContacts;
    this.ivOrderedProduct = ivOrderedProduct;
    this.ivStatusArrow = ivStatusArrow;
    this.llCancelOrderParent = llCancelOrderParent;
    this.llCustomerSupportParent = llCustomerSupportParent;
    this.llEmailParent = llEmailParent;
    this.llRequestRefundParent = llRequestRefundParent;
    this.llReturnItemsParent = llReturnItemsParent;
    this.llReviewParent = llReviewParent;
    this.llVariationParent = llVariationParent;
    this.llViewOrderBtn = llViewOrderBtn;
    this.ratingBar = ratingBar;
    this.rlCancelOrderBtn = rlCancelOrderBtn;
    this.rlCustomerSupportBtn = rlCustomerSupportBtn;
    this.rlRequestRefundBtn = rlRequestRefundBtn;
    this.rlRequestStatusParent = rlRequestStatusParent;
    this.rlReturnItemsBtn = rlReturnItemsBtn;
    this.rlReviewItemsBtn = rlReviewItemsBtn;
    this.rvAttachment = rvAttachment;
    this.rvShipmentStatus = rvShipmentStatus;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvAddressType = tvAddressType;
    this.tvArrivalDate = tvArrivalDate;
    this.tvContactNum = tvContactNum;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvQuantity = tvQuantity;
    this.tvRecipientName = tvRecipientName;
    this.tvRemarks = tvRemarks;
    this.tvRequestStatus = tvRequestStatus;
    this.tvReviewDate = tvReviewDate;
    this.tvRewardpoints = tvRewardpoints;
    this.tvShippingAddress = tvShippingAddress;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalQuantityPrice = tvTotalQuantityPrice;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, narrowed from View by the cast at
    // construction. It is not a new or detached copy.
    return rootView;
  }

  @NonNull
  public static LykashopActivityGroceryOrderItemDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from the root's
    // layout attributes, so the returned root has none until the caller adds it somewhere (for
    // example as an activity's content view).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityGroceryOrderItemDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the third argument is always false. This lets the inflater
    // build LayoutParams for the root from the parent's type, while the actual attaching stays
    // under the control of attachToParent below.
    View root = inflater.inflate(R.layout.lykashop_activity_grocery_order_item_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because this call
      // dereferences it. Attaching happens before bind, so if bind then throws for a missing view,
      // the root has already been added to the parent.
      parent.addView(root);
    }
    // Binding happens after inflation and any attaching; a failed lookup here surfaces as the
    // NullPointerException from bind, not as an inflation error.
    return bind(root);
  }

  @NonNull
  public static LykashopActivityGroceryOrderItemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. The successful path returns from inside the block, so code after it runs only on
    // failure.
    missingId: {
      // id is assigned before each lookup so that, at any break, it still holds the id of the view
      // that was just found missing. Lookups run in the order written, so the reported id is the
      // earliest missing one in this sequence, not necessarily the first in the layout file.
      id = R.id.address_container;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. Its result is cast to the declared local type, so a view declared in the layout
      // with a different class fails here with a ClassCastException rather than with the
      // missing-view error.
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.container_adapter;
      FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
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

      id = R.id.iv_ordered_product;
      ImageView ivOrderedProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderedProduct == null) {
        break missingId;
      }

      id = R.id.iv_status_arrow;
      ImageView ivStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusArrow == null) {
        break missingId;
      }

      id = R.id.ll_cancel_order_parent;
      LinearLayout llCancelOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (llCancelOrderParent == null) {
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

      id = R.id.ll_request_refund_parent;
      LinearLayout llRequestRefundParent = ViewBindings.findChildViewById(rootView, id);
      if (llRequestRefundParent == null) {
        break missingId;
      }

      id = R.id.ll_return_items_parent;
      LinearLayout llReturnItemsParent = ViewBindings.findChildViewById(rootView, id);
      if (llReturnItemsParent == null) {
        break missingId;
      }

      id = R.id.ll_review_parent;
      LinearLayout llReviewParent = ViewBindings.findChildViewById(rootView, id);
      if (llReviewParent == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      id = R.id.ll_view_order_btn;
      LinearLayout llViewOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderBtn == null) {
        break missingId;
      }

      // ScaleRatingBar comes from a third-party library, so the layout element with this id must
      // use that exact class for the cast in this assignment to succeed.
      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_cancel_order_btn;
      RelativeLayout rlCancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.rl_customer_support_btn;
      RelativeLayout rlCustomerSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerSupportBtn == null) {
        break missingId;
      }

      id = R.id.rl_request_refund_btn;
      RelativeLayout rlRequestRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlRequestRefundBtn == null) {
        break missingId;
      }

      id = R.id.rl_request_status_parent;
      RelativeLayout rlRequestStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (rlRequestStatusParent == null) {
        break missingId;
      }

      id = R.id.rl_return_items_btn;
      RelativeLayout rlReturnItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlReturnItemsBtn == null) {
        break missingId;
      }

      id = R.id.rl_review_items_btn;
      RelativeLayout rlReviewItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlReviewItemsBtn == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.rv_shipment_status;
      RecyclerView rvShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvShipmentStatus == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the snake_case ids around it; the layout must keep
      // exactly this spelling or the lookup returns null.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The layout must declare the core_lib CustomSwipeRefreshLayout, not the androidx
      // SwipeRefreshLayout it may resemble, because the result is cast to the custom class.
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The declared type is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
      // with this id would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_request_status;
      TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }

      id = R.id.tv_review_date;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tv_rewardpoints;
      TextView tvRewardpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardpoints == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      TextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      // This id and the next two mix snake_case with camelCase (tv_totalQuantity,
      // tv_totalQuantityPrice, tv_variationName); generated R.id names follow the layout spelling
      // exactly.
      id = R.id.tv_totalQuantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_totalQuantityPrice;
      TextView tvTotalQuantityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantityPrice == null) {
        break missingId;
      }

      id = R.id.tv_variationName;
      TextView tvVariationName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName == null) {
        break missingId;
      }

      // Reached only after all 43 lookups succeed. The argument order must match the constructor's
      // parameter order exactly: many neighbours share a type (16 TextViews, 8 LinearLayouts, 6
      // RelativeLayouts), so swapping two would still compile but would wire the wrong views to
      // fields. The cast throws ClassCastException if bind was given a root that is not a
      // LinearLayout.
      return new LykashopActivityGroceryOrderItemDetailBinding((LinearLayout) rootView,
          addressContainer, chipGroup, containerAdapter, ivBack, ivContacts, ivOrderedProduct,
          ivStatusArrow, llCancelOrderParent, llCustomerSupportParent, llEmailParent,
          llRequestRefundParent, llReturnItemsParent, llReviewParent, llVariationParent,
          llViewOrderBtn, ratingBar, rlCancelOrderBtn, rlCustomerSupportBtn, rlRequestRefundBtn,
          rlRequestStatusParent, rlReturnItemsBtn, rlReviewItemsBtn, rvAttachment, rvShipmentStatus,
          shimmerFrameLayout, swipeRefreshLayout, toolbar, tvAddressType, tvArrivalDate,
          tvContactNum, tvEmail, tvName, tvOrderId, tvQuantity, tvRecipientName, tvRemarks,
          tvRequestStatus, tvReviewDate, tvRewardpoints, tvShippingAddress, tvTotalQuantity,
          tvTotalQuantityPrice, tvVariationName);
    }
    // Turns the numeric id left by the break into its full resource name, of the form
    // package:id/entry. For example, if iv_back were absent, the lookups for address_container,
    // chip_group and container_adapter would pass, and id would still hold R.id.iv_back when the
    // loop left the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no partly filled binding ever escapes; every caller
    // either gets all views or an exception that names the first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
