/*
 * Binds a layout whose root is itself a single chip, so no child lookup is needed and bind never
 * fails for a missing id.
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

public final class AdapterReviewSuggestedRemarkBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Refers to the same Chip object as the root, because both fields are set from the one rootView.
   */
  @NonNull
  public final Chip chipSuggestion;

  private AdapterReviewSuggestedRemarkBinding(@NonNull Chip rootView,
      @NonNull Chip chipSuggestion) {
    this.rootView = rootView;
    this.chipSuggestion = chipSuggestion;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReviewSuggestedRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReviewSuggestedRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_review_suggested_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReviewSuggestedRemarkBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails this cast with a ClassCastException.
    Chip chipSuggestion = (Chip) rootView;

    return new AdapterReviewSuggestedRemarkBinding((Chip) rootView, chipSuggestion);
  }
}
