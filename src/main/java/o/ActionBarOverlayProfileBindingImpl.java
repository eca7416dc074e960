/*
 * Binds a User to a profile overlay row in which only the name view takes data: executeBindings
 * passes the user, possibly null, to the verified-badge adapter. The ring, profile image,
 * followers and delete views are found by id and exposed to callers, but nothing here sets them.
 * setUser raises dirty bit 0x1 and requests a rebind, invalidateAll raises 0x2, and the 0x3 mask
 * reacts to either.
 */
package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belsarel.campaigns.R;

public class ActionBarOverlayProfileBindingImpl extends ActionBarOverlayProfileBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with no binding expressions are looked up by id into slots 2 to 5; slot 0 is the root
     * and slot 1 the tagged name view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ringIV, 2);
        sViewsWithIds.put(R.id.iv_profile, 3);
        sViewsWithIds.put(R.id.tv_followers, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActionBarOverlayProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionBarOverlayProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own order (delete, profile image, ring, followers,
        // name), which differs from the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the name view are tagged for binding, so only their tags are cleared.
        this.nameView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.belsarel.campaigns.datamodel.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(com.belsarel.campaigns.datamodel.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        com.belsarel.campaigns.datamodel.User User = null;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent setUser sets its bit for a
            // later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsarel.campaigns.datamodel.User User_1 = mUser;
        long dirtyFlagsL0L1 = dirtyFlags & 0x3L;
        if (dirtyFlagsL0L1 != 0) {
            // read User
            User = User_1;
        }
        if (dirtyFlagsL0L1 != 0) {
            // Receives null when no user has been set.
            BindingAdapters.setVerifiedBadge(this.nameView, User);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): User
        flag 1 (0x2L): null
    flag mapping end*/
}
