/*
 * Binds a chat screen whose ConstraintLayout root holds a RecyclerView and two LinearLayouts,
 * found by id through a static id-to-slot table and handed to the base binding. It declares no
 * bindable variables, so executeBindings only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.live.R;

public class ChatLayoutBinding extends BaseChatLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 makes hasPendingBindings true even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public ChatLayoutBinding(DataBindingComponent bindings, View root) {
        // mapBindings fills a four-slot array: slot 0 holds the root and slots 1 to 3 follow the
        // ids in sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ChatLayoutBinding(DataBindingComponent bindings, View root, Object[] bindingsToMap) {
        // The argument order differs from the slot order: slot 2 (chatLinearLayout) comes first,
        // then the RecyclerView in slot 1, then slot 3.
        super(bindings, root, 0, (LinearLayout) bindingsToMap[2],
                (RecyclerView) bindingsToMap[1],
                (LinearLayout) bindingsToMap[3]);
        this.mRoot = (ConstraintLayout) bindingsToMap[0];
        this.mRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returning true accepts every variable id even though none is stored.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.chatRecyclerView, 1);
        sViewsWithIds.put(R.id.chatLinearLayout, 2);
        sViewsWithIds.put(R.id.ll_streamer_share, 3);
    }
}
