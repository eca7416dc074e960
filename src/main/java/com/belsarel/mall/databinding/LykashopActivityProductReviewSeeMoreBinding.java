/*
 * Binds the see-more reviews screen: a back icon, a RecyclerView for the review list and a
 * SwipeRefreshLayout, all under a LinearLayout root. Both inflate overloads delegate to bind,
 * which checks the three ids in order and throws, naming the first one absent. A returned binding
 * therefore has all three views non-null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityProductReviewSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public final SwipeRefreshLayout srlReview;

  private LykashopActivityProductReviewSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvReview,
      @NonNull SwipeRefreshLayout srlReview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvReview = rvReview;
    this.srlReview = srlReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityProductReviewSeeMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which the three-argument overload accepts without touching
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityProductReviewSeeMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_activity_product_review_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the layout root itself, since the inflation above never attaches and so never
    // returns parent.
    return bind(root);
  }

  @NonNull
  public static LykashopActivityProductReviewSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_review;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      id = R.id.srl_review;
      SwipeRefreshLayout srlReview = ViewBindings.findChildViewById(rootView, id);
      if (srlReview == null) {
        break missingId;
      }

      // The LinearLayout cast matches the root field's type; a layout with any other root type
      // throws ClassCastException here.
      return new LykashopActivityProductReviewSeeMoreBinding((LinearLayout) rootView, ivBack,
          rvReview, srlReview);
    }
    // If only srl_review is missing, ivBack and rvReview are found but discarded, and the message
    // names srl_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
