/*
 * Binds a user row: setItem stores a User and marks it dirty, and executeBindings later copies the
 * user's name into nameTextView and passes the profile image URL to
 * app.BindingAdaptersKt.loadImageUrl. dirtyFlags uses bit 1 for the item and bit 4 for a full
 * invalidation; executeBindings takes and clears the flags under the lock, then writes the views
 * only if one of those bits was set. The checked value is stored but never read while binding.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserItemBinding extends UserItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the image layout and checkbox have id entries; slots 1 and 2 (image and name) are
        // mapped without one, and the constructor clears their tags just as it does the root's.
        sparseIntArray.put(R.id.profile_image_layout, 3);
        sparseIntArray.put(R.id.userCheckBox, 4);
    }

    public UserItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private UserItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CircleImageView) objArr[1], (FrameLayout) objArr[3], (CheckBox) objArr[4], (TextView) objArr[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootView = constraintLayout;
        constraintLayout.setTag(null);
        this.profileImageView.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces a full rebind; executeBindings tests it together with the item bit
            // through the mask 5.
            this.dirtyFlags = 4;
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
    public boolean setVariable(int i, Object obj) {
        // Unknown variable ids return false; a value of the wrong type for item or checked fails
        // the cast with ClassCastException.
        if (BR.item == i) {
            setItem((User) obj);
            return true;
        } else if (BR.checked != i) {
            return false;
        } else {
            setChecked((Boolean) obj);
            return true;
        }
    }

    @Override // o.UserItemBindingBase
    public void setItem(User user) {
        this.item = user;
        synchronized (this) {
            // OR keeps bits already pending, for example 4 becomes 5 if setItem runs before the
            // first bind.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // o.UserItemBindingBase
    public void setChecked(Boolean bool) {
        // Sets no dirty bit and requests no rebind.
        this.checked = bool;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User user = this.item;
        // Mask 5 keeps bits 1 and 4: after construction the flags are 4, so 4 & 5 = 4 and the
        // views are written even if no item was set.
        long j2 = j & 5;
        String str3 = null;
        // With no user, both the image adapter and the name text receive null.
        if (j2 == 0 || user == null) {
            str = null;
        } else {
            String name = user.getName();
            String profileImageUrl = user.getProfileImageUrl();
            str = name;
            str3 = profileImageUrl;
        }
        if (j2 != 0) {
            app.BindingAdaptersKt.loadImageUrl(this.profileImageView, str3);
            str2 = str;
        } else {
            str2 = null;
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
