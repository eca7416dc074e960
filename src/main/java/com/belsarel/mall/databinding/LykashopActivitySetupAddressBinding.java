/*
 * Gives typed access to the lykashop_activity_setup_address layout: a LinearLayout root with a
 * container_main LinearLayout, an iv_back image and a tv_title text view. inflate builds the tree
 * and hands its root to bind, which finds the three children in that order and builds the binding
 * only when all exist. The first one missing is reported by resource name in a
 * NullPointerException.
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

public final class LykashopActivitySetupAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout here, while the same id container_main is typed as a FrameLayout in the
   * search binding; each binding casts it to the class its own layout uses.
   */
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private LykashopActivitySetupAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivitySetupAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivitySetupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.lykashop_activity_setup_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivitySetupAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_main;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LykashopActivitySetupAddressBinding((LinearLayout) rootView, containerMain, ivBack,
          tvTitle);
    }
    // If tv_title were the only absent view, id would hold R.id.tv_title and the message would end
    // with com.belsarel.mall:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
