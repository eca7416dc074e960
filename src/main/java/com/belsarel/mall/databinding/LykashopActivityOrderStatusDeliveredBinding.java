/*
 * Binds the views of the lykashop_activity_order_status_delivered layout to typed fields, so
 * callers can reach them without their own lookups. The inflate overloads turn the layout resource
 * into a view tree and hand its root to bind. bind looks up thirty required children by id and
 * fails on the first one absent; otherwise it passes them all to the private constructor. The
 * resulting object holds only final references, with a RelativeLayout root returned by getRoot,
 * and it keeps no other state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopActivityOrderStatusDeliveredBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, and bind builds the object
   * only after every lookup succeeded, so none is null; the fields point at the live views in the
   * tree, so changing one changes what is on screen.
   */
  @NonNull
  public final LinearLayout additionalInfoContainerLinearLayout;

  @NonNull
  public final EditText additionalRemarksEditText;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView cancelOrderTextView;

  @NonNull
  public final LinearLayout conditionButtonLinearLayout;

  @NonNull
  public final FrameLayout containerAdapterFrameLayout;

  @NonNull
  public final LinearLayout itemConditionParentLinearLayout;

  @NonNull
  public final TextView itemConditionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView orderedProductImageView;

  /**
   * Declared as the third-party CircleImageView, so the layout element with this id must be that
   * class or a subclass, otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView quantityTextView;

  /**
   * This reference is typed as a LinearLayout, so only LinearLayout and View methods are reachable
   * through it, not TextView setters.
   */
  @NonNull
  public final LinearLayout remarksButtonTextView;

  @NonNull
  public final TextView remarksCharCounterTextView;

  @NonNull
  public final LinearLayout remarksParentLinearLayout;

  @NonNull
  public final TextView remarksTextView;

  @NonNull
  public final LinearLayout resolutionButtonLinearLayout;

  @NonNull
  public final LinearLayout resolutionParentLinearLayout;

  @NonNull
  public final TextView resolutionTextView;

  @NonNull
  public final LinearLayout returnContainerLinearLayout;

  @NonNull
  public final RecyclerView returnProductsRecyclerView;

  @NonNull
  public final TextView rewardPointsTextView;

  @NonNull
  public final TextView selectedReturnLabelTextView;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar; a framework toolbar carrying this
   * id would fail the cast when bind assigns it.
   */
  @NonNull
  public final Toolbar toolbar;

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
   * Private, so bind is the only way to get an instance; each argument must already be the child
   * found under its own id, and bind passes them in this parameter order.
   */
  private LykashopActivityOrderStatusDeliveredBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout additionalInfoContainerLinearLayout,
      @NonNull EditText additionalRemarksEditText, @NonNull ImageView backImageView,
      @NonNull TextView cancelOrderTextView, @NonNull LinearLayout conditionButtonLinearLayout,
      @NonNull FrameLayout containerAdapterFrameLayout,
      @NonNull LinearLayout itemConditionParentLinearLayout,
      @NonNull TextView itemConditionTextView, @NonNull TextView nameTextView,
      @NonNull ImageView orderedProductImageView,
      @NonNull CircleImageView perItemPriceFlagImageView,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView quantityTextView,
      @NonNull LinearLayout remarksButtonTextView, @NonNull TextView remarksCharCounterTextView,
      @NonNull LinearLayout remarksParentLinearLayout, @NonNull TextView remarksTextView,
      @NonNull LinearLayout resolutionButtonLinearLayout,
      @NonNull LinearLayout resolutionParentLinearLayout, @NonNull TextView resolutionTextView,
      @NonNull LinearLayout returnContainerLinearLayout,
      @NonNull RecyclerView returnProductsRecyclerView, @NonNull TextView rewardPointsTextView,
      @NonNull TextView selectedReturnLabelTextView, @NonNull Toolbar toolbar,
      @NonNull CircleImageView totalPriceFlagImageView,
      @NonNull TextView totalQuantityPriceTextView, @NonNull TextView totalQuantityTextView,
      @NonNull TextView variationNameTextView, @NonNull LinearLayout variationParentLinearLayout) {
    // Stores the references as given, so the binding and the view hierarchy share the same view
    // objects.
    this.rootView = rootView;
    this.additionalInfoContainerLinearLayout = additionalInfoContainerLinearLayout;
    this.additionalRemarksEditText = additionalRemarksEditText;
    this.backImageView = backImageView;
    this.cancelOrderTextView = cancelOrderTextView;
    this.conditionButtonLinearLayout = conditionButtonLinearLayout;
    this.containerAdapterFrameLayout = containerAdapterFrameLayout;
    this.itemConditionParentLinearLayout = itemConditionParentLinearLayout;
    this.itemConditionTextView = itemConditionTextView;
    this.nameTextView = nameTextView;
    this.orderedProductImageView = orderedProductImageView;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.photoRecyclerView = photoRecyclerView;
    this.quantityTextView = quantityTextView;
    this.remarksButtonTextView = remarksButtonTextView;
    this.remarksCharCounterTextView = remarksCharCounterTextView;
    this.remarksParentLinearLayout = remarksParentLinearLayout;
    this.remarksTextView = remarksTextView;
    this.resolutionButtonLinearLayout = resolutionButtonLinearLayout;
    this.resolutionParentLinearLayout = resolutionParentLinearLayout;
    this.resolutionTextView = resolutionTextView;
    this.returnContainerLinearLayout = returnContainerLinearLayout;
    this.returnProductsRecyclerView = returnProductsRecyclerView;
    this.rewardPointsTextView = rewardPointsTextView;
    this.selectedReturnLabelTextView = selectedReturnLabelTextView;
    this.toolbar = toolbar;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
    this.totalQuantityPriceTextView = totalQuantityPriceTextView;
    this.totalQuantityTextView = totalQuantityTextView;
    this.variationNameTextView = variationNameTextView;
    this.variationParentLinearLayout = variationParentLinearLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use the root without a
   * cast, for example as the argument to an activity's setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent the inflater cannot build layout
   * params for the root, so layout_ attributes on the outer element are not applied to it.
   */
  @NonNull
  public static LykashopActivityOrderStatusDeliveredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityOrderStatusDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and false stops
    // the inflater from attaching; if it attached, inflate would return the parent, and bind would
    // receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.lykashop_activity_order_status_delivered, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout: it is cast to RelativeLayout and all
   * thirty ids must be found beneath it. Binding the same tree again yields a new object over the
   * same views.
   */
  @NonNull
  public static LykashopActivityOrderStatusDeliveredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left only by the return on success or by a break on a failed lookup, so the
    // code after it runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that it still holds the failing id at the break; lookups
      // run in this fixed order and stop at the first miss, so if both toolbar and
      // variationNameTextView were absent, only toolbar would be reported.
      id = R.id.additionalInfoContainerLinearLayout;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // its generic return type makes the assignment a cast, so a view of another class with this
      // id throws ClassCastException here rather than yielding null.
      LinearLayout additionalInfoContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.additionalRemarksEditText;
      EditText additionalRemarksEditText = ViewBindings.findChildViewById(rootView, id);
      if (additionalRemarksEditText == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.cancelOrderTextView;
      TextView cancelOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTextView == null) {
        break missingId;
      }

      id = R.id.conditionButtonLinearLayout;
      LinearLayout conditionButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.containerAdapterFrameLayout;
      FrameLayout containerAdapterFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapterFrameLayout == null) {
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

      // The binding sets no adapter or layout manager on either RecyclerView, so the caller must
      // set both before any items appear.
      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.remarksButtonTextView;
      LinearLayout remarksButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarksButtonTextView == null) {
        break missingId;
      }

      id = R.id.remarksCharCounterTextView;
      TextView remarksCharCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarksCharCounterTextView == null) {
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

      id = R.id.resolutionButtonLinearLayout;
      LinearLayout resolutionButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolutionButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.resolutionParentLinearLayout;
      LinearLayout resolutionParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolutionParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.resolutionTextView;
      TextView resolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextView == null) {
        break missingId;
      }

      id = R.id.returnContainerLinearLayout;
      LinearLayout returnContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.returnProductsRecyclerView;
      RecyclerView returnProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rewardPointsTextView;
      TextView rewardPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsTextView == null) {
        break missingId;
      }

      id = R.id.selectedReturnLabelTextView;
      TextView selectedReturnLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedReturnLabelTextView == null) {
        break missingId;
      }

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

      id = R.id.variationParentLinearLayout;
      LinearLayout variationParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (variationParentLinearLayout == null) {
        break missingId;
      }

      // Every local here is known to be non-null because a failed check would have left the block;
      // the cast of rootView to RelativeLayout can still throw if the view passed in is not this
      // layout's root.
      return new LykashopActivityOrderStatusDeliveredBinding((RelativeLayout) rootView,
          additionalInfoContainerLinearLayout, additionalRemarksEditText, backImageView,
          cancelOrderTextView, conditionButtonLinearLayout, containerAdapterFrameLayout,
          itemConditionParentLinearLayout, itemConditionTextView, nameTextView,
          orderedProductImageView, perItemPriceFlagImageView, photoRecyclerView, quantityTextView,
          remarksButtonTextView, remarksCharCounterTextView, remarksParentLinearLayout,
          remarksTextView, resolutionButtonLinearLayout, resolutionParentLinearLayout,
          resolutionTextView, returnContainerLinearLayout, returnProductsRecyclerView,
          rewardPointsTextView, selectedReturnLabelTextView, toolbar, totalPriceFlagImageView,
          totalQuantityPriceTextView, totalQuantityTextView, variationNameTextView,
          variationParentLinearLayout);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the view, ending in id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partial binding, and
    // callers need not check its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
