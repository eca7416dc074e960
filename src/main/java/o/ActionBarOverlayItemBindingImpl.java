/*
 * Binds a title string and a checked Boolean onto a single check box inside a frame layout. Each
 * setter raises its own dirty bit (title 0x1, checked 0x2) and requests a rebind. executeBindings
 * then updates only the parts whose bit, or the invalidate-all bit 0x4, is set, so changing the
 * title does not touch the checked state, and the reverse.
 */
package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActionBarOverlayItemBindingImpl extends ActionBarOverlayItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout rootLayout;

    public ActionBarOverlayItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root frame layout and 1 the check box; no untagged views are mapped
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionBarOverlayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x5 and 0x6, so it forces both the text and the
                // checked state.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so the caller can tell this layout does not use that
        // variable.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean checked = false;
        java.lang.String Title = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Checked = mChecked;
        java.lang.String Title_1 = mTitle;
        // Combines the checked bit with the full-refresh bit. For example, after setChecked alone
        // dirtyFlags is 0x2: 0x2 & 0x6 is nonzero while 0x2 & 0x5 is zero, so only the checked
        // state is applied.
        long dirtyFlagsL0L4 = dirtyFlags & 0x6L;
        if (dirtyFlagsL0L4 != 0) {
            // read Checked.boxed()
            checked = androidx.databinding.ViewDataBinding.safeUnbox(Checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read Title
            Title = Title_1;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title becomes the check box's own text; a null title is passed to the adapter as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, Title);
        }
        if (dirtyFlagsL0L4 != 0) {
            // safeUnbox has already turned a null Checked into false, so a null variable leaves
            // the box unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): Checked
        flag 2 (0x4L): null
    flag mapping end*/
}
