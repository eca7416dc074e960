/*
 * Gives typed, final references to the views of one product-with-reason row layout. Either inflate
 * overload builds the layout and hands the new root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up all nineteen child views in a fixed order and
 * stops at the first absent one, throwing an exception that names its ID. When all are found, bind
 * passes them to the private constructor, which stores them. getRoot returns the LinearLayout root
 * so the caller can place the row in a hierarchy.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the XML layout file lykashop_product_with_reason_item.xml.
 */
public final class LykashopProductWithReasonItemBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The EditText view bound to additionalRemarksEditText.
   */
  public final EditText additionalRemarksEditText;

  /**
   * The LinearLayout view bound to addntlInfoContainerLinearLayout.
   */
  public final LinearLayout addntlInfoContainerLinearLayout;

  /**
   * The FrameLayout view bound to containerAdapterFrameLayout.
   */
  public final FrameLayout containerAdapterFrameLayout;

  /**
   * The TextView view bound to nameTextView.
   */
  public final TextView nameTextView;

  /**
   * The RelativeLayout view bound to orderReviewRelativeLayout.
   */
  public final RelativeLayout orderReviewRelativeLayout;

  /**
   * The ImageView view bound to orderedProductImageView.
   */
  public final ImageView orderedProductImageView;

  /**
   * The CircleImageView view bound to perItemPriceFlagImageView.
   */
  public final CircleImageView perItemPriceFlagImageView;

  /**
   * The CircleImageView view bound to priceFlagImageView.
   */
  public final CircleImageView priceFlagImageView;

  /**
   * The TextView view bound to quantityTextView.
   */
  public final TextView quantityTextView;

  /**
   * The ImageView view bound to remarksArrowImageView.
   */
  public final ImageView remarksArrowImageView;

  /**
   * The LinearLayout view bound to remarksButtonLinearLayout.
   */
  public final LinearLayout remarksButtonLinearLayout;

  /**
   * The LinearLayout view bound to remarksParentLinearLayout.
   */
  public final LinearLayout remarksParentLinearLayout;

  /**
   * The TextView view bound to remarksTextView.
   */
  public final TextView remarksTextView;

  /**
   * The TextView view bound to reviewCharCounterTextView.
   */
  public final TextView reviewCharCounterTextView;

  /**
   * The TextView view bound to rewardPointsTextView.
   */
  public final TextView rewardPointsTextView;

  /**
   * The TextView view bound to totalQuantityPriceTextView.
   */
  public final TextView totalQuantityPriceTextView;

  /**
   * The TextView view bound to totalQuantityTextView.
   */
  public final TextView totalQuantityTextView;

  /**
   * The TextView view bound to variationNameTextView.
   */
  public final TextView variationNameTextView;

  /**
   * The LinearLayout view bound to variationParentLinearLayout.
   */
  public final LinearLayout variationParentLinearLayout;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null; each field is final and set exactly once here.
   */
  private LykashopProductWithReasonItemBinding(LinearLayout rootView,
      EditText additionalRemarksEditText, LinearLayout addntlInfoContainerLinearLayout,
      FrameLayout containerAdapterFrameLayout, TextView nameTextView,
      RelativeLayout orderReviewRelativeLayout, ImageView orderedProductImageView,
      CircleImageView perItemPriceFlagImageView, CircleImageView priceFlagImageView,
      TextView quantityTextView, ImageView remarksArrowImageView,
      LinearLayout remarksButtonLinearLayout, LinearLayout remarksParentLinearLayout,
      TextView remarksTextView, TextView reviewCharCounterTextView, TextView rewardPointsTextView,
      TextView totalQuantityPriceTextView, TextView totalQuantityTextView,
      TextView variationNameTextView, LinearLayout variationParentLinearLayout) {
    // rootView stays private and is reached only through getRoot, while each child below is a
    // public final field that callers read directly.
    this.rootView = rootView;
    this.additionalRemarksEditText = additionalRemarksEditText;
    this.addntlInfoContainerLinearLayout = addntlInfoContainerLinearLayout;
    this.containerAdapterFrameLayout = containerAdapterFrameLayout;
    this.nameTextView = nameTextView;
    this.orderReviewRelativeLayout = orderReviewRelativeLayout;
    this.orderedProductImageView = orderedProductImageView;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.priceFlagImageView = priceFlagImageView;
    this.quantityTextView = quantityTextView;
    this.remarksArrowImageView = remarksArrowImageView;
    this.remarksButtonLinearLayout = remarksButtonLinearLayout;
    this.remarksParentLinearLayout = remarksParentLinearLayout;
    this.remarksTextView = remarksTextView;
    this.reviewCharCounterTextView = reviewCharCounterTextView;
    this.rewardPointsTextView = rewardPointsTextView;
    this.totalQuantityPriceTextView = totalQuantityPriceTextView;
    this.totalQuantityTextView = totalQuantityTextView;
    this.variationNameTextView = variationNameTextView;
    this.variationParentLinearLayout = variationParentLinearLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant return, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
   * layout params and the view is attached nowhere; the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static LykashopProductWithReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopProductWithReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. The returned view is then the inflated root, not the parent, and any attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.lykashop_product_with_reason_item, parent, false);
    // Attaching happens only on request; when it does, the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the child lookups, so a layout that lacks any required ID fails here at inflation
    // rather than later on first use.
    return bind(root);
  }

  /**
   * Builds the binding from a root inflated elsewhere; rootView must be a LinearLayout, or the
   * cast in the return throws ClassCastException.
   */
  @NonNull
  public static LykashopProductWithReasonItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: a lookup that returns null breaks out of it, which skips the return and falls
    // through to the throw below. At that point id still holds the ID last tried, which is the
    // missing one.
    missingId: {
      // Lookups run in field-name order, and only the first absent view is reported. For example,
      // with both nameTextView and remarksTextView gone, the message names nameTextView, tried
      // fourth, and never reaches remarksTextView, tried thirteenth.
      id = R.id.additionalRemarksEditText;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches. Assigning the result to EditText casts it, so a view of another type carrying
      // this ID throws ClassCastException.
      EditText additionalRemarksEditText = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksEditText == null) {
        break missingId;
      }

      id = R.id.addntlInfoContainerLinearLayout;
      LinearLayout addntlInfoContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addntlInfoContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.containerAdapterFrameLayout;
      FrameLayout containerAdapterFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapterFrameLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.orderReviewRelativeLayout;
      RelativeLayout orderReviewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderReviewRelativeLayout == null) {
        break missingId;
      }

      id = R.id.orderedProductImageView;
      ImageView orderedProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderedProductImageView == null) {
        break missingId;
      }

      id = R.id.perItemPriceFlagImageView;
      CircleImageView perItemPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (perItemPriceFlagImageView == null) {
        break missingId;
      }

      id = R.id.priceFlagImageView;
      CircleImageView priceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceFlagImageView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.remarksArrowImageView;
      ImageView remarksArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (remarksArrowImageView == null) {
        break missingId;
      }

      id = R.id.remarksButtonLinearLayout;
      LinearLayout remarksButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.remarksParentLinearLayout;
      LinearLayout remarksParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.remarksTextView;
      TextView remarksTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarksTextView == null) {
        break missingId;
      }

      id = R.id.reviewCharCounterTextView;
      TextView reviewCharCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewCharCounterTextView == null) {
        break missingId;
      }

      id = R.id.rewardPointsTextView;
      TextView rewardPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsTextView == null) {
        break missingId;
      }

      id = R.id.totalQuantityPriceTextView;
      TextView totalQuantityPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantityPriceTextView == null) {
        break missingId;
      }

      id = R.id.totalQuantityTextView;
      TextView totalQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantityTextView == null) {
        break missingId;
      }

      id = R.id.variationNameTextView;
      TextView variationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (variationNameTextView == null) {
        break missingId;
      }

      id = R.id.variationParentLinearLayout;
      LinearLayout variationParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (variationParentLinearLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the views are passed in the same order
      // as the constructor's parameter list.
      return new LykashopProductWithReasonItemBinding((LinearLayout) rootView,
          additionalRemarksEditText, addntlInfoContainerLinearLayout, containerAdapterFrameLayout,
          nameTextView, orderReviewRelativeLayout, orderedProductImageView,
          perItemPriceFlagImageView, priceFlagImageView, quantityTextView, remarksArrowImageView,
          remarksButtonLinearLayout, remarksParentLinearLayout, remarksTextView,
          reviewCharCounterTextView, rewardPointsTextView, totalQuantityPriceTextView,
          totalQuantityTextView, variationNameTextView, variationParentLinearLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means a binding returned from bind
    // always has every child view set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
