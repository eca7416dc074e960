/*
 * Binds the activity_digital_goods layout, whose root is a ConstraintLayout, to a fragment
 * container, a toolbar and a title text view. Either inflate entry point builds the tree and
 * routes the root through bind. bind checks each required child by ID and throws with the missing
 * ID's name if any lookup comes back null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityDigitalGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityDigitalGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params
    // and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root matching layout params, while false keeps the inflated root
    // as the result. Attaching is done afterwards, so parent cannot be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_digital_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened, so if bind throws, the root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The generic result is cast to FragmentContainerView; a view of another class with this ID
      // fails with a ClassCastException.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, as getRoot declares.
      return new ActivityDigitalGoodsBinding((ConstraintLayout) rootView, fragmentContainer,
          toolbar, tvTitle);
    }
    // id holds the ID of the first failed lookup in the order fragment_container, toolbar,
    // tv_title. For example, a missing fragment_container is reported even if the other two are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
