/*
 * Abstract data-binding class that holds ready references to the views of one inflated layout, so
 * callers reach each view through a field instead of a lookup. A concrete subclass finds the views
 * and passes them to the protected constructor, which first lets ViewDataBinding record the root
 * view and tracked-field count, then stores each view in its final field. Callers get an instance
 * from inflate, which forwards to inflateWithComponent with the default binding component. That
 * method asks ViewDataBinding.inflateInternal to inflate the layout resource and casts the result
 * to this type.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignExploreNewPreviewBillboardPostBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, and is not checked for null
     * here, so it holds whatever view the subclass passed.
     */
    public final CircleImageView billboardUserProfileImage;
    public final ImageView billboardThumbnailImage;
    public final FrameLayout billboardImageContainer;
    public final FrameLayout billboardVideoPlayerContainer;
    public final TextView billboardVideoDescription;
    public final TextView billboardUserName;
    public final CircleImageView itemInnerSquareBillboardUserProfileImage;
    public final ImageView itemInnerSquareBillboardThumbnailImage;
    public final androidx.cardview.widget.CardView itemInnerSquareBillboardPostCardView;
    public final TextView itemInnerSquareBillboardVideoDescription;
    public final TextView campaignUserName;
    public final TextView campaignTimestamp;
    public final TextView itemBottomBarBillboardThumbnailTextView;
    public final AspectRatioFrameLayout billboardVideoPlayerContainerAspectRatio;
    public final PlayerView billboardVideoPlayer;
    public final View itemSeparatorView;
    public final View divider;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * binding tracks. Each view argument is stored in the field of the same name, so a subclass
     * must pass the views in this parameter order.
     */
    protected CampaignExploreNewPreviewBillboardPostBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView billboardUserProfileImage, ImageView billboardThumbnailImage, FrameLayout billboardImageContainer, FrameLayout billboardVideoPlayerContainer, TextView billboardVideoDescription, TextView billboardUserName, CircleImageView itemInnerSquareBillboardUserProfileImage, ImageView itemInnerSquareBillboardThumbnailImage, androidx.cardview.widget.CardView itemInnerSquareBillboardPostCardView, TextView itemInnerSquareBillboardVideoDescription, TextView campaignUserName, TextView campaignTimestamp, TextView itemBottomBarBillboardThumbnailTextView, AspectRatioFrameLayout billboardVideoPlayerContainerAspectRatio, PlayerView billboardVideoPlayer, View itemSeparatorView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billboardUserProfileImage = billboardUserProfileImage;
        this.billboardThumbnailImage = billboardThumbnailImage;
        this.billboardImageContainer = billboardImageContainer;
        this.billboardVideoPlayerContainer = billboardVideoPlayerContainer;
        this.billboardVideoDescription = billboardVideoDescription;
        this.billboardUserName = billboardUserName;
        this.itemInnerSquareBillboardUserProfileImage = itemInnerSquareBillboardUserProfileImage;
        this.itemInnerSquareBillboardThumbnailImage = itemInnerSquareBillboardThumbnailImage;
        this.itemInnerSquareBillboardPostCardView = itemInnerSquareBillboardPostCardView;
        this.itemInnerSquareBillboardVideoDescription = itemInnerSquareBillboardVideoDescription;
        this.campaignUserName = campaignUserName;
        this.campaignTimestamp = campaignTimestamp;
        this.itemBottomBarBillboardThumbnailTextView = itemBottomBarBillboardThumbnailTextView;
        this.billboardVideoPlayerContainerAspectRatio = billboardVideoPlayerContainerAspectRatio;
        this.billboardVideoPlayer = billboardVideoPlayer;
        this.itemSeparatorView = itemSeparatorView;
        this.divider = divider;
    }

    /**
     * attachToRoot follows LayoutInflater: when true, the inflated layout is added to root. The
     * component comes from DataBindingUtil's default, which stays null unless one was set.
     */
    public static CampaignExploreNewPreviewBillboardPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignExploreNewPreviewBillboardPostBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding created for this layout resource is a subclass of
        // this type; otherwise it fails with ClassCastException.
        return (CampaignExploreNewPreviewBillboardPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.campaign_explore_new_preview_billboard_post, root, attachToRoot, component);
    }
}
