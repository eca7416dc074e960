/*
 * Binds the review history item layout to typed fields for a chip group, a rating bar, an
 * attachment list, an image, two containers and five text views. Either inflate overload produces
 * the view tree and delegates to bind. bind finds eleven required children in a fixed order and
 * stops at the first absent one with an exception naming its resource. A successful bind yields a
 * holder of final references whose getRoot is the layout's ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class LykashopItemOrderReviewHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * findChildViewById is generic, so the assignment in bind casts to this type, and the layout
   * element with this id must be a ScaleRatingBar or a ClassCastException follows.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvReviewDate;

  /**
   * Private: only bind calls it, after every lookup has returned a non-null view.
   */
  private LykashopItemOrderReviewHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ImageView ivProduct, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llTotal, @NonNull ScaleRatingBar ratingBar,
      @NonNull RecyclerView rvAttachment, @NonNull TextView tvGemPrice, @NonNull TextView tvOrderId,
      @NonNull TextView tvProductName, @NonNull TextView tvRemarks,
      @NonNull TextView tvReviewDate) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.ivProduct = ivProduct;
    this.llInfo = llInfo;
    this.llTotal = llTotal;
    this.ratingBar = ratingBar;
    this.rvAttachment = rvAttachment;
    this.tvGemPrice = tvGemPrice;
    this.tvOrderId = tvOrderId;
    this.tvProductName = tvProductName;
    this.tvRemarks = tvRemarks;
    this.tvReviewDate = tvReviewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemOrderReviewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemOrderReviewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached by the inflater;
    // attaching happens through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_item_order_review_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemOrderReviewHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so if several views are absent the exception names the
    // earliest one; with both chip_group and iv_product missing, only chip_group is reported.
    missingId: {
      id = R.id.chip_group;
      @Nullable ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.iv_product;
      @Nullable ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_info;
      @Nullable LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_total;
      @Nullable LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      @Nullable ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      @Nullable RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      @Nullable TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      @Nullable TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      @Nullable TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      @Nullable TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_review_date;
      @Nullable TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed; a root that is not a ConstraintLayout
      // raises ClassCastException here rather than the missing-view exception.
      return new LykashopItemOrderReviewHistoryBinding((ConstraintLayout) rootView, chipGroup,
          ivProduct, llInfo, llTotal, ratingBar, rvAttachment, tvGemPrice, tvOrderId, tvProductName,
          tvRemarks, tvReviewDate);
    }
    // getResourceName returns the package:type/entry form, so the message names the view id rather
    // than showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
