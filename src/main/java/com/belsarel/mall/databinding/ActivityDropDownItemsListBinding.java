/*
 * Wraps the root of the activity_drop_down_items_list layout, which exposes no child views. Both
 * inflate overloads delegate to bind, which only null-checks the root and casts it to
 * ConstraintLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsarel.mall.R;

public final class ActivityDropDownItemsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDropDownItemsListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropDownItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropDownItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent only on request; the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_drop_down_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDropDownItemsListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose getRoot
    // returns null, since there are no child lookups to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDropDownItemsListBinding((ConstraintLayout) rootView);
  }
}
