/*
 * Binds the views of the fragment_digital_top_up_type layout to typed public fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind finds nine views
 * under the root in a fixed order, then passes them and the root, cast to LinearLayout, to the
 * private constructor. Instances come only from bind and every field is final, so a binding's
 * references never change after it is returned.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsarel.mall.R;

public final class FragmentDigitalTopUpTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final ImageView ivContacts;

    @NonNull
    public final ImageView ivDigitalIcon;

    @NonNull
    public final LinearLayout llNumberParent;

    @NonNull
    public final ContentLoadingProgressBar pbLoading;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TextView tvNumberErrorMessage;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument arrives
     * null.
     */
    private FragmentDigitalTopUpTypeBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etPhoneNumber, @NonNull ImageView ivContacts,
            @NonNull ImageView ivDigitalIcon, @NonNull LinearLayout llNumberParent,
            @NonNull ContentLoadingProgressBar pbLoading,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tab,
            @NonNull TextView tvNumberErrorMessage, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.etPhoneNumber = etPhoneNumber;
        this.ivContacts = ivContacts;
        this.ivDigitalIcon = ivDigitalIcon;
        this.llNumberParent = llNumberParent;
        this.pbLoading = pbLoading;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tab = tab;
        this.tvNumberErrorMessage = tvNumberErrorMessage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDigitalTopUpTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; the caller
        // must add it to a hierarchy later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDigitalTopUpTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so LayoutInflater returns the layout's own root rather
        // than parent, while parent still supplies layout params. Attaching is then done by hand,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_digital_top_up_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDigitalTopUpTypeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id set for the error message.
        int id;
        // The labelled block lets all nine failed lookups share the one throw below instead of
        // repeating it.
        missingId: {
            id = R.id.et_phone_number;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has the id.
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            // Example: if iv_contacts is absent, id is left at R.id.iv_contacts when the break
            // runs, so the message names that id and no later view is looked up.
            id = R.id.iv_contacts;
            ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
            if (ivContacts == null) {
                break missingId;
            }

            id = R.id.iv_digital_icon;
            ImageView ivDigitalIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDigitalIcon == null) {
                break missingId;
            }

            id = R.id.ll_number_parent;
            LinearLayout llNumberParent = ViewBindings.findChildViewById(rootView, id);
            if (llNumberParent == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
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

            id = R.id.tv_number_error_message;
            TextView tvNumberErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberErrorMessage == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a LinearLayout, for
            // example when bind is given a view from another layout.
            return new FragmentDigitalTopUpTypeBinding((LinearLayout) rootView, etPhoneNumber,
                    ivContacts, ivDigitalIcon, llNumberParent, pbLoading, swipeRefreshLayout, tab,
                    tvNumberErrorMessage, viewPager);
        }
        // getResourceName turns the numeric id of the failed lookup into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
