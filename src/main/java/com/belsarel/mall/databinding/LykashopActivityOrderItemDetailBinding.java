/*
 * Gives typed access to the views of the order item detail layout, so callers do not have to look
 * each one up by id. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up each required child by id in a fixed order. It then either builds the
 * binding or throws an exception naming the first id it could not find. Every field is final and
 * set once in the private constructor, so one instance always reflects exactly one inflated tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances can only come from inflate or bind,
 * because the constructor is private and bind is the only place it is called.
 */
public final class LykashopActivityOrderItemDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root view to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below can be marked NonNull because bind returns early and throws
   * whenever any lookup comes back null, so a constructed binding never holds a null view.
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
  public final LinearLayout llProofOfReturnParent;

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

  /**
   * The same CircleImageView type is used for totalPriceFlagImageView, so the two are told apart
   * only by their resource ids in bind.
   */
  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  /**
   * Typed as the rating bar class from the imported third-party library. The view declared in the
   * layout must be that class or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlCancelOrderBtn;

  @NonNull
  public final RelativeLayout rlCustomerSupportBtn;

  @NonNull
  public final RelativeLayout rlProofOfReturnBtn;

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

  /**
   * Holds a ShimmerFrameLayout from the imported shimmer library; its id in bind is camelCase,
   * unlike most ids in this layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Typed as the project's own CustomSwipeRefreshLayout from core_lib rather than the platform
   * class, so the layout must declare that exact class or a subclass.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView totalPriceFlagImageView;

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

  /**
   * The arguments are positional, and many share a type: fifteen TextViews and seven
   * RelativeLayouts. Swapping two of them in the call inside bind would still compile but would
   * wire the wrong views, so the order here and in that call must be kept in step.
   */
  private LykashopActivityOrderItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull ChipGroup chipGroup,
      @NonNull FrameLayout containerAdapter, @NonNull ImageView ivBack,
      @NonNull ImageView ivContacts, @NonNull ImageView ivOrderedProduct,
      @NonNull ImageView ivStatusArrow, @NonNull LinearLayout llCancelOrderParent,
      @NonNull LinearLayout llCustomerSupportParent, @NonNull LinearLayout llEmailParent,
      @NonNull LinearLayout llProofOfReturnParent, @NonNull LinearLayout llRequestRefundParent,
      @NonNull LinearLayout llReturnItemsParent, @NonNull LinearLayout llReviewParent,
      @NonNull LinearLayout llVariationParent, @NonNull LinearLayout llViewOrderBtn,
      @NonNull CircleImageView perItemPriceFlagImageView, @NonNull ScaleRatingBar ratingBar,
      @NonNull RelativeLayout rlCancelOrderBtn, @NonNull RelativeLayout rlCustomerSupportBtn,
      @NonNull RelativeLayout rlProofOfReturnBtn, @NonNull RelativeLayout rlRequestRefundBtn,
      @NonNull RelativeLayout rlRequestStatusParent, @NonNull RelativeLayout rlReturnItemsBtn,
      @NonNull RelativeLayout rlReviewItemsBtn, @NonNull RecyclerView rvAttachment,
      @NonNull RecyclerView rvShipmentStatus, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull CircleImageView totalPriceFlagImageView, @NonNull TextView tvAddressType,
      @NonNull TextView tvArrivalDate, @NonNull TextView tvContactNum, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull TextView tvOrderId, @NonNull TextView tvQuantity,
      @NonNull TextView tvRecipientName, @NonNull TextView tvRemarks,
      @NonNull TextView tvRequestStatus, @NonNull TextView tvReviewDate,
      @NonNull TextView tvRewardpoints, @NonNull TextView tvShippingAddress,
      @NonNull TextView tvTotalQuantity, @NonNull TextView tvTotalQuantityPrice,
      @NonNull TextView tvVariationName) {
    // Stores the same root object that bind received, after the cast, so getRoot hands back the
    // inflated tree itself and not a copy.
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
    this.llProofOfReturnParent = llProofOfReturnParent;
    this.llRequestRefundParent = llRequestRefundParent;
    this.llReturnItemsParent = llReturnItemsParent;
    this.llReviewParent = llReviewParent;
    this.llVariationParent = llVariationParent;
    this.llViewOrderBtn = llViewOrderBtn;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.ratingBar = ratingBar;
    this.rlCancelOrderBtn = rlCancelOrderBtn;
    this.rlCustomerSupportBtn = rlCustomerSupportBtn;
    this.rlProofOfReturnBtn = rlProofOfReturnBtn;
    this.rlRequestRefundBtn = rlRequestRefundBtn;
    this.rlRequestStatusParent = rlRequestStatusParent;
    this.rlReturnItemsBtn = rlReturnItemsBtn;
    this.rlReviewItemsBtn = rlReviewItemsBtn;
    this.rvAttachment = rvAttachment;
    this.rvShipmentStatus = rvShipmentStatus;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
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

  /**
   * Returns the stored root without any lookup; this is the view a caller adds to the screen or
   * its window.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters generated from
   * a parent. Any layout_ attributes on the root element are therefore not applied until the view
   * is added somewhere.
   */
  @NonNull
  public static LykashopActivityOrderItemDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityOrderItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search from the wrong view. The parent is still passed so that the root's layout attributes
    // produce matching layout parameters.
    View root = inflater.inflate(R.layout.lykashop_activity_order_item_detail, parent, false);
    // A non-null parent is required when attachToParent is true; with a null parent this call
    // throws NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing, the exception is thrown while the root
    // is already attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one produced by inflate, so
   * it can also bind a layout inflated elsewhere, provided the root is a LinearLayout.
   */
  @NonNull
  public static LykashopActivityOrderItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this id before searching. When a break leaves the labeled block, it
    // still holds the id that failed, which lets the code after the block name it.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // throw at the end. The only normal exit is the return inside the block.
    missingId: {
      id = R.id.address_container;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches. Because the result is assigned to a concrete type, a view of another class with
      // that id fails with ClassCastException rather than taking the null branch.
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Checks run strictly in this order and stop at the first miss. For example, if both
      // chip_group and toolbar were absent, the message would name chip_group, because it is
      // checked long before toolbar.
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

      id = R.id.ll_proof_of_return_parent;
      LinearLayout llProofOfReturnParent = ViewBindings.findChildViewById(rootView, id);
      if (llProofOfReturnParent == null) {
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

      // The id is written in camelCase here and for totalPriceFlagImageView and
      // shimmerFrameLayout, while most other ids in this layout use underscores. The generated
      // R.id constant follows the spelling in the layout exactly.
      id = R.id.perItemPriceFlagImageView;
      CircleImageView perItemPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (perItemPriceFlagImageView == null) {
        break missingId;
      }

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

      id = R.id.rl_proof_of_return_btn;
      RelativeLayout rlProofOfReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlProofOfReturnBtn == null) {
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

      // Both RecyclerView lookups only confirm the views exist; no adapter or layout manager is
      // attached here, so each stays empty until a caller sets them.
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

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The assignment target is CustomSwipeRefreshLayout, so a plain platform swipe refresh
      // layout under this id would not satisfy the typed result.
      id = R.id.swipe_refresh_layout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This resolves against the androidx appcompat Toolbar imported above, not the platform
      // android.widget.Toolbar, so the view in the layout has to be the appcompat class.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalPriceFlagImageView;
      CircleImageView totalPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFlagImageView == null) {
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

      // These last three ids mix underscores with camelCase, and the field names come from them by
      // dropping the underscores and capitalizing the next letter.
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

      // Reached only when all 48 lookups returned a view. The cast of rootView to LinearLayout
      // happens here, so a root of another type throws ClassCastException at this point rather
      // than the missing-view exception. The order of the arguments must match the constructor's
      // parameter list.
      return new LykashopActivityOrderItemDetailBinding((LinearLayout) rootView, addressContainer,
          chipGroup, containerAdapter, ivBack, ivContacts, ivOrderedProduct, ivStatusArrow,
          llCancelOrderParent, llCustomerSupportParent, llEmailParent, llProofOfReturnParent,
          llRequestRefundParent, llReturnItemsParent, llReviewParent, llVariationParent,
          llViewOrderBtn, perItemPriceFlagImageView, ratingBar, rlCancelOrderBtn,
          rlCustomerSupportBtn, rlProofOfReturnBtn, rlRequestRefundBtn, rlRequestStatusParent,
          rlReturnItemsBtn, rlReviewItemsBtn, rvAttachment, rvShipmentStatus, shimmerFrameLayout,
          swipeRefreshLayout, toolbar, totalPriceFlagImageView, tvAddressType, tvArrivalDate,
          tvContactNum, tvEmail, tvName, tvOrderId, tvQuantity, tvRecipientName, tvRemarks,
          tvRequestStatus, tvReviewDate, tvRewardpoints, tvShippingAddress, tvTotalQuantity,
          tvTotalQuantityPrice, tvVariationName);
    }
    // Turns the numeric id of the failed lookup back into its full resource name, in the
    // package:type/entry form. A maintainer can then see which layout element is missing without
    // decoding the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a message that names the resource, so the caller gets no
    // partial binding. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
