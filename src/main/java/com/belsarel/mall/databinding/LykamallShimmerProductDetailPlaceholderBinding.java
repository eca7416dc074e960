/*
 * Binds the lykamall_shimmer_product_detail_placeholder layout, exposing its RelativeLayout root
 * and one LinearLayout child with id btn_container. bind throws a NullPointerException naming
 * btn_container when that child is absent. The inflate overloads build the layout and delegate to
 * bind.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallShimmerProductDetailPlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  private LykamallShimmerProductDetailPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallShimmerProductDetailPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerProductDetailPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; attaching happens below, and only
    // then must parent be non-null.
    View root = inflater.inflate(R.layout.lykamall_shimmer_product_detail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerProductDetailPlaceholderBinding bind(@NonNull View rootView) {
    // The generic result is cast on assignment, so a btn_container view of any type other than
    // LinearLayout fails here with ClassCastException.
    LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, R.id.btn_container);
    if (btnContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.btn_container)));
    }

    return new LykamallShimmerProductDetailPlaceholderBinding((RelativeLayout) rootView,
        btnContainer);
  }
}
