/*
 * Wraps a layout whose only bound view is its LinearLayout root; no child views are looked up.
 * inflate creates the layout and bind wraps it, checking only that the root is non-null and a
 * LinearLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belsarel.mall.R;

import java.util.Objects;

public final class LykashopItemCancelationRequestBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LykashopItemCancelationRequestBtnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemCancelationRequestBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemCancelationRequestBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_cancelation_request_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemCancelationRequestBtnBinding bind(@NonNull View rootView) {
    // With no children to search there is no missing-id path; a null root throws
    // NullPointerException with the message rootView instead.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type fails this cast with ClassCastException.
    return new LykashopItemCancelationRequestBtnBinding((LinearLayout) rootView);
  }
}
