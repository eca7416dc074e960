/*
 * Wraps the search-history layout, whose root is a ConstraintLayout, and exposes a clear button, a
 * chip group, a bar layout, a scroll view and a text view as final fields. Both inflate overloads
 * end in bind. bind looks up each child by id and builds the instance only when all five are
 * found. Otherwise it throws, naming the first id it could not find.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;

/**
 * Class used for view binding to get view references.
 */
public final class LykashopFragmentSearchHistoryBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, typed as ConstraintLayout because bind casts the
     * given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClearHistory;

    @NonNull
    public final ChipGroup cgSearchHistory;

    @NonNull
    public final LinearLayout llSearchHistoryBar;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final TextView textView;

    private LykashopFragmentSearchHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnClearHistory, @NonNull ChipGroup cgSearchHistory,
            @NonNull LinearLayout llSearchHistoryBar, @NonNull ScrollView scrollView2,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnClearHistory = btnClearHistory;
        this.cgSearchHistory = cgSearchHistory;
        this.llSearchHistoryBar = llSearchHistoryBar;
        this.scrollView2 = scrollView2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykashopFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching so that attaching happens below. A non-null parent
        // still lets the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.lykashop_fragment_search_history, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of this block leaves id
        // holding the view that was not found. Checks run in field order and stop at the first
        // miss.
        missingId: {
            id = R.id.btn_clear_history;
            TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnClearHistory == null) {
                break missingId;
            }

            id = R.id.cg_search_history;
            ChipGroup cgSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (cgSearchHistory == null) {
                break missingId;
            }

            id = R.id.ll_search_history_bar;
            LinearLayout llSearchHistoryBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHistoryBar == null) {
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

            // The cast throws ClassCastException when bind is given a root that is not a
            // ConstraintLayout.
            return new LykashopFragmentSearchHistoryBinding((ConstraintLayout) rootView,
                    btnClearHistory, cgSearchHistory, llSearchHistoryBar, scrollView2, textView);
        }
        // Turns the int id into its resource name for the message. For example, with
        // btn_clear_history found but cg_search_history absent, the message ends in a name of the
        // form package:id/cg_search_history.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
