/*
 * Binds a User and a selected flag onto a list row: the name view gets the verified badge, the
 * followers view is shown only when the user has more than zero followers, and the check box
 * mirrors selected. The setters raise bits 0x1 (user) and 0x2 (selected) and request a rebind, and
 * invalidateAll raises 0x4. executeBindings groups its work by mask, 0x5 for the user views and
 * 0x6 for the check box, so a selection change leaves the user views untouched.
 */
package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belsarel.campaigns.R;

public class BindingHolderImpl extends BindingHolder  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The ring and profile image have no expressions and are looked up by id into slots 4 and 5;
     * slots 0 to 3 are the root, name, followers and check box.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ringIV, 4);
        sViewsWithIds.put(R.id.iv_profile, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public BindingHolderImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BindingHolderImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The four tagged views have their binding tags cleared; the ring and profile image,
        // mapped by id, are left as they are.
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followersView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // An unknown id returns false and leaves the state unchanged.
        if (BR.user == variableId) {
            setUser((com.belsarel.campaigns.datamodel.User) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(com.belsarel.campaigns.datamodel.User User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        int followersViewVisibilityFollowersViewViewGONEFollowersViewViewVISIBLE = 0;
        boolean userFollower0L = false;
        boolean selected = false;
        com.belsarel.campaigns.datamodel.User User = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read outside the lock; the flags snapshot decides which of them is
        // applied.
        java.lang.Boolean Selected = this.selected;
        java.lang.Long userFollower = null;
        com.belsarel.campaigns.datamodel.User User_1 = this.user;
        long dirtyFlagsL2L0L4 = dirtyFlags & 0x6L;
        if (dirtyFlagsL2L0L4 != 0) {
            // read Selected.boxed()
            selected = androidx.databinding.ViewDataBinding.safeUnbox(Selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read User
            User = User_1;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null user leaves userFollower null, which safeUnbox turns into 0, so the followers
            // view is hidden.
            if (User != null) {
                // read User.follower
                userFollower = User.getFollower();
            }


            // read User.follower > 0
            userFollower0L = (androidx.databinding.ViewDataBinding.safeUnbox(userFollower)) > (0L);
            if((dirtyFlags & 0x5L) != 0) {
                if(userFollower0L) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read User.follower > 0 ? View.VISIBLE : View.GONE
            followersViewVisibilityFollowersViewViewGONEFollowersViewViewVISIBLE = ((userFollower0L) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a follower count of 12 gives 12 > 0, so the view is VISIBLE; a count of 0, a
        // negative count or null gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.followersView.setVisibility(followersViewVisibilityFollowersViewViewGONEFollowersViewViewVISIBLE);
            BindingAdapters.setVerifiedBadge(this.nameView, User);
        }
        // Runs after setSelected or invalidateAll; a null selected unboxes to false and unchecks
        // the box.
        if (dirtyFlagsL2L0L4 != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): User
        flag 1 (0x2L): Selected
        flag 2 (0x4L): null
    flag mapping end*/
}
