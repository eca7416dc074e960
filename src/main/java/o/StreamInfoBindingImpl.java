/*
 * Concrete binding for a stream-info layout with a ConstraintLayout root and fifteen views found
 * by id, all passed to StreamInfoBinding. Its only state is one dirty bit. invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StreamInfoBindingImpl extends StreamInfoBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Gives each id its slot from 1 to 15; slot 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.streamerInfoLinearLayout, 1);
        VIEW_IDS.put(R.id.avatarFrameLayout, 2);
        VIEW_IDS.put(R.id.avatarImageView, 3);
        VIEW_IDS.put(R.id.usernameTextView, 4);
        VIEW_IDS.put(R.id.diamondsLinearLayout, 5);
        VIEW_IDS.put(R.id.diamondsTextView, 6);
        VIEW_IDS.put(R.id.viewersLinearLayout, 7);
        VIEW_IDS.put(R.id.viewersTextView, 8);
        VIEW_IDS.put(R.id.streamRequestsLayout, 9);
        VIEW_IDS.put(R.id.streamRequestsTextView, 10);
        VIEW_IDS.put(R.id.recordedTextView, 11);
        VIEW_IDS.put(R.id.liveTextView, 12);
        VIEW_IDS.put(R.id.liveEndTextView, 13);
        VIEW_IDS.put(R.id.flipCameraImageView, 14);
        VIEW_IDS.put(R.id.muteCheckBox, 15);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The local field count passed to super is 0, so there is no observed field to report and
        // every call returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public StreamInfoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 16 is the slot count: the root plus the fifteen ids in the static block.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private StreamInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go to the parent constructor in its parameter order, not slot order. The order is:
        // avatar frame and image (2, 3), diamonds layout and text (5, 6), flip camera image (14),
        // live-end and live texts (13, 12), mute checkbox (15), recorded text (11),
        // stream-requests layout and text (9, 10), streamer info layout (1), username (4), and
        // finally viewers layout and text (7, 8).
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[2], (CircleImageView) objArr[3], (LinearLayout) objArr[5], (TextView) objArr[6], (ImageView) objArr[14], (TextView) objArr[13], (TextView) objArr[12], (androidx.appcompat.widget.AppCompatCheckBox) objArr[15], (TextView) objArr[11], (LinearLayout) objArr[9], (TextView) objArr[10], (LinearLayout) objArr[1], (TextView) objArr[4], (LinearLayout) objArr[7], (TextView) objArr[8]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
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
