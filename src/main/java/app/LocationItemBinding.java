/*
 * Data binding for a location list item with three variables: selected sets the start margin of
 * the icon container, location sets the name text, and hidden sets the state icon's visibility.
 * Each setter records a dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits and updates only the views whose variables changed, with bit 0x8 marking everything
 * dirty.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Location;

public class LocationItemBinding extends BaseLocationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only iv_location is located by id, into slot 4 of the five-slot array filled by
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_location, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final View iconContainer;
    /**
     * Starts at -1 with all bits dirty, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public LocationItemBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // mapBindings walks the root and fills five slots, which the private constructor casts
        // into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.stateIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconContainer = (View) bindings[3];
        this.iconContainer.setTag(null);
        this.locationNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still passes every mask tested in executeBindings, so the first
                // pass updates all three views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than selected, location and hidden; a value of the wrong
        // type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BindingIds.location == variableId) {
            setLocation((Location) variable);
        }
        else if (BindingIds.hidden == variableId) {
            setHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // observers of the property, then request a rebind.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.location);
        super.requestRebind();
    }
    @Override
    public void setHidden(@Nullable Boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.hidden);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this method
        // sets a new bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        float selectedIconContainerAndroidDimenDimen16IconContainerAndroidDimenDimen0 = 0f;
        Location location = mLocation;
        Boolean hidden = mHidden;
        String locationName = null;
        // Mask 0x9 is the selected bit plus the all bit; 0xa and 0xc pair the location and hidden
        // bits with it in the same way.
        if ((dirtyFlags & 0x9L) != 0) {

            boolean selectedJavaLangObjectNullSelectedDynamicViewDrawableDynamicViewDrawableContainerC = false;

                // safeUnbox turns a null selected into false, so an unset value gives the dimen_0
                // margin.
                selectedJavaLangObjectNullSelectedDynamicViewDrawableDynamicViewDrawableContainerC = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedJavaLangObjectNullSelectedDynamicViewDrawableDynamicViewDrawableContainerC) {
                        // These branch bits live only in the local copy and never reach
                        // mDirtyFlags.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                selectedIconContainerAndroidDimenDimen16IconContainerAndroidDimenDimen0 = selectedJavaLangObjectNullSelectedDynamicViewDrawableDynamicViewDrawableContainerC
                    ? iconContainer.getResources().getDimension(R.dimen.dimen_16)
                    : iconContainer.getResources().getDimension(R.dimen.dimen_0);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // A null location leaves locationName null, and the text view is given null.
            if (location != null) {
                // read location.getName()
                locationName = location.getName();
            }
        }
        int ifFalseXhiddenDynamicViewDrawableDynamicViewVisibleInvisible = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            boolean hiddenJavaLangObjectNullHiddenDynamicViewDrawableDynamicViewDrawableContainerC = false;

            hiddenJavaLangObjectNullHiddenDynamicViewDrawableDynamicViewDrawableContainerC = ViewDataBinding.safeUnbox(hidden);
            if ((dirtyFlags & 0xcL) != 0) {
                if(hiddenJavaLangObjectNullHiddenDynamicViewDrawableDynamicViewDrawableContainerC) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Hidden true gives GONE; false or null gives VISIBLE.
            if (hiddenJavaLangObjectNullHiddenDynamicViewDrawableDynamicViewDrawableContainerC) { ifFalseXhiddenDynamicViewDrawableDynamicViewVisibleInvisible = View.GONE; }
            else { ifFalseXhiddenDynamicViewDrawableDynamicViewVisibleInvisible = View.VISIBLE; }
        }

        // Example: after only setHidden(true), dirtyFlags is 0x4; 0x4 & 0x9 and 0x4 & 0xa are both
        // zero, so only this block runs and the state icon becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            this.stateIcon.setVisibility(ifFalseXhiddenDynamicViewDrawableDynamicViewVisibleInvisible);

        }
        if ((dirtyFlags & 0x9L) != 0) {

            o.BindingAdapters.setLayoutMarginStart(this.iconContainer, selectedIconContainerAndroidDimenDimen16IconContainerAndroidDimenDimen0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.locationNameText, locationName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
