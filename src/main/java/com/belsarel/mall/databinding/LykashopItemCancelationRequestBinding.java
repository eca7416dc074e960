/*
 * Maps the views of a product row used in a cancellation request: a CardView root, an image, a
 * variation container, and name, price and variation-name texts. bind first takes the root as the
 * card, then searches for the five children below it and stops at the first one missing. inflate
 * builds the row unattached and hands it to bind, so the same checks run whether the view was just
 * inflated or supplied by a caller.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopItemCancelationRequestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVariationName;

  private LykashopItemCancelationRequestBinding(@NonNull CardView rootView,
      @NonNull CardView cvProduct, @NonNull ImageView ivImage,
      @NonNull LinearLayout llVariationParent, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.cvProduct = cvProduct;
    this.ivImage = ivImage;
    this.llVariationParent = llVariationParent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemCancelationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemCancelationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_cancelation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemCancelationRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root and is taken before any search. For a root that is not a CardView,
      // the cast fails at once with ClassCastException, before any id is checked.
      CardView cvProduct = (CardView) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_variationName;
      TextView tvVariationName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName == null) {
        break missingId;
      }

      // cvProduct and the root argument are the same view object.
      return new LykashopItemCancelationRequestBinding((CardView) rootView, cvProduct, ivImage,
          llVariationParent, tvName, tvPrice, tvVariationName);
    }
    // Every break follows an assignment to id, so it always holds a value here; for example, a
    // missing tv_price reports tv_price's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
