/*
 * Inflates or wraps the activity_grocery_home layout and gives typed access to its thirteen
 * children: cart containers and totals, a fragment container, back and delete icons, a
 * search-history bar, a search view, a toolbar, and the title and city texts. Control always
 * passes inflate, then bind, then the private constructor, so a binding exists only when every
 * child was found. bind checks the children one at a time and throws NullPointerException naming
 * the first missing id. Unlike the ConstraintLayout-rooted bindings, this one is rooted on a
 * LinearLayout, which getRoot returns.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityGroceryHomeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; the layout's root element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flViewCartParent;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteOrders;

  @NonNull
  public final LinearLayout llSearchHistoryBar;

  @NonNull
  public final RelativeLayout rlViewCartParent;

  @NonNull
  public final SearchView svLykashop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGroceryCity;

  @NonNull
  public final TextView tvGroceryTitle;

  @NonNull
  public final TextView tvTotalCartItem;

  @NonNull
  public final TextView tvTotalCartPrice;

  @NonNull
  public final TextView tvViewCart;

  private ActivityGroceryHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flViewCartParent, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivDeleteOrders,
      @NonNull LinearLayout llSearchHistoryBar, @NonNull RelativeLayout rlViewCartParent,
      @NonNull SearchView svLykashop, @NonNull Toolbar toolbar, @NonNull TextView tvGroceryCity,
      @NonNull TextView tvGroceryTitle, @NonNull TextView tvTotalCartItem,
      @NonNull TextView tvTotalCartPrice, @NonNull TextView tvViewCart) {
    this.rootView = rootView;
    this.flViewCartParent = flViewCartParent;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivDeleteOrders = ivDeleteOrders;
    this.llSearchHistoryBar = llSearchHistoryBar;
    this.rlViewCartParent = rlViewCartParent;
    this.svLykashop = svLykashop;
    this.toolbar = toolbar;
    this.tvGroceryCity = tvGroceryCity;
    this.tvGroceryTitle = tvGroceryTitle;
    this.tvTotalCartItem = tvTotalCartItem;
    this.tvTotalCartPrice = tvTotalCartPrice;
    this.tvViewCart = tvViewCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroceryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroceryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given. The parent then only provides
    // layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_grocery_home, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that requires a non-null parent. The
      // single-argument overload passes null and false, so it skips this step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroceryHomeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the missing view can be reported.
    int id;
    // Thirteen lookups run in the same order as the constructor's parameters, from
    // fl_view_cart_parent to tv_view_cart. The first null ends the block with id still set to that
    // view's id. For example, if only tv_total_cart_price is missing, the eleven earlier lookups
    // succeed, id is left as R.id.tv_total_cart_price, and tv_view_cart is never searched.
    missingId: {
      id = R.id.fl_view_cart_parent;
      FrameLayout flViewCartParent = ViewBindings.findChildViewById(rootView, id);
      if (flViewCartParent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_orders;
      ImageView ivDeleteOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOrders == null) {
        break missingId;
      }

      id = R.id.ll_search_history_bar;
      LinearLayout llSearchHistoryBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistoryBar == null) {
        break missingId;
      }

      id = R.id.rl_view_cart_parent;
      RelativeLayout rlViewCartParent = ViewBindings.findChildViewById(rootView, id);
      if (rlViewCartParent == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable asks for. If a view with this id
      // exists but is not an androidx SearchView, the assignment throws ClassCastException instead
      // of breaking out.
      id = R.id.sv_lykashop;
      SearchView svLykashop = ViewBindings.findChildViewById(rootView, id);
      if (svLykashop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_grocery_city;
      TextView tvGroceryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvGroceryCity == null) {
        break missingId;
      }

      id = R.id.tv_grocery_title;
      TextView tvGroceryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroceryTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_cart_item;
      TextView tvTotalCartItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCartItem == null) {
        break missingId;
      }

      id = R.id.tv_total_cart_price;
      TextView tvTotalCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCartPrice == null) {
        break missingId;
      }

      id = R.id.tv_view_cart;
      TextView tvViewCart = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root is cast to LinearLayout
      // here.
      return new ActivityGroceryHomeBinding((LinearLayout) rootView, flViewCartParent,
          fragmentContainer, ivBack, ivDeleteOrders, llSearchHistoryBar, rlViewCartParent,
          svLykashop, toolbar, tvGroceryCity, tvGroceryTitle, tvTotalCartItem, tvTotalCartPrice,
          tvViewCart);
    }
    // Builds the exception text from the id left by the failed lookup; getResourceName returns
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
