/*
 * Wraps a simple drop-down option laid out in a MaterialCardView root holding an ImageView and an
 * option text view, with the root exposed again as linearLayout3. bind checks the image and then
 * the text, throwing a NullPointerException naming the missing id at the first absent one.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

public final class LykashopDropdownSimpleListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialCardView linearLayout3;

  @NonNull
  public final TextView tvOption;

  private LykashopDropdownSimpleListBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView4, @NonNull MaterialCardView linearLayout3,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.linearLayout3 = linearLayout3;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopDropdownSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopDropdownSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.lykashop_dropdown_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopDropdownSimpleListBinding bind(@NonNull View rootView) {
    // Each lookup has its own inline throw instead of a shared labeled block, so the message
    // always names the id checked just before it.
    int id = R.id.imageView4;
    ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
    if (imageView4 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // linearLayout3 is the root itself, cast instead of searched, so it and getRoot() refer to one
    // view; a root of another type throws ClassCastException here.
    MaterialCardView linearLayout3 = (MaterialCardView) rootView;

    id = R.id.tv_option;
    TextView tvOption = ViewBindings.findChildViewById(rootView, id);
    if (tvOption == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LykashopDropdownSimpleListBinding((MaterialCardView) rootView, imageView4,
        linearLayout3, tvOption);
  }
}
