/*
 * Inflates, or takes an already inflated tree of, the order return request detail layout, and
 * resolves 52 of its descendant views by id into typed public final fields so callers can use them
 * without casts or repeated lookups. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, which just stores what bind found. bind looks up each id in a
 * fixed order and stops at the first absent one, turning it into a NullPointerException that names
 * that resource. As a result, a returned instance holds a non-null reference in every field, with
 * the root typed as a LinearLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class holds only view references and no other state, so an instance stays tied to the tree
 * it was bound to. Calling bind again on the same root repeats every lookup and returns a new
 * object that points at the same views.
 */
public final class LykashopActivityOrderReturnRequestDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept as its concrete LinearLayout type. It is private and
   * read through getRoot, while each child view below is exposed directly as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that was checked
   * for null, so the NonNull annotations hold for any instance bind returns. Nothing here keeps a
   * field in step with later changes to the tree, such as a view removed after binding.
   */
  @NonNull
  public final TextView additionalRemarksForDetailsTextView;

  @NonNull
  public final TextView additionalRemarksLabelTextView;

  @NonNull
  public final LinearLayout additionalRemarksParentLinearLayout;

  @NonNull
  public final TextView additionalRemarksTextView;

  @NonNull
  public final TextView arrivalDateTextView;

  /**
   * No listener is attached to this or any other view here. Clicks, text, images and visibility
   * are all left to the code that holds the binding.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final LinearLayout cancelDeniedParentLinearLayout;

  @NonNull
  public final TextView cancelDeniedReasonTextView;

  /**
   * The cancel and return views are exposed together, with separate card, request, denied and
   * status views for each. Because this class changes no visibility, any choice of which set to
   * show is made by its user.
   */
  @NonNull
  public final MaterialCardView cancelDetailParentMaterialCardView;

  @NonNull
  public final TextView cancelRemarksDateTextView;

  @NonNull
  public final LinearLayout cancelRequestParentLinearLayout;

  @NonNull
  public final TextView cancelStatusDateTextView;

  @NonNull
  public final MaterialCardView cancelStatusParentMaterialCardView;

  @NonNull
  public final TextView cancelStatusTextView;

  @NonNull
  public final TextView contactNumberTextView;

  @NonNull
  public final FrameLayout containerAdapterFrameLayout;

  @NonNull
  public final RelativeLayout customerSupportRelativeLayout;

  @NonNull
  public final TextView emailAddressTextView;

  /**
   * Only the RecyclerView itself is bound. This class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView imageListRecyclerView;

  @NonNull
  public final LinearLayout itemConditionParentLinearLayout;

  @NonNull
  public final TextView itemConditionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView orderedProductImageView;

  /**
   * Typed as CircleImageView rather than the plain ImageView used for backImageView. The layout
   * must therefore declare this id with that class or a subclass, or the typed assignment in bind
   * fails.
   */
  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  @NonNull
  public final TextView pickupAddressTextView;

  @NonNull
  public final TextView pickupDateTextView;

  @NonNull
  public final TextView preferredResolutionTextView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView reasonForCancelTextView;

  @NonNull
  public final TextView reasonForReturnTextView;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final RelativeLayout requestStatusParentRelativeLayout;

  @NonNull
  public final TextView requestStatusTextView;

  @NonNull
  public final LinearLayout resolutionParentLinearLayout;

  @NonNull
  public final LinearLayout returnDeniedParentLinearLayout;

  @NonNull
  public final TextView returnDeniedReasonTextView;

  @NonNull
  public final MaterialCardView returnDetailParentMaterialCardView;

  @NonNull
  public final TextView returnRemarksDateTextView;

  @NonNull
  public final LinearLayout returnRequestParentLenearLayout;

  @NonNull
  public final TextView returnStatusDateTextView;

  @NonNull
  public final MaterialCardView returnStatusParentMaterialCardView;

  @NonNull
  public final TextView returnStatusTextView;

  @NonNull
  public final TextView rewardPointsTextView;

  @NonNull
  public final TextView scheduleReturnDateTextView;

  @NonNull
  public final MaterialCardView scheduleReturnParentMaterialCardView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Written with the fully qualified androidx name even though the same class is imported, so the
   * field, the constructor parameter and the local in bind all share one type.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final CircleImageView totalPriceFlagImageView;

  @NonNull
  public final TextView totalQuantityPriceTextView;

  @NonNull
  public final TextView totalQuantityTextView;

  @NonNull
  public final TextView variationNameTextView;

  @NonNull
  public final LinearLayout variationParentLinearLayout;

  /**
   * Private, so instances come only from inside this class. It stores its arguments without checks
   * of its own and relies on bind having already rejected nulls. The parameters follow the same
   * order as the fields and the lookups in bind, so a new view needs a field, parameter,
   * assignment, lookup and constructor argument in matching positions. Because many parameters
   * share the TextView type, swapping two of them in the call would still compile and quietly bind
   * the wrong view.
   */
  private LykashopActivityOrderReturnRequestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalRemarksForDetailsTextView,
      @NonNull TextView additionalRemarksLabelTextView,
      @NonNull LinearLayout additionalRemarksParentLinearLayout,
      @NonNull TextView additionalRemarksTextView, @NonNull TextView arrivalDateTextView,
      @NonNull ImageView backImageView, @NonNull LinearLayout cancelDeniedParentLinearLayout,
      @NonNull TextView cancelDeniedReasonTextView,
      @NonNull MaterialCardView cancelDetailParentMaterialCardView,
      @NonNull TextView cancelRemarksDateTextView,
      @NonNull LinearLayout cancelRequestParentLinearLayout,
      @NonNull TextView cancelStatusDateTextView,
      @NonNull MaterialCardView cancelStatusParentMaterialCardView,
      @NonNull TextView cancelStatusTextView, @NonNull TextView contactNumberTextView,
      @NonNull FrameLayout containerAdapterFrameLayout,
      @NonNull RelativeLayout customerSupportRelativeLayout,
      @NonNull TextView emailAddressTextView, @NonNull RecyclerView imageListRecyclerView,
      @NonNull LinearLayout itemConditionParentLinearLayout,
      @NonNull TextView itemConditionTextView, @NonNull TextView nameTextView,
      @NonNull ImageView orderedProductImageView,
      @NonNull CircleImageView perItemPriceFlagImageView,
      @NonNull TextView pickupAddressTextView, @NonNull TextView pickupDateTextView,
      @NonNull TextView preferredResolutionTextView, @NonNull TextView quantityTextView,
      @NonNull TextView reasonForCancelTextView, @NonNull TextView reasonForReturnTextView,
      @NonNull TextView recipientNameTextView,
      @NonNull RelativeLayout requestStatusParentRelativeLayout,
      @NonNull TextView requestStatusTextView, @NonNull LinearLayout resolutionParentLinearLayout,
      @NonNull LinearLayout returnDeniedParentLinearLayout,
      @NonNull TextView returnDeniedReasonTextView,
      @NonNull MaterialCardView returnDetailParentMaterialCardView,
      @NonNull TextView returnRemarksDateTextView,
      @NonNull LinearLayout returnRequestParentLenearLayout,
      @NonNull TextView returnStatusDateTextView,
      @NonNull MaterialCardView returnStatusParentMaterialCardView,
      @NonNull TextView returnStatusTextView, @NonNull TextView rewardPointsTextView,
      @NonNull TextView scheduleReturnDateTextView,
      @NonNull MaterialCardView scheduleReturnParentMaterialCardView,
      @NonNull TextView titleTextView, @NonNull androidx.appcompat.widget.Toolbar toolbar,
      @NonNull CircleImageView totalPriceFlagImageView,
      @NonNull TextView totalQuantityPriceTextView, @NonNull TextView totalQuantityTextView,
      @NonNull TextView variationNameTextView,
      @NonNull LinearLayout variationParentLinearLayout) {
    // Every final field must be assigned exactly once here, or the class does not compile. The
    // assignments do not depend on one another's order.
    this.rootView = rootView;
    this.additionalRemarksForDetailsTextView = additionalRemarksForDetailsTextView;
    this.additionalRemarksLabelTextView = additionalRemarksLabelTextView;
    this.additionalRemarksParentLinearLayout = additionalRemarksParentLinearLayout;
    this.additionalRemarksTextView = additionalRemarksTextView;
    this.arrivalDateTextView = arrivalDateTextView;
    this.backImageView = backImageView;
    this.cancelDeniedParentLinearLayout = cancelDeniedParentLinearLayout;
    this.cancelDeniedReasonTextView = cancelDeniedReasonTextView;
    this.cancelDetailParentMaterialCardView = cancelDetailParentMaterialCardView;
    this.cancelRemarksDateTextView = cancelRemarksDateTextView;
    this.cancelRequestParentLinearLayout = cancelRequestParentLinearLayout;
    this.cancelStatusDateTextView = cancelStatusDateTextView;
    this.cancelStatusParentMaterialCardView = cancelStatusParentMaterialCardView;
    this.cancelStatusTextView = cancelStatusTextView;
    this.contactNumberTextView = contactNumberTextView;
    this.containerAdapterFrameLayout = containerAdapterFrameLayout;
    this.customerSupportRelativeLayout = customerSupportRelativeLayout;
    this.emailAddressTextView = emailAddressTextView;
    this.imageListRecyclerView = imageListRecyclerView;
    this.itemConditionParentLinearLayout = itemConditionParentLinearLayout;
    this.itemConditionTextView = itemConditionTextView;
    this.nameTextView = nameTextView;
    this.orderedProductImageView = orderedProductImageView;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.pickupAddressTextView = pickupAddressTextView;
    this.pickupDateTextView = pickupDateTextView;
    this.preferredResolutionTextView = preferredResolutionTextView;
    this.quantityTextView = quantityTextView;
    this.reasonForCancelTextView = reasonForCancelTextView;
    this.reasonForReturnTextView = reasonForReturnTextView;
    this.recipientNameTextView = recipientNameTextView;
    this.requestStatusParentRelativeLayout = requestStatusParentRelativeLayout;
    this.requestStatusTextView = requestStatusTextView;
    this.resolutionParentLinearLayout = resolutionParentLinearLayout;
    this.returnDeniedParentLinearLayout = returnDeniedParentLinearLayout;
    this.returnDeniedReasonTextView = returnDeniedReasonTextView;
    this.returnDetailParentMaterialCardView = returnDetailParentMaterialCardView;
    this.returnRemarksDateTextView = returnRemarksDateTextView;
    this.returnRequestParentLenearLayout = returnRequestParentLenearLayout;
    this.returnStatusDateTextView = returnStatusDateTextView;
    this.returnStatusParentMaterialCardView = returnStatusParentMaterialCardView;
    this.returnStatusTextView = returnStatusTextView;
    this.rewardPointsTextView = rewardPointsTextView;
    this.scheduleReturnDateTextView = scheduleReturnDateTextView;
    this.scheduleReturnParentMaterialCardView = scheduleReturnParentMaterialCardView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
    this.totalQuantityPriceTextView = totalQuantityPriceTextView;
    this.totalQuantityTextView = totalQuantityTextView;
    this.variationNameTextView = variationNameTextView;
    this.variationParentLinearLayout = variationParentLinearLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant return. Callers holding this class get the concrete type, while callers going
   * through the interface get a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy and not its parent.
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater has nothing to
   * build layout params from, so layout attributes on the layout's root element are not turned
   * into params at inflation. The caller then places the returned root, for example as an
   * activity's content view.
   */
  @NonNull
  public static LykashopActivityOrderReturnRequestDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only so LayoutInflater can create layout params that match
   * that parent's type. Attaching is then done separately by addView. A true attachToParent
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LykashopActivityOrderReturnRequestDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. With true it would return the parent
    // instead, and bind would then search under and cast the wrong view.
    View root = inflater.inflate(R.layout.lykashop_activity_order_return_request_detail, parent, false);
    // When this is false, the root comes back detached but already carries params for parent. A
    // later addView or container can then place it as the layout describes.
    if (attachToParent) {
      // Runs after inflation and before bind, so bind searches a tree that is already part of the
      // parent's hierarchy.
      parent.addView(root);
    }
    // Both overloads finish here, so freshly inflated layouts pass through the same checks as a
    // root given to bind directly.
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from this layout, whether by this class or elsewhere, and
   * resolves every required id beneath it. Each lookup is typed by the local it is assigned to. A
   * view with the right id but an incompatible class therefore fails with a ClassCastException at
   * that step, while only an id that is not found at all leads to the NullPointerException at the
   * end.
   */
  @NonNull
  public static LykashopActivityOrderReturnRequestDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The labeled block has two exits. The return at its end is reached only when every lookup
    // succeeds; any break skips that return and falls through to the throw. No code after the
    // block runs on success.
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so at a break it holds
      // exactly the id that was not found. For example, if titleTextView and toolbar were both
      // absent, the search would stop at titleTextView because it comes first. toolbar would never
      // be looked up, and the error would name only titleTextView.
      id = R.id.additionalRemarksForDetailsTextView;
      TextView additionalRemarksForDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksForDetailsTextView == null) {
        break missingId;
      }

      id = R.id.additionalRemarksLabelTextView;
      TextView additionalRemarksLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksLabelTextView == null) {
        break missingId;
      }

      id = R.id.additionalRemarksParentLinearLayout;
      LinearLayout additionalRemarksParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.additionalRemarksTextView;
      TextView additionalRemarksTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksTextView == null) {
        break missingId;
      }

      id = R.id.arrivalDateTextView;
      TextView arrivalDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateTextView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.cancelDeniedParentLinearLayout;
      LinearLayout cancelDeniedParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeniedParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelDeniedReasonTextView;
      TextView cancelDeniedReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeniedReasonTextView == null) {
        break missingId;
      }

      id = R.id.cancelDetailParentMaterialCardView;
      MaterialCardView cancelDetailParentMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDetailParentMaterialCardView == null) {
        break missingId;
      }

      id = R.id.cancelRemarksDateTextView;
      TextView cancelRemarksDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelRemarksDateTextView == null) {
        break missingId;
      }

      id = R.id.cancelRequestParentLinearLayout;
      LinearLayout cancelRequestParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelStatusDateTextView;
      TextView cancelStatusDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelStatusDateTextView == null) {
        break missingId;
      }

      id = R.id.cancelStatusParentMaterialCardView;
      MaterialCardView cancelStatusParentMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (cancelStatusParentMaterialCardView == null) {
        break missingId;
      }

      id = R.id.cancelStatusTextView;
      TextView cancelStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelStatusTextView == null) {
        break missingId;
      }

      id = R.id.contactNumberTextView;
      TextView contactNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTextView == null) {
        break missingId;
      }

      // Bound as a plain FrameLayout. This class adds no children to it.
      id = R.id.containerAdapterFrameLayout;
      FrameLayout containerAdapterFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapterFrameLayout == null) {
        break missingId;
      }

      id = R.id.customerSupportRelativeLayout;
      RelativeLayout customerSupportRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportRelativeLayout == null) {
        break missingId;
      }

      id = R.id.emailAddressTextView;
      TextView emailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.imageListRecyclerView;
      RecyclerView imageListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageListRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemConditionParentLinearLayout;
      LinearLayout itemConditionParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.itemConditionTextView;
      TextView itemConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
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

      id = R.id.pickupAddressTextView;
      TextView pickupAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTextView == null) {
        break missingId;
      }

      id = R.id.pickupDateTextView;
      TextView pickupDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateTextView == null) {
        break missingId;
      }

      id = R.id.preferredResolutionTextView;
      TextView preferredResolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (preferredResolutionTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.reasonForCancelTextView;
      TextView reasonForCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonForCancelTextView == null) {
        break missingId;
      }

      id = R.id.reasonForReturnTextView;
      TextView reasonForReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonForReturnTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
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

      id = R.id.resolutionParentLinearLayout;
      LinearLayout resolutionParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolutionParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.returnDeniedParentLinearLayout;
      LinearLayout returnDeniedParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnDeniedParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.returnDeniedReasonTextView;
      TextView returnDeniedReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnDeniedReasonTextView == null) {
        break missingId;
      }

      id = R.id.returnDetailParentMaterialCardView;
      MaterialCardView returnDetailParentMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (returnDetailParentMaterialCardView == null) {
        break missingId;
      }

      id = R.id.returnRemarksDateTextView;
      TextView returnRemarksDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnRemarksDateTextView == null) {
        break missingId;
      }

      // The field, the local and the R.id constant all use the id as spelled in the layout.
      // Renaming the id there changes the constant, and this line then stops compiling until it is
      // updated.
      id = R.id.returnRequestParentLenearLayout;
      LinearLayout returnRequestParentLenearLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnRequestParentLenearLayout == null) {
        break missingId;
      }

      id = R.id.returnStatusDateTextView;
      TextView returnStatusDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnStatusDateTextView == null) {
        break missingId;
      }

      id = R.id.returnStatusParentMaterialCardView;
      MaterialCardView returnStatusParentMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (returnStatusParentMaterialCardView == null) {
        break missingId;
      }

      id = R.id.returnStatusTextView;
      TextView returnStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnStatusTextView == null) {
        break missingId;
      }

      id = R.id.rewardPointsTextView;
      TextView rewardPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsTextView == null) {
        break missingId;
      }

      id = R.id.scheduleReturnDateTextView;
      TextView scheduleReturnDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReturnDateTextView == null) {
        break missingId;
      }

      id = R.id.scheduleReturnParentMaterialCardView;
      MaterialCardView scheduleReturnParentMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReturnParentMaterialCardView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Toolbar here resolves to the imported androidx class, matching the field. A framework
      // Toolbar declared with this id would not be assignable and would fail the cast inserted on
      // this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalPriceFlagImageView;
      CircleImageView totalPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFlagImageView == null) {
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

      // After this final check every local is non-null. A new required view needs its own lookup
      // block placed before the return and using the same break, so the missing-id reporting keeps
      // working.
      id = R.id.variationParentLinearLayout;
      LinearLayout variationParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (variationParentLinearLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all 52 lookups. A root of another type
      // passes every lookup and then fails with a ClassCastException instead of the
      // NullPointerException below.
      return new LykashopActivityOrderReturnRequestDetailBinding((LinearLayout) rootView,
          additionalRemarksForDetailsTextView, additionalRemarksLabelTextView,
          additionalRemarksParentLinearLayout, additionalRemarksTextView, arrivalDateTextView,
          backImageView, cancelDeniedParentLinearLayout, cancelDeniedReasonTextView,
          cancelDetailParentMaterialCardView, cancelRemarksDateTextView,
          cancelRequestParentLinearLayout, cancelStatusDateTextView,
          cancelStatusParentMaterialCardView, cancelStatusTextView, contactNumberTextView,
          containerAdapterFrameLayout, customerSupportRelativeLayout, emailAddressTextView,
          imageListRecyclerView, itemConditionParentLinearLayout, itemConditionTextView,
          nameTextView, orderedProductImageView, perItemPriceFlagImageView, pickupAddressTextView,
          pickupDateTextView, preferredResolutionTextView, quantityTextView, reasonForCancelTextView,
          reasonForReturnTextView, recipientNameTextView, requestStatusParentRelativeLayout,
          requestStatusTextView, resolutionParentLinearLayout, returnDeniedParentLinearLayout,
          returnDeniedReasonTextView, returnDetailParentMaterialCardView, returnRemarksDateTextView,
          returnRequestParentLenearLayout, returnStatusDateTextView,
          returnStatusParentMaterialCardView, returnStatusTextView, rewardPointsTextView,
          scheduleReturnDateTextView, scheduleReturnParentMaterialCardView, titleTextView, toolbar,
          totalPriceFlagImageView, totalQuantityPriceTextView, totalQuantityTextView,
          variationNameTextView, variationParentLinearLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the package:type/entry form, such as a name ending in id/toolbar, so the message
    // identifies the view rather than a bare number. It resolves the name through the resources of
    // rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and of both inflate overloads never
    // receive a partly filled binding. The exception is unchecked, so none of their signatures
    // declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
