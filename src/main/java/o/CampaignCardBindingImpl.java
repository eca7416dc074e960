/*
 * Holds view references for a scrolling layout with two selectable cards, each with a title,
 * budget, name and four images. No view reads a binding variable or expression, so executeBindings
 * only clears the dirty flags. The class's real work is to look up its 25 views once. Views are
 * found by id through the static map into an array whose slot 0 is the root ScrollView and whose
 * slots 1 to 24 follow the map.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class CampaignCardBindingImpl extends CampaignCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView scrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number is the array index the constructor later casts, so adding or
        // reordering a view means changing this map, the array size of 25 and the cast list
        // together.
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_title, 1);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.cv_card_existing, 2);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_existing_title, 3);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_existing_budget, 4);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_existing_budget_amount, 5);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_existing_name, 6);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_existing1, 7);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_existing2, 8);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_existing3, 9);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_existing4, 10);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_arrow_down, 11);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.existing_selection, 12);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_or, 13);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.cv_card_own, 14);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_own_title, 15);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_own_budget, 16);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_own_budget_amount, 17);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_arrow_righth, 18);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.tv_own_name, 19);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_own1, 20);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_own2, 21);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_own3, 22);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.iv_own4, 23);
        CampaignCardBindingImpl.sViewsWithIds.put(R.id.own_selection, 24);
    }

    public CampaignCardBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // 25 is one slot for the root plus the 24 mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 25, CampaignCardBindingImpl.sIncludes, CampaignCardBindingImpl.sViewsWithIds));
    }

    private CampaignCardBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments follow the superclass field order, not slot order: slot 2 becomes the first
        // card and slot 14 the second, while the title text at slot 1 is passed last. The 0
        // declares no observed fields.
        super(dataBindingComponent, view, 0, (CardView)array[2], (CardView)array[14], (View)array[12], (ImageView)array[11], (ImageView)array[18], (ImageView)array[7], (ImageView)array[8], (ImageView)array[9], (ImageView)array[10], (ImageView)array[20], (ImageView)array[21], (ImageView)array[22], (ImageView)array[23], (View)array[24], (AppCompatTextView)array[4], (AppCompatTextView)array[5], (TextView)array[6], (AppCompatTextView)array[3], (TextView)array[13], (AppCompatTextView)array[16], (AppCompatTextView)array[17], (TextView)array[19], (AppCompatTextView)array[15], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        (this.scrollView = (ScrollView)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets the single full-invalidation bit, so hasPendingBindings reports true until the
        // first pass runs.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so a pass only clears the pending bit under the lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observed fields declared, no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports every variable id as handled and ignores the value, since no view here reads any
        // variable.
        return true;
    }
}
