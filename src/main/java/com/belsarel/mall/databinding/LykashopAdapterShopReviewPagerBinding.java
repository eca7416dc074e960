/*
 * Binds the pager variant of the review row: the same ChipGroup, ScaleRatingBar, attachment
 * RecyclerView and date, remarks and username TextViews as the plain review row, plus an inner
 * LinearLayout ll_pager_child, all under a LinearLayout root. inflate builds the tree detached,
 * attaches it when asked, and passes the root to bind. bind resolves all seven ids or throws
 * NullPointerException naming the first missing one. The found views are held in final fields set
 * once by the private constructor.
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

public final class LykashopAdapterShopReviewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Found by searching under rootView, so it is a separate LinearLayout from the root even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout llPagerChild;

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

  private LykashopAdapterShopReviewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull LinearLayout llPagerChild,
      @NonNull ScaleRatingBar rbRating, @NonNull RecyclerView rvAttachment, @NonNull TextView tvDate,
      @NonNull TextView tvRemarks, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.llPagerChild = llPagerChild;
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
  public static LykashopAdapterShopReviewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopAdapterShopReviewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root for bind; parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.lykashop_adapter_shop_review_pager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and throws NullPointerException if parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopAdapterShopReviewPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with chip_group present and ll_pager_child absent, id is R.id.ll_pager_child at the
    // break, so the exception names it and the remaining five lookups are skipped.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.ll_pager_child;
      LinearLayout llPagerChild = ViewBindings.findChildViewById(rootView, id);
      if (llPagerChild == null) {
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

      // ClassCastException results if rootView is not a LinearLayout; any view passed to bind must
      // be this layout's root.
      return new LykashopAdapterShopReviewPagerBinding((LinearLayout) rootView, chipGroup,
          llPagerChild, rbRating, rvAttachment, tvDate, tvRemarks, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
