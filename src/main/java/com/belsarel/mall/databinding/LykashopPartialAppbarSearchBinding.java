/*
 * Binds an app bar holding a toolbar and a search view to typed final fields. inflate builds it
 * from its layout and passes it to bind, which needs both children and a root that is an
 * AppBarLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belsarel.mall.R;

public final class LykashopPartialAppbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar lykashopToolbar;

  /**
   * This is the androidx appcompat SearchView, not android.widget.SearchView.
   */
  @NonNull
  public final SearchView svLykashop;

  private LykashopPartialAppbarSearchBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar lykashopToolbar, @NonNull SearchView svLykashop) {
    this.rootView = rootView;
    this.lykashopToolbar = lykashopToolbar;
    this.svLykashop = svLykashop;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopPartialAppbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopPartialAppbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; attachment happens below on
    // request.
    View root = inflater.inflate(R.layout.lykashop_partial_appbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopPartialAppbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // If the toolbar is missing, id stays on lykashop_toolbar and the search view is never looked
    // up; if only the search view is missing, the message names sv_lykashop.
    missingId: {
      id = R.id.lykashop_toolbar;
      Toolbar lykashopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lykashopToolbar == null) {
        break missingId;
      }

      id = R.id.sv_lykashop;
      SearchView svLykashop = ViewBindings.findChildViewById(rootView, id);
      if (svLykashop == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type surfaces as ClassCastException
      // only when both children exist.
      return new LykashopPartialAppbarSearchBinding((AppBarLayout) rootView, lykashopToolbar,
          svLykashop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
