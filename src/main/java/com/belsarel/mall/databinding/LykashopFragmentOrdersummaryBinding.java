/*
 * Binds the views of the order summary layout so code can reach them through typed fields instead
 * of findViewById. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up each required descendant by id, stops at the first one that is absent and throws an
 * exception naming it, and otherwise passes everything to the private constructor. Any instance
 * therefore holds a non-null reference for every field. The root must be a
 * CustomSwipeRefreshLayout, and it doubles as the swipeRefreshLayout field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View Binding class for lykashop_fragment_ordersummary.xml layout.
 * 
 * This class provides type-safe access to views in the layout,
 * replacing findViewById() calls with compile-time checked references.
 */
public final class LykashopFragmentOrdersummaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as CustomSwipeRefreshLayout because bind casts the root to
     * that class, so a layout whose top element is another class fails in bind with a
     * ClassCastException.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    /**
     * This and each public view field below is assigned once, by the constructor. Because bind
     * throws before construction when any lookup returns null, none of them is ever null on a live
     * instance.
     */
    @NonNull
    public final LinearLayout addressContainer;

    @NonNull
    public final CircleImageView deliveryFlagImageView;

    @NonNull
    public final FrameLayout flLoadingParent;

    @NonNull
    public final CircleImageView gemsRefundedFlagImageView;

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

    @NonNull
    public final ContentLoadingProgressBar pbLoading;

    @NonNull
    public final LinearLayout promoContainer;

    /**
     * The binding only finds this list; it sets no adapter or layout manager, so callers must
     * supply both before items appear.
     */
    @NonNull
    public final RecyclerView rvOrderItems;

    @NonNull
    public final RecyclerView rvRefundList;

    @NonNull
    public final LinearLayout shippingPromoContainer;

    /**
     * This is not a separate child view. bind assigns it the root itself, so it is the same object
     * that getRoot returns.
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
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEstimatedArrival;

    @NonNull
    public final TextView tvItemSubtotal;

    @NonNull
    public final TextView tvNotes;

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

    @NonNull
    public final OrderInfoView viewOrderInfo;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check. The argument order in bind must match this parameter list exactly. Many
     * parameters share a type, such as the long run of TextViews, so a swapped pair would still
     * compile but would wire the wrong views.
     */
    private LykashopFragmentOrdersummaryBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull LinearLayout addressContainer,
            @NonNull CircleImageView deliveryFlagImageView,
            @NonNull FrameLayout flLoadingParent,
            @NonNull CircleImageView gemsRefundedFlagImageView,
            @NonNull ImageView ivContacts,
            @NonNull LinearLayout llEmailParent,
            @NonNull LinearLayout llOrderSummary,
            @NonNull LinearLayout llRefundContainer,
            @NonNull LinearLayout notesContainer,
            @NonNull LinearLayout paymentInfoContainer,
            @NonNull ContentLoadingProgressBar pbLoading,
            @NonNull LinearLayout promoContainer,
            @NonNull RecyclerView rvOrderItems,
            @NonNull RecyclerView rvRefundList,
            @NonNull LinearLayout shippingPromoContainer,
            @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
            @NonNull CircleImageView totalAmountFlagImageView,
            @NonNull TextView tvAddressType,
            @NonNull TextView tvContactNum,
            @NonNull TextView tvEmail,
            @NonNull TextView tvEstimatedArrival,
            @NonNull TextView tvItemSubtotal,
            @NonNull TextView tvNotes,
            @NonNull TextView tvPromoDescription,
            @NonNull TextView tvPromoFreeDelivery,
            @NonNull TextView tvPromoFreeDeliveryAmount,
            @NonNull TextView tvPromoTitle,
            @NonNull TextView tvRecipientName,
            @NonNull TextView tvRefundTitle,
            @NonNull TextView tvShippingAddress,
            @NonNull TextView tvShippingFee,
            @NonNull TextView tvShippingSubtotal,
            @NonNull TextView tvTotalGemsRefunded,
            @NonNull TextView tvTotalPayment,
            @NonNull OrderInfoView viewOrderInfo) {
        // rootView and swipeRefreshLayout receive the same reference from bind.
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.deliveryFlagImageView = deliveryFlagImageView;
        this.flLoadingParent = flLoadingParent;
        this.gemsRefundedFlagImageView = gemsRefundedFlagImageView;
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
        this.shippingPromoContainer = shippingPromoContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.totalAmountFlagImageView = totalAmountFlagImageView;
        this.tvAddressType = tvAddressType;
        this.tvContactNum = tvContactNum;
        this.tvEmail = tvEmail;
        this.tvEstimatedArrival = tvEstimatedArrival;
        this.tvItemSubtotal = tvItemSubtotal;
        this.tvNotes = tvNotes;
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
    }

    /**
     * The return type is narrowed from ViewBinding's View to the concrete root class, so callers
     * can use the swipe layout without a cast.
     */
    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout params declared on the layout's
     * root element are not applied until the view is added to a container.
     */
    @NonNull
    public static LykashopFragmentOrdersummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentOrdersummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so that it returns the inflated root rather than parent. If
        // true were passed, the returned view would be parent and bind would search the wrong
        // tree. Here parent only supplies layout params.
        View root = inflater.inflate(R.layout.lykashop_fragment_ordersummary, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added by hand after
        // inflation so that the root, not parent, is what bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated view as well as on the result of inflate. All required ids must
     * be present among rootView's descendants, and rootView must be a CustomSwipeRefreshLayout.
     */
    @NonNull
    public static LykashopFragmentOrdersummaryBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported below.
        int id;
        // A break from this labeled block skips the return and reaches the throw at the end, with
        // id still holding the id whose lookup failed. For example, if tv_notes is absent, every
        // earlier lookup succeeds, id is R.id.tv_notes, and the exception message names that
        // resource.
        missingId: {
            id = R.id.address_container;
            // findChildViewById is generic in its result type, so the compiler casts to the local
            // variable's type. A view that exists under this id but has a different class fails
            // with a ClassCastException here, not with the missing-view exception.
            LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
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

            id = R.id.gemsRefundedFlagImageView;
            CircleImageView gemsRefundedFlagImageView = ViewBindings.findChildViewById(rootView, id);
            if (gemsRefundedFlagImageView == null) {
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

            id = R.id.shipping_promo_container;
            LinearLayout shippingPromoContainer = ViewBindings.findChildViewById(rootView, id);
            if (shippingPromoContainer == null) {
                break missingId;
            }

            // The root is taken directly rather than looked up by id, so there is no null check. A
            // root of the wrong class throws here, before the lookups that follow.
            CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;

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

            // rootView is cast again for the first argument, while swipeRefreshLayout holds the
            // same object, so the constructor gets that reference twice.
            return new LykashopFragmentOrdersummaryBinding((CustomSwipeRefreshLayout) rootView, addressContainer,
                    deliveryFlagImageView, flLoadingParent, gemsRefundedFlagImageView, ivContacts, llEmailParent,
                    llOrderSummary, llRefundContainer, notesContainer, paymentInfoContainer, pbLoading, promoContainer,
                    rvOrderItems, rvRefundList, shippingPromoContainer, swipeRefreshLayout, totalAmountFlagImageView,
                    tvAddressType, tvContactNum, tvEmail, tvEstimatedArrival, tvItemSubtotal, tvNotes,
                    tvPromoDescription, tvPromoFreeDelivery, tvPromoFreeDeliveryAmount, tvPromoTitle, tvRecipientName,
                    tvRefundTitle, tvShippingAddress, tvShippingFee, tvShippingSubtotal, tvTotalGemsRefunded,
                    tvTotalPayment, viewOrderInfo);
        }
        // getResourceName turns the integer id into a readable name of the form package:id/entry,
        // so the message points at the exact layout id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when a lookup returned null. Throwing here makes a layout without a
        // required id fail at bind time rather than later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
