/*
 * Binds a title string and a nullable Boolean to a small layout with a text view and a continue
 * button. Setters store the value, set a dirty bit and request a rebind. executeBindings later
 * copies and clears the bits under the lock, then updates only the views whose inputs changed. Bit
 * 1 marks the title, bit 2 the optional flag and bit 4 a full invalidation, so each view is
 * refreshed when its own bit or the full-invalidation bit is set.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.campaigns.R;

public class CampaignActionBindingImpl extends CampaignActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final ConstraintLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button is mapped by id, into slot 3 of the four-slot view array built in the
        // constructor.
        CampaignActionBindingImpl.sViewsWithIds.put(R.id.btn_continue, 3);
    }

    public CampaignActionBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, CampaignActionBindingImpl.sIncludes, CampaignActionBindingImpl.sViewsWithIds));
    }

    private CampaignActionBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 0 declares no observed fields, which is why onFieldChange has nothing to handle;
        // slots 3, 2 and 1 become the button, the frame and the text view.
        super(dataBindingComponent, view, 0, (Button)array[3], (FrameLayout)array[2], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        this.btnContinue.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.textView.setTag((Object)null);
        this.setRootTag(view);
        // Replaces the placeholder -1 with the full-invalidation bit, so the first pass sets both
        // the text and the button visibility.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means a setter running during the update sets a new
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String title = this.title;
        final Boolean optional = this.optional;
        // Mask 6 selects the optional bit (2) or the full-invalidation bit (4).
        final long n = 6L & mDirtyFlags;
        int visibility = 0;
        if (n != 0L) {
            // safeUnbox turns null into false, so a null optional hides the button just as false
            // does.
            final boolean safeUnbox = ViewDataBinding.safeUnbox(optional);
            if (n != 0L) {
                long n2;
                if (safeUnbox) {
                    n2 = 16L;
                }
                else {
                    n2 = 8L;
                }
                mDirtyFlags |= n2;
            }
            if (!safeUnbox) {
                // 8 is View.GONE and the default 0 is View.VISIBLE. For example, optional = true
                // keeps 0 and the button shows, while false or null gives 8.
                visibility = 8;
            }
        }
        if ((6L & mDirtyFlags) != 0x0L) {
            this.btnContinue.setVisibility(visibility);
        }
        // Mask 5 selects the title bit (1) or the full-invalidation bit (4); a null title is
        // passed on as well.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, final Object title) {
        boolean b = true;
        if (BR.title == n) {
            this.setTitle((String)title);
        }
        else {
            if (BR.optional != n) {
                b = false;
                return b;
            }
            this.setOptional((Boolean)title);
        }
        return b;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // The field is written before the bit is set, so the next executeBindings reads the new
        // title.
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setOptional(final Boolean optional) {
        this.optional = optional;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.optional);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
