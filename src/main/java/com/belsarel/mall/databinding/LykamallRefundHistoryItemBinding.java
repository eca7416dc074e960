/*
 * Holds typed references to the views of the lykamall_refund_history_item layout: a circular
 * refund flag image and text views for description, amount and date, under a LinearLayout root.
 * Both inflate overloads pass the built root to bind. bind finds the four children by id and
 * constructs the binding only when none is missing.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykamallRefundHistoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView refundFlagImageView;

  @NonNull
  public final TextView tvRefundDescription;

  @NonNull
  public final TextView tvRefundedAmount;

  @NonNull
  public final TextView tvRefundedDate;

  private LykamallRefundHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView refundFlagImageView, @NonNull TextView tvRefundDescription,
      @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundedDate) {
    this.rootView = rootView;
    this.refundFlagImageView = refundFlagImageView;
    this.tvRefundDescription = tvRefundDescription;
    this.tvRefundedAmount = tvRefundedAmount;
    this.tvRefundedDate = tvRefundedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallRefundHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallRefundHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.lykamall_refund_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallRefundHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break out at the first null; if tv_refunded_amount and
    // tv_refunded_date are both absent, the message names only tv_refunded_amount.
    missingId: {
      id = R.id.refundFlagImageView;
      CircleImageView refundFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (refundFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_refund_description;
      TextView tvRefundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDescription == null) {
        break missingId;
      }

      id = R.id.tv_refunded_amount;
      TextView tvRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedAmount == null) {
        break missingId;
      }

      id = R.id.tv_refunded_date;
      TextView tvRefundedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedDate == null) {
        break missingId;
      }

      return new LykamallRefundHistoryItemBinding((LinearLayout) rootView, refundFlagImageView,
          tvRefundDescription, tvRefundedAmount, tvRefundedDate);
    }
    // id is still the id that just failed, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
