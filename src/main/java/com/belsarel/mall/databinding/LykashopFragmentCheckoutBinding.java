/*
 * Turns the lykashop_fragment_checkout layout into one object that holds a typed, non-null
 * reference to each child view the checkout screen uses, plus its RelativeLayout root. Both
 * inflate overloads inflate that layout, optionally add it to a parent, and pass the root to bind.
 * bind can also be called directly on a view that is already inflated. bind finds every child by
 * id in a fixed order and builds the object only once all of them are found; otherwise it throws,
 * naming the first id it could not find. The fields never change after construction, so the
 * references stay tied to the view tree they were bound from.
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

public final class LykashopFragmentCheckoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it is given to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout additionalInfoLinearLayout;

  /**
   * Declared as EditText, so bind only accepts a layout that puts an EditText, or a subclass,
   * under this id.
   */
  @NonNull
  public final EditText additionalInfoTextView;

  @NonNull
  public final LinearLayout addressLinearLayout;

  @NonNull
  public final TextView addressPlaceholderTextView;

  @NonNull
  public final TextView addressTypeTextView;

  /**
   * Project-specific view type. The lookup's generic result is assigned to this type, so the
   * layout must declare this id with ShopAnnouncementBanner or a subclass of it.
   */
  @NonNull
  public final ShopAnnouncementBanner bannerShopAnnouncement;

  @NonNull
  public final TextView contactNumberTextView;

  @NonNull
  public final ImageView contactsImageView;

  /**
   * The flag images use CircleImageView from the circleimageview library rather than a plain
   * ImageView, so the layout must declare them with that class.
   */
  @NonNull
  public final CircleImageView deliveryFlagImageView;

  @NonNull
  public final LinearLayout deliveryOptionLinearLayout;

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
  public final LinearLayout paymentInfoContainerLinearLayout;

  @NonNull
  public final TextView placeOrderButtonTextView;

  @NonNull
  public final LinearLayout promoContainerLinearLayout;

  @NonNull
  public final TextView promoDescriptionTextView;

  @NonNull
  public final TextView promoFreeDeliveryAmountTextView;

  @NonNull
  public final TextView promoFreeDeliveryTextView;

  @NonNull
  public final TextView promoTitleTextView;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView shippingAddressTextView;

  @NonNull
  public final TextView shippingFeeTextView;

  /**
   * A RelativeLayout child separate from the root. Both have the same type, so only the id keeps
   * them apart in bind.
   */
  @NonNull
  public final RelativeLayout shippingRelativeLayout;

  @NonNull
  public final TextView shippingSubtotalTextView;

  @NonNull
  public final TextView termsAndConditionsTexview;

  @NonNull
  public final TextView totalPaymentTextView;

  @NonNull
  public final CircleImageView totalPriceFlagImageView;

  private LykashopFragmentCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout additionalInfoLinearLayout, @NonNull EditText additionalInfoTextView,
      @NonNull LinearLayout addressLinearLayout, @NonNull TextView addressPlaceholderTextView,
      @NonNull TextView addressTypeTextView, @NonNull ShopAnnouncementBanner bannerShopAnnouncement,
      @NonNull TextView contactNumberTextView, @NonNull ImageView contactsImageView,
      @NonNull CircleImageView deliveryFlagImageView,
      @NonNull LinearLayout deliveryOptionLinearLayout,
      @NonNull LinearLayout emailParentLinearLayout, @NonNull TextView emailTextView,
      @NonNull TextView estimatedArrivalTextView,
      @NonNull LinearLayout gemBalanceContainerLinearLayout,
      @NonNull CircleImageView gemBalanceFlagImageView, @NonNull TextView gemBalanceTextView,
      @NonNull TextView itemSubtotalTextView,
      @NonNull LinearLayout paymentInfoContainerLinearLayout,
      @NonNull TextView placeOrderButtonTextView, @NonNull LinearLayout promoContainerLinearLayout,
      @NonNull TextView promoDescriptionTextView,
      @NonNull TextView promoFreeDeliveryAmountTextView,
      @NonNull TextView promoFreeDeliveryTextView, @NonNull TextView promoTitleTextView,
      @NonNull TextView recipientNameTextView, @NonNull TextView shippingAddressTextView,
      @NonNull TextView shippingFeeTextView, @NonNull RelativeLayout shippingRelativeLayout,
      @NonNull TextView shippingSubtotalTextView, @NonNull TextView termsAndConditionsTexview,
      @NonNull TextView totalPaymentTextView, @NonNull CircleImageView totalPriceFlagImageView) {
    this.rootView = rootView;
    this.additionalInfoLinearLayout = additionalInfoLinearLayout;
    this.additionalInfoTextView = additionalInfoTextView;
    this.addressLinearLayout = addressLinearLayout;
    this.addressPlaceholderTextView = addressPlaceholderTextView;
    this.addressTypeTextView = addressTypeTextView;
    this.bannerShopAnnouncement = bannerShopAnnouncement;
    this.contactNumberTextView = contactNumberTextView;
    this.contactsImageView = contactsImageView;
    this.deliveryFlagImageView = deliveryFlagImageView;
    this.deliveryOptionLinearLayout = deliveryOptionLinearLayout;
    this.emailParentLinearLayout = emailParentLinearLayout;
    this.emailTextView = emailTextView;
    this.estimatedArrivalTextView = estimatedArrivalTextView;
    this.gemBalanceContainerLinearLayout = gemBalanceContainerLinearLayout;
    this.gemBalanceFlagImageView = gemBalanceFlagImageView;
    this.gemBalanceTextView = gemBalanceTextView;
    this.itemSubtotalTextView = itemSubtotalTextView;
    this.paymentInfoContainerLinearLayout = paymentInfoContainerLinearLayout;
    this.placeOrderButtonTextView = placeOrderButtonTextView;
    this.promoContainerLinearLayout = promoContainerLinearLayout;
    this.promoDescriptionTextView = promoDescriptionTextView;
    this.promoFreeDeliveryAmountTextView = promoFreeDeliveryAmountTextView;
    this.promoFreeDeliveryTextView = promoFreeDeliveryTextView;
    this.promoTitleTextView = promoTitleTextView;
    this.recipientNameTextView = recipientNameTextView;
    this.shippingAddressTextView = shippingAddressTextView;
    this.shippingFeeTextView = shippingFeeTextView;
    this.shippingRelativeLayout = shippingRelativeLayout;
    this.shippingSubtotalTextView = shippingSubtotalTextView;
    this.termsAndConditionsTexview = termsAndConditionsTexview;
    this.totalPaymentTextView = totalPaymentTextView;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. The return type is narrower than the
   * View declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For use when no parent is known. Inflating with a null parent means the root's layout_
   * attributes are not turned into parent-specific LayoutParams, and nothing is attached.
   */
  @NonNull
  public static LykashopFragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; passing null with true throws NullPointerException.
   */
  @NonNull
  public static LykashopFragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that inflate
    // returns the layout's own root rather than the parent, and bind needs that root. The parent
    // still supplies LayoutParams, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.lykashop_fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child by id under rootView and returns the binding, or throws NullPointerException
   * naming the first id that was not found. Lookups run in the fixed order of the fields, and that
   * order decides which id is reported when several are absent. For example, if emailTextView and
   * shippingFeeTextView were both missing, only emailTextView's id appears in the message.
   */
  @NonNull
  public static LykashopFragmentCheckoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Labelled block: each failed lookup leaves it with break and skips the return, while id still
    // holds the id just tried. This is why id is assigned before every lookup instead of being
    // passed inline. The label and the local String missingId below may share a name because Java
    // keeps labels in a separate namespace.
    missingId: {
      id = R.id.additionalInfoLinearLayout;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches. Its result is cast to the declared variable type, so a view of a
      // different class under this id throws ClassCastException instead of reaching the null
      // check.
      LinearLayout additionalInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.additionalInfoTextView;
      EditText additionalInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTextView == null) {
        break missingId;
      }

      id = R.id.addressLinearLayout;
      LinearLayout addressLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLinearLayout == null) {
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
      // Same check for the custom banner type; any other view class under bannerShopAnnouncement
      // fails at this assignment, not at the null test.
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

      id = R.id.paymentInfoContainerLinearLayout;
      LinearLayout paymentInfoContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.placeOrderButtonTextView;
      TextView placeOrderButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonTextView == null) {
        break missingId;
      }

      id = R.id.promoContainerLinearLayout;
      LinearLayout promoContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoContainerLinearLayout == null) {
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

      id = R.id.shippingRelativeLayout;
      RelativeLayout shippingRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.shippingSubtotalTextView;
      TextView shippingSubtotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingSubtotalTextView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTexview;
      TextView termsAndConditionsTexview = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTexview == null) {
        break missingId;
      }

      id = R.id.totalPaymentTextView;
      TextView totalPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceFlagImageView;
      // Last lookup; getting past this check means every id was found, so the constructor receives
      // only non-null views.
      CircleImageView totalPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFlagImageView == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is given some other
      // view, for example the root of a different layout that happens to contain these ids.
      return new LykashopFragmentCheckoutBinding((RelativeLayout) rootView,
          additionalInfoLinearLayout, additionalInfoTextView, addressLinearLayout,
          addressPlaceholderTextView, addressTypeTextView, bannerShopAnnouncement,
          contactNumberTextView, contactsImageView, deliveryFlagImageView,
          deliveryOptionLinearLayout, emailParentLinearLayout, emailTextView,
          estimatedArrivalTextView, gemBalanceContainerLinearLayout, gemBalanceFlagImageView,
          gemBalanceTextView, itemSubtotalTextView, paymentInfoContainerLinearLayout,
          placeOrderButtonTextView, promoContainerLinearLayout, promoDescriptionTextView,
          promoFreeDeliveryAmountTextView, promoFreeDeliveryTextView, promoTitleTextView,
          recipientNameTextView, shippingAddressTextView, shippingFeeTextView,
          shippingRelativeLayout, shippingSubtotalTextView, termsAndConditionsTexview,
          totalPaymentTextView, totalPriceFlagImageView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, ending in id/emailTextView when emailTextView is the missing view,
    // so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as an inflation error, so code that
    // catches around inflate sees this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
