/*
 * Binds the quantity stepper layout: a LinearLayout root holding add and minus frames and a count
 * text. inflate inflates unattached, adds the root to the parent when asked, then calls bind. bind
 * looks up fl_add, fl_minus and tv_added_item_count in that order. When several are missing, only
 * the earliest in that order is named.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flMinus;

  /**
   * The same object as rootView, exposed under the layout's own name for the root.
   */
  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final TextView tvAddedItemCount;

  private LykashopStepperBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout flMinus, @NonNull LinearLayout stepper,
      @NonNull TextView tvAddedItemCount) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flMinus = flMinus;
    this.stepper = stepper;
    this.tvAddedItemCount = tvAddedItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_stepper, parent, false);
    // This needs a non-null parent, because passing null with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopStepperBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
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

      // The root itself serves as the stepper. A root that is not a LinearLayout fails this cast
      // with ClassCastException, and that happens only after both frames were found.
      LinearLayout stepper = (LinearLayout) rootView;

      id = R.id.tv_added_item_count;
      TextView tvAddedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedItemCount == null) {
        break missingId;
      }

      // The root is cast again for the private constructor, so the same view fills both rootView
      // and stepper.
      return new LykashopStepperBinding((LinearLayout) rootView, flAdd, flMinus, stepper,
          tvAddedItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
