/*
 * Binds an order-info block with a copy icon, id and time labels and their values. Its views are
 * inflated straight into a caller's parent, so the parent itself serves as the root and there is
 * no inflate without a parent.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import java.util.Objects;

public final class LykashopOrderInfoBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; it is kept as a plain
   * View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvIdKeyword;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvTimeKeyword;

  private LykashopOrderInfoBinding(@NonNull View rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvIdKeyword, @NonNull TextView tvOrderId, @NonNull TextView tvOrderTime,
      @NonNull TextView tvTimeKeyword) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvIdKeyword = tvIdKeyword;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvTimeKeyword = tvTimeKeyword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent because parent is non-null
    // here, so nothing else needs to add them.
    inflater.inflate(R.layout.lykashop_order_info, parent);
    // Binding the parent means each lookup searches all of parent's descendants, not only those
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static LykashopOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order, and id names the first missing one when the block is left by
    // break.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_id_keyword;
      TextView tvIdKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvIdKeyword == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_time_keyword;
      TextView tvTimeKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKeyword == null) {
        break missingId;
      }

      return new LykashopOrderInfoBinding(rootView, ivCopy, tvIdKeyword, tvOrderId, tvOrderTime,
          tvTimeKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
