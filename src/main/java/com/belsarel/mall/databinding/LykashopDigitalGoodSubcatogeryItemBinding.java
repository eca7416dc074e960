/*
 * Wraps the subcategory item layout, a CardView root around one ImageView. bind resolves the image
 * by id and throws a NullPointerException naming its id when it is absent; otherwise the holder
 * exposes both the root and the image.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopDigitalGoodSubcatogeryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSubcategory;

  private LykashopDigitalGoodSubcatogeryItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSubcategory) {
    this.rootView = rootView;
    this.ivSubcategory = ivSubcategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopDigitalGoodSubcatogeryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopDigitalGoodSubcatogeryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater never adds the view; attachToParent true does that
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lykashop_digital_good_subcatogery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopDigitalGoodSubcatogeryItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the check and the throw sit inline.
    int id = R.id.iv_subcategory;
    ImageView ivSubcategory = ViewBindings.findChildViewById(rootView, id);
    if (ivSubcategory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A different root type fails here with ClassCastException, but only after the image lookup
    // has succeeded.
    return new LykashopDigitalGoodSubcatogeryItemBinding((CardView) rootView, ivSubcategory);
  }
}
