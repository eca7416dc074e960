/*
 * Binds views that are inflated straight into an existing parent rather than under a root of their
 * own, so the parent acts as the binding's root. The only inflate method requires that parent.
 * bind then finds the icon, message, shop-products and title views beneath it, throwing on the
 * first one missing.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class CustomViewShoppingCartOrdersEmptyBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind receives whatever parent the content was inflated into; no
   * cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyIconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView shopProductsTextView;

  @NonNull
  public final TextView titleTextView;

  private CustomViewShoppingCartOrdersEmptyBinding(@NonNull View rootView,
      @NonNull ImageView emptyIconImageView, @NonNull TextView messageTextView,
      @NonNull TextView shopProductsTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.emptyIconImageView = emptyIconImageView;
    this.messageTextView = messageTextView;
    this.shopProductsTextView = shopProductsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewShoppingCartOrdersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the @NonNull annotation alone is not enforced and
    // the inflate call needs a parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the content to parent, and bind then runs
    // on parent, so lookups search beneath that parent.
    inflater.inflate(R.layout.custom_view_shopping_cart_orders_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewShoppingCartOrdersEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyIconImageView;
      ImageView emptyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.shopProductsTextView;
      TextView shopProductsTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopProductsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so getRoot returns the parent view given to inflate or
      // bind.
      return new CustomViewShoppingCartOrdersEmptyBinding(rootView, emptyIconImageView,
          messageTextView, shopProductsTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
