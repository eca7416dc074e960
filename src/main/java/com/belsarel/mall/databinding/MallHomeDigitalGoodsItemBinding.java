/*
 * Binds the views of the mall_home_digital_goods_item layout to typed fields so callers reach the
 * logo image, name text, card and shimmer container without repeated lookups. Both inflate
 * overloads funnel into bind, which is the only place children are resolved and the private
 * constructor is called. The root LinearLayout is stored twice, as rootView and as
 * digitalGoodsPrentLinearLayout, so getRoot() and that field return the same object.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

public final class MallHomeDigitalGoodsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which the ViewBinding interface requires; it is
   * the view a caller adds to a hierarchy or returns from a fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView digitalGoodsLogoImageView;

  @NonNull
  public final TextView digitalGoodsNameTextView;

  @NonNull
  public final CardView digitalGoodsPrentCardView;

  @NonNull
  public final LinearLayout digitalGoodsPrentLinearLayout;

  @NonNull
  public final ShimmerFrameLayout digitalGoodsShimmerFrameLayout;

  private MallHomeDigitalGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView digitalGoodsLogoImageView, @NonNull TextView digitalGoodsNameTextView,
      @NonNull CardView digitalGoodsPrentCardView,
      @NonNull LinearLayout digitalGoodsPrentLinearLayout,
      @NonNull ShimmerFrameLayout digitalGoodsShimmerFrameLayout) {
    this.rootView = rootView;
    this.digitalGoodsLogoImageView = digitalGoodsLogoImageView;
    this.digitalGoodsNameTextView = digitalGoodsNameTextView;
    this.digitalGoodsPrentCardView = digitalGoodsPrentCardView;
    this.digitalGoodsPrentLinearLayout = digitalGoodsPrentLinearLayout;
    this.digitalGoodsShimmerFrameLayout = digitalGoodsShimmerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeDigitalGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root
    // keeps whatever the layout file alone gives it and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeDigitalGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attachment happens below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mall_home_digital_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeDigitalGoodsItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.digitalGoodsLogoImageView;
      ImageView digitalGoodsLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (digitalGoodsLogoImageView == null) {
        break missingId;
      }

      id = R.id.digitalGoodsNameTextView;
      TextView digitalGoodsNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (digitalGoodsNameTextView == null) {
        break missingId;
      }

      id = R.id.digitalGoodsPrentCardView;
      CardView digitalGoodsPrentCardView = ViewBindings.findChildViewById(rootView, id);
      if (digitalGoodsPrentCardView == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so once the three earlier lookups succeed, a root
      // that is not a LinearLayout fails with ClassCastException instead of the missing-ID error.
      LinearLayout digitalGoodsPrentLinearLayout = (LinearLayout) rootView;

      id = R.id.digitalGoodsShimmerFrameLayout;
      ShimmerFrameLayout digitalGoodsShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitalGoodsShimmerFrameLayout == null) {
        break missingId;
      }

      return new MallHomeDigitalGoodsItemBinding((LinearLayout) rootView, digitalGoodsLogoImageView,
          digitalGoodsNameTextView, digitalGoodsPrentCardView, digitalGoodsPrentLinearLayout,
          digitalGoodsShimmerFrameLayout);
    }
    // Reached only through a break, so id still holds the ID being searched; if the name text is
    // absent, id equals R.id.digitalGoodsNameTextView and its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
