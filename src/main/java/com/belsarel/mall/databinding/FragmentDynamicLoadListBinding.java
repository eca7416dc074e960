/*
 * Binds the fragment_dynamic_load_list layout, whose ConstraintLayout root holds a RecyclerView
 * found by the id rv_load_list. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up the list, casts the root and builds the
 * binding; a missing list ends in a NullPointerException naming its id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class FragmentDynamicLoadListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvLoadList;

    private FragmentDynamicLoadListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLoadList) {
        this.rootView = rootView;
        this.rvLoadList = rvLoadList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicLoadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicLoadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, so bind receives that root
        // rather than parent. If attachToParent is true, parent must not be null, or the call to
        // addView fails.
        View root = inflater.inflate(R.layout.fragment_dynamic_load_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicLoadListBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.rv_load_list;
            RecyclerView rvLoadList = ViewBindings.findChildViewById(rootView, id);
            if (rvLoadList == null) {
                break missingId;
            }

            // With one required view, rv_load_list is the only id the error message can name.
            return new FragmentDynamicLoadListBinding((ConstraintLayout) rootView, rvLoadList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
