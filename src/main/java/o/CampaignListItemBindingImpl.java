/*
 * Binds the campaign list row layout: mapBindings walks the root view and fills a 22-slot array,
 * with slot 0 for the root CardView and slots 1 to 21 for the views whose ids sViewsWithIds lists,
 * and the constructor hands those views to the superclass. Pending work is tracked in mDirtyFlags,
 * which invalidateAll sets and executeBindings clears. The only accepted variable is the list
 * item, which setItem stores without touching any view.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignListItem;

public class CampaignListItemBindingImpl extends CampaignListRowBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array; for example R.id.tv_column1 maps
        // to 5, so bindings[5] is that TextView. Indices must stay within the 22 slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 1);
        sViewsWithIds.put(R.id.tv_details, 2);
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.iv_thumbnail, 4);
        sViewsWithIds.put(R.id.tv_column1, 5);
        sViewsWithIds.put(R.id.budgetLinearLayout, 6);
        sViewsWithIds.put(R.id.tv_counter1, 7);
        sViewsWithIds.put(R.id.countryFrameLayout, 8);
        sViewsWithIds.put(R.id.currentCountryImageView, 9);
        sViewsWithIds.put(R.id.totalViewsHeaderTextView, 10);
        sViewsWithIds.put(R.id.totalViewsLinearLayout, 11);
        sViewsWithIds.put(R.id.totalViewsImageView, 12);
        sViewsWithIds.put(R.id.totalViewsTextView, 13);
        sViewsWithIds.put(R.id.tv_column2, 14);
        sViewsWithIds.put(R.id.estimatedEngagementLinearLayout, 15);
        sViewsWithIds.put(R.id.estimatedEngagementImageView, 16);
        sViewsWithIds.put(R.id.tv_counter2, 17);
        sViewsWithIds.put(R.id.totalEngagementHeaderTextView, 18);
        sViewsWithIds.put(R.id.totalEngagementImageView, 19);
        sViewsWithIds.put(R.id.totalEngagementTextView, 20);
        sViewsWithIds.put(R.id.guideline, 21);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CampaignListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 mapped ids; because sIncludes is null, the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CampaignListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange returning false, since no observable fields are watched. The
        // casts must follow the superclass constructor's parameter order, not the index order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the 0x2 set by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is recognized; any other id makes the method return false, telling the
        // caller that this layout has no such variable.
        if (BR.item == variableId) {
            setItem((CampaignListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CampaignListItem Item) {
        // Stores the item only; no dirty flag is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, so no view is written from mItem.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
