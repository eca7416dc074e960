/*
 * Binds a return-item card, a material card holding a container frame, an item image and a
 * quantity label, to typed final fields. Both inflate methods feed bind, which resolves each child
 * and throws on the first missing one.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

public final class LykashopProductReturnItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final ImageView ivReturnItem;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by searching.
   */
  @NonNull
  public final MaterialCardView mcvReturnParent;

  @NonNull
  public final TextView tvQuantity;

  private LykashopProductReturnItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout containerAdapter, @NonNull ImageView ivReturnItem,
      @NonNull MaterialCardView mcvReturnParent, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.ivReturnItem = ivReturnItem;
    this.mcvReturnParent = mcvReturnParent;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopProductReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopProductReturnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; it is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_product_return_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopProductReturnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_adapter;
      FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.iv_return_item;
      ImageView ivReturnItem = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnItem == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root card is taken by cast
      // instead. Sitting between lookups, this cast throws ClassCastException for a wrong root
      // type only once container_adapter and iv_return_item exist, and before tv_quantity is
      // checked.
      MaterialCardView mcvReturnParent = (MaterialCardView) rootView;

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new LykashopProductReturnItemBinding((MaterialCardView) rootView, containerAdapter,
          ivReturnItem, mcvReturnParent, tvQuantity);
    }
    // Reached only by a break, with id naming the first child not found; if tv_quantity is
    // missing, the message ends in id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
