/*
 * Binds the grocery sub-category layout to typed references for its tab strip, view pager,
 * swipe-to-refresh container, dropdown and grid/list view-mode radio group. Both inflate methods
 * pass the inflated root to bind. bind requires all seven children and throws on the first one it
 * cannot find, so an instance never holds a null view. getRoot returns the LinearLayout that
 * contains them.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.DropDownSimpleList;

/**
 * Every reference is final and tied to a single inflated tree.
 */
public final class FragmentGrocerySubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownSimpleList ddSimpleList;

  @NonNull
  public final RadioButton rbGrid;

  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioGroup rgViewMode;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private FragmentGrocerySubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownSimpleList ddSimpleList, @NonNull RadioButton rbGrid,
      @NonNull RadioButton rbList, @NonNull RadioGroup rgViewMode,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ddSimpleList = ddSimpleList;
    this.rbGrid = rbGrid;
    this.rbList = rbList;
    this.rgViewMode = rgViewMode;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. The caller must add getRoot to a
   * container.
   */
  @NonNull
  public static FragmentGrocerySubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentGrocerySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.fragment_grocery_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labelled block, so the constructor runs only
   * when all lookups succeed.
   */
  @NonNull
  public static FragmentGrocerySubCategoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Only the first missing view in this order is reported. For example, if both tab and
      // viewPager are absent, id holds R.id.tab at the break and the message names tab.
      id = R.id.dd_simple_list;
      DropDownSimpleList ddSimpleList = ViewBindings.findChildViewById(rootView, id);
      if (ddSimpleList == null) {
        break missingId;
      }

      id = R.id.rb_grid;
      RadioButton rbGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbGrid == null) {
        break missingId;
      }

      id = R.id.rb_list;
      RadioButton rbList = ViewBindings.findChildViewById(rootView, id);
      if (rbList == null) {
        break missingId;
      }

      id = R.id.rg_view_mode;
      RadioGroup rgViewMode = ViewBindings.findChildViewById(rootView, id);
      if (rgViewMode == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other type throws
      // ClassCastException here.
      return new FragmentGrocerySubCategoryBinding((LinearLayout) rootView, ddSimpleList, rbGrid,
          rbList, rgViewMode, swipeRefreshLayout, tab, viewPager);
    }
    // Only reached through a break, so id is the failed lookup. getResourceName turns it into a
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
