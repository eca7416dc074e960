/*
 * Gives typed, final references to the views of the grocery order details layout, so a screen can
 * use them without its own findViewById calls. A caller can use one of the two inflate methods.
 * These build the layout resource, attach it to a parent only when asked, and pass the root to
 * bind. A caller can also call bind directly on a hierarchy it already has. bind resolves 41 child
 * ids in a fixed order. It either passes every view to the private constructor or stops at the
 * first absent one and throws NullPointerException naming it. Once built, the binding holds no
 * other state and its fields never change.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.OrderInfoView;
import com.belsarel.mall.core.common.kt.OrderStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopActivityGroceryOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind supplies it by casting the view it was given,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView btnReOrder;

  /**
   * CircleImageView draws its image clipped to a circle. The same type backs
   * gemBalanceFlagImageView and totalAmountFlagImageView.
   */
  @NonNull
  public final CircleImageView deliveryFlagImageView;

  @NonNull
  public final FrameLayout flLoadingParent;

  @NonNull
  public final CircleImageView gemBalanceFlagImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final LinearLayout llEmailParent;

  @NonNull
  public final LinearLayout llOrderSummary;

  @NonNull
  public final LinearLayout llRefundContainer;

  @NonNull
  public final LinearLayout notesContainer;

  @NonNull
  public final LinearLayout paymentInfoContainer;

  /**
   * ContentLoadingProgressBar's show() and hide() apply a short delay and a minimum display time,
   * which plain setVisibility calls bypass.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final LinearLayout promoContainer;

  /**
   * Only the reference is held. This class attaches no adapter or layout manager, so the list
   * shows nothing until a caller sets them up. rvRefundList below is handled the same way.
   */
  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final LinearLayout shippingOptionContainer;

  /**
   * A subclass type from the core library. The field's declared type is what bind casts the
   * looked-up view to.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CircleImageView totalAmountFlagImageView;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvContactNum;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEstimatedArrival;

  @NonNull
  public final TextView tvItemSubtotal;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Despite the tv prefix this is a RelativeLayout, and bind looks it up as one. Code that treats
   * it as a TextView will not compile.
   */
  @NonNull
  public final RelativeLayout tvPromoContainer;

  @NonNull
  public final TextView tvPromoDescription;

  @NonNull
  public final TextView tvPromoFreeDelivery;

  @NonNull
  public final TextView tvPromoFreeDeliveryAmount;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvRefundTitle;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final TextView tvShippingFee;

  @NonNull
  public final TextView tvShippingSubtotal;

  @NonNull
  public final TextView tvTotalGemsRefunded;

  @NonNull
  public final TextView tvTotalPayment;

  /**
   * OrderInfoView and OrderStatusView are app views. As with every field, bind fails before
   * construction if either id has no view.
   */
  @NonNull
  public final OrderInfoView viewOrderInfo;

  @NonNull
  public final OrderStatusView viewOrderStatus;

  /**
   * Private, so bind is the only path to an instance. It stores the arguments without checks and
   * relies on bind having already rejected nulls.
   */
  private LykashopActivityGroceryOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView btnReOrder,
      @NonNull CircleImageView deliveryFlagImageView, @NonNull FrameLayout flLoadingParent,
      @NonNull CircleImageView gemBalanceFlagImageView, @NonNull ImageView ivBack,
      @NonNull ImageView ivContacts, @NonNull LinearLayout llEmailParent,
      @NonNull LinearLayout llOrderSummary, @NonNull LinearLayout llRefundContainer,
      @NonNull LinearLayout notesContainer, @NonNull LinearLayout paymentInfoContainer,
      @NonNull ContentLoadingProgressBar pbLoading, @NonNull LinearLayout promoContainer,
      @NonNull RecyclerView rvOrderItems, @NonNull RecyclerView rvRefundList,
      @NonNull LinearLayout shippingOptionContainer,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
      @NonNull CircleImageView totalAmountFlagImageView, @NonNull TextView tvAddressType,
      @NonNull TextView tvContactNum, @NonNull TextView tvDeliveryTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvEstimatedArrival, @NonNull TextView tvItemSubtotal,
      @NonNull TextView tvNotes, @NonNull TextView tvOrderId,
      @NonNull RelativeLayout tvPromoContainer, @NonNull TextView tvPromoDescription,
      @NonNull TextView tvPromoFreeDelivery, @NonNull TextView tvPromoFreeDeliveryAmount,
      @NonNull TextView tvPromoTitle, @NonNull TextView tvRecipientName,
      @NonNull TextView tvRefundTitle, @NonNull TextView tvShippingAddress,
      @NonNull TextView tvShippingFee, @NonNull TextView tvShippingSubtotal,
      @NonNull TextView tvTotalGemsRefunded, @NonNull TextView tvTotalPayment,
      @NonNull OrderInfoView viewOrderInfo, @NonNull OrderStatusView viewOrderStatus) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnReOrder = btnReOrder;
    this.deliveryFlagImageView = deliveryFlagImageView;
    this.flLoadingParent = flLoadingParent;
    this.gemBalanceFlagImageView = gemBalanceFlagImageView;
    this.ivBack = ivBack;
    this.ivContacts = ivContacts;
    this.llEmailParent = llEmailParent;
    this.llOrderSummary = llOrderSummary;
    this.llRefundContainer = llRefundContainer;
    this.notesContainer = notesContainer;
    this.paymentInfoContainer = paymentInfoContainer;
    this.pbLoading = pbLoading;
    this.promoContainer = promoContainer;
    this.rvOrderItems = rvOrderItems;
    this.rvRefundList = rvRefundList;
    this.shippingOptionContainer = shippingOptionContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.totalAmountFlagImageView = totalAmountFlagImageView;
    this.tvAddressType = tvAddressType;
    this.tvContactNum = tvContactNum;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvEmail = tvEmail;
    this.tvEstimatedArrival = tvEstimatedArrival;
    this.tvItemSubtotal = tvItemSubtotal;
    this.tvNotes = tvNotes;
    this.tvOrderId = tvOrderId;
    this.tvPromoContainer = tvPromoContainer;
    this.tvPromoDescription = tvPromoDescription;
    this.tvPromoFreeDelivery = tvPromoFreeDelivery;
    this.tvPromoFreeDeliveryAmount = tvPromoFreeDeliveryAmount;
    this.tvPromoTitle = tvPromoTitle;
    this.tvRecipientName = tvRecipientName;
    this.tvRefundTitle = tvRefundTitle;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingFee = tvShippingFee;
    this.tvShippingSubtotal = tvShippingSubtotal;
    this.tvTotalGemsRefunded = tvTotalGemsRefunded;
    this.tvTotalPayment = tvTotalPayment;
    this.viewOrderInfo = viewOrderInfo;
    this.viewOrderStatus = viewOrderStatus;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater cannot build layout
   * params, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static LykashopActivityGroceryOrderDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly;
   * a null parent then throws NullPointerException at addView.
   */
  @NonNull
  public static LykashopActivityGroceryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params for the root. Passing false
    // keeps the root detached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.lykashop_activity_grocery_order_details, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of through the inflater, so bind receives the same layout
      // root in both cases.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Binds to an existing hierarchy, such as one inflated elsewhere. Each id is searched for inside
   * rootView's children, and rootView itself is not matched. The result either carries all 41
   * views or the method throws. There is no partial binding.
   */
  @NonNull
  public static LykashopActivityGroceryOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the return and lands at
    // the error path below, with id still holding the failing resource.
    missingId: {
      id = R.id.address_container;
      // findChildViewById is generic, so the variable's declared type decides the cast. A view of
      // another class under this id throws ClassCastException here instead of reaching the
      // missing-id path.
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Lookups run in constructor order, and only the first absent id is reported. If both
      // tv_email and tv_notes were missing, the message names tv_email, since it is checked
      // earlier.
      id = R.id.btn_re_order;
      TextView btnReOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReOrder == null) {
        break missingId;
      }

      id = R.id.deliveryFlagImageView;
      CircleImageView deliveryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFlagImageView == null) {
        break missingId;
      }

      id = R.id.fl_loading_parent;
      FrameLayout flLoadingParent = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingParent == null) {
        break missingId;
      }

      id = R.id.gemBalanceFlagImageView;
      CircleImageView gemBalanceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceFlagImageView == null) {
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

      id = R.id.ll_email_parent;
      LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (llEmailParent == null) {
        break missingId;
      }

      id = R.id.ll_order_summary;
      LinearLayout llOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSummary == null) {
        break missingId;
      }

      id = R.id.ll_refund_container;
      LinearLayout llRefundContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRefundContainer == null) {
        break missingId;
      }

      id = R.id.notes_container;
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.payment_info_container;
      LinearLayout paymentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.promo_container;
      LinearLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.id.rv_order_items;
      RecyclerView rvOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.rv_refund_list;
      RecyclerView rvRefundList = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundList == null) {
        break missingId;
      }

      id = R.id.shipping_option_container;
      LinearLayout shippingOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionContainer == null) {
        break missingId;
      }

      // Cast to CustomSwipeRefreshLayout. A view under this id that is neither that class nor a
      // subclass of it fails with ClassCastException.
      id = R.id.swipe_refresh_layout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.totalAmountFlagImageView;
      CircleImageView totalAmountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_contact_num;
      TextView tvContactNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNum == null) {
        break missingId;
      }

      id = R.id.tv_delivery_title;
      TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_estimatedArrival;
      TextView tvEstimatedArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedArrival == null) {
        break missingId;
      }

      id = R.id.tv_item_subtotal;
      TextView tvItemSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // Looked up as RelativeLayout to match the field. The id name says nothing about the view's
      // type.
      id = R.id.tv_promo_container;
      RelativeLayout tvPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoContainer == null) {
        break missingId;
      }

      id = R.id.tv_promo_description;
      TextView tvPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDescription == null) {
        break missingId;
      }

      id = R.id.tv_promo_free_delivery;
      TextView tvPromoFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoFreeDelivery == null) {
        break missingId;
      }

      id = R.id.tv_promo_free_delivery_amount;
      TextView tvPromoFreeDeliveryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoFreeDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tv_refund_title;
      TextView tvRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      TextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_shippingFee;
      TextView tvShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingFee == null) {
        break missingId;
      }

      id = R.id.tv_shipping_subtotal;
      TextView tvShippingSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_total_gems_refunded;
      TextView tvTotalGemsRefunded = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGemsRefunded == null) {
        break missingId;
      }

      id = R.id.tv_total_payment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      id = R.id.view_order_info;
      OrderInfoView viewOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderInfo == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all 41 views were found.
      id = R.id.view_order_status;
      OrderStatusView viewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderStatus == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passed. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new LykashopActivityGroceryOrderDetailsBinding((LinearLayout) rootView,
          addressContainer, btnReOrder, deliveryFlagImageView, flLoadingParent,
          gemBalanceFlagImageView, ivBack, ivContacts, llEmailParent, llOrderSummary,
          llRefundContainer, notesContainer, paymentInfoContainer, pbLoading, promoContainer,
          rvOrderItems, rvRefundList, shippingOptionContainer, swipeRefreshLayout,
          totalAmountFlagImageView, tvAddressType, tvContactNum, tvDeliveryTitle, tvEmail,
          tvEstimatedArrival, tvItemSubtotal, tvNotes, tvOrderId, tvPromoContainer,
          tvPromoDescription, tvPromoFreeDelivery, tvPromoFreeDeliveryAmount, tvPromoTitle,
          tvRecipientName, tvRefundTitle, tvShippingAddress, tvShippingFee, tvShippingSubtotal,
          tvTotalGemsRefunded, tvTotalPayment, viewOrderInfo, viewOrderStatus);
    }
    // Turns the numeric id back into its full resource name, which ends in id/tv_email for that
    // lookup. The message then shows a layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Code that wants to
    // handle a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
