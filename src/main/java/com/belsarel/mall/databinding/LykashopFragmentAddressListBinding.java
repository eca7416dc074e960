/*
 * Wraps the address list screen layout: a SwipeRefreshLayout root containing a RecyclerView. bind
 * requires the RecyclerView by id, throwing a NullPointerException with its resource name if it is
 * absent, and exposes the root both through getRoot() and as swipeRefreshLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopFragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private LykashopFragmentAddressListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvAddressList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvAddressList = rvAddressList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a real parent gives the root that parent's layout params; the
    // addView below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopFragmentAddressListBinding bind(@NonNull View rootView) {
    int id = R.id.rv_address_list;
    RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
    if (rvAddressList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The refresh layout is the root itself, so no lookup is needed; swipeRefreshLayout and
    // getRoot() are one object, and a root of another type throws ClassCastException here.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    return new LykashopFragmentAddressListBinding((SwipeRefreshLayout) rootView,
        rvAddressList, swipeRefreshLayout);
  }
}
