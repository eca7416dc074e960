/*
 * Binds a small tab layout with a title text and a badge container, rooted in a RelativeLayout.
 * bind looks up the badge first, then the title, and throws naming whichever is missing first, so
 * a returned binding always has both.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class CustomOrderTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBadge;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CustomOrderTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBadge, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rlBadge = rlBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; addView attaches it afterward and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_order_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrderTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_badge;
      RelativeLayout rlBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup takes its type from this assignment, so a view with this id of another
      // class throws a ClassCastException here instead of returning null.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast matches the root field; a different root type fails here.
      return new CustomOrderTabLayoutBinding((RelativeLayout) rootView, rlBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
