/*
 * Gives typed access to every view of a bill history row rooted at a `ConstraintLayout`. `inflate`
 * builds the row and passes its root to `bind`, which looks up fifteen required children by ID.
 * `bind` hands them, with the root, to the private constructor. No field refers to the root
 * itself, and a missing child ends `bind` with a `NullPointerException` that names its ID.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OrderedBillsHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A `Barrier` is a constraint helper rather than a drawn view. `bind` still requires it and
   * fails like any other missing child.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView ivDigitalIcon;

  @NonNull
  public final LinearLayout llOrderDetailCon;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * This type comes from the de.hdodenhof circleimageview library. The view with this ID must be a
   * `CircleImageView` or the assignment in `bind` throws a `ClassCastException`.
   */
  @NonNull
  public final CircleImageView totalPaymentFlagImageView;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvVendorName;

  /**
   * This is typed as a plain `View`, so any view class with this ID passes the lookup and only its
   * absence fails. The same holds for `vUpperDivider`.
   */
  @NonNull
  public final View vLowerDivider;

  @NonNull
  public final View vUpperDivider;

  private OrderedBillsHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull ImageView ivDigitalIcon,
      @NonNull LinearLayout llOrderDetailCon, @NonNull LinearLayout llTotal,
      @NonNull CircleImageView totalPaymentFlagImageView, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvDate, @NonNull TextView tvGemPrice, @NonNull TextView tvReferenceNumber,
      @NonNull TextView tvRefundStatus, @NonNull TextView tvStatus, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvVendorName, @NonNull View vLowerDivider, @NonNull View vUpperDivider) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.ivDigitalIcon = ivDigitalIcon;
    this.llOrderDetailCon = llOrderDetailCon;
    this.llTotal = llTotal;
    this.totalPaymentFlagImageView = totalPaymentFlagImageView;
    this.tvAccountNumber = tvAccountNumber;
    this.tvDate = tvDate;
    this.tvGemPrice = tvGemPrice;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvRefundStatus = tvRefundStatus;
    this.tvStatus = tvStatus;
    this.tvTotalLabel = tvTotalLabel;
    this.tvVendorName = tvVendorName;
    this.vLowerDivider = vLowerDivider;
    this.vUpperDivider = vUpperDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderedBillsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters and the
    // row is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderedBillsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so the inflater only uses `parent` for layout parameters. Attaching
    // happens through `addView` when `attachToParent` is true, which requires a non-null `parent`.
    View root = inflater.inflate(R.layout.ordered_bills_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderedBillsHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in declaration order, each setting `id` first. For example, if
    // `tv_refund_status` is absent, nine lookups succeed and the tenth breaks with `id` equal to
    // `R.id.tv_refund_status`. The last five views are then never searched.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.iv_digital_icon;
      ImageView ivDigitalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDigitalIcon == null) {
        break missingId;
      }

      id = R.id.ll_order_detail_con;
      LinearLayout llOrderDetailCon = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDetailCon == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.totalPaymentFlagImageView;
      CircleImageView totalPaymentFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_refund_status;
      TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_vendor_name;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      id = R.id.v_lower_divider;
      View vLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLowerDivider == null) {
        break missingId;
      }

      id = R.id.v_upper_divider;
      View vUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (vUpperDivider == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children were found. A root that is not a
      // `ConstraintLayout` throws a `ClassCastException` here instead of the missing-view message.
      return new OrderedBillsHistoryItemBinding((ConstraintLayout) rootView, barrier3,
          ivDigitalIcon, llOrderDetailCon, llTotal, totalPaymentFlagImageView, tvAccountNumber,
          tvDate, tvGemPrice, tvReferenceNumber, tvRefundStatus, tvStatus, tvTotalLabel,
          tvVendorName, vLowerDivider, vUpperDivider);
    }
    // The name is resolved through the resources of the root's context, giving a message ending
    // in, for example, `id/tv_vendor_name` rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
