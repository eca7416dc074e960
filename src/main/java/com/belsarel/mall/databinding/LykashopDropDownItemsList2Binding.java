/*
 * Wraps a drop-down list row laid out in a ConstraintLayout, exposing a Barrier helper, a check
 * text view, a name text view and the root again as linearLayout6. bind finds the three children
 * by id in field order and throws a NullPointerException naming the first one missing, so a
 * returned holder has every field set.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopDropDownItemsList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget; it positions views against the edge of
   * a group of views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvName;

  private LykashopDropDownItemsList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout linearLayout6,
      @NonNull TextView tvCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.linearLayout6 = linearLayout6;
    this.tvCheck = tvCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopDropDownItemsList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopDropDownItemsList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding by hand after inflating with attachToRoot false keeps the returned root the row
    // itself, not the parent.
    View root = inflater.inflate(R.layout.lykashop_drop_down_items_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopDropDownItemsList2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup, for example R.id.tv_check
    // when the barrier exists but the check text does not.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // linearLayout6 is the root itself, cast rather than looked up, so it is the same object
      // getRoot() returns.
      ConstraintLayout linearLayout6 = (ConstraintLayout) rootView;

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LykashopDropDownItemsList2Binding((ConstraintLayout) rootView, barrier,
          linearLayout6, tvCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
