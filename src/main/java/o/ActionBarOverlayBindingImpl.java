/*
 * Binds a User to an overlay layout: the constructor maps the inflated views into a bindings
 * array, and setUser raises a dirty bit and requests a rebind. executeBindings then loads the
 * profile picture URL into the image view and applies the verified badge to the name view. Dirty
 * bits are read and cleared under the instance lock, so a setter that runs during a rebind leaves
 * its bit for the next pass.
 */
package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belsarel.campaigns.R;

public class ActionBarOverlayBindingImpl extends ActionBarOverlayBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the followers text view, which has no binding expression, to slot 3 of the bindings
     * array; the bound views take slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.followersTextView, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActionBarOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the image, 2 the name and 3 the followers view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionBarOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The views that mapBindings found by their binding tags get those tags cleared; the root
        // receives the binding's own tag through setRootTag.
        this.profileImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which the 0x3 mask in executeBindings still catches, so a
                // full invalidate rebinds both views even when no user is set.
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
            // OR keeps any bit that is still pending from a rebind that has not run yet.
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
        java.lang.String userUserProfilePictureUrl = null;
        synchronized(this) {
            // Copying and resetting in one locked step means flags set while binding runs are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsarel.campaigns.datamodel.User User_1 = mUser;
        long dirtyFlagsL0L1 = dirtyFlags & 0x3L;
        if (dirtyFlagsL0L1 != 0) {
            // With a null user the URL stays null, and both adapters receive null values.
            if (User_1 != null) {
                // read User.userProfilePictureUrl()
                userUserProfilePictureUrl = User_1.userProfilePictureUrl();
            }
        }
        if (dirtyFlagsL0L1 != 0) {
            BindingAdapters.setCircleImage(this.profileImageView, userUserProfilePictureUrl);
            BindingAdapters.setVerifiedBadge(this.nameView, User_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): User
        flag 1 (0x2L): null
    flag mapping end*/
}
