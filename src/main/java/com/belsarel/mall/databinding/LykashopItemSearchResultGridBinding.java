/*
 * Binds the lykashop_item_search_result_grid layout, rooted at a CardView, to ten view references.
 * Nine are looked up by id in a fixed order; cvProduct is the root itself, taken by a cast partway
 * through. Both inflate overloads end in bind, which throws a NullPointerException with the name
 * of the first id it cannot find and otherwise builds the binding through the private constructor,
 * so no field is null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopItemSearchResultGridBinding implements ViewBinding {
  /**
   * Private and typed as CardView; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerAdapter;

  @NonNull
  public final CircleImageView countryFlagImageView;

  /**
   * Holds the same object as the private root, so getRoot() and cvProduct are one view.
   */
  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlDiscountParent;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRewardpoints;

  @NonNull
  public final TextView tvSrp;

  /**
   * Called only from bind after the nine id lookups have all succeeded.
   */
  private LykashopItemSearchResultGridBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerAdapter, @NonNull CircleImageView countryFlagImageView,
      @NonNull CardView cvProduct, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlDiscountParent, @NonNull TextView tvDiscount,
      @NonNull TextView tvName, @NonNull TextView tvRemaining, @NonNull TextView tvRewardpoints,
      @NonNull TextView tvSrp) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.countryFlagImageView = countryFlagImageView;
    this.cvProduct = cvProduct;
    this.ivImage = ivImage;
    this.rlDiscountParent = rlDiscountParent;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
    this.tvRewardpoints = tvRewardpoints;
    this.tvSrp = tvSrp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemSearchResultGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemSearchResultGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; the parent is only used to build
    // LayoutParams, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.lykashop_item_search_result_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemSearchResultGridBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break exits with the failing id still in place.
    // The lookups before the cvProduct cast run first; a root that is not a CardView therefore
    // throws ClassCastException only after container_adapter and countryFlagImageView have been
    // found.
    missingId: {
      id = R.id.container_adapter;
      LinearLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      // The root card view doubles as the product card.
      CardView cvProduct = (CardView) rootView;

      // After the root cast for cvProduct, the remaining lookups resume with iv_image; the cast
      // itself sets no id.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_discount_parent;
      RelativeLayout rlDiscountParent = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountParent == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_rewardpoints;
      TextView tvRewardpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardpoints == null) {
        break missingId;
      }

      id = R.id.tv_srp;
      TextView tvSrp = ViewBindings.findChildViewById(rootView, id);
      if (tvSrp == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail here, since the earlier cvProduct cast
      // already succeeded.
      return new LykashopItemSearchResultGridBinding((CardView) rootView, containerAdapter,
          countryFlagImageView, cvProduct, ivImage, rlDiscountParent, tvDiscount, tvName,
          tvRemaining, tvRewardpoints, tvSrp);
    }
    // Reports the missing view by its resource name, for example a message ending in id/tv_srp
    // rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
