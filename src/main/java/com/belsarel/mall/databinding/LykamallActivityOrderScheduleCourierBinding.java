/*
 * Binds the lykamall_activity_order_schedule_courier layout to typed fields, so callers can reach
 * its views without looking them up by id. Either inflate overload builds the view tree and hands
 * its root to bind. bind then looks up each of nineteen child views by id in a fixed order and
 * passes them, with the root, to the private constructor. An instance is built only when every
 * lookup succeeds. Otherwise the first missing id ends in a NullPointerException that names it.
 * All fields are final and set once, so each keeps pointing at the view bind found.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;

/**
 * Holds the root LinearLayout and nineteen required child views. None of them can be null, because
 * bind throws instead of building an instance with a gap.
 */
public final class LykamallActivityOrderScheduleCourierBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText additionalRemarksEditText;

  /**
   * Filled from the id addntl_info_container. That is the only id in this layout whose spelling
   * differs from its field name, so search by the id when tracing it in the XML.
   */
  @NonNull
  public final LinearLayout addntlInfoContainer;

  @NonNull
  public final LinearLayout addressContainerLinearLayout;

  @NonNull
  public final TextView addressTypeTextView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView contactNumberTextView;

  @NonNull
  public final ImageView contactsImageView;

  @NonNull
  public final TextView emailAddressTextView;

  @NonNull
  public final LinearLayout emailParentLinearLayout;

  @NonNull
  public final MaterialCardView pickupDateMaterialCardView;

  @NonNull
  public final TextView pickupDateTextView;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView remarksCharCounterTextView;

  @NonNull
  public final TextView schedulePickupButtonTextView;

  @NonNull
  public final TextView shippingAddressTextView;

  @NonNull
  public final MaterialCardView shippingContainerMaterialCardView;

  /**
   * Typed as the core_lib CustomSwipeRefreshLayout. The view under swipeRefreshLayout in the
   * layout must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only path to an instance. Arguments arrive in the same order bind
   * looks the views up, and each is stored as given.
   */
  private LykamallActivityOrderScheduleCourierBinding(@NonNull LinearLayout rootView,
      @NonNull EditText additionalRemarksEditText, @NonNull LinearLayout addntlInfoContainer,
      @NonNull LinearLayout addressContainerLinearLayout, @NonNull TextView addressTypeTextView,
      @NonNull ImageView backImageView, @NonNull TextView contactNumberTextView,
      @NonNull ImageView contactsImageView, @NonNull TextView emailAddressTextView,
      @NonNull LinearLayout emailParentLinearLayout,
      @NonNull MaterialCardView pickupDateMaterialCardView, @NonNull TextView pickupDateTextView,
      @NonNull TextView recipientNameTextView, @NonNull TextView remarksCharCounterTextView,
      @NonNull TextView schedulePickupButtonTextView, @NonNull TextView shippingAddressTextView,
      @NonNull MaterialCardView shippingContainerMaterialCardView,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.additionalRemarksEditText = additionalRemarksEditText;
    this.addntlInfoContainer = addntlInfoContainer;
    this.addressContainerLinearLayout = addressContainerLinearLayout;
    this.addressTypeTextView = addressTypeTextView;
    this.backImageView = backImageView;
    this.contactNumberTextView = contactNumberTextView;
    this.contactsImageView = contactsImageView;
    this.emailAddressTextView = emailAddressTextView;
    this.emailParentLinearLayout = emailParentLinearLayout;
    this.pickupDateMaterialCardView = pickupDateMaterialCardView;
    this.pickupDateTextView = pickupDateTextView;
    this.recipientNameTextView = recipientNameTextView;
    this.remarksCharCounterTextView = remarksCharCounterTextView;
    this.schedulePickupButtonTextView = schedulePickupButtonTextView;
    this.shippingAddressTextView = shippingAddressTextView;
    this.shippingContainerMaterialCardView = shippingContainerMaterialCardView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top of the tree that every field's view sits under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent to build them from, layout_
   * attributes on the root tag of the layout do not become layout params.
   */
  @NonNull
  public static LykamallActivityOrderScheduleCourierBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built from it; attaching
   * there is always false. The root is then added with addView when attachToParent is true, so a
   * true flag needs a non-null parent.
   */
  @NonNull
  public static LykamallActivityOrderScheduleCourierBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykamall_activity_order_schedule_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout whose descendants carry all nineteen ids; findChildViewById searches
   * below the root, not the root itself. Each result lands in a typed local, so a view of the
   * wrong class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LykamallActivityOrderScheduleCourierBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run top to bottom and stop at the first gap. For example, if
    // additionalRemarksEditText is found but addntl_info_container is not, id still holds
    // R.id.addntl_info_container at the break, and the seventeen later ids are never checked.
    missingId: {
      id = R.id.additionalRemarksEditText;
      EditText additionalRemarksEditText = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksEditText == null) {
        break missingId;
      }

      id = R.id.addntl_info_container;
      LinearLayout addntlInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addntlInfoContainer == null) {
        break missingId;
      }

      id = R.id.addressContainerLinearLayout;
      LinearLayout addressContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.addressTypeTextView;
      TextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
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

      id = R.id.emailAddressTextView;
      TextView emailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.emailParentLinearLayout;
      LinearLayout emailParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.pickupDateMaterialCardView;
      MaterialCardView pickupDateMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateMaterialCardView == null) {
        break missingId;
      }

      id = R.id.pickupDateTextView;
      TextView pickupDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
        break missingId;
      }

      id = R.id.remarksCharCounterTextView;
      TextView remarksCharCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarksCharCounterTextView == null) {
        break missingId;
      }

      id = R.id.schedulePickupButtonTextView;
      TextView schedulePickupButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (schedulePickupButtonTextView == null) {
        break missingId;
      }

      id = R.id.shippingAddressTextView;
      TextView shippingAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressTextView == null) {
        break missingId;
      }

      id = R.id.shippingContainerMaterialCardView;
      MaterialCardView shippingContainerMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainerMaterialCardView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is any view other than a LinearLayout.
      return new LykamallActivityOrderScheduleCourierBinding((LinearLayout) rootView,
          additionalRemarksEditText, addntlInfoContainer, addressContainerLinearLayout,
          addressTypeTextView, backImageView, contactNumberTextView, contactsImageView,
          emailAddressTextView, emailParentLinearLayout, pickupDateMaterialCardView,
          pickupDateTextView, recipientNameTextView, remarksCharCounterTextView,
          schedulePickupButtonTextView, shippingAddressTextView, shippingContainerMaterialCardView,
          swipeRefreshLayout, titleTextView, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned on this path, so a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
