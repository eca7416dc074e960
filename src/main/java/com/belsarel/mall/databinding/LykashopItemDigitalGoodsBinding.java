/*
 * Binds the digital goods item layout to typed fields: a logo image, a card, a shimmer container,
 * two texts and an overlay view. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds each child by id in turn and throws on the first one that is missing. A view
 * inflated elsewhere can be passed to bind directly, as long as its root is a LinearLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

public final class LykashopItemDigitalGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBillsLogo;

  @NonNull
  public final CardView rlBillsParent;

  /**
   * Points at the root itself, not at a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rlCategoryItemParent;

  @NonNull
  public final ShimmerFrameLayout sfContainer;

  @NonNull
  public final TextView tvInitialName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so the layout can use any view class for this id.
   */
  @NonNull
  public final View viewOverlay;

  private LykashopItemDigitalGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBillsLogo, @NonNull CardView rlBillsParent,
      @NonNull LinearLayout rlCategoryItemParent, @NonNull ShimmerFrameLayout sfContainer,
      @NonNull TextView tvInitialName, @NonNull TextView tvTitle, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.ivBillsLogo = ivBillsLogo;
    this.rlBillsParent = rlBillsParent;
    this.rlCategoryItemParent = rlCategoryItemParent;
    this.sfContainer = sfContainer;
    this.tvInitialName = tvInitialName;
    this.tvTitle = tvTitle;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemDigitalGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that bind always gets the layout's own root. addView
   * follows only when attachToParent is true, and a null parent then throws a
   * NullPointerException.
   */
  @NonNull
  public static LykashopItemDigitalGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_digital_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemDigitalGoodsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_bills_logo;
      ImageView ivBillsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBillsLogo == null) {
        break missingId;
      }

      id = R.id.rl_bills_parent;
      CardView rlBillsParent = ViewBindings.findChildViewById(rootView, id);
      if (rlBillsParent == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id check is needed; a root that is not a LinearLayout
      // throws a ClassCastException here.
      LinearLayout rlCategoryItemParent = (LinearLayout) rootView;

      id = R.id.sf_container;
      ShimmerFrameLayout sfContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfContainer == null) {
        break missingId;
      }

      id = R.id.tv_initial_name;
      TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new LykashopItemDigitalGoodsBinding((LinearLayout) rootView, ivBillsLogo, rlBillsParent,
          rlCategoryItemParent, sfContainer, tvInitialName, tvTitle, viewOverlay);
    }
    // For example, a layout without view_overlay passes the earlier checks and fails at the last
    // one, with a message ending in ":id/view_overlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
