/*
 * Binds a variation item card: a MaterialCardView root containing a frame and a variation image.
 * inflate inflates unattached, adds the view to the parent when asked, and hands the root to bind.
 * bind resolves fl_container_adapter and iv_variation_image and takes the card itself as
 * mcvParent. It throws naming the first id it could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

public final class LykashopVariationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flContainerAdapter;

  @NonNull
  public final ImageView ivVariationImage;

  /**
   * The card root itself, the same object as rootView.
   */
  @NonNull
  public final MaterialCardView mcvParent;

  private LykashopVariationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout flContainerAdapter, @NonNull ImageView ivVariationImage,
      @NonNull MaterialCardView mcvParent) {
    this.rootView = rootView;
    this.flContainerAdapter = flContainerAdapter;
    this.ivVariationImage = ivVariationImage;
    this.mcvParent = mcvParent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopVariationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopVariationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view stays detached and only gets layout parameters from the
    // parent. With true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.lykashop_variation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopVariationItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // Leaving this block by break skips the return and reaches the throw with id set to whichever
    // of the two ids was not found.
    missingId: {
      id = R.id.fl_container_adapter;
      FrameLayout flContainerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (flContainerAdapter == null) {
        break missingId;
      }

      id = R.id.iv_variation_image;
      ImageView ivVariationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVariationImage == null) {
        break missingId;
      }

      // This field is set by cast after the lookups, so a missing child is reported before a root
      // of the wrong type would fail here.
      MaterialCardView mcvParent = (MaterialCardView) rootView;

      return new LykashopVariationItemBinding((MaterialCardView) rootView, flContainerAdapter,
          ivVariationImage, mcvParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
