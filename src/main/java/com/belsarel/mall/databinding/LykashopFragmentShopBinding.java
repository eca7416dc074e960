/*
 * Wraps the shop layout, whose root is a RelativeLayout, and exposes eleven child views. These are
 * a chip container and its progress bar, loading and placeholder containers, a round flag image, a
 * gem balance container and text, an announcement banner, a load-more progress bar, a RecyclerView
 * and a SwipeRefreshLayout. Both inflate overloads route through bind, which finds each child by
 * id in field order. bind builds the instance only when all are present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.ui.checkout.ShopAnnouncementBanner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Class used for view binding to get view references.
 */
public final class LykashopFragmentShopBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout, so swipeRefreshLayout below is a child found by id rather than
     * the root itself.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout chipsContainerLinearLayout;

    @NonNull
    public final ProgressBar chipsProgressBar;

    @NonNull
    public final LinearLayout containerLoadingLinearLayout;

    @NonNull
    public final LinearLayout containerPlaceholderLinearLayout;

    /**
     * From the circleimageview library; bind requires countryFlagImageView to resolve to that
     * class.
     */
    @NonNull
    public final CircleImageView countryFlagImageView;

    @NonNull
    public final LinearLayout gemBalanceContainerLinearLayout;

    @NonNull
    public final ProgressBar loadMoreProgressBar;

    /**
     * An app view class; it is looked up and required like the platform views.
     */
    @NonNull
    public final ShopAnnouncementBanner shopAnnouncementBanner;

    @NonNull
    public final TextView shopHomeGemBalanceTextView;

    @NonNull
    public final RecyclerView shopRecyclerView;

    /**
     * A descendant of the root; bind finds it through findChildViewById and fails if it is absent.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LykashopFragmentShopBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout chipsContainerLinearLayout, @NonNull ProgressBar chipsProgressBar,
            @NonNull LinearLayout containerLoadingLinearLayout,
            @NonNull LinearLayout containerPlaceholderLinearLayout,
            @NonNull CircleImageView countryFlagImageView,
            @NonNull LinearLayout gemBalanceContainerLinearLayout,
            @NonNull ProgressBar loadMoreProgressBar,
            @NonNull ShopAnnouncementBanner shopAnnouncementBanner,
            @NonNull TextView shopHomeGemBalanceTextView, @NonNull RecyclerView shopRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.chipsContainerLinearLayout = chipsContainerLinearLayout;
        this.chipsProgressBar = chipsProgressBar;
        this.containerLoadingLinearLayout = containerLoadingLinearLayout;
        this.containerPlaceholderLinearLayout = containerPlaceholderLinearLayout;
        this.countryFlagImageView = countryFlagImageView;
        this.gemBalanceContainerLinearLayout = gemBalanceContainerLinearLayout;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.shopAnnouncementBanner = shopAnnouncementBanner;
        this.shopHomeGemBalanceTextView = shopHomeGemBalanceTextView;
        this.shopRecyclerView = shopRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LykashopFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching; the parent only lets the inflater build layout params
        // for the root.
        View root = inflater.inflate(R.layout.lykashop_fragment_shop, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LykashopFragmentShopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it holding the absent view. For
            // example, if chipsContainerLinearLayout is found but chipsProgressBar is not, the
            // message names chipsProgressBar and the remaining nine lookups are skipped.
            id = R.id.chipsContainerLinearLayout;
            LinearLayout chipsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsContainerLinearLayout == null) {
                break missingId;
            }

            id = R.id.chipsProgressBar;
            ProgressBar chipsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (chipsProgressBar == null) {
                break missingId;
            }

            id = R.id.containerLoadingLinearLayout;
            LinearLayout containerLoadingLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLoadingLinearLayout == null) {
                break missingId;
            }

            id = R.id.containerPlaceholderLinearLayout;
            LinearLayout containerPlaceholderLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerPlaceholderLinearLayout == null) {
                break missingId;
            }

            id = R.id.countryFlagImageView;
            CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
            if (countryFlagImageView == null) {
                break missingId;
            }

            id = R.id.gemBalanceContainerLinearLayout;
            LinearLayout gemBalanceContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (gemBalanceContainerLinearLayout == null) {
                break missingId;
            }

            id = R.id.loadMoreProgressBar;
            ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreProgressBar == null) {
                break missingId;
            }

            id = R.id.shopAnnouncementBanner;
            ShopAnnouncementBanner shopAnnouncementBanner = ViewBindings.findChildViewById(rootView, id);
            if (shopAnnouncementBanner == null) {
                break missingId;
            }

            id = R.id.shopHomeGemBalanceTextView;
            TextView shopHomeGemBalanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (shopHomeGemBalanceTextView == null) {
                break missingId;
            }

            id = R.id.shopRecyclerView;
            RecyclerView shopRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shopRecyclerView == null) {
                break missingId;
            }

            // The last lookup. Because the swipe layout is a child here, it goes through the same
            // null check as the others.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after every lookup succeeded; a root of another
            // class then throws ClassCastException.
            return new LykashopFragmentShopBinding((RelativeLayout) rootView,
                    chipsContainerLinearLayout, chipsProgressBar, containerLoadingLinearLayout,
                    containerPlaceholderLinearLayout, countryFlagImageView,
                    gemBalanceContainerLinearLayout, loadMoreProgressBar, shopAnnouncementBanner,
                    shopHomeGemBalanceTextView, shopRecyclerView, swipeRefreshLayout);
        }
        // Reached only through a break. getResourceName gives a name of the form
        // package:id/shopRecyclerView, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
