/*
 * Binds the to-review order item layout to fields for an image, two containers, seven text views
 * and a divider view. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves each required id in turn and returns a binding only when all eleven are present;
 * otherwise it throws, naming the first missing id. The resulting object only holds references,
 * and getRoot returns the ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopItemOrderToReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView tvDeliveredDate;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateGemDate;

  @NonNull
  public final TextView tvReviewOrderId;

  @NonNull
  public final TextView tvRewardGem;

  /**
   * Typed as plain View, so whatever widget the layout uses for this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vLowerDivider;

  /**
   * Private, so a binding exists only after bind has found every view it takes.
   */
  private LykashopItemOrderToReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull LinearLayout llInfo, @NonNull LinearLayout llTotal,
      @NonNull TextView tvDeliveredDate, @NonNull TextView tvGemPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvRate, @NonNull TextView tvRateGemDate,
      @NonNull TextView tvReviewOrderId, @NonNull TextView tvRewardGem,
      @NonNull View vLowerDivider) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llInfo = llInfo;
    this.llTotal = llTotal;
    this.tvDeliveredDate = tvDeliveredDate;
    this.tvGemPrice = tvGemPrice;
    this.tvProductName = tvProductName;
    this.tvRate = tvRate;
    this.tvRateGemDate = tvRateGemDate;
    this.tvReviewOrderId = tvReviewOrderId;
    this.tvRewardGem = tvRewardGem;
    this.vLowerDivider = vLowerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemOrderToReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemOrderToReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false keeps the inflater from attaching; the
    // manual addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_item_order_to_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemOrderToReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step overwrites id before its lookup, so a break carries exactly the id that failed to
    // the code after this block.
    missingId: {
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

      id = R.id.tv_delivered_date;
      @Nullable TextView tvDeliveredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredDate == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      @Nullable TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      @Nullable TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      @Nullable TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_gem_date;
      @Nullable TextView tvRateGemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGemDate == null) {
        break missingId;
      }

      id = R.id.tv_review_order_id;
      @Nullable TextView tvReviewOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewOrderId == null) {
        break missingId;
      }

      id = R.id.tv_reward_gem;
      @Nullable TextView tvRewardGem = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardGem == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eleven views were found under the root.
      id = R.id.v_lower_divider;
      @Nullable View vLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLowerDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new LykashopItemOrderToReviewBinding((ConstraintLayout) rootView, ivProduct, llInfo,
          llTotal, tvDeliveredDate, tvGemPrice, tvProductName, tvRate, tvRateGemDate,
          tvReviewOrderId, tvRewardGem, vLowerDivider);
    }
    // For example, if every lookup before tv_rate succeeds and tv_rate is absent, id equals
    // R.id.tv_rate here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
