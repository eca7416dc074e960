/*
 * Binds a layout whose root is itself a Chip, with no child views to look up, so the binding holds
 * only that root. inflate builds the layout and hands it to bind, which checks the view for null
 * and casts it to Chip.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.belsarel.mall.R;

/**
 * A view binding for the XML layout file lykashop_review_chips_item.xml.
 */
public final class LykashopReviewChipsItemBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a Chip.
   */
  private final Chip rootView;

  private LykashopReviewChipsItemBinding(Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopReviewChipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopReviewChipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_review_chips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopReviewChipsItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a Chip.
    return new LykashopReviewChipsItemBinding((Chip) rootView);
  }
}
