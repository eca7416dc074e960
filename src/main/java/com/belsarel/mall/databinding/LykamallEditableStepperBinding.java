/*
 * Binds the editable stepper layout: a LinearLayout root containing an AppCompatEditText for the
 * count, placed between add and minus FrameLayouts. bind looks up the three children in order,
 * stopping at the first missing one, and reuses the root for the stepper field. The inflate
 * overloads only supply that root.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallEditableStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etAddedItemCount;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flMinus;

  /**
   * Holds the same object as the root, so stepper and getRoot reach one view.
   */
  @NonNull
  public final LinearLayout stepper;

  private LykamallEditableStepperBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etAddedItemCount, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout flMinus, @NonNull LinearLayout stepper) {
    this.rootView = rootView;
    this.etAddedItemCount = etAddedItemCount;
    this.flAdd = flAdd;
    this.flMinus = flMinus;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallEditableStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallEditableStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus an optional addView keeps the returned root the layout itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_editable_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallEditableStepperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_added_item_count, fl_add, then fl_minus, with id tracking the current one.
    // For example, a layout without fl_add breaks with id set to fl_add, and fl_minus is never
    // checked.
    missingId: {
      id = R.id.et_added_item_count;
      AppCompatEditText etAddedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (etAddedItemCount == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_minus;
      FrameLayout flMinus = ViewBindings.findChildViewById(rootView, id);
      if (flMinus == null) {
        break missingId;
      }

      // The stepper ID belongs to the root, so it is cast from rootView rather than searched for
      // among descendants.
      LinearLayout stepper = (LinearLayout) rootView;

      return new LykamallEditableStepperBinding((LinearLayout) rootView, etAddedItemCount, flAdd,
          flMinus, stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
