/*
 * Binds the target-location screen: a LocationSearchViewModel's two LiveData lists drive the
 * visibility of the location list, the visibility of an action view and the text of a label.
 * Changes arrive by setViewModel or from observed LiveData through onFieldChange, and each sets a
 * bit in mDirtyFlags under the object's lock and leads to a rebind. executeBindings then takes and
 * clears those bits and recomputes only the views whose masks match. A click on the action view
 * goes through an IndexedClickListener back into onItemClick, which forwards to the view model.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Location;

import java.util.List;

import app.LocationSearchViewModel;

public class LocationSearchBinding extends CampaignFragmentTargetLocationBinding  implements IndexedClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 are found by id; slots 1 to 3 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_location, 4);
        sViewsWithIds.put(R.id.rv_locations, 5);
    }
    private final LinearLayout linearLayout;
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits: 0x1 locations LiveData, 0x2 selected-locations LiveData, 0x4 view model, 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LocationSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.locationList.setTag(null);
        this.actionView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, so onItemClick can ignore its sourceId.
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll sets 0x8, so the click listener is attached on the first bind and
            // after later full invalidations, not on data changes.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LocationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LocationSearchViewModel Messages) {
        this.viewModel = Messages;
        synchronized(this) {
            // Setting 0x4 dirties both the list mask 0xd and the label mask 0xe, so every view is
            // recomputed for the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onFirstLocationsChanged((LiveData<List<Location>>) object, fieldId);
            case 1 :
                return onSecondLocationsChanged((LiveData<List<Location>>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLocationsChanged(LiveData<List<Location>> object, int fieldId) {
        // Only a whole-object change marks the list dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLocationsChanged(LiveData<List<Location>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made while views are updated set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationSearchViewModel Messages = viewModel;
        java.util.List<Location> selectedLocations = null;
        java.lang.String labelText = null;
        int actionVisibility = 0;
        int locationListVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 or 0x8, so a change to the selected list alone (0x2) skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {

                LiveData<List<Location>> locationsData = Messages != null ? Messages.getLocations() : null;
                // Observes the current LiveData in slot 0; later changes reach onFieldChange with
                // local id 0.
                updateLiveDataRegistration(0, locationsData);

                List<Location> locations = null;
                if (locationsData != null) {
                    locations = locationsData.getValue();
                }

                // A null LiveData, null value or empty list gives size 0, so hasLocations is false
                // and the list becomes GONE.
                boolean hasLocations = (locations != null ? locations.size() : 0) > 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(hasLocations) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                locationListVisibility = hasLocations ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xeL) != 0) {

                LiveData<List<Location>> selectedLocationsData = Messages != null ? Messages.getSelectedLocations() : null;
                updateLiveDataRegistration(1, selectedLocationsData);

                if (selectedLocationsData != null) {
                    selectedLocations = selectedLocationsData.getValue();
                }

                // A null selection counts as non-empty here: the label uses the selected string
                // and the action stays visible; only an empty list picks the suggested label and
                // hides the action.
                boolean selectionEmpty = selectedLocations != null ? selectedLocations.isEmpty() : false;
                if((dirtyFlags & 0xeL) != 0) {
                    if(selectionEmpty) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }

                labelText = this.labelView.getResources().getString(selectionEmpty ? R.string.campaign_label_suggested : R.string.campaign_label_selected);

                // actionVisibility otherwise keeps its initial 0, which equals View.VISIBLE.
                if (selectionEmpty) {
                    actionVisibility = View.GONE;
                }
            }
        }
            if ((dirtyFlags & 0xdL) != 0) {
                this.locationList.setVisibility(locationListVisibility);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                this.actionView.setOnClickListener(mCallback);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                this.actionView.setVisibility(actionVisibility);
                TextViewBindingAdapter.setText(this.labelView, labelText);
            }
    }

    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean trackBoolean = false;
        LocationSearchViewModel Messages = viewModel;
        // Clicks before a view model is set do nothing.
        trackBoolean = Messages != null;
        if (trackBoolean) {
            Messages.onActionClick();
        }
    }
}
