/*
 * Binds the mall_home_grocery_banner_item layout, a FrameLayout root with one banner image, to
 * typed fields. inflate creates the view and passes it to bind, which finds the image and returns
 * the instance; groceryParentFrameLayout and getRoot() both refer to that same root FrameLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class MallHomeGroceryBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView groceryBannerImageView;

  @NonNull
  public final FrameLayout groceryParentFrameLayout;

  private MallHomeGroceryBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView groceryBannerImageView,
      @NonNull FrameLayout groceryParentFrameLayout) {
    this.rootView = rootView;
    this.groceryBannerImageView = groceryBannerImageView;
    this.groceryParentFrameLayout = groceryParentFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeGroceryBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeGroceryBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to derive layout params here; the root is added to it below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mall_home_grocery_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeGroceryBannerItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.groceryBannerImageView;
      ImageView groceryBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (groceryBannerImageView == null) {
        break missingId;
      }

      // Cast, not looked up: a root that holds the banner image but is not a FrameLayout throws
      // ClassCastException.
      FrameLayout groceryParentFrameLayout = (FrameLayout) rootView;

      return new MallHomeGroceryBannerItemBinding((FrameLayout) rootView, groceryBannerImageView,
          groceryParentFrameLayout);
    }
    // With only one lookup, id here is always R.id.groceryBannerImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
