/*
 * Concrete binding for a report layout with a LinearLayout root and seven views found by id,
 * handed to ReportBindingBase. It declares no variables or observed fields. Rebinding does nothing
 * beyond clearing the single dirty bit that invalidateAll sets.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class ReportBinding extends ReportBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps the ids to slots 1 to 7 of the 8-slot array from mapBindings; slot 0 is the root.
     * INCLUDED_LAYOUTS is null because this layout has no includes.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        INCLUDED_LAYOUTS = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.reportTitleTextView, 1);
        VIEW_IDS.put(R.id.reportCancelTextView, 2);
        VIEW_IDS.put(R.id.reportReasonsRadioGroup, 3);
        VIEW_IDS.put(R.id.reportResultProgressBar, 4);
        VIEW_IDS.put(R.id.reportResultImageView, 5);
        VIEW_IDS.put(R.id.reportMessageTextView, 6);
        VIEW_IDS.put(R.id.reportButton, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The local field count passed to super is 0, so there are no observed fields and every
        // change report returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ReportBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ReportBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots follow the base class's parameter order. For example, slot 7 (reportButton) goes
        // first as the button, and slot 1 (the title) goes last.
        super(dataBindingComponent, view, 0, (androidx.appcompat.widget.AppCompatButton) objArr[7], (TextView) objArr[2], (TextView) objArr[6], (RadioGroup) objArr[3], (ImageView) objArr[5], (ProgressBar) objArr[4], (TextView) objArr[1]);
        this.rootLayout = (LinearLayout) objArr[0];
        // The root's mapping tag is removed, and setRootTag then ties this binding to view.
        // invalidateAll then schedules the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
