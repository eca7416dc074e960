/*
 * Gives typed access to the views of the lykashop_activity_return_request_approved layout, so
 * callers read fields instead of searching by id. Either inflate overload builds the view tree
 * from that layout and passes its root to bind. bind looks up 36 child views by id in a fixed
 * order and, only when all are present, passes them with the root to the private constructor. The
 * first id that is not found ends the search and is reported by resource name in a
 * NullPointerException, so no instance ever holds a missing view. Every field is final and set
 * once, and the object keeps no other state.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopActivityReturnRequestApprovedBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; bind casts the
   * root it was given to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child view found under the id of the same name. They are
   * assigned once in the constructor and never reassigned, so repeated reads cost nothing and
   * always return the same view.
   */
  @NonNull
  public final TextView arrivalDateTextView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FrameLayout containerAdapterFrameLayout;

  @NonNull
  public final RelativeLayout customerSupportRelativeLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView orderIdTextView;

  @NonNull
  public final ImageView orderedProductImageView;

  @NonNull
  public final CircleImageView peritemPriceFlagImageView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final LinearLayout pickupInfoParentLinearLayout;

  @NonNull
  public final TextView pickupInfoTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout proofOfShipmentParentLinearLayout;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final RelativeLayout requestStatusParentRelativeLayout;

  @NonNull
  public final TextView requestStatusTextView;

  @NonNull
  public final LinearLayout returnInstructionParentLinearLayout;

  @NonNull
  public final TextView returnInstructionTextView;

  @NonNull
  public final TextView rewardPointsTextView;

  @NonNull
  public final ImageView scheduleArrowImageView;

  @NonNull
  public final ImageView scheduleCheckedImageView;

  @NonNull
  public final RelativeLayout scheduleReturnParentRelativeLayout;

  @NonNull
  public final ImageView scheduleUncheckedImageView;

  @NonNull
  public final ImageView shipItemArrowImageView;

  @NonNull
  public final RelativeLayout shipItemButtonRelativeLayout;

  @NonNull
  public final ImageView shipItemCheckImageView;

  @NonNull
  public final ImageView shipItemUncheckImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared with its full name, androidx.appcompat.widget.Toolbar, because no import for it
   * appears here. The layout's view with this id must be this AppCompat class, since the framework
   * android.widget.Toolbar is not a subclass of it and would fail the cast in bind.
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

  @NonNull
  public final LinearLayout viewOrderButtonLinearLayout;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the twelve
   * TextView ones, so the argument order at the call in bind must match this list exactly.
   * Swapping two TextView arguments still compiles but wires each field to the wrong view.
   */
  private LykashopActivityReturnRequestApprovedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalDateTextView, @NonNull ImageView backImageView,
      @NonNull FrameLayout containerAdapterFrameLayout,
      @NonNull RelativeLayout customerSupportRelativeLayout, @NonNull TextView nameTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView orderIdTextView,
      @NonNull ImageView orderedProductImageView, @NonNull CircleImageView peritemPriceFlagImageView,
      @NonNull RecyclerView photoRecyclerView, @NonNull LinearLayout pickupInfoParentLinearLayout,
      @NonNull TextView pickupInfoTextView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout proofOfShipmentParentLinearLayout, @NonNull TextView quantityTextView,
      @NonNull RelativeLayout requestStatusParentRelativeLayout,
      @NonNull TextView requestStatusTextView,
      @NonNull LinearLayout returnInstructionParentLinearLayout,
      @NonNull TextView returnInstructionTextView, @NonNull TextView rewardPointsTextView,
      @NonNull ImageView scheduleArrowImageView, @NonNull ImageView scheduleCheckedImageView,
      @NonNull RelativeLayout scheduleReturnParentRelativeLayout,
      @NonNull ImageView scheduleUncheckedImageView, @NonNull ImageView shipItemArrowImageView,
      @NonNull RelativeLayout shipItemButtonRelativeLayout,
      @NonNull ImageView shipItemCheckImageView, @NonNull ImageView shipItemUncheckImageView,
      @NonNull TextView titleTextView,
      @NonNull androidx.appcompat.widget.Toolbar toolbar,
      @NonNull CircleImageView totalPriceFlagImageView,
      @NonNull TextView totalQuantityPriceTextView, @NonNull TextView totalQuantityTextView,
      @NonNull TextView variationNameTextView, @NonNull LinearLayout variationParentLinearLayout,
      @NonNull LinearLayout viewOrderButtonLinearLayout) {
    // No null checks happen here, because bind calls the constructor only after every lookup has
    // returned a view.
    this.rootView = rootView;
    this.arrivalDateTextView = arrivalDateTextView;
    this.backImageView = backImageView;
    this.containerAdapterFrameLayout = containerAdapterFrameLayout;
    this.customerSupportRelativeLayout = customerSupportRelativeLayout;
    this.nameTextView = nameTextView;
    this.nestedScrollView = nestedScrollView;
    this.orderIdTextView = orderIdTextView;
    this.orderedProductImageView = orderedProductImageView;
    this.peritemPriceFlagImageView = peritemPriceFlagImageView;
    this.photoRecyclerView = photoRecyclerView;
    this.pickupInfoParentLinearLayout = pickupInfoParentLinearLayout;
    this.pickupInfoTextView = pickupInfoTextView;
    this.progressBar = progressBar;
    this.proofOfShipmentParentLinearLayout = proofOfShipmentParentLinearLayout;
    this.quantityTextView = quantityTextView;
    this.requestStatusParentRelativeLayout = requestStatusParentRelativeLayout;
    this.requestStatusTextView = requestStatusTextView;
    this.returnInstructionParentLinearLayout = returnInstructionParentLinearLayout;
    this.returnInstructionTextView = returnInstructionTextView;
    this.rewardPointsTextView = rewardPointsTextView;
    this.scheduleArrowImageView = scheduleArrowImageView;
    this.scheduleCheckedImageView = scheduleCheckedImageView;
    this.scheduleReturnParentRelativeLayout = scheduleReturnParentRelativeLayout;
    this.scheduleUncheckedImageView = scheduleUncheckedImageView;
    this.shipItemArrowImageView = shipItemArrowImageView;
    this.shipItemButtonRelativeLayout = shipItemButtonRelativeLayout;
    this.shipItemCheckImageView = shipItemCheckImageView;
    this.shipItemUncheckImageView = shipItemUncheckImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
    this.totalQuantityPriceTextView = totalQuantityPriceTextView;
    this.totalQuantityTextView = totalQuantityTextView;
    this.variationNameTextView = variationNameTextView;
    this.variationParentLinearLayout = variationParentLinearLayout;
    this.viewOrderButtonLinearLayout = viewOrderButtonLinearLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a binding with no parent: the root is inflated without parent layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static LykashopActivityReturnRequestApprovedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityReturnRequestApprovedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and that root is what bind must search.
    View root = inflater.inflate(R.layout.lykashop_activity_return_request_approved, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws for a missing view, the inflated root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as the tree contains every id below
   * and its root is a LinearLayout.
   */
  @NonNull
  public static LykashopActivityReturnRequestApprovedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it with id still set to the id that failed,
    // which skips the return, so the code after the block runs only for a missing view. The label
    // and the String missingId further down can share a name because Java keeps labels in a
    // separate namespace.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are missing the
      // error names the earliest one: if both progressBar and toolbar are absent, progressBar is
      // reported.
      id = R.id.arrivalDateTextView;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. Its generic result is cast to the variable's type, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      TextView arrivalDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateTextView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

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

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // CircleImageView comes from the de.hdodenhof library; the view with this id in the layout
      // has to be that class or a subclass.
      id = R.id.peritemPriceFlagImageView;
      CircleImageView peritemPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (peritemPriceFlagImageView == null) {
        break missingId;
      }

      // Only the RecyclerView is found here; bind sets no adapter or layout manager on it, so that
      // setup is left to whoever uses the binding.
      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.pickupInfoParentLinearLayout;
      LinearLayout pickupInfoParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfoParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.pickupInfoTextView;
      TextView pickupInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfoTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.proofOfShipmentParentLinearLayout;
      LinearLayout proofOfShipmentParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (proofOfShipmentParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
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

      id = R.id.returnInstructionParentLinearLayout;
      LinearLayout returnInstructionParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnInstructionParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.returnInstructionTextView;
      TextView returnInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnInstructionTextView == null) {
        break missingId;
      }

      id = R.id.rewardPointsTextView;
      TextView rewardPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsTextView == null) {
        break missingId;
      }

      id = R.id.scheduleArrowImageView;
      ImageView scheduleArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleArrowImageView == null) {
        break missingId;
      }

      id = R.id.scheduleCheckedImageView;
      ImageView scheduleCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCheckedImageView == null) {
        break missingId;
      }

      id = R.id.scheduleReturnParentRelativeLayout;
      RelativeLayout scheduleReturnParentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReturnParentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.scheduleUncheckedImageView;
      ImageView scheduleUncheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleUncheckedImageView == null) {
        break missingId;
      }

      id = R.id.shipItemArrowImageView;
      ImageView shipItemArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (shipItemArrowImageView == null) {
        break missingId;
      }

      id = R.id.shipItemButtonRelativeLayout;
      RelativeLayout shipItemButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipItemButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.shipItemCheckImageView;
      ImageView shipItemCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (shipItemCheckImageView == null) {
        break missingId;
      }

      id = R.id.shipItemUncheckImageView;
      ImageView shipItemUncheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (shipItemUncheckImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.variationParentLinearLayout;
      LinearLayout variationParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (variationParentLinearLayout == null) {
        break missingId;
      }

      // Last of the 36 lookups; getting past it means every required view exists.
      id = R.id.viewOrderButtonLinearLayout;
      LinearLayout viewOrderButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderButtonLinearLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new LykashopActivityReturnRequestApprovedBinding((LinearLayout) rootView,
          arrivalDateTextView, backImageView, containerAdapterFrameLayout,
          customerSupportRelativeLayout, nameTextView, nestedScrollView, orderIdTextView,
          orderedProductImageView, peritemPriceFlagImageView, photoRecyclerView,
          pickupInfoParentLinearLayout, pickupInfoTextView, progressBar,
          proofOfShipmentParentLinearLayout, quantityTextView, requestStatusParentRelativeLayout,
          requestStatusTextView, returnInstructionParentLinearLayout, returnInstructionTextView,
          rewardPointsTextView, scheduleArrowImageView, scheduleCheckedImageView,
          scheduleReturnParentRelativeLayout, scheduleUncheckedImageView, shipItemArrowImageView,
          shipItemButtonRelativeLayout, shipItemCheckImageView, shipItemUncheckImageView,
          titleTextView, toolbar, totalPriceFlagImageView, totalQuantityPriceTextView,
          totalQuantityTextView, variationNameTextView, variationParentLinearLayout,
          viewOrderButtonLinearLayout);
    }
    // Reached only through a break. getResourceName turns the saved id into the package:type/entry
    // form, for example com.belsarel.mall:id/toolbar, and throws Resources.NotFoundException
    // itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // With toolbar missing, the message reads Missing required view with ID:
    // com.belsarel.mall:id/toolbar, naming the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
