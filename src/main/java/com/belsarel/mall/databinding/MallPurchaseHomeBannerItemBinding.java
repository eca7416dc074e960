/*
 * Gives typed access to the banner item layout. `inflate` builds the view tree and passes its root
 * to `bind`. `bind` finds the recycler view and the two text views below the root, and reuses the
 * root `ConstraintLayout` as `bannerParentConstraintLayout`. The constructor is private, so every
 * instance comes from `inflate` or `bind`, and `getRoot` returns the top view to place on screen.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class MallPurchaseHomeBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bannerItemRecyclerView;

  @NonNull
  public final TextView bannerMoreTextView;

  /**
   * This is the same object as `rootView`, because `bind` casts the root instead of searching for
   * a child with this ID.
   */
  @NonNull
  public final ConstraintLayout bannerParentConstraintLayout;

  @NonNull
  public final TextView bannerTitleTextView;

  private MallPurchaseHomeBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bannerItemRecyclerView, @NonNull TextView bannerMoreTextView,
      @NonNull ConstraintLayout bannerParentConstraintLayout,
      @NonNull TextView bannerTitleTextView) {
    this.rootView = rootView;
    this.bannerItemRecyclerView = bannerItemRecyclerView;
    this.bannerMoreTextView = bannerMoreTextView;
    this.bannerParentConstraintLayout = bannerParentConstraintLayout;
    this.bannerTitleTextView = bannerTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPurchaseHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPurchaseHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with `attachToRoot` false, so `parent` only supplies layout parameters
    // for the root. The `addView` below does the attaching and needs a non-null `parent` whenever
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.mall_purchase_home_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPurchaseHomeBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching. A break out of this block therefore
    // leaves `id` naming the first missing view, and later views go unchecked.
    missingId: {
      id = R.id.bannerItemRecyclerView;
      RecyclerView bannerItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.bannerMoreTextView;
      TextView bannerMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerMoreTextView == null) {
        break missingId;
      }

      ConstraintLayout bannerParentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.bannerTitleTextView;
      TextView bannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleTextView == null) {
        break missingId;
      }

      return new MallPurchaseHomeBannerItemBinding((ConstraintLayout) rootView,
          bannerItemRecyclerView, bannerMoreTextView, bannerParentConstraintLayout,
          bannerTitleTextView);
    }
    // `getResourceName` turns the number into a name such as `package:id/bannerTitleTextView`, so
    // the exception message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
