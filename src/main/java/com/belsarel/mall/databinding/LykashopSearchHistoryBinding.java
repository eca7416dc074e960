/*
 * Wraps the search-history layout so callers get its chip group, bar, label and clear control as
 * typed fields instead of repeated id lookups. The layout is inflated straight into a parent the
 * caller supplies, and that parent becomes the binding's root. bind checks the required ids in a
 * fixed order. It either returns a binding with every field filled or throws naming the first id
 * it could not find.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;

import java.util.Objects;

public final class LykashopSearchHistoryBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind. The four children are
   * looked up beneath this view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup cgSearchHistory;

  @NonNull
  public final LinearLayout llSearchHistoryBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvClear;

  private LykashopSearchHistoryBinding(@NonNull View rootView,
      @NonNull ChipGroup cgSearchHistory, @NonNull LinearLayout llSearchHistoryBar,
      @NonNull TextView textView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.cgSearchHistory = cgSearchHistory;
    this.llSearchHistoryBar = llSearchHistoryBar;
    this.textView = textView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory. Inflating with a non-null root attaches the layout's content to it,
    // and bind then searches that same parent. A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lykashop_search_history, parent);
    return LykashopSearchHistoryBinding.bind(parent);
  }

  @NonNull
  public static LykashopSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // Each failed lookup breaks to the throw below and skips the return, and id still holds the id
    // that failed. For example, if only tv_clear is absent, the first three lookups succeed and
    // the message names tv_clear.
    missingId: {
      id = R.id.cg_search_history;
      ChipGroup cgSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (cgSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_history_bar;
      LinearLayout llSearchHistoryBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistoryBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new LykashopSearchHistoryBinding(rootView, cgSearchHistory, llSearchHistoryBar,
          textView, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
