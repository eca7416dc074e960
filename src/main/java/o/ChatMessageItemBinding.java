/*
 * Binds a chat message row layout that declares no binding variables: the constructor maps the
 * inflated views into an array, passes five of them to ChatMessageBaseBinding, and schedules one
 * rebind. The dirty flag is its only state, set to 1 by invalidateAll and cleared by
 * executeBindings, which writes nothing to the views.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageItemBinding extends ChatMessageBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // which needs no entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatarFrameLayout, 1);
        sparseIntArray.put(R.id.avatarImageView, 2);
        sparseIntArray.put(R.id.chatMessageLayout, 3);
        sparseIntArray.put(R.id.usernameTextView, 4);
        sparseIntArray.put(R.id.messageTextView, 5);
    }

    public ChatMessageItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root plus the five ids above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private ChatMessageItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 5 (the messageTextView id) is passed before slot 4 because the base constructor
        // takes the message view first.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[1], (CircleImageView) objArr[2], (LinearLayout) objArr[3], (TextView) objArr[5], (TextView) objArr[4]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // Clears the root's tag after mapping, then setRootTag links the root view to this
        // binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
