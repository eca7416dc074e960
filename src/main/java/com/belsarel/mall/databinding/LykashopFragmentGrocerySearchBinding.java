/*
 * Holds typed references to the views of the lykashop_fragment_grocery_search layout so callers
 * reach them as fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and passes the root to bind. bind finds each required child by id, stops at the first one that
 * is absent and throws with its resource name; otherwise it builds the binding through the private
 * constructor. All fields are final and set once, so a binding stays tied to the one view tree it
 * was created from.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.DropDownSimpleList;
import com.belsarel.mall.ui.search.SearchHistoryView;

public final class LykashopFragmentGrocerySearchBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and clParent refers to this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final SearchHistoryView cvSearchHistory;

    @NonNull
    public final DropDownSimpleList ddSimpleList;

    @NonNull
    public final FrameLayout flNoResults;

    @NonNull
    public final Group groupSortItem;

    @NonNull
    public final GridView gvSearch;

    @NonNull
    public final RadioButton rbGrid;

    @NonNull
    public final RadioButton rbList;

    @NonNull
    public final RadioGroup rgViewMode;

    @NonNull
    public final TextView tvSearchResult;

    private LykashopFragmentGrocerySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull SearchHistoryView cvSearchHistory,
            @NonNull DropDownSimpleList ddSimpleList, @NonNull FrameLayout flNoResults,
            @NonNull Group groupSortItem, @NonNull GridView gvSearch, @NonNull RadioButton rbGrid,
            @NonNull RadioButton rbList, @NonNull RadioGroup rgViewMode,
            @NonNull TextView tvSearchResult) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.cvSearchHistory = cvSearchHistory;
        this.ddSimpleList = ddSimpleList;
        this.flNoResults = flNoResults;
        this.groupSortItem = groupSortItem;
        this.gvSearch = gvSearch;
        this.rbGrid = rbGrid;
        this.rbList = rbList;
        this.rgViewMode = rgViewMode;
        this.tvSearchResult = tvSearchResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykashopFragmentGrocerySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place getRoot() in a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentGrocerySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment off and adds the view afterwards, so parent here only
        // supplies layout parameters; passing attachToParent true requires a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.lykashop_fragment_grocery_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentGrocerySearchBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // The root itself serves as clParent, so this cast runs first, and a root that is not
            // a ConstraintLayout throws ClassCastException before any lookup.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            // Lookups run in this fixed order and the first null ends the block, so when several
            // views are absent only the first one in this order is named.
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

            id = R.id.gv_search;
            GridView gvSearch = ViewBindings.findChildViewById(rootView, id);
            if (gvSearch == null) {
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

            id = R.id.tv_search_result;
            TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchResult == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; rootView is passed both as the root and
            // as clParent.
            return new LykashopFragmentGrocerySearchBinding((ConstraintLayout) rootView, clParent,
                    cvSearchHistory, ddSimpleList, flNoResults, groupSortItem, gvSearch, rbGrid,
                    rbList, rgViewMode, tvSearchResult);
        }
        // Runs only after a break, where id still holds the failed lookup; for example, if
        // dd_simple_list is absent, id is R.id.dd_simple_list and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
