/*
 * Gives typed access to the views of the activity_order_is_ready layout, so callers use fields
 * instead of id lookups. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind looks up each required child in a fixed order and builds the holder
 * only after every lookup has found a view. The first absent id stops the lookups and is reported
 * by name in a NullPointerException. The view found under include2 is wrapped in its own
 * LykashopToolbarBinding rather than kept as a plain view.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityOrderIsReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LykashopToolbarBinding include2;

  @NonNull
  public final LinearLayout llOrderReceive;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDateDelivered;

  @NonNull
  public final TextView tvDeliveredBy;

  @NonNull
  public final TextView tvLykaGuarantee;

  @NonNull
  public final TextView tvOrderReceive;

  @NonNull
  public final TextView tvRequestForReturn;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private ActivityOrderIsReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LykashopToolbarBinding include2, @NonNull LinearLayout llOrderReceive,
      @NonNull TextView textView2, @NonNull TextView tvDateDelivered,
      @NonNull TextView tvDeliveredBy, @NonNull TextView tvLykaGuarantee,
      @NonNull TextView tvOrderReceive, @NonNull TextView tvRequestForReturn, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.include2 = include2;
    this.llOrderReceive = llOrderReceive;
    this.textView2 = textView2;
    this.tvDateDelivered = tvDateDelivered;
    this.tvDeliveredBy = tvDeliveredBy;
    this.tvLykaGuarantee = tvLykaGuarantee;
    this.tvOrderReceive = tvOrderReceive;
    this.tvRequestForReturn = tvRequestForReturn;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderIsReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderIsReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and parent only supplies layout params for the root.
    // Attaching is done below, because attaching here would make inflate return the parent instead
    // of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_order_is_ready, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderIsReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      View include2;
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.include2;
      include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Bound as soon as it is found; an exception from that bind propagates directly instead of
      // reaching the missing-id report at the end.
      LykashopToolbarBinding binding_include2 = LykashopToolbarBinding.bind(include2);

      id = R.id.ll_order_receive;
      LinearLayout llOrderReceive = ViewBindings.findChildViewById(rootView, id);
      if (llOrderReceive == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_date_delivered;
      TextView tvDateDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDelivered == null) {
        break missingId;
      }

      id = R.id.tv_delivered_by;
      TextView tvDeliveredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredBy == null) {
        break missingId;
      }

      id = R.id.tv_lyka_guarantee;
      TextView tvLykaGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvLykaGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_order_receive;
      TextView tvOrderReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceive == null) {
        break missingId;
      }

      id = R.id.tv_request_for_return;
      TextView tvRequestForReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestForReturn == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityOrderIsReadyBinding((ConstraintLayout) rootView, binding_include2,
          llOrderReceive, textView2, tvDateDelivered, tvDeliveredBy, tvLykaGuarantee,
          tvOrderReceive, tvRequestForReturn, view, view2);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
