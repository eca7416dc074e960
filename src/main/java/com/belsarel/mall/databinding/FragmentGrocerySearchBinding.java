/*
 * Binds the grocery search layout to typed references, covering the search-history area, the grid
 * of results, the no-results frame, the sort and filter controls and the grid/list view-mode radio
 * group. Both inflate methods funnel into bind, which checks eighteen required child views in a
 * fixed order and throws on the first one it cannot find. Because of that check, the private
 * constructor only ever receives non-null views. Callers then read the public final fields
 * directly, and getRoot returns the FrameLayout under which the lookups were made.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.DropDownSimpleList;
import com.belsarel.mall.ui.search.SearchHistoryView;

/**
 * Every field is final and assigned once, so one instance reflects exactly one inflated view tree.
 * A new tree needs a new bind.
 */
public final class FragmentGrocerySearchBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which fulfils the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final ChipGroup cgHistory;

  @NonNull
  public final ConstraintLayout clGroceryParent;

  @NonNull
  public final ConstraintLayout clSearchHistoryParent;

  @NonNull
  public final SearchHistoryView cvSearchHistory;

  @NonNull
  public final DropDownSimpleList ddSimpleList;

  @NonNull
  public final FrameLayout flNoResults;

  /**
   * A ConstraintLayout helper is itself a View, so it is looked up by id like the other children.
   */
  @NonNull
  public final Group groupSortItem;

  @NonNull
  public final GridView gvSearch;

  /**
   * Typed as plain View, so whatever widget carries this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llSearchHistoryBar;

  @NonNull
  public final RadioButton rbGrid;

  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioGroup rgViewMode;

  @NonNull
  public final RelativeLayout rvFilterParent;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSearchResult;

  /**
   * Private, so construction happens only inside bind after all nineteen arguments have passed
   * their null checks.
   */
  private FragmentGrocerySearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClearHistory, @NonNull ChipGroup cgHistory,
      @NonNull ConstraintLayout clGroceryParent, @NonNull ConstraintLayout clSearchHistoryParent,
      @NonNull SearchHistoryView cvSearchHistory, @NonNull DropDownSimpleList ddSimpleList,
      @NonNull FrameLayout flNoResults, @NonNull Group groupSortItem, @NonNull GridView gvSearch,
      @NonNull View line1, @NonNull LinearLayout llSearchHistoryBar, @NonNull RadioButton rbGrid,
      @NonNull RadioButton rbList, @NonNull RadioGroup rgViewMode,
      @NonNull RelativeLayout rvFilterParent, @NonNull ScrollView scrollView2,
      @NonNull TextView textView, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.cgHistory = cgHistory;
    this.clGroceryParent = clGroceryParent;
    this.clSearchHistoryParent = clSearchHistoryParent;
    this.cvSearchHistory = cvSearchHistory;
    this.ddSimpleList = ddSimpleList;
    this.flNoResults = flNoResults;
    this.groupSortItem = groupSortItem;
    this.gvSearch = gvSearch;
    this.line1 = line1;
    this.llSearchHistoryBar = llSearchHistoryBar;
    this.rbGrid = rbGrid;
    this.rbList = rbList;
    this.rgViewMode = rgViewMode;
    this.rvFilterParent = rvFilterParent;
    this.scrollView2 = scrollView2;
    this.textView = textView;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and leaves it detached. The caller must place getRoot into
   * a container itself, and the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentGrocerySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is then called on it. If it
   * is false, parent may be null and only affects the root's layout params.
   */
  @NonNull
  public static FragmentGrocerySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because a true value would make the inflater return parent
    // instead of the layout root, and bind must be given the root.
    View root = inflater.inflate(R.layout.fragment_grocery_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in the order below. A failed lookup breaks out of the labelled
   * block before the constructor runs, leaving id set to the view that was not found.
   */
  @NonNull
  public static FragmentGrocerySearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters for error reporting: only the first missing id in this sequence is named.
      // For example, if both rb_grid and tv_search_result are absent, id holds R.id.rb_grid when
      // the break happens, so the message names rb_grid.
      id = R.id.btn_clear_history;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.cg_history;
      ChipGroup cgHistory = ViewBindings.findChildViewById(rootView, id);
      if (cgHistory == null) {
        break missingId;
      }

      id = R.id.cl_grocery_parent;
      ConstraintLayout clGroceryParent = ViewBindings.findChildViewById(rootView, id);
      if (clGroceryParent == null) {
        break missingId;
      }

      id = R.id.cl_search_history_parent;
      ConstraintLayout clSearchHistoryParent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistoryParent == null) {
        break missingId;
      }

      id = R.id.cv_search_history;
      // The lookup's result type follows the variable it is assigned to. If the view under this id
      // is not a SearchHistoryView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      SearchHistoryView cvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchHistory == null) {
        break missingId;
      }

      id = R.id.dd_simple_list;
      // DropDownSimpleList is the custom dropdown also bound by the sub-category screen. A
      // different widget under this id fails the same way, through a ClassCastException.
      DropDownSimpleList ddSimpleList = ViewBindings.findChildViewById(rootView, id);
      if (ddSimpleList == null) {
        break missingId;
      }

      id = R.id.fl_no_results;
      FrameLayout flNoResults = ViewBindings.findChildViewById(rootView, id);
      if (flNoResults == null) {
        break missingId;
      }

      id = R.id.group_sort_item;
      Group groupSortItem = ViewBindings.findChildViewById(rootView, id);
      if (groupSortItem == null) {
        break missingId;
      }

      id = R.id.gv_search;
      GridView gvSearch = ViewBindings.findChildViewById(rootView, id);
      if (gvSearch == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_search_history_bar;
      LinearLayout llSearchHistoryBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistoryBar == null) {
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

      id = R.id.rv_filter_parent;
      RelativeLayout rvFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterParent == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentGrocerySearchBinding((FrameLayout) rootView, btnClearHistory, cgHistory,
          clGroceryParent, clSearchHistoryParent, cvSearchHistory, ddSimpleList, flNoResults,
          groupSortItem, gvSearch, line1, llSearchHistoryBar, rbGrid, rbList, rgViewMode,
          rvFilterParent, scrollView2, textView, tvSearchResult);
    }
    // Only reachable through a break, so id is the failed lookup. getResourceName renders it as
    // package:id/entry, which makes the message name the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
