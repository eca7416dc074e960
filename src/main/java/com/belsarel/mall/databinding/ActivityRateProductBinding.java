/*
 * Gives typed access to the fifteen views of the activity_rate_product layout. These include an
 * app-defined ShopAnnouncementBanner, a ScaleRatingBar from com.willy.ratingbar, a platform Switch
 * and an appcompat Toolbar. Callers get an instance from one of the inflate overloads or from bind
 * on a root they already have. bind fetches each view by id in field order and returns only when
 * all fifteen were found; otherwise it reports the first missing id by resource name in a
 * NullPointerException. A holder that bind returns therefore never has a null field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.ui.checkout.ShopAnnouncementBanner;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityRateProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own ShopAnnouncementBanner class, so the layout must use that class or a
   * subclass under banner_shop_announcement.
   */
  @NonNull
  public final ShopAnnouncementBanner bannerShopAnnouncement;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final View infoEndLine;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlOrderReview;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvSuggested;

  @NonNull
  public final Switch swAnonymous;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar under
   * this id would fail the typed lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnonymous;

  @NonNull
  public final TextView tvAnonymousHint;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReviewCharCtr;

  @NonNull
  public final View viewLine;

  /**
   * Arguments follow field order with the root first, and all come from bind after its lookups
   * succeeded.
   */
  private ActivityRateProductBinding(@NonNull LinearLayout rootView,
      @NonNull ShopAnnouncementBanner bannerShopAnnouncement, @NonNull EditText etRemark,
      @NonNull View infoEndLine, @NonNull ImageView ivProduct, @NonNull ScaleRatingBar ratingBar,
      @NonNull RelativeLayout rlOrderReview, @NonNull RecyclerView rvPhoto,
      @NonNull RecyclerView rvSuggested, @NonNull Switch swAnonymous, @NonNull Toolbar toolbar,
      @NonNull TextView tvAnonymous, @NonNull TextView tvAnonymousHint,
      @NonNull TextView tvProductName, @NonNull TextView tvReviewCharCtr, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bannerShopAnnouncement = bannerShopAnnouncement;
    this.etRemark = etRemark;
    this.infoEndLine = infoEndLine;
    this.ivProduct = ivProduct;
    this.ratingBar = ratingBar;
    this.rlOrderReview = rlOrderReview;
    this.rvPhoto = rvPhoto;
    this.rvSuggested = rvSuggested;
    this.swAnonymous = swAnonymous;
    this.toolbar = toolbar;
    this.tvAnonymous = tvAnonymous;
    this.tvAnonymousHint = tvAnonymousHint;
    this.tvProductName = tvProductName;
    this.tvReviewCharCtr = tvReviewCharCtr;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks, so the inflater returns the layout
    // root that bind needs; parent, if any, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.activity_rate_product, parent, false);
    // A true flag with a null parent throws from addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming exactly the view that was
      // absent.
      id = R.id.banner_shop_announcement;
      ShopAnnouncementBanner bannerShopAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (bannerShopAnnouncement == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.info_end_line;
      View infoEndLine = ViewBindings.findChildViewById(rootView, id);
      if (infoEndLine == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_order_review;
      RelativeLayout rlOrderReview = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderReview == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.rv_suggested;
      RecyclerView rvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggested == null) {
        break missingId;
      }

      id = R.id.sw_anonymous;
      // Declared as android.widget.Switch, so a SwitchCompat or material switch under this id
      // would fail this typed lookup with ClassCastException.
      Switch swAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (swAnonymous == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_anonymous;
      TextView tvAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_hint;
      TextView tvAnonymousHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousHint == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_review_char_ctr;
      TextView tvReviewCharCtr = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCharCtr == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException here,
      // after all fifteen children were already found.
      return new ActivityRateProductBinding((LinearLayout) rootView, bannerShopAnnouncement,
          etRemark, infoEndLine, ivProduct, ratingBar, rlOrderReview, rvPhoto, rvSuggested,
          swAnonymous, toolbar, tvAnonymous, tvAnonymousHint, tvProductName, tvReviewCharCtr,
          viewLine);
    }
    // Reached only through a break; the numeric id becomes a package:id/entry name so the message
    // names the missing view, and the label and this String can share a name because labels live
    // in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
