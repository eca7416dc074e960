package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * A view binding for the XML layout file lykashop_review_photos_item_header.xml.
 */
public final class LykashopReviewPhotosItemHeaderBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The ImageView view bound to ivProductItem.
   */
  public final ImageView ivProductItem;

  /**
   * Only bind calls this, once iv_product_item has been found.
   */
  private LykashopReviewPhotosItemHeaderBinding(LinearLayout rootView, ImageView ivProductItem) {
    this.rootView = rootView;
    this.ivProductItem = ivProductItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopReviewPhotosItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Because inflation itself never attaches, bind
   * gets this layout's root rather than the parent.
   */
  @NonNull
  public static LykashopReviewPhotosItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_review_photos_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming iv_product_item when that child is absent, and
   * ClassCastException when the root is not a LinearLayout.
   */
  @NonNull
  public static LykashopReviewPhotosItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // The break skips the return and leaves id set for the error report after the block.
    missingId: {
      id = R.id.iv_product_item;
      ImageView ivProductItem = ViewBindings.findChildViewById(rootView, id);
      if (ivProductItem == null) {
        break missingId;
      }

      return new LykashopReviewPhotosItemHeaderBinding((LinearLayout) rootView, ivProductItem);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
