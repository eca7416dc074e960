/*
 * Binds the checkout screen layout, which exposes a FrameLayout container and a back image under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the container
 * first, then the back image, and only after both succeed builds the object.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  private LykashopActivityCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerMain, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and is not attached
    // anywhere; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the block that a failed lookup breaks out of. Falling out of it always means
    // one of the two views was null, and id names which one, checked in the order container_main
    // then iv_back.
    missingId: {
      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new LykashopActivityCheckoutBinding((LinearLayout) rootView, containerMain, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
