/*
 * Wraps a layout whose root is a single Material Chip, with no child views to bind; inflate
 * produces that chip, and bind only null-checks and casts it.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.belsarel.mall.R;

import java.util.Objects;

public final class LykashopChipDeviceVariationItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private LykashopChipDeviceVariationItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopChipDeviceVariationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopChipDeviceVariationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the chip that container's layout params; attaching
    // is left to the addView call.
    View root = inflater.inflate(R.layout.lykashop_chip_device_variation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopChipDeviceVariationItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView" when given null, before the cast
    // below.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a Chip fails here with a ClassCastException.
    return new LykashopChipDeviceVariationItemBinding((Chip) rootView);
  }
}
