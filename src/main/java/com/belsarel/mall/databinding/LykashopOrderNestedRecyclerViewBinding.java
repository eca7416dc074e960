/*
 * Binds an order card, a material card holding an order container, a summary line, a title and a
 * nested list, to typed final fields. Both inflate paths end in bind, which checks all four
 * children before building the binding, so a returned instance never has a null field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

public final class LykashopOrderNestedRecyclerViewBinding implements ViewBinding {
  /**
   * The card that getRoot returns; bind casts the given view to this type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final TextView tvOrderItemSummary;

  @NonNull
  public final TextView tvOrderTitle;

  private LykashopOrderNestedRecyclerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView nestedRecyclerView, @NonNull LinearLayout orderContainer,
      @NonNull TextView tvOrderItemSummary, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.nestedRecyclerView = nestedRecyclerView;
    this.orderContainer = orderContainer;
    this.tvOrderItemSummary = tvOrderItemSummary;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopOrderNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopOrderNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's layout params apply to the card without
    // adding it; the next step adds it only when attachToParent is set, and a null parent there
    // throws.
    View root = inflater.inflate(R.layout.lykashop_order_nested_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopOrderNestedRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go nested_recycler_view, order_container, tv_order_item_summary, tv_order_title;
    // since id is set before each search, breaking out leaves it on the first view not found,
    // which the message then names.
    missingId: {
      id = R.id.nested_recycler_view;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_item_summary;
      TextView tvOrderItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItemSummary == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // The MaterialCardView cast runs last, so a missing child is reported before a wrong root
      // type can raise ClassCastException.
      return new LykashopOrderNestedRecyclerViewBinding((MaterialCardView) rootView,
          nestedRecyclerView, orderContainer, tvOrderItemSummary, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
