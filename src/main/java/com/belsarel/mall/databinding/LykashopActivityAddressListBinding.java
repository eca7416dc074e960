/*
 * Binds the address list screen layout, exposing the add and back images, the title text and a
 * FrameLayout container. inflate produces the view tree and delegates to bind. bind checks the
 * four children in declaration order and constructs the object only once all are found. Callers
 * then use getRoot for the whole tree and the public fields for direct access, with no further
 * lookups.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAddressImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FrameLayout containerMainFrameLayout;

  @NonNull
  public final TextView titleTextView;

  private LykashopActivityAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAddressImageView, @NonNull ImageView backImageView,
      @NonNull FrameLayout containerMainFrameLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addAddressImageView = addAddressImageView;
    this.backImageView = backImageView;
    this.containerMainFrameLayout = containerMainFrameLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_activity_address_list, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here. The
    // one-argument inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityAddressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addAddressImageView;
      ImageView addAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressImageView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.containerMainFrameLayout;
      FrameLayout containerMainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerMainFrameLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails with
      // ClassCastException even when all four children exist.
      return new LykashopActivityAddressListBinding((LinearLayout) rootView, addAddressImageView,
          backImageView, containerMainFrameLayout, titleTextView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a
    // package:type/entry string, so a missing title view reports a name ending in
    // id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
