/*
 * Binds a list row with a key text, a value text and a copy icon, rooted in a RelativeLayout. Both
 * inflate methods funnel into bind, which looks up the icon, key and value in that order and
 * throws a NullPointerException naming the first absent id, so no field of a returned binding is
 * null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class CustomRawPinListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvPinKey;

  @NonNull
  public final TextView tvPinValue;

  private CustomRawPinListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvPinKey, @NonNull TextView tvPinValue) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvPinKey = tvPinKey;
    this.tvPinValue = tvPinValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRawPinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the row's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRawPinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root's layout attributes be applied;
    // addView then attaches only when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_raw_pin_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRawPinListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with iv_copy present but tv_pin_key missing, id is left at R.id.tv_pin_key, the
    // break skips tv_pin_value and the constructor, and the message reports tv_pin_key.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_pin_key;
      TextView tvPinKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPinKey == null) {
        break missingId;
      }

      id = R.id.tv_pin_value;
      TextView tvPinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPinValue == null) {
        break missingId;
      }

      return new CustomRawPinListItemBinding((RelativeLayout) rootView, ivCopy, tvPinKey,
          tvPinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
