/*
 * Wraps the shipment-details layout, whose root is a CustomSwipeRefreshLayout, and exposes
 * twenty-four views as final fields. These are address, contact, tracking and courier text, action
 * button containers, an item RecyclerView, a ShimmerFrameLayout and an OrderInfoView. Both inflate
 * overloads end in bind, which looks up twenty-three children by id in a fixed order and takes the
 * swipe layout from the root itself. It builds the instance only when no lookup returns null; the
 * first failed lookup ends binding with a NullPointerException naming that id.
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

/**
 * Class used for view binding to get view references.
 */
public final class LykashopFragmentShipmentDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes this same object in as swipeRefreshLayout too.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout addressContainer;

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

    /**
     * Typed as LinearLayout. The lookup result is assigned to this type, so a view of another
     * class under rl_cancel_order_btn would throw ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout rlCancelOrderBtn;

    /**
     * A RelativeLayout, unlike the other button containers here; bind expects
     * rl_customer_support_btn to resolve to that class.
     */
    @NonNull
    public final RelativeLayout rlCustomerSupportBtn;

    @NonNull
    public final LinearLayout rlShipmentHistoryBtn;

    /**
     * bind sets no adapter or layout manager on this list; it only hands over the reference.
     */
    @NonNull
    public final RecyclerView rvShipmentItems;

    /**
     * Comes from the shimmer library and is bound and required like any other child.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * The same instance as rootView; bind fills it by casting the root, not by lookup.
     */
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
    public final TextView tvShippingAddress;

    @NonNull
    public final TextView tvTrackingNumber;

    /**
     * A custom view class; bind requires view_order_info to resolve to an OrderInfoView.
     */
    @NonNull
    public final OrderInfoView viewOrderInfo;

    private LykashopFragmentShipmentDetailsBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull LinearLayout addressContainer, @NonNull ImageView ivContacts,
            @NonNull ImageView ivTrackingCopy, @NonNull LinearLayout llCustomerSupportParent,
            @NonNull LinearLayout llEmailParent, @NonNull LinearLayout llTrackShipmentBtn,
            @NonNull LinearLayout llViewOrderBtn, @NonNull LinearLayout rlCancelOrderBtn,
            @NonNull RelativeLayout rlCustomerSupportBtn, @NonNull LinearLayout rlShipmentHistoryBtn,
            @NonNull RecyclerView rvShipmentItems, @NonNull ShimmerFrameLayout shimmerFrameLayout,
            @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddressType,
            @NonNull TextView tvArrivalDate, @NonNull TextView tvContactNum,
            @NonNull TextView tvCourierLbl, @NonNull TextView tvCourierName,
            @NonNull TextView tvEmail, @NonNull TextView tvProductOrderId,
            @NonNull TextView tvRecipientName, @NonNull TextView tvShippingAddress,
            @NonNull TextView tvTrackingNumber, @NonNull OrderInfoView viewOrderInfo) {
        // Only assignments here; bind has already checked every argument for null before calling
        // this constructor.
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.ivContacts = ivContacts;
        this.ivTrackingCopy = ivTrackingCopy;
        this.llCustomerSupportParent = llCustomerSupportParent;
        this.llEmailParent = llEmailParent;
        this.llTrackShipmentBtn = llTrackShipmentBtn;
        this.llViewOrderBtn = llViewOrderBtn;
        this.rlCancelOrderBtn = rlCancelOrderBtn;
        this.rlCustomerSupportBtn = rlCustomerSupportBtn;
        this.rlShipmentHistoryBtn = rlShipmentHistoryBtn;
        this.rvShipmentItems = rvShipmentItems;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvAddressType = tvAddressType;
        this.tvArrivalDate = tvArrivalDate;
        this.tvContactNum = tvContactNum;
        this.tvCourierLbl = tvCourierLbl;
        this.tvCourierName = tvCourierName;
        this.tvEmail = tvEmail;
        this.tvProductOrderId = tvProductOrderId;
        this.tvRecipientName = tvRecipientName;
        this.tvShippingAddress = tvShippingAddress;
        this.tvTrackingNumber = tvTrackingNumber;
        this.viewOrderInfo = viewOrderInfo;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        // Narrows the View return type of ViewBinding to the concrete root class.
        return rootView;
    }

    @NonNull
    public static LykashopFragmentShipmentDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here. A non-null parent still lets the inflater build
        // layout params for the root, and attaching is done just below.
        View root = inflater.inflate(R.layout.lykashop_fragment_shipment_details, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentShipmentDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so breaking out leaves id set to the view that
        // was absent. For example, if the first five views exist but ll_trackShipment_btn does
        // not, id holds R.id.ll_trackShipment_btn and the later lookups never run.
        missingId: {
            id = R.id.address_container;
            LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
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

            id = R.id.rl_cancel_order_btn;
            LinearLayout rlCancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlCancelOrderBtn == null) {
                break missingId;
            }

            id = R.id.rl_customer_support_btn;
            RelativeLayout rlCustomerSupportBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomerSupportBtn == null) {
                break missingId;
            }

            id = R.id.rl_shipment_history_btn;
            LinearLayout rlShipmentHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlShipmentHistoryBtn == null) {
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

            // Not a lookup: findChildViewById searches the root's descendants, so the root itself
            // is cast. id stays at R.id.shimmerFrameLayout, which has no effect because no break
            // follows this step. A root of another class throws ClassCastException here rather
            // than the NullPointerException below.
            CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;

            // Lookups resume after the root cast. When several text views are absent, the earliest
            // in this order is the one reported.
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

            id = R.id.view_order_info;
            OrderInfoView viewOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderInfo == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as swipeRefreshLayout, so both fields
            // refer to one object.
            return new LykashopFragmentShipmentDetailsBinding((CustomSwipeRefreshLayout) rootView,
                    addressContainer, ivContacts, ivTrackingCopy, llCustomerSupportParent,
                    llEmailParent, llTrackShipmentBtn, llViewOrderBtn, rlCancelOrderBtn,
                    rlCustomerSupportBtn, rlShipmentHistoryBtn, rvShipmentItems, shimmerFrameLayout,
                    swipeRefreshLayout, tvAddressType, tvArrivalDate, tvContactNum, tvCourierLbl,
                    tvCourierName, tvEmail, tvProductOrderId, tvRecipientName, tvShippingAddress,
                    tvTrackingNumber, viewOrderInfo);
        }
        // Reached only through a break, so id is always the lookup that returned null.
        // getResourceName turns it into a name of the form package:id/tv_email for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
