/*
 * Binds the fragment_gaming_pins_instructions_dialog layout, whose ConstraintLayout root holds an
 * ImageView, a RecyclerView and a TextView found by id. inflate produces the root and bind wraps
 * it. The root is stored twice, as rootView and as frameLayout2. The three children are looked up
 * in order, and a missing one stops bind with a NullPointerException naming its id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class FragmentGamingPinsInstructionsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, so this field and getRoot return one view.
     */
    @NonNull
    public final ConstraintLayout frameLayout2;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvGamingPinsInstuctions;

    @NonNull
    public final TextView tvInstuctionsTitle;

    private FragmentGamingPinsInstructionsDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout frameLayout2, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvGamingPinsInstuctions, @NonNull TextView tvInstuctionsTitle) {
        this.rootView = rootView;
        this.frameLayout2 = frameLayout2;
        this.ivClose = ivClose;
        this.rvGamingPinsInstuctions = rvGamingPinsInstuctions;
        this.tvInstuctionsTitle = tvInstuctionsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGamingPinsInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGamingPinsInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; false keeps the returned view the
        // layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_gaming_pins_instructions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGamingPinsInstructionsDialogBinding bind(@NonNull View rootView) {
        // The root view itself is also bound as frameLayout2.
        ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // The order is iv_close, rv_gaming_pins_instuctions, tv_instuctions_title; the first
            // lookup that returns null decides the reported id.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_gaming_pins_instuctions;
            RecyclerView rvGamingPinsInstuctions = ViewBindings.findChildViewById(rootView, id);
            if (rvGamingPinsInstuctions == null) {
                break missingId;
            }

            id = R.id.tv_instuctions_title;
            TextView tvInstuctionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInstuctionsTitle == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; both casts act on the same
            // object, so the two fields are identical.
            return new FragmentGamingPinsInstructionsDialogBinding((ConstraintLayout) rootView,
                    frameLayout2, ivClose, rvGamingPinsInstuctions, tvInstuctionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
