/*
 * Holds typed, non-null references to the views of a campaign list screen: its profile and
 * campaign count texts, recycler view, express card, swipe-to-refresh layout and thank-you
 * section. Because the class is abstract, every instance comes from a subclass that passes all
 * fifteen views to the protected constructor. The constructor hands the binding component, root
 * view and local field count to the data binding base class, then stores each view in the public
 * final field of the same name. Nothing here reads or changes the views.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callers reach the screen's views directly through these fields instead of looking them up.
 */
abstract public class CampaignListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView profileNameTextView;
    @NonNull
    public final android.widget.TextView campaignCountTextView1;
    @NonNull
    public final com.belsarel.campaigns.ui.list.CampaignRecyclerView recyclerView;
    @NonNull
    public final androidx.cardview.widget.CardView expressCardView;
    @NonNull
    public final android.widget.TextView expressDescriptionTextView;
    @NonNull
    public final android.widget.TextView expressTitleTextView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The two CircleImageView fields and the text and layout fields that follow make up the
     * thank-you section.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView thankYouCircleImageView;
    @NonNull
    public final android.widget.TextView thankYouNumberTextView;
    @NonNull
    public final android.widget.LinearLayout thankYouLinearLayout;
    @NonNull
    public final android.widget.TextView thankYouOtherTextView;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView thankYouProfileCircleImageView;
    @NonNull
    public final android.widget.TextView thankYouProfileNameTextView;
    @NonNull
    public final android.widget.LinearLayout thankYouProfileNameLinearLayout;
    @NonNull
    public final android.widget.TextView thankYouProfileNumberTextView;

    protected CampaignListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView profileNameTextView
        , android.widget.TextView campaignCountTextView1
        , com.belsarel.campaigns.ui.list.CampaignRecyclerView recyclerView
        , androidx.cardview.widget.CardView expressCardView
        , android.widget.TextView expressDescriptionTextView
        , android.widget.TextView expressTitleTextView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , de.hdodenhof.circleimageview.CircleImageView thankYouCircleImageView
        , android.widget.TextView thankYouNumberTextView
        , android.widget.LinearLayout thankYouLinearLayout
        , android.widget.TextView thankYouOtherTextView
        , de.hdodenhof.circleimageview.CircleImageView thankYouProfileCircleImageView
        , android.widget.TextView thankYouProfileNameTextView
        , android.widget.LinearLayout thankYouProfileNameLinearLayout
        , android.widget.TextView thankYouProfileNumberTextView
    ) {
        // Java requires the base-class call to run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileNameTextView = profileNameTextView;
        this.campaignCountTextView1 = campaignCountTextView1;
        this.recyclerView = recyclerView;
        this.expressCardView = expressCardView;
        this.expressDescriptionTextView = expressDescriptionTextView;
        this.expressTitleTextView = expressTitleTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.thankYouCircleImageView = thankYouCircleImageView;
        this.thankYouNumberTextView = thankYouNumberTextView;
        this.thankYouLinearLayout = thankYouLinearLayout;
        this.thankYouOtherTextView = thankYouOtherTextView;
        this.thankYouProfileCircleImageView = thankYouProfileCircleImageView;
        this.thankYouProfileNameTextView = thankYouProfileNameTextView;
        this.thankYouProfileNameLinearLayout = thankYouProfileNameLinearLayout;
        this.thankYouProfileNumberTextView = thankYouProfileNumberTextView;
    }
}
