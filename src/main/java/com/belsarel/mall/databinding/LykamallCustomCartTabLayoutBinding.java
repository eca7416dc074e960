/*
 * Binds the custom cart tab layout, whose FrameLayout root carries a tab indicator image and an
 * AppCompatTextView title. inflate only produces the root and forwards it, while bind checks the
 * two children in order and builds the binding.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallCustomCartTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabIndicator;

  /**
   * Refers to the same object as getRoot, not to a separate child view.
   */
  @NonNull
  public final FrameLayout llCustomTabbedBg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LykamallCustomCartTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTabIndicator, @NonNull FrameLayout llCustomTabbedBg,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.llCustomTabbedBg = llCustomTabbedBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallCustomCartTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallCustomCartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykamall_custom_cart_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallCustomCartTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_indicator;
      ImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      // Cast from rootView instead of looked up, because this ID sits on the root itself and
      // findChildViewById searches only descendants; so no missing-ID check applies here.
      FrameLayout llCustomTabbedBg = (FrameLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LykamallCustomCartTabLayoutBinding((FrameLayout) rootView, ivTabIndicator,
          llCustomTabbedBg, tvTitle);
    }
    // Reached only by break, with id holding iv_tab_indicator or tv_title, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
