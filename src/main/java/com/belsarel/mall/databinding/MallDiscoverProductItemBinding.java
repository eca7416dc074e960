/*
 * Gives typed access to every child view of the mall_discover_product_item layout: two circular
 * flag images and two matching groups of eight views each, one group prefixed first and one
 * prefixed second. Both inflate methods build the view tree from that layout and pass it to bind.
 * bind looks up the 18 children by ID in a fixed order and either builds a binding holding all of
 * them or throws, naming the first ID it could not find. Every field is final and set once in the
 * private constructor, so callers get an instance only through inflate or bind.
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

public final class MallDiscoverProductItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView countryFlag2ImageView;

  @NonNull
  public final CircleImageView countryFlagImageView;

  /**
   * The eight fields prefixed first form one group: a card, an image, name, gem price and SRP
   * texts, a discount layout with its text, and a remaining-image text. Each is required by bind.
   */
  @NonNull
  public final RelativeLayout firstProductDiscountRelativeLayout;

  @NonNull
  public final TextView firstProductDiscountTextView;

  @NonNull
  public final TextView firstProductGemPriceTextView;

  @NonNull
  public final ImageView firstProductImageView;

  @NonNull
  public final TextView firstProductNameTextView;

  @NonNull
  public final CardView firstProductParentCardView;

  @NonNull
  public final TextView firstProductRemainingImageTextView;

  @NonNull
  public final TextView firstProductSrpTextView;

  /**
   * Mirrors the first group view for view, with the same types in the same order, so code that
   * fills one group can fill the other by swapping the prefix.
   */
  @NonNull
  public final RelativeLayout secondProductDiscountRelativeLayout;

  @NonNull
  public final TextView secondProductDiscountTextView;

  @NonNull
  public final TextView secondProductGemPriceTextView;

  @NonNull
  public final ImageView secondProductImageView;

  @NonNull
  public final TextView secondProductNameTextView;

  @NonNull
  public final CardView secondProductParentCardView;

  @NonNull
  public final TextView secondProductRemainingImageTextView;

  @NonNull
  public final TextView secondProductSrpTextView;

  /**
   * Reached only from bind, after bind has checked that every argument is non-null. The
   * constructor stores each reference as given and does no checks of its own.
   */
  private MallDiscoverProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView countryFlag2ImageView,
      @NonNull CircleImageView countryFlagImageView,
      @NonNull RelativeLayout firstProductDiscountRelativeLayout,
      @NonNull TextView firstProductDiscountTextView,
      @NonNull TextView firstProductGemPriceTextView, @NonNull ImageView firstProductImageView,
      @NonNull TextView firstProductNameTextView,
      @NonNull CardView firstProductParentCardView,
      @NonNull TextView firstProductRemainingImageTextView,
      @NonNull TextView firstProductSrpTextView,
      @NonNull RelativeLayout secondProductDiscountRelativeLayout,
      @NonNull TextView secondProductDiscountTextView,
      @NonNull TextView secondProductGemPriceTextView, @NonNull ImageView secondProductImageView,
      @NonNull TextView secondProductNameTextView,
      @NonNull CardView secondProductParentCardView,
      @NonNull TextView secondProductRemainingImageTextView,
      @NonNull TextView secondProductSrpTextView) {
    this.rootView = rootView;
    this.countryFlag2ImageView = countryFlag2ImageView;
    this.countryFlagImageView = countryFlagImageView;
    this.firstProductDiscountRelativeLayout = firstProductDiscountRelativeLayout;
    this.firstProductDiscountTextView = firstProductDiscountTextView;
    this.firstProductGemPriceTextView = firstProductGemPriceTextView;
    this.firstProductImageView = firstProductImageView;
    this.firstProductNameTextView = firstProductNameTextView;
    this.firstProductParentCardView = firstProductParentCardView;
    this.firstProductRemainingImageTextView = firstProductRemainingImageTextView;
    this.firstProductSrpTextView = firstProductSrpTextView;
    this.secondProductDiscountRelativeLayout = secondProductDiscountRelativeLayout;
    this.secondProductDiscountTextView = secondProductDiscountTextView;
    this.secondProductGemPriceTextView = secondProductGemPriceTextView;
    this.secondProductImageView = secondProductImageView;
    this.secondProductNameTextView = secondProductNameTextView;
    this.secondProductParentCardView = secondProductParentCardView;
    this.secondProductRemainingImageTextView = secondProductRemainingImageTextView;
    this.secondProductSrpTextView = secondProductSrpTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, LayoutInflater does not turn the root
   * element's layout_ attributes into LayoutParams, so the caller must supply them when it adds
   * the view somewhere.
   */
  @NonNull
  public static MallDiscoverProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallDiscoverProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent, not the new root, when it attaches. Attaching by
    // hand afterwards keeps root pointing at the layout's own LinearLayout, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.mall_discover_product_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of an already inflated view tree. The same binding can be built this way for
   * views inflated elsewhere, such as by a list adapter.
   */
  @NonNull
  public static MallDiscoverProductItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the view that failed. For
    // example, if only firstProductImageView is absent, the first five lookups succeed, id is left
    // as R.id.firstProductImageView, and none of the later lookups run.
    missingId: {
      id = R.id.countryFlag2ImageView;
      // findChildViewById matches on ID alone. The generic result is cast to the declared type on
      // assignment, so a view with the right ID but a different class fails there with
      // ClassCastException, not through the missing-ID path.
      CircleImageView countryFlag2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag2ImageView == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.firstProductDiscountRelativeLayout;
      RelativeLayout firstProductDiscountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstProductDiscountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.firstProductDiscountTextView;
      TextView firstProductDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductDiscountTextView == null) {
        break missingId;
      }

      id = R.id.firstProductGemPriceTextView;
      TextView firstProductGemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductGemPriceTextView == null) {
        break missingId;
      }

      id = R.id.firstProductImageView;
      ImageView firstProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductImageView == null) {
        break missingId;
      }

      id = R.id.firstProductNameTextView;
      TextView firstProductNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductNameTextView == null) {
        break missingId;
      }

      id = R.id.firstProductParentCardView;
      CardView firstProductParentCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductParentCardView == null) {
        break missingId;
      }

      id = R.id.firstProductRemainingImageTextView;
      TextView firstProductRemainingImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductRemainingImageTextView == null) {
        break missingId;
      }

      id = R.id.firstProductSrpTextView;
      TextView firstProductSrpTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstProductSrpTextView == null) {
        break missingId;
      }

      id = R.id.secondProductDiscountRelativeLayout;
      RelativeLayout secondProductDiscountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondProductDiscountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.secondProductDiscountTextView;
      TextView secondProductDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductDiscountTextView == null) {
        break missingId;
      }

      id = R.id.secondProductGemPriceTextView;
      TextView secondProductGemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductGemPriceTextView == null) {
        break missingId;
      }

      id = R.id.secondProductImageView;
      ImageView secondProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductImageView == null) {
        break missingId;
      }

      id = R.id.secondProductNameTextView;
      TextView secondProductNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductNameTextView == null) {
        break missingId;
      }

      id = R.id.secondProductParentCardView;
      CardView secondProductParentCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductParentCardView == null) {
        break missingId;
      }

      id = R.id.secondProductRemainingImageTextView;
      TextView secondProductRemainingImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductRemainingImageTextView == null) {
        break missingId;
      }

      id = R.id.secondProductSrpTextView;
      TextView secondProductSrpTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondProductSrpTextView == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null. The root itself must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new MallDiscoverProductItemBinding((LinearLayout) rootView, countryFlag2ImageView,
          countryFlagImageView, firstProductDiscountRelativeLayout, firstProductDiscountTextView,
          firstProductGemPriceTextView, firstProductImageView, firstProductNameTextView,
          firstProductParentCardView, firstProductRemainingImageTextView, firstProductSrpTextView,
          secondProductDiscountRelativeLayout, secondProductDiscountTextView,
          secondProductGemPriceTextView, secondProductImageView, secondProductNameTextView,
          secondProductParentCardView, secondProductRemainingImageTextView,
          secondProductSrpTextView);
    }
    // Runs only after a break out of missingId, because the block's other exit is the return
    // above. getResourceName turns the numeric id into its package:type/entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException built here, not a null field, so no
    // binding ever exists with a field left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
