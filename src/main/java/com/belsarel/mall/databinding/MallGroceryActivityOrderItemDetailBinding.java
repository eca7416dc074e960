/*
 * Gives typed, non-null references to the views of the order item detail screen layout, so screen
 * code can reach each one without its own lookups. inflate loads the layout resource, attaches it
 * to a parent if asked, and hands the root to bind. bind finds each required child by id in a
 * fixed order and passes them all to the private constructor, which stores them in final fields.
 * If any id is not found, bind throws instead of returning a partial object. The layout's top
 * element must be a LinearLayout, because bind casts the root to that type.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout;
import com.belsarel.mall.R;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An instance exists only after all 45 child lookups have succeeded, so each public field is
 * non-null for the life of the object. The fields are final and hold references to live views, not
 * snapshots. Changing a field means changing the layout, the constructor parameter, the lookup in
 * bind and the constructor call together.
 */
public final class MallGroceryActivityOrderItemDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot. Unlike the other fields, it
   * is never looked up by id: bind receives it and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below matches one lookup in bind. Most field names repeat the resource id
   * they are found by, but a few do not.
   */
  @NonNull
  public final LinearLayout addressContainerLinearLayout;

  @NonNull
  public final TextView addressTypeTextView;

  @NonNull
  public final TextView arrivalDateTextView;

  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final LinearLayout cancelOrderParentLinearLayout;

  @NonNull
  public final RelativeLayout cancelOrderRelativeLayout;

  @NonNull
  public final TextView contactNumTextView;

  /**
   * Found by the id container_adapter, not by an id spelled like the field name, so searching the
   * layout for the field name will not find this view.
   */
  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final LinearLayout customerSupportParentLinearLayout;

  @NonNull
  public final RelativeLayout customerSupportRelativeLayout;

  @NonNull
  public final TextView emailTextView;

  /**
   * Found by the id iv_contacts. The next two fields are also found by underscore ids:
   * iv_status_arrow and ll_email_parent.
   */
  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivStatusArrow;

  @NonNull
  public final LinearLayout llEmailParent;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView orderIdTextView;

  @NonNull
  public final ImageView orderedProductImageView;

  /**
   * Declared as CircleImageView rather than ImageView, so the layout element with this id must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  /**
   * The type comes from the project's core library, so the layout must declare that exact class or
   * a subclass for this id.
   */
  @NonNull
  public final CustomSwipeRefreshLayout progressCustomSwipeRefreshLayout;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final ScaleRatingBar ratingScaleRatingBar;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView remarksTextView;

  @NonNull
  public final LinearLayout requestRefundParentLinearLayout;

  @NonNull
  public final RelativeLayout requestRefundRelativeLayout;

  @NonNull
  public final RelativeLayout requestStatusParentRelativeLayout;

  @NonNull
  public final TextView requestStatusTextView;

  @NonNull
  public final LinearLayout returnItemsParentLinearLayout;

  @NonNull
  public final RelativeLayout returnItemsRelativeLayout;

  @NonNull
  public final ChipGroup reviewChipGroup;

  @NonNull
  public final TextView reviewDateTextView;

  @NonNull
  public final RelativeLayout reviewItemsRelativeLayout;

  @NonNull
  public final LinearLayout reviewParentLinearLayout;

  @NonNull
  public final TextView rewardPointsTextView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView shipmentStatusRecyclerView;

  @NonNull
  public final TextView shippingAddressTextView;

  /**
   * This is the androidx appcompat Toolbar. A layout that declares the platform
   * android.widget.Toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView totalAmountFlagImageView;

  @NonNull
  public final TextView totalQuantityPriceTextView;

  @NonNull
  public final TextView totalQuantityTextView;

  @NonNull
  public final TextView variationNameTextView;

  @NonNull
  public final LinearLayout variationParentLinearLayout;

  @NonNull
  public final LinearLayout viewOrderLinearLayout;

  /**
   * Private, so the only way to build an instance is through bind, after each argument has been
   * checked for null. Many parameters share a type; a TextView, for example, appears many times.
   * Swapping two arguments of the same type in the call inside bind would still compile but would
   * wire a field to the wrong view. The parameter order must therefore match that call position by
   * position.
   */
  private MallGroceryActivityOrderItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainerLinearLayout, @NonNull TextView addressTypeTextView,
      @NonNull TextView arrivalDateTextView, @NonNull RecyclerView attachmentRecyclerView,
      @NonNull ImageView backImageView, @NonNull LinearLayout cancelOrderParentLinearLayout,
      @NonNull RelativeLayout cancelOrderRelativeLayout, @NonNull TextView contactNumTextView,
      @NonNull FrameLayout containerAdapter, @NonNull LinearLayout customerSupportParentLinearLayout,
      @NonNull RelativeLayout customerSupportRelativeLayout, @NonNull TextView emailTextView,
      @NonNull ImageView ivContacts, @NonNull ImageView ivStatusArrow,
      @NonNull LinearLayout llEmailParent, @NonNull TextView nameTextView,
      @NonNull TextView orderIdTextView, @NonNull ImageView orderedProductImageView,
      @NonNull CircleImageView perItemPriceFlagImageView,
      @NonNull CustomSwipeRefreshLayout progressCustomSwipeRefreshLayout,
      @NonNull TextView quantityTextView, @NonNull ScaleRatingBar ratingScaleRatingBar,
      @NonNull TextView recipientNameTextView, @NonNull TextView remarksTextView,
      @NonNull LinearLayout requestRefundParentLinearLayout,
      @NonNull RelativeLayout requestRefundRelativeLayout,
      @NonNull RelativeLayout requestStatusParentRelativeLayout,
      @NonNull TextView requestStatusTextView,
      @NonNull LinearLayout returnItemsParentLinearLayout,
      @NonNull RelativeLayout returnItemsRelativeLayout, @NonNull ChipGroup reviewChipGroup,
      @NonNull TextView reviewDateTextView, @NonNull RelativeLayout reviewItemsRelativeLayout,
      @NonNull LinearLayout reviewParentLinearLayout, @NonNull TextView rewardPointsTextView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull RecyclerView shipmentStatusRecyclerView, @NonNull TextView shippingAddressTextView,
      @NonNull Toolbar toolbar, @NonNull CircleImageView totalAmountFlagImageView,
      @NonNull TextView totalQuantityPriceTextView, @NonNull TextView totalQuantityTextView,
      @NonNull TextView variationNameTextView, @NonNull LinearLayout variationParentLinearLayout,
      @NonNull LinearLayout viewOrderLinearLayout) {
    // Plain reference assignments with no checks. The non-null guarantee rests entirely on the
    // lookups in bind that run before this constructor.
    this.rootView = rootView;
    this.addressContainerLinearLayout = addressContainerLinearLayout;
    this.addressTypeTextView = addressTypeTextView;
    this.arrivalDateTextView = arrivalDateTextView;
    this.attachmentRecyclerView = attachmentRecyclerView;
    this.backImageView = backImageView;
    this.cancelOrderParentLinearLayout = cancelOrderParentLinearLayout;
    this.cancelOrderRelativeLayout = cancelOrderRelativeLayout;
    this.contactNumTextView = contactNumTextView;
    this.containerAdapter = containerAdapter;
    this.customerSupportParentLinearLayout = customerSupportParentLinearLayout;
    this.customerSupportRelativeLayout = customerSupportRelativeLayout;
    this.emailTextView = emailTextView;
    this.ivContacts = ivContacts;
    this.ivStatusArrow = ivStatusArrow;
    this.llEmailParent = llEmailParent;
    this.nameTextView = nameTextView;
    this.orderIdTextView = orderIdTextView;
    this.orderedProductImageView = orderedProductImageView;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.progressCustomSwipeRefreshLayout = progressCustomSwipeRefreshLayout;
    this.quantityTextView = quantityTextView;
    this.ratingScaleRatingBar = ratingScaleRatingBar;
    this.recipientNameTextView = recipientNameTextView;
    this.remarksTextView = remarksTextView;
    this.requestRefundParentLinearLayout = requestRefundParentLinearLayout;
    this.requestRefundRelativeLayout = requestRefundRelativeLayout;
    this.requestStatusParentRelativeLayout = requestStatusParentRelativeLayout;
    this.requestStatusTextView = requestStatusTextView;
    this.returnItemsParentLinearLayout = returnItemsParentLinearLayout;
    this.returnItemsRelativeLayout = returnItemsRelativeLayout;
    this.reviewChipGroup = reviewChipGroup;
    this.reviewDateTextView = reviewDateTextView;
    this.reviewItemsRelativeLayout = reviewItemsRelativeLayout;
    this.reviewParentLinearLayout = reviewParentLinearLayout;
    this.rewardPointsTextView = rewardPointsTextView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shipmentStatusRecyclerView = shipmentStatusRecyclerView;
    this.shippingAddressTextView = shippingAddressTextView;
    this.toolbar = toolbar;
    this.totalAmountFlagImageView = totalAmountFlagImageView;
    this.totalQuantityPriceTextView = totalQuantityPriceTextView;
    this.totalQuantityTextView = totalQuantityTextView;
    this.variationNameTextView = variationNameTextView;
    this.variationParentLinearLayout = variationParentLinearLayout;
    this.viewOrderLinearLayout = viewOrderLinearLayout;
  }

  /**
   * Returns the same LinearLayout that bind received. The ViewBinding interface only promises a
   * View, so the narrower return type lets callers use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater cannot
   * build layout params for the root, so the root's own layout_ attributes are not applied. The
   * caller must still place the returned root, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static MallGroceryActivityOrderItemDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When it
   * is false, parent may be null, and is used only to build the root's layout params.
   */
  @NonNull
  public static MallGroceryActivityOrderItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, even when the caller asked to attach. The
    // real attach happens in the next step, so the root is returned directly rather than being
    // merged into the parent. bind then receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.mall_grocery_activity_order_item_detail, parent, false);
    // Attaching here, before bind, means that if bind then throws for a missing view, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated and pre-existing views go through the same
    // checks.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or of one with the same ids and a LinearLayout on
   * top. Otherwise the cast at the end throws ClassCastException, even when every child is found.
   * Children are searched below rootView, so an id placed on the root itself would not be found.
   */
  @NonNull
  public static MallGroceryActivityOrderItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // A labeled block is used instead of nested ifs: any failed lookup breaks out past the return
    // and lands on the throw. At that point, id still holds the last id tried. For example, if
    // every lookup succeeds until toolbar, id equals R.id.toolbar when the block exits. The
    // lookups after it are never tried, and the exception names only that first missing view.
    missingId: {
      id = R.id.addressContainerLinearLayout;
      // findChildViewById is generic, and its result is cast to the type of the variable it is
      // assigned to. A missing id gives null and takes the break below. A view that exists but has
      // the wrong class throws ClassCastException right here instead of reaching the
      // NullPointerException path.
      LinearLayout addressContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.addressTypeTextView;
      TextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      id = R.id.arrivalDateTextView;
      TextView arrivalDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateTextView == null) {
        break missingId;
      }

      id = R.id.attachmentRecyclerView;
      RecyclerView attachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.cancelOrderParentLinearLayout;
      LinearLayout cancelOrderParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelOrderRelativeLayout;
      RelativeLayout cancelOrderRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderRelativeLayout == null) {
        break missingId;
      }

      id = R.id.contactNumTextView;
      TextView contactNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNumTextView == null) {
        break missingId;
      }

      // This is the lookup that reads the underscore id container_adapter. A failure here reports
      // that name, not containerAdapter.
      id = R.id.container_adapter;
      FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.customerSupportParentLinearLayout;
      LinearLayout customerSupportParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.customerSupportRelativeLayout;
      RelativeLayout customerSupportRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportRelativeLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_status_arrow;
      ImageView ivStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusArrow == null) {
        break missingId;
      }

      id = R.id.ll_email_parent;
      LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (llEmailParent == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.orderIdTextView;
      TextView orderIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTextView == null) {
        break missingId;
      }

      id = R.id.orderedProductImageView;
      ImageView orderedProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderedProductImageView == null) {
        break missingId;
      }

      id = R.id.perItemPriceFlagImageView;
      // The cast here succeeds only if the layout element is a CircleImageView. A plain ImageView
      // under this id passes the null check in name only: it throws on assignment.
      CircleImageView perItemPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (perItemPriceFlagImageView == null) {
        break missingId;
      }

      id = R.id.progressCustomSwipeRefreshLayout;
      // This view comes from the project's core library, so renaming or moving that class means
      // the layout must change too, or this cast fails.
      CustomSwipeRefreshLayout progressCustomSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCustomSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.ratingScaleRatingBar;
      // The rating widget comes from a third-party rating bar library and must be declared with
      // that exact class in the layout.
      ScaleRatingBar ratingScaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingScaleRatingBar == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
        break missingId;
      }

      id = R.id.remarksTextView;
      TextView remarksTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarksTextView == null) {
        break missingId;
      }

      id = R.id.requestRefundParentLinearLayout;
      LinearLayout requestRefundParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestRefundParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.requestRefundRelativeLayout;
      RelativeLayout requestRefundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestRefundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.requestStatusParentRelativeLayout;
      RelativeLayout requestStatusParentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusParentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.requestStatusTextView;
      TextView requestStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusTextView == null) {
        break missingId;
      }

      id = R.id.returnItemsParentLinearLayout;
      LinearLayout returnItemsParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnItemsParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.returnItemsRelativeLayout;
      RelativeLayout returnItemsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnItemsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.reviewChipGroup;
      // ChipGroup comes from Material Components. The lookup only checks that it exists, not
      // whether it holds any chips.
      ChipGroup reviewChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewChipGroup == null) {
        break missingId;
      }

      id = R.id.reviewDateTextView;
      TextView reviewDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewDateTextView == null) {
        break missingId;
      }

      id = R.id.reviewItemsRelativeLayout;
      RelativeLayout reviewItemsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewItemsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.reviewParentLinearLayout;
      LinearLayout reviewParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.rewardPointsTextView;
      TextView rewardPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsTextView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      // The shimmer container comes from the Facebook Shimmer library. Like every other lookup
      // here, it is required to exist even if the screen only shows it while loading.
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shipmentStatusRecyclerView;
      RecyclerView shipmentStatusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shipmentStatusRecyclerView == null) {
        break missingId;
      }

      id = R.id.shippingAddressTextView;
      TextView shippingAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup expects the androidx Toolbar, matching the import at the top of the file. A
      // platform Toolbar with this id throws ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalAmountFlagImageView;
      CircleImageView totalAmountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountFlagImageView == null) {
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

      // This is the last of the 45 lookups, so falling through its check means every required view
      // was found.
      id = R.id.viewOrderLinearLayout;
      LinearLayout viewOrderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderLinearLayout == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found, so a wrong root type is
      // reported only when all ids are present. The arguments follow the constructor's parameter
      // order exactly.
      return new MallGroceryActivityOrderItemDetailBinding((LinearLayout) rootView,
          addressContainerLinearLayout, addressTypeTextView, arrivalDateTextView,
          attachmentRecyclerView, backImageView, cancelOrderParentLinearLayout,
          cancelOrderRelativeLayout, contactNumTextView, containerAdapter,
          customerSupportParentLinearLayout, customerSupportRelativeLayout, emailTextView,
          ivContacts, ivStatusArrow, llEmailParent, nameTextView, orderIdTextView,
          orderedProductImageView, perItemPriceFlagImageView, progressCustomSwipeRefreshLayout,
          quantityTextView, ratingScaleRatingBar, recipientNameTextView, remarksTextView,
          requestRefundParentLinearLayout, requestRefundRelativeLayout,
          requestStatusParentRelativeLayout, requestStatusTextView, returnItemsParentLinearLayout,
          returnItemsRelativeLayout, reviewChipGroup, reviewDateTextView, reviewItemsRelativeLayout,
          reviewParentLinearLayout, rewardPointsTextView, shimmerFrameLayout,
          shipmentStatusRecyclerView, shippingAddressTextView, toolbar, totalAmountFlagImageView,
          totalQuantityPriceTextView, totalQuantityTextView, variationNameTextView,
          variationParentLinearLayout, viewOrderLinearLayout);
    }
    // This runs only after a break, so id holds a resource id read from R. getResourceName turns
    // it into the package:type/entry form, which makes the message name the view's resource rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than a null being returned, so callers of bind
    // and inflate either get a complete binding or an exception. The message carries the resolved
    // name, for example a string ending in id/toolbar when the toolbar lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
