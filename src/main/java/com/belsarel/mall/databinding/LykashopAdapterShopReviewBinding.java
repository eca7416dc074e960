/*
 * Binds one review row layout to typed references: a ChipGroup, a ScaleRatingBar, an attachment
 * RecyclerView and three TextViews for date, remarks and username, all under a LinearLayout root.
 * The parent overload inflates against a container to get layout params and attaches only when
 * attachToParent is true. bind is the only place the views are looked up. It returns a binding
 * only when all six ids resolve, and otherwise throws naming the first one missing.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class LykashopAdapterShopReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ScaleRatingBar rbRating;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvUsername;

  private LykashopAdapterShopReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ScaleRatingBar rbRating,
      @NonNull RecyclerView rvAttachment, @NonNull TextView tvDate, @NonNull TextView tvRemarks,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.rbRating = rbRating;
    this.rvAttachment = rvAttachment;
    this.tvDate = tvDate;
    this.tvRemarks = tvRemarks;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopAdapterShopReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopAdapterShopReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the row root itself; passing parent lets
    // the root's layout params be created for that container.
    View root = inflater.inflate(R.layout.lykashop_adapter_shop_review, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopAdapterShopReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order chip_group, rb_rating, rv_attachment, tv_date, tv_remarks,
    // tv_username. A layout missing both tv_date and tv_username reports only tv_date, because the
    // block is left at the first absence.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      ScaleRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LykashopAdapterShopReviewBinding((LinearLayout) rootView, chipGroup, rbRating,
          rvAttachment, tvDate, tvRemarks, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
