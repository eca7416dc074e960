/*
 * Binds the lykamall_activity_pin_location layout. Its inflate overloads build the view tree and
 * give the root to bind. bind looks up six child views by id, among them a FrameLayout slot and an
 * ImageView for the pin, and passes them, with the root, to the private constructor. The lookups
 * stop at the first id not found, and that id's resource name is reported in a
 * NullPointerException. A binding therefore exists only when all six views are present.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallActivityPinLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPinLocation;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLocationPin;

    /**
     * Typed only as a FrameLayout slot; nothing in this binding puts content into it.
     */
    @NonNull
    public final FrameLayout mapContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build one. Arguments follow bind's lookup order and are
     * stored unchanged.
     */
    private LykamallActivityPinLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnPinLocation, @NonNull ImageView ivBack,
            @NonNull ImageView ivLocationPin, @NonNull FrameLayout mapContent,
            @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPinLocation = btnPinLocation;
        this.ivBack = ivBack;
        this.ivLocationPin = ivLocationPin;
        this.mapContent = mapContent;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykamallActivityPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root gets layout params from it. Attaching
     * is done afterwards with addView when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static LykamallActivityPinLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lykamall_activity_pin_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the views below rootView, not rootView itself, and needs the root to be a
     * LinearLayout. Each lookup is assigned to a typed local, so a view of another class throws
     * ClassCastException.
     */
    @NonNull
    public static LykamallActivityPinLocationBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        // Example: should iv_location_pin be absent, the block breaks with id at
        // R.id.iv_location_pin, and map_content, toolbar and tv_title are skipped. Only that one
        // id is named in the error.
        missingId: {
            id = R.id.btn_pin_location;
            TextView btnPinLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnPinLocation == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_location_pin;
            ImageView ivLocationPin = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationPin == null) {
                break missingId;
            }

            id = R.id.map_content;
            FrameLayout mapContent = ViewBindings.findChildViewById(rootView, id);
            if (mapContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root cast fails for anything but a
            // LinearLayout.
            return new LykamallActivityPinLocationBinding((LinearLayout) rootView, btnPinLocation,
                    ivBack, ivLocationPin, mapContent, toolbar, tvTitle);
        }
        // getResourceName gives the id as package:type/entry, so the message names the view rather
        // than showing a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
