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
 * A view binding for the XML layout file lykashop_return_photos_item_header.xml.
 */
public final class LykashopReturnPhotosItemHeaderBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The ImageView view bound to ivProductItem.
   */
  public final ImageView ivProductItem;

  /**
   * Only bind calls this, after the single child lookup has succeeded.
   */
  private LykashopReturnPhotosItemHeaderBinding(LinearLayout rootView, ImageView ivProductItem) {
    this.rootView = rootView;
    this.ivProductItem = ivProductItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopReturnPhotosItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView. Inflation never attaches on its
   * own, so bind sees this layout's root.
   */
  @NonNull
  public static LykashopReturnPhotosItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_return_photos_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming iv_product_item if that child is missing, and with
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static LykashopReturnPhotosItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // The break skips the return and falls through to the error report, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.iv_product_item;
      ImageView ivProductItem = ViewBindings.findChildViewById(rootView, id);
      if (ivProductItem == null) {
        break missingId;
      }

      return new LykashopReturnPhotosItemHeaderBinding((LinearLayout) rootView, ivProductItem);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
