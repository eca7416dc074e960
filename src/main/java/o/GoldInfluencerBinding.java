/*
 * Binds the gold influencer campaign layout. Each inflate overload loads the layout and hands its
 * root to bind. bind looks up the image view and the toolbar by id and stores them with the root
 * in final fields. A missing view fails at bind time instead of on first use.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

/**
 * A view binding of {@link R.layout#campaign_activity_gold_influencer} .
 */
public final class GoldInfluencerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView goldInfluencerImageView;

    @NonNull
    public final Toolbar toolbar;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootView.
        return getRootView();
    }

    private GoldInfluencerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goldInfluencerImageView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.goldInfluencerImageView = goldInfluencerImageView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static GoldInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldInfluencerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the returned root is always the
        // layout's own root and never the parent. Passing attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.campaign_activity_gold_influencer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldInfluencerBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out of this block with id still holding that view's id. The
        // lookups run in order, so with both views missing the error names the image view.
        missingId: {
            id = R.id.goldInfluencerImageView;
            ImageView goldInfluencerImageView = ViewBindings.findChildViewById(rootView, id);
            if (goldInfluencerImageView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new GoldInfluencerBinding((ConstraintLayout) rootView, goldInfluencerImageView,
                    toolbar);
        }
        // Turns the numeric id into its resource name so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
