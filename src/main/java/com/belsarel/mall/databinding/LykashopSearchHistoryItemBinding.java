/*
 * Binds one search-history entry layout, exposing its chip, its root container and its keyword
 * text. inflate never lets the inflater attach, so the parent only supplies layout parameters, and
 * inflate adds the view itself when asked before calling bind. bind requires a ConstraintLayout
 * root and two children, and throws with the missing id's resource name otherwise.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.belsarel.mall.R;

public final class LykashopSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chip4;

  /**
   * This is the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView tvKeyword;

  private LykashopSearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chip4, @NonNull ConstraintLayout linearLayout4, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.chip4 = chip4;
    this.linearLayout4 = linearLayout4;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and addView below does the attaching when
    // asked. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lykashop_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopSearchHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      // This field is taken from the root itself, so it needs no lookup or null check. A root of
      // any other type fails this cast with ClassCastException, after chip4 was already found.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      return new LykashopSearchHistoryItemBinding((ConstraintLayout) rootView, chip4, linearLayout4,
          tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
