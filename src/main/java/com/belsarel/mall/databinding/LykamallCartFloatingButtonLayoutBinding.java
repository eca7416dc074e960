/*
 * Wraps one inflated floating cart button layout in an object whose public fields point straight
 * at its views: a ConstraintLayout root, a cart icon with a quantity text, and a plus/minus
 * stepper with its count. Both inflate overloads inflate the layout and pass its root to bind.
 * Callers can also call bind directly on a view inflated elsewhere. bind finds every required
 * child once and hands them to the private constructor, and the binding holds no state beyond
 * those references.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallCartFloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCircleCartParent;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivStepperAdd;

  @NonNull
  public final ImageView ivStepperMinus;

  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final TextView tvCartQuantity;

  @NonNull
  public final TextView tvStepperCount;

  private LykamallCartFloatingButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCircleCartParent, @NonNull ImageView ivCart,
      @NonNull ImageView ivStepperAdd, @NonNull ImageView ivStepperMinus,
      @NonNull LinearLayout stepper, @NonNull TextView tvCartQuantity,
      @NonNull TextView tvStepperCount) {
    this.rootView = rootView;
    this.flCircleCartParent = flCircleCartParent;
    this.ivCart = ivCart;
    this.ivStepperAdd = ivStepperAdd;
    this.ivStepperMinus = ivStepperMinus;
    this.stepper = stepper;
    this.tvCartQuantity = tvCartQuantity;
    this.tvStepperCount = tvStepperCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallCartFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallCartFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps root as the layout itself
    // rather than the parent, so bind can cast it; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lykamall_cart_floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallCartFloatingButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves id on the first
    // missing view. For example, a layout without tv_cart_quantity stops there, and
    // tv_stepper_count is never checked.
    missingId: {
      id = R.id.fl_circle_cart_parent;
      FrameLayout flCircleCartParent = ViewBindings.findChildViewById(rootView, id);
      if (flCircleCartParent == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_stepper_add;
      ImageView ivStepperAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivStepperAdd == null) {
        break missingId;
      }

      id = R.id.iv_stepper_minus;
      ImageView ivStepperMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepperMinus == null) {
        break missingId;
      }

      id = R.id.stepper;
      LinearLayout stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tv_cart_quantity;
      TextView tvCartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvCartQuantity == null) {
        break missingId;
      }

      id = R.id.tv_stepper_count;
      TextView tvStepperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepperCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout, else ClassCastException.
      return new LykamallCartFloatingButtonLayoutBinding((ConstraintLayout) rootView,
          flCircleCartParent, ivCart, ivStepperAdd, ivStepperMinus, stepper, tvCartQuantity,
          tvStepperCount);
    }
    // getResourceName turns the integer ID into a name of the form package:id/entry, so the
    // exception text names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
