/*
 * Binds the campaign budget screen: it maps nineteen views, keeps the showContinue and
 * campaignType values, and sets two texts from them. Each of those two setters ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * object lock and writes only the views whose inputs changed. nextButton shows a continue or save
 * label from showContinue, and tvCampaignBudgetDescription shows a follow, rate or watch text
 * chosen by campaignType.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignType;
import com.belsarel.commons.ui.edittext.currency.CurrencyEditText;

public class CampaignBudgetBinding extends CampaignBudgetBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots in the bindings array for views found by id. Slots 0 to 2, the root and the two views
     * with bound text, are not listed, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    // Bit 2: showContinue, bit 4: campaignType, bit 8: full rebind
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.pageIndicatorContainer, 3);
        sViewsWithIds.put(R.id.statusRemarksTextView, 4);
        sViewsWithIds.put(R.id.budgetNestedScrollView, 5);
        sViewsWithIds.put(R.id.guaranteeTextView, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.budgetEditText, 8);
        sViewsWithIds.put(R.id.clearBudgetImageView, 9);
        sViewsWithIds.put(R.id.tv_budget_error, 10);
        sViewsWithIds.put(R.id.rewardEditText, 11);
        sViewsWithIds.put(R.id.tv_suffix, 12);
        sViewsWithIds.put(R.id.clearRewardImageView, 13);
        sViewsWithIds.put(R.id.tv_gem_error, 14);
        sViewsWithIds.put(R.id.estimatedEngagementTextView, 15);
        sViewsWithIds.put(R.id.estimatedEngagementProgressBar, 16);
        sViewsWithIds.put(R.id.estimatedEngagementError, 17);
        sViewsWithIds.put(R.id.fl_bottom, 18);
    }

    public CampaignBudgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private CampaignBudgetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position; a wrong
        // index gives a ClassCastException or puts the wrong view in a field.
        super(bindingComponent, view, 0, (TextView) bindings[2], (CurrencyEditText) bindings[8], (NestedScrollView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[13], (TextView) bindings[17], (ProgressBar) bindings[16], (TextView) bindings[15], (FrameLayout) bindings[18], (TextView) bindings[6], (LinearLayout) bindings[3], (CurrencyEditText) bindings[11], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[7]);
        // Sets every bit, but invalidateAll below replaces it with the full-rebind bit alone.
        this.mDirtyFlags = -1;
        this.nextButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.tvCampaignBudgetDescription.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // pageIndex is unboxed, so a null value for it throws NullPointerException; ids not
        // handled here return false.
        if (BR.pageIndex == variableId) {
            setPageIndex(((Integer) variable).intValue());
        } else if (BR.showContinue == variableId) {
            setShowContinue((Boolean) variable);
        } else if (BR.campaignType != variableId) {
            return false;
        } else {
            setCampaignType((CampaignType) variable);
        }
        return true;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Only stores the value: it sets no dirty bit and requests no rebind, so no view changes
        // from it.
        this.pageIndex = pageIndex;
    }

    @Override
    public void setShowContinue(@Nullable Boolean showContinue) {
        this.showContinue = showContinue;
        synchronized (this) {
            // The bit is set before requestRebind and under the same lock executeBindings uses, so
            // it is not lost while a pass is clearing the flags.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.showContinue);
        super.requestRebind();
    }

    @Override
    public void setCampaignType(@Nullable CampaignType campaignType) {
        this.campaignType = campaignType;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.campaignType);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        boolean isFollow;
        boolean isRatePost;
        long dirtyFlags3;
        // Reads and zeroes the flags in one step; a setter running after this leaves its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean nextLabel = this.showContinue;
        CampaignType campaignType = this.campaignType;
        String nextButtonText = null;
        String campaignBudgetDescription = null;
        // Mask 10 means showContinue changed or a full rebind is due. A null showContinue unboxes
        // to false and gives the save label. Bits 64 and 128 only record the branch taken and are
        // not read later.
        if ((dirtyFlags & 10) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(nextLabel);
            if ((dirtyFlags & 10) != 0) {
                if (safeUnbox) {
                    dirtyFlags3 = dirtyFlags | 128;
                } else {
                    dirtyFlags3 = dirtyFlags | 64;
                }
                dirtyFlags = dirtyFlags3;
            }
            if (safeUnbox) {
                nextButtonText = this.nextButton.getResources().getString(R.string.campaign_continue);
            } else {
                nextButtonText = this.nextButton.getResources().getString(R.string.campaign_label_save);
            }
        }
        // Mask 12 means campaignType changed or a full rebind is due. A type other than
        // FOLLOW_ACCOUNT sets local bit 16, which leads to the rate-or-watch choice below; bit 32
        // is not read.
        if ((dirtyFlags & 12) != 0) {
            isFollow = campaignType == CampaignType.FOLLOW_ACCOUNT;
            if ((dirtyFlags & 12) != 0) {
                if (isFollow) {
                    dirtyFlags2 = dirtyFlags | 32;
                } else {
                    dirtyFlags2 = dirtyFlags | 16;
                }
                dirtyFlags = dirtyFlags2;
            }
        } else {
            isFollow = false;
        }
        // Bit 16 only comes from the block above, so this runs only for non-follow types.
        // RATE_POST gives the rate text, and any other value, null included, gives the watch text.
        // Example: setCampaignType(RATE_POST) leaves flags 4; 4 & 12 is nonzero, isFollow is
        // false, flags become 20, and 20 & 16 selects the rate string.
        if ((dirtyFlags & 16) != 0) {
            isRatePost = campaignType == CampaignType.RATE_POST;
            if ((dirtyFlags & 16) != 0) {
                if (isRatePost) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            campaignBudgetDescription = this.tvCampaignBudgetDescription.getResources().getString(isRatePost ? R.string.campaign_budget_description_rate : R.string.campaign_budget_description_watch);
        }
        String budgetDescriptionText = null;
        if ((dirtyFlags & 12) != 0) {
            budgetDescriptionText = isFollow ? this.tvCampaignBudgetDescription.getResources().getString(R.string.campaign_budget_description_follow) : campaignBudgetDescription;
        }
        // Only changed parts are written: after a campaignType change alone, 4 & 10 is 0 and the
        // button text is left as it was.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.tvCampaignBudgetDescription, budgetDescriptionText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
