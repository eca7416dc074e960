/*
 * Binds the views of the search layout through typed fields, using the same flow as the other
 * binding classes. inflate inflates the layout and passes the root to bind. bind looks up each
 * required descendant in order, throws as soon as one is missing and names it, and otherwise
 * builds the instance through the private constructor. The root must be a FrameLayout, and getRoot
 * returns it.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.DropDownSimpleList;
import com.belsarel.mall.ui.search.SearchHistoryView;

/**
 * View Binding class for lykashop_fragment_search.xml layout.
 * 
 * This class provides type-safe access to views in the layout,
 * replacing findViewById() calls with compile-time checked references.
 */
public final class LykashopFragmentSearchBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout only after every lookup has succeeded. A root of another
     * class therefore fails with a ClassCastException at the return, not at the start.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public view field is set once by the constructor and is non-null on any instance,
     * because bind throws before construction when a lookup returns null.
     */
    @NonNull
    public final TextView btnClearHistory;

    @NonNull
    public final ChipGroup cgHistory;

    @NonNull
    public final ConstraintLayout clProductSearchParent;

    @NonNull
    public final ConstraintLayout clSearchHistoryParent;

    @NonNull
    public final SearchHistoryView cvSearchHistory;

    @NonNull
    public final DropDownSimpleList ddSimpleList;

    @NonNull
    public final FrameLayout flNoResults;

    /**
     * This is a ConstraintLayout Group, which draws nothing itself. Changing its visibility
     * changes the visibility of the views it references in the layout.
     */
    @NonNull
    public final Group groupSortItem;

    /**
     * Typed as plain View, so only View methods are available without a cast. A view of any class
     * under this id passes the lookup.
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
    public final RecyclerView rvSearch;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvSearchResult;

    /**
     * Private, so instances come only from bind. Several parameters share a type, such as the
     * TextViews and the two RadioButtons. The argument order in bind must therefore follow this
     * list, or views would be wired to the wrong fields without a compile error.
     */
    private LykashopFragmentSearchBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnClearHistory,
            @NonNull ChipGroup cgHistory,
            @NonNull ConstraintLayout clProductSearchParent,
            @NonNull ConstraintLayout clSearchHistoryParent,
            @NonNull SearchHistoryView cvSearchHistory,
            @NonNull DropDownSimpleList ddSimpleList,
            @NonNull FrameLayout flNoResults,
            @NonNull Group groupSortItem,
            @NonNull View line1,
            @NonNull LinearLayout llSearchHistoryBar,
            @NonNull RadioButton rbGrid,
            @NonNull RadioButton rbList,
            @NonNull RadioGroup rgViewMode,
            @NonNull RelativeLayout rvFilterParent,
            @NonNull RecyclerView rvSearch,
            @NonNull ScrollView scrollView2,
            @NonNull TextView textView,
            @NonNull TextView tvSearchResult) {
        this.rootView = rootView;
        this.btnClearHistory = btnClearHistory;
        this.cgHistory = cgHistory;
        this.clProductSearchParent = clProductSearchParent;
        this.clSearchHistoryParent = clSearchHistoryParent;
        this.cvSearchHistory = cvSearchHistory;
        this.ddSimpleList = ddSimpleList;
        this.flNoResults = flNoResults;
        this.groupSortItem = groupSortItem;
        this.line1 = line1;
        this.llSearchHistoryBar = llSearchHistoryBar;
        this.rbGrid = rbGrid;
        this.rbList = rbList;
        this.rgViewMode = rgViewMode;
        this.rvFilterParent = rvFilterParent;
        this.rvSearch = rvSearch;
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
     * Delegates with a null parent and no attaching, so the root element's layout params take
     * effect only once a caller adds the view to a container.
     */
    @NonNull
    public static LykashopFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the inflated root itself, which is what bind must
        // receive. parent is used only to build layout params.
        View root = inflater.inflate(R.layout.lykashop_fragment_search, parent, false);
        // Requires a non-null parent whenever attachToParent is true. The view is attached only
        // after inflation, so the return value stays the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout's ids among its descendants. Unlike the
     * order summary binding, no field is filled from the root itself.
     */
    @NonNull
    public static LykashopFragmentSearchBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported below.
        int id;
        // A break leaves this block with id set to the id that failed, skipping the return. For
        // example, if tv_search_result is absent, all earlier lookups succeed and the exception
        // names that id.
        missingId: {
            id = R.id.btn_clear_history;
            // The generic lookup casts to the declared type, so a view under this id of a
            // different class throws a ClassCastException rather than yielding null.
            TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnClearHistory == null) {
                break missingId;
            }

            id = R.id.cg_history;
            ChipGroup cgHistory = ViewBindings.findChildViewById(rootView, id);
            if (cgHistory == null) {
                break missingId;
            }

            id = R.id.cl_product_search_parent;
            ConstraintLayout clProductSearchParent = ViewBindings.findChildViewById(rootView, id);
            if (clProductSearchParent == null) {
                break missingId;
            }

            id = R.id.cl_search_history_parent;
            ConstraintLayout clSearchHistoryParent = ViewBindings.findChildViewById(rootView, id);
            if (clSearchHistoryParent == null) {
                break missingId;
            }

            id = R.id.cv_search_history;
            SearchHistoryView cvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (cvSearchHistory == null) {
                break missingId;
            }

            id = R.id.dd_simple_list;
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

            id = R.id.rv_search;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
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

            return new LykashopFragmentSearchBinding((FrameLayout) rootView, btnClearHistory, cgHistory,
                    clProductSearchParent, clSearchHistoryParent, cvSearchHistory, ddSimpleList, flNoResults,
                    groupSortItem, line1, llSearchHistoryBar, rbGrid, rbList, rgViewMode, rvFilterParent, rvSearch,
                    scrollView2, textView, tvSearchResult);
        }
        // getResourceName turns the failing id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break above. The exception surfaces at bind or inflate time
        // instead of when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
