/*
 * Inflates or wraps the activity_digital_goods_categories layout and holds typed references to its
 * close icon, two RecyclerViews and toolbar. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so every instance has all four children present. bind
 * looks the children up in a fixed order and throws NullPointerException naming the first id it
 * cannot find. getRoot returns the ConstraintLayout that the layout is rooted on.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityDigitalGoodsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvEServices;

  @NonNull
  public final Toolbar toolbar2;

  private ActivityDigitalGoodsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvEServices, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCategories = rvCategories;
    this.rvEServices = rvEServices;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given, so the parent only
    // supplies layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_digital_goods_categories, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the
      // one-argument overload passes null and false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalGoodsCategoriesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the missing view can be reported.
    int id;
    // The lookups run in the order iv_close, rv_categories, rv_e_services, toolbar2, and id always
    // holds the last id tried. For example, if rv_categories is absent, id equals
    // R.id.rv_categories at the break, the message names it, and the later views are never looked
    // up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_e_services;
      RecyclerView rvEServices = ViewBindings.findChildViewById(rootView, id);
      if (rvEServices == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      return new ActivityDigitalGoodsCategoriesBinding((ConstraintLayout) rootView, ivClose,
          rvCategories, rvEServices, toolbar2);
    }
    // getResourceName turns the numeric id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
