/*
 * Concrete data binding for the campaign profile preview layout. A static table gives each of the
 * 38 id-bearing views a slot from 1 to 38. mapBindings walks the inflated tree once and fills a
 * 39-slot array, with slot 0 holding the root LinearLayout. The private constructor then casts
 * each slot and hands it to the base class in its parameter order. The layout has no variables or
 * expressions, so after construction the binding only tracks a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.CampaignFollowPreviewButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class CampaignPreviewProfileBindingImpl extends CampaignPreviewProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings returns; slots
        // must be unique and below the 39 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are what the constructor reads back; for example tv_preview_type gets
        // slot 1 and is later read as bindings[0x1] for the tvPreviewType parameter.
        sViewsWithIds.put(R.id.tv_preview_type, 1);
        sViewsWithIds.put(R.id.profilePreviewParentLinearLayout, 2);
        sViewsWithIds.put(R.id.toolBarProfileParentLinearLayout, 3);
        sViewsWithIds.put(R.id.backButtonImageView, 4);
        sViewsWithIds.put(R.id.followPreviewButton, 5);
        sViewsWithIds.put(R.id.optionImageView, 6);
        sViewsWithIds.put(R.id.followersBTN, 7);
        sViewsWithIds.put(R.id.followerTextView, 8);
        sViewsWithIds.put(R.id.avatarImageView, 9);
        sViewsWithIds.put(R.id.avatarRingBorderImageView, 10);
        sViewsWithIds.put(R.id.followingBTN, 11);
        sViewsWithIds.put(R.id.followingTextView, 12);
        sViewsWithIds.put(R.id.fullNameTextView, 13);
        sViewsWithIds.put(R.id.usernameTextView, 14);
        sViewsWithIds.put(R.id.groupTextView, 15);
        sViewsWithIds.put(R.id.ratesTextView, 16);
        sViewsWithIds.put(R.id.rates_label, 17);
        sViewsWithIds.put(R.id.addressTextView, 18);
        sViewsWithIds.put(R.id.descriptionTextView, 19);
        sViewsWithIds.put(R.id.contactTextView, 20);
        sViewsWithIds.put(R.id.websiteTextView, 21);
        sViewsWithIds.put(R.id.bagdeView, 22);
        sViewsWithIds.put(R.id.menuCON, 23);
        sViewsWithIds.put(R.id.chatBTN, 24);
        sViewsWithIds.put(R.id.callBTN, 25);
        sViewsWithIds.put(R.id.videoBTN, 26);
        sViewsWithIds.put(R.id.sendCountryImageView, 27);
        sViewsWithIds.put(R.id.explorePostPreviewHeader, 28);
        sViewsWithIds.put(R.id.exploreSectionTitlePreviewHeader, 29);
        sViewsWithIds.put(R.id.exploreListPreviewConstraintLayout, 30);
        sViewsWithIds.put(R.id.profileExplorePreviewLinearLayout, 31);
        sViewsWithIds.put(R.id.campaignRingImageView, 32);
        sViewsWithIds.put(R.id.explorePreviewUserAvatar, 33);
        sViewsWithIds.put(R.id.explorePreviewUsernameTextView, 34);
        sViewsWithIds.put(R.id.explorePreviewFollowButton, 35);
        sViewsWithIds.put(R.id.explorePreviewSample1, 36);
        sViewsWithIds.put(R.id.explorePreviewSample2, 37);
        sViewsWithIds.put(R.id.explorePreviewSample3, 38);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;
    public CampaignPreviewProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the 38 mapped ids plus slot 0 for the root; sIncludes is null because this layout
        // includes no other bound layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private CampaignPreviewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0x12]
            , (CircleImageView) bindings[0x9]
            , (ImageView) bindings[0xa]
            , (ImageView) bindings[0x4]
            , (LottieAnimationView) bindings[0x16]
            , (Button) bindings[0x19]
            , (ImageView) bindings[0x20]
            , (Button) bindings[0x18]
            , (TextView) bindings[0x14]
            , (TextView) bindings[0x13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0x1e]
            , (TextView) bindings[0x1c]
            , (CampaignFollowPreviewButton) bindings[0x23]
            , (LinearLayout) bindings[0x24]
            , (LinearLayout) bindings[0x25]
            , (LinearLayout) bindings[0x26]
            , (CircleImageView) bindings[0x21]
            , (TextView) bindings[0x22]
            , (TextView) bindings[0x1d]
            , (CampaignFollowPreviewButton) bindings[0x5]
            , (TextView) bindings[0x8]
            , (LinearLayout) bindings[0x7]
            , (LinearLayout) bindings[0xb]
            , (TextView) bindings[0xc]
            , (TextView) bindings[0xd]
            , (TextView) bindings[0xf]
            , (LinearLayout) bindings[0x17]
            , (ImageView) bindings[0x6]
            , (LinearLayout) bindings[0x1f]
            , (LinearLayout) bindings[0x2]
            , (TextView) bindings[0x11]
            , (TextView) bindings[0x10]
            , (CircleImageView) bindings[0x1b]
            , (RelativeLayout) bindings[0x3]
            , (TextView) bindings[0x1]
            , (TextView) bindings[0xe]
            , (Button) bindings[0x1a]
            , (TextView) bindings[0x15]
        );
        // Slot 0 is the layout root, which mapBindings fills without an id entry; the cast assumes
        // the layout's top view is a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the data binding layout places on the root; setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // binding is first treated as up to date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and discards the value, since there is nothing in the layout to
        // bind it to.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passed 0), so a change callback never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so executing bindings only marks them up to date.
            mDirtyFlags = 0;
        }
    }
}
