/*
 * Holds typed references to the views of the fragment_grocery_check_out layout, so callers reach
 * them without repeated id lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind resolves thirty-four child views by id in a fixed order and calls the private
 * constructor only after all of them are found, so a finished instance never has a null field. If
 * a view is absent, bind stops at the first one and throws a NullPointerException naming its
 * resource id. getRoot returns the top LinearLayout for the caller to place on screen.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.ui.checkout.ShopAnnouncementBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentGroceryCheckOutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts whatever view it is given to LinearLayout, so
   * the layout's root must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set only by the private constructor, which bind reaches
   * after all lookups succeed, so each field can be used without a null check for the life of this
   * binding.
   */
  @NonNull
  public final EditText additionalInfoEditTextView;

  @NonNull
  public final LinearLayout additionalInfoLinearLayout;

  @NonNull
  public final LinearLayout addressContainerLinearLayout;

  @NonNull
  public final TextView addressPlaceholderTextView;

  @NonNull
  public final TextView addressTypeTextView;

  /**
   * Typed as ShopAnnouncementBanner, so the view under this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException before any missing-view check can
   * report it.
   */
  @NonNull
  public final ShopAnnouncementBanner bannerShopAnnouncement;

  @NonNull
  public final TextView contactNumberTextView;

  @NonNull
  public final ImageView contactsImageView;

  @NonNull
  public final CircleImageView deliveryFlagImageView;

  @NonNull
  public final LinearLayout deliveryOptionLinearLayout;

  @NonNull
  public final TextView deliveryTitleTextView;

  @NonNull
  public final LinearLayout emailParentLinearLayout;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView estimatedArrivalTextView;

  @NonNull
  public final LinearLayout gemBalanceContainerLinearLayout;

  @NonNull
  public final CircleImageView gemBalanceFlagImageView;

  @NonNull
  public final TextView gemBalanceTextView;

  @NonNull
  public final TextView itemSubtotalTextView;

  @NonNull
  public final LinearLayout paymentInfoLinearLayout;

  @NonNull
  public final TextView placeOrderButtonTextView;

  @NonNull
  public final TextView promoDescriptionTextView;

  @NonNull
  public final TextView promoFreeDeliveryAmountTextView;

  @NonNull
  public final TextView promoFreeDeliveryTextView;

  @NonNull
  public final LinearLayout promoLinearLayout;

  @NonNull
  public final RelativeLayout promoRelativeLayout;

  @NonNull
  public final TextView promoTitleTextView;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView shippingAddressTextView;

  @NonNull
  public final TextView shippingFeeTextView;

  /**
   * Declared as RelativeLayout whatever its name suggests, so code that casts it or builds
   * LayoutParams for its children must use the RelativeLayout types.
   */
  @NonNull
  public final RelativeLayout shippingLinearLayout;

  @NonNull
  public final TextView shippingSubtotalTextView;

  @NonNull
  public final TextView termsAndConditionTextView;

  @NonNull
  public final CircleImageView totalAmountFlagImageView;

  @NonNull
  public final TextView totalPaymentTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already found under their
   * matching ids; the constructor only stores the references and checks nothing itself.
   */
  private FragmentGroceryCheckOutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText additionalInfoEditTextView,
      @NonNull LinearLayout additionalInfoLinearLayout,
      @NonNull LinearLayout addressContainerLinearLayout,
      @NonNull TextView addressPlaceholderTextView, @NonNull TextView addressTypeTextView,
      @NonNull ShopAnnouncementBanner bannerShopAnnouncement,
      @NonNull TextView contactNumberTextView, @NonNull ImageView contactsImageView,
      @NonNull CircleImageView deliveryFlagImageView,
      @NonNull LinearLayout deliveryOptionLinearLayout, @NonNull TextView deliveryTitleTextView,
      @NonNull LinearLayout emailParentLinearLayout, @NonNull TextView emailTextView,
      @NonNull TextView estimatedArrivalTextView,
      @NonNull LinearLayout gemBalanceContainerLinearLayout,
      @NonNull CircleImageView gemBalanceFlagImageView, @NonNull TextView gemBalanceTextView,
      @NonNull TextView itemSubtotalTextView, @NonNull LinearLayout paymentInfoLinearLayout,
      @NonNull TextView placeOrderButtonTextView, @NonNull TextView promoDescriptionTextView,
      @NonNull TextView promoFreeDeliveryAmountTextView,
      @NonNull TextView promoFreeDeliveryTextView, @NonNull LinearLayout promoLinearLayout,
      @NonNull RelativeLayout promoRelativeLayout, @NonNull TextView promoTitleTextView,
      @NonNull TextView recipientNameTextView, @NonNull TextView shippingAddressTextView,
      @NonNull TextView shippingFeeTextView, @NonNull RelativeLayout shippingLinearLayout,
      @NonNull TextView shippingSubtotalTextView, @NonNull TextView termsAndConditionTextView,
      @NonNull CircleImageView totalAmountFlagImageView, @NonNull TextView totalPaymentTextView) {
    this.rootView = rootView;
    this.additionalInfoEditTextView = additionalInfoEditTextView;
    this.additionalInfoLinearLayout = additionalInfoLinearLayout;
    this.addressContainerLinearLayout = addressContainerLinearLayout;
    this.addressPlaceholderTextView = addressPlaceholderTextView;
    this.addressTypeTextView = addressTypeTextView;
    this.bannerShopAnnouncement = bannerShopAnnouncement;
    this.contactNumberTextView = contactNumberTextView;
    this.contactsImageView = contactsImageView;
    this.deliveryFlagImageView = deliveryFlagImageView;
    this.deliveryOptionLinearLayout = deliveryOptionLinearLayout;
    this.deliveryTitleTextView = deliveryTitleTextView;
    this.emailParentLinearLayout = emailParentLinearLayout;
    this.emailTextView = emailTextView;
    this.estimatedArrivalTextView = estimatedArrivalTextView;
    this.gemBalanceContainerLinearLayout = gemBalanceContainerLinearLayout;
    this.gemBalanceFlagImageView = gemBalanceFlagImageView;
    this.gemBalanceTextView = gemBalanceTextView;
    this.itemSubtotalTextView = itemSubtotalTextView;
    this.paymentInfoLinearLayout = paymentInfoLinearLayout;
    this.placeOrderButtonTextView = placeOrderButtonTextView;
    this.promoDescriptionTextView = promoDescriptionTextView;
    this.promoFreeDeliveryAmountTextView = promoFreeDeliveryAmountTextView;
    this.promoFreeDeliveryTextView = promoFreeDeliveryTextView;
    this.promoLinearLayout = promoLinearLayout;
    this.promoRelativeLayout = promoRelativeLayout;
    this.promoTitleTextView = promoTitleTextView;
    this.recipientNameTextView = recipientNameTextView;
    this.shippingAddressTextView = shippingAddressTextView;
    this.shippingFeeTextView = shippingFeeTextView;
    this.shippingLinearLayout = shippingLinearLayout;
    this.shippingSubtotalTextView = shippingSubtotalTextView;
    this.termsAndConditionTextView = termsAndConditionTextView;
    this.totalAmountFlagImageView = totalAmountFlagImageView;
    this.totalPaymentTextView = totalPaymentTextView;
  }

  /**
   * Returns the same object on every call: the view passed to bind, or the one inflate produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container,
   * and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentGroceryCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static FragmentGroceryCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is non-null, it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_grocery_check_out, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated view, which bind
    // needs, instead of at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. Only the views under rootView are searched by id;
   * rootView itself is taken as the root without any id check.
   */
  @NonNull
  public static FragmentGroceryCheckOutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the view that was not found. Reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both emailTextView and totalPaymentTextView are absent, the
      // exception names emailTextView, and only after that is added does the next run name
      // totalPaymentTextView.
      id = R.id.additionalInfoEditTextView;
      // findChildViewById is generic in its return type, so a view of the wrong class under this
      // id causes a ClassCastException at this assignment rather than the missing-view exception.
      EditText additionalInfoEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoEditTextView == null) {
        break missingId;
      }

      id = R.id.additionalInfoLinearLayout;
      LinearLayout additionalInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.addressContainerLinearLayout;
      LinearLayout addressContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.addressPlaceholderTextView;
      TextView addressPlaceholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressPlaceholderTextView == null) {
        break missingId;
      }

      id = R.id.addressTypeTextView;
      TextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      id = R.id.bannerShopAnnouncement;
      ShopAnnouncementBanner bannerShopAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (bannerShopAnnouncement == null) {
        break missingId;
      }

      id = R.id.contactNumberTextView;
      TextView contactNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTextView == null) {
        break missingId;
      }

      id = R.id.contactsImageView;
      ImageView contactsImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactsImageView == null) {
        break missingId;
      }

      id = R.id.deliveryFlagImageView;
      CircleImageView deliveryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFlagImageView == null) {
        break missingId;
      }

      id = R.id.deliveryOptionLinearLayout;
      LinearLayout deliveryOptionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionLinearLayout == null) {
        break missingId;
      }

      id = R.id.deliveryTitleTextView;
      TextView deliveryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitleTextView == null) {
        break missingId;
      }

      id = R.id.emailParentLinearLayout;
      LinearLayout emailParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.estimatedArrivalTextView;
      TextView estimatedArrivalTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedArrivalTextView == null) {
        break missingId;
      }

      id = R.id.gemBalanceContainerLinearLayout;
      LinearLayout gemBalanceContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.gemBalanceFlagImageView;
      CircleImageView gemBalanceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceFlagImageView == null) {
        break missingId;
      }

      id = R.id.gemBalanceTextView;
      TextView gemBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceTextView == null) {
        break missingId;
      }

      id = R.id.itemSubtotalTextView;
      TextView itemSubtotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtotalTextView == null) {
        break missingId;
      }

      id = R.id.paymentInfoLinearLayout;
      LinearLayout paymentInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.placeOrderButtonTextView;
      TextView placeOrderButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonTextView == null) {
        break missingId;
      }

      id = R.id.promoDescriptionTextView;
      TextView promoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.promoFreeDeliveryAmountTextView;
      TextView promoFreeDeliveryAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoFreeDeliveryAmountTextView == null) {
        break missingId;
      }

      id = R.id.promoFreeDeliveryTextView;
      TextView promoFreeDeliveryTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoFreeDeliveryTextView == null) {
        break missingId;
      }

      id = R.id.promoLinearLayout;
      LinearLayout promoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLinearLayout == null) {
        break missingId;
      }

      id = R.id.promoRelativeLayout;
      RelativeLayout promoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.promoTitleTextView;
      TextView promoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
        break missingId;
      }

      id = R.id.shippingAddressTextView;
      TextView shippingAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressTextView == null) {
        break missingId;
      }

      id = R.id.shippingFeeTextView;
      TextView shippingFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeTextView == null) {
        break missingId;
      }

      id = R.id.shippingLinearLayout;
      // The view found under this id must be a RelativeLayout to match the field; a LinearLayout
      // there would fail at this assignment.
      RelativeLayout shippingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLinearLayout == null) {
        break missingId;
      }

      id = R.id.shippingSubtotalTextView;
      TextView shippingSubtotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingSubtotalTextView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionTextView;
      TextView termsAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionTextView == null) {
        break missingId;
      }

      id = R.id.totalAmountFlagImageView;
      CircleImageView totalAmountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountFlagImageView == null) {
        break missingId;
      }

      id = R.id.totalPaymentTextView;
      TextView totalPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTextView == null) {
        break missingId;
      }

      // Runs only when none of the thirty-four lookups broke out. The cast of rootView to
      // LinearLayout is the one check that the missing-id path does not cover.
      return new FragmentGroceryCheckOutBinding((LinearLayout) rootView, additionalInfoEditTextView,
          additionalInfoLinearLayout, addressContainerLinearLayout, addressPlaceholderTextView,
          addressTypeTextView, bannerShopAnnouncement, contactNumberTextView, contactsImageView,
          deliveryFlagImageView, deliveryOptionLinearLayout, deliveryTitleTextView,
          emailParentLinearLayout, emailTextView, estimatedArrivalTextView,
          gemBalanceContainerLinearLayout, gemBalanceFlagImageView, gemBalanceTextView,
          itemSubtotalTextView, paymentInfoLinearLayout, placeOrderButtonTextView,
          promoDescriptionTextView, promoFreeDeliveryAmountTextView, promoFreeDeliveryTextView,
          promoLinearLayout, promoRelativeLayout, promoTitleTextView, recipientNameTextView,
          shippingAddressTextView, shippingFeeTextView, shippingLinearLayout,
          shippingSubtotalTextView, termsAndConditionTextView, totalAmountFlagImageView,
          totalPaymentTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view, for example ending in id/totalPaymentTextView when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception means the view tree given to bind has no child with that id. It is not caused
    // by a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
