/*
 * Binds the year_label_text_view layout, whose root is itself a TextView and which has no child
 * views to look up, so inflate and bind only wrap that root.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belsarel.mall.R;

public final class YearLabelTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YearLabelTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YearLabelTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.year_label_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearLabelTextViewBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, since Java does not enforce it; a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    return new YearLabelTextViewBinding((TextView) rootView);
  }
}
