/*
 * Data-binding implementation that fills one row for a LiveViewer: full name, user name, profile
 * picture and at most one of two badges. setViewer and invalidateAll set dirty bits and ask for a
 * rebind. executeBindings later takes and clears those bits under the object's lock, reads the
 * viewer's fields and pushes them to the views. The merchant badge shows only for a viewer who is
 * both merchant and verified. The verified badge shows only for a verified viewer who is not a
 * merchant.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.live.R;
import com.belsarel.live.datamodel.LiveViewer;

import de.hdodenhof.circleimageview.CircleImageView;
import o.LiveViewerBinding;

public class LiveViewerBindingImpl extends LiveViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the profile image frame at slot 6 of the bindings array; it has an id but no binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_layout, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public LiveViewerBindingImpl(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 7-slot array with the root at slot 0 and the bound views at the
        // slots the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LiveViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (CircleImageView) bindings[1]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
        );
        // Clears the tags that data binding used to locate each view while mapping, now that the
        // views are held in fields.
        this.fullNameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.userNameText.setTag(null);
        this.merchantBadge.setTag(null);
        this.verifiedBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks every binding stale and setViewer adds bit 1; executeBindings tests both
            // together with mask 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not yet been pushed to the views.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewer is the only variable known here; any other id returns false, so the caller can
        // tell the value was not applied.
        if (BR.viewer == variableId) {
            setViewer((LiveViewer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewer(@Nullable LiveViewer viewer) {
        this.viewer = viewer;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewer);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are tracked (the count passed to super is 0), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change made while binding sets
            // fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveViewer viewer = this.viewer;
        Boolean viewerIsVerified = null;
        Boolean viewerIsMerchant = null;
        String viewerUserName = null;
        String viewerFullName = null;
        String viewerProfilePicture = null;
        boolean isVerified = false;
        boolean isMerchant = false;
        boolean isVerifiedMerchant = false;
        boolean isNotMerchant = false;
        boolean isVerifiedNotMerchant = false;

        int merchantBadgeVisibility = 0;
        int verifiedBadgeVisibility = 0;

        if ((dirtyFlags & 3) != 0) {
            // With a null viewer every read stays null, and safeUnbox turns the null Booleans into
            // false. Both badges then end up GONE and the two texts are set to null.
            if (viewer != null) {
                viewerIsVerified = viewer.isVerified();
                viewerUserName = viewer.getUserName();
                viewerFullName = viewer.getFullName();
                viewerProfilePicture = viewer.getProfilePicture();
                viewerIsMerchant = viewer.isMerchant();
            }
            isVerified = ViewDataBinding.safeUnbox(viewerIsVerified);
            isMerchant = ViewDataBinding.safeUnbox(viewerIsMerchant);
            // Bits 4 through 512 only record which branch was taken; of these, only bit 32 (set
            // when verified) is read again below.
            if ((dirtyFlags & 3) != 0) {
                if (isVerified) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isMerchant) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // read viewer.isMerchant && viewer.isVerified
            isVerifiedMerchant = (isMerchant) && (isVerified);
            if ((dirtyFlags & 3) != 0) {
                if (isVerifiedMerchant) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            // read viewer.isMerchant && viewer.isVerified ? View.VISIBLE : View.GONE
            merchantBadgeVisibility = ((isVerifiedMerchant) ? (View.VISIBLE) : (View.GONE));
        }
        // isNotMerchant is computed only when bit 32 is set, that is, when the viewer is verified.
        // That is the only case in which the ternary below reads it; otherwise it stays false.
        if ((dirtyFlags & 32) != 0) {

                // read !viewer.isMerchant
                isNotMerchant = !isMerchant;
        }

        if ((dirtyFlags & 3) != 0) {

            // read viewer.isVerified ? !viewer.isMerchant : false
            isVerifiedNotMerchant = ((isVerified) ? (isNotMerchant) : (false));
            if ((dirtyFlags & 3) != 0) {
                if (isVerifiedNotMerchant) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            // read viewer.isVerified && !viewer.isMerchant ? View.VISIBLE : View.GONE
            verifiedBadgeVisibility = ((isVerifiedNotMerchant) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.fullNameText, viewerFullName);
            // The picture string, which may be null, is handed to the app's ImageLoader together
            // with the circular image view.
            ImageLoader.INSTANCE.load(this.profileImage, viewerProfilePicture);
            TextViewBindingAdapter.setText(this.userNameText, viewerUserName);
            this.merchantBadge.setVisibility(merchantBadgeVisibility);
            this.verifiedBadge.setVisibility(verifiedBadgeVisibility);
        }
    }
}
