/*
 * Binds the default screen layout: a back image, a title text and a LinearLayout body, all beneath
 * a LinearLayout root. Both inflate overloads end in bind, which fetches the three children in the
 * order container_main, iv_back, tv_title and stops at the first one that is absent. The fields
 * are final and set once in the private constructor, so every instance holds all three views.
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

public final class LykashopActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is separate from the root even though both are LinearLayouts; it is found by id below the
   * root, not returned by getRoot.
   */
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private LykashopActivityDefaultBinding(@NonNull LinearLayout rootView,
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
  public static LykashopActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityDefaultBinding bind(@NonNull View rootView) {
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

      return new LykashopActivityDefaultBinding((LinearLayout) rootView, containerMain, ivBack,
          tvTitle);
    }
    // This is only reached after a break, so id holds the first unresolved view. For example, a
    // layout missing tv_title gives a message ending in id/tv_title, while container_main and
    // iv_back were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
