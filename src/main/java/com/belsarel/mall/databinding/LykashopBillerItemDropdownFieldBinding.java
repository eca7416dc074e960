/*
 * Binds the biller dropdown field layout: a LinearLayout root with an arrow ImageView, an inner
 * LinearLayout, title and remarks TextViews, and a plain View line. inflate creates the tree
 * detached, adds it to parent when attachToParent is true, and passes the root to bind. bind
 * resolves the five ids in a fixed order. It returns the binding only when every one is found, and
 * otherwise throws NullPointerException with the first missing id's resource name.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopBillerItemDropdownFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemarksArrow;

  @NonNull
  public final LinearLayout llDropdownParent;

  @NonNull
  public final TextView tvDropdownTitle;

  @NonNull
  public final TextView tvRemarks;

  /**
   * Held as a plain View, so bind accepts any view class carrying view_dropdown_line.
   */
  @NonNull
  public final View viewDropdownLine;

  private LykashopBillerItemDropdownFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemarksArrow, @NonNull LinearLayout llDropdownParent,
      @NonNull TextView tvDropdownTitle, @NonNull TextView tvRemarks,
      @NonNull View viewDropdownLine) {
    this.rootView = rootView;
    this.ivRemarksArrow = ivRemarksArrow;
    this.llDropdownParent = llDropdownParent;
    this.tvDropdownTitle = tvDropdownTitle;
    this.tvRemarks = tvRemarks;
    this.viewDropdownLine = viewDropdownLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopBillerItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopBillerItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the field root that bind expects,
    // with layout params taken from parent when one is given.
    View root = inflater.inflate(R.layout.lykashop_biller_item_dropdown_field, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopBillerItemDropdownFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is iv_remarks_arrow, ll_dropdown_parent, tv_dropdown_title, tv_remarks,
    // view_dropdown_line. If only the last is absent, all four earlier lookups succeed before the
    // break and the message names view_dropdown_line.
    missingId: {
      id = R.id.iv_remarks_arrow;
      ImageView ivRemarksArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarksArrow == null) {
        break missingId;
      }

      id = R.id.ll_dropdown_parent;
      LinearLayout llDropdownParent = ViewBindings.findChildViewById(rootView, id);
      if (llDropdownParent == null) {
        break missingId;
      }

      id = R.id.tv_dropdown_title;
      TextView tvDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDropdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.view_dropdown_line;
      View viewDropdownLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDropdownLine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LykashopBillerItemDropdownFieldBinding((LinearLayout) rootView, ivRemarksArrow,
          llDropdownParent, tvDropdownTitle, tvRemarks, viewDropdownLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
