/*
 * Concrete binding for a dialog layout with a FrameLayout root and seven views found by id, stored
 * through ViewerEndedBinding's field names. It has no variables and no observed fields. Its dirty
 * flag only records that invalidateAll requested a rebind, and executeBindings just clears it.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class ObsInfoDialogBinding extends ViewerEndedBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps the ids to slots 1 to 7 of the 8-slot array built by mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    static {
        INCLUDED_LAYOUTS = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.obsInfoDialogTitleTextView, 1);
        VIEW_IDS.put(R.id.obsInfoDialogSubtitleTextView, 2);
        VIEW_IDS.put(R.id.obsInfoDialogHintTextView, 3);
        VIEW_IDS.put(R.id.obsInfoDialogStreamKeyTextView, 4);
        VIEW_IDS.put(R.id.obsInfoDialogCopyButton, 5);
        VIEW_IDS.put(R.id.obsInfoDialogMessageTextView, 6);
        VIEW_IDS.put(R.id.obsInfoDialogContinueButton, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ObsInfoDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ObsInfoDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Fields are filled by argument position, not by id name. leftButton gets the continue
        // button (slot 7) and rightButton the copy button (5). titleTextView gets the hint text
        // (3), subtitleTextView the message text (6), hintTextView the stream key text (4),
        // messageTextView the subtitle (2) and detailTextView the title (1).
        super(dataBindingComponent, view, 0, (Button) objArr[7], (Button) objArr[5], (TextView) objArr[3], (TextView) objArr[6], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[1]);
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. executeBindings clears it and has nothing else to bind.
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
