/*
 * Binds a notification settings screen to NotificationSettingsViewModel: three LiveData booleans
 * (loading, error, checked) drive a progress bar, content and scroll containers, a switch, several
 * text views and an included error layout. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-reads just the values whose bits are set, and pushes the results into the views. The included
 * error binding gets the same view model and lifecycle owner and is rebound at the end of each
 * pass.
 */
package shared;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.belsarel.R;

public class NotificationSettingsBinding extends o.FragmentNotificationSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView2;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final ScrollView mboundView1;
    private final NotificationSettingsErrorBinding mboundView10;
    // bits 0-2: loading, error and checked live data; bit 3: view model; bit 4: invalidate all
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Registers the error layout as an include under the root, landing in slot 10 of the
        // 11-slot bindings array.
        sIncludes.setIncludes(0, new String[]{"adapter_notification_settings_error"}, new int[]{10}, new int[]{R.layout.adapter_notification_settings_error});
        sViewsWithIds = null;
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills the 11-slot array that the private constructor
        // then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0 to 2 used in
        // executeBindings; slots 3 to 9 become the superclass view fields.
        super(bindingComponent, root, 3, (TextView) bindings[7], (TextView) bindings[6], (ProgressBar) bindings[9],
                (TextView) bindings[5], (TextView) bindings[4], (androidx.appcompat.widget.SwitchCompat) bindings[3],
                (TextView) bindings[8]);
        // Setting -1 turns on every bit; the invalidateAll call below then replaces it with 16.
        this.mDirtyFlags = -1;
        this.title.setTag(null);
        this.description.setTag(null);
        this.progressbar_bar.setTag(null);
        this.mboundView10 = (NotificationSettingsErrorBinding) bindings[10];
        // Links the included error binding to this binding as its container.
        setContainedBinding(this.mboundView10);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitle_start.setTag(null);
        this.label.setTag(null);
        this.toggle.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4 (16), which every mask tested in executeBindings includes, so the
            // next pass recomputes every view.
            this.mDirtyFlags = 16;
        }
        this.mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included error binding has
            // unapplied changes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 24 is routed to setViewModel; any other id leaves the binding untouched and
        // returns false.
        if (24 == variableId) {
            setViewModel((NotificationSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NotificationSettingsViewModel Callback) {
        this.viewModel = Callback;
        synchronized (this) {
            // Bit 3 (8) makes the next pass fetch all three LiveData objects from the new model
            // and pass the model to the error layout.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for error
        // and 2 for checked.
        switch (localFieldId) {
            case 0:
                return onChangeData0((MutableLiveData) object, fieldId);
            case 1:
                return onChangeData1((MutableLiveData) object, fieldId);
            case 2:
                return onChangeData2((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeData0(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        // Only fieldId 0 marks the loading value dirty; other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeData1(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeData2(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NotificationSettingsViewModel Callback = this.viewModel;
        Boolean checkedValue = null;
        MutableLiveData<Boolean> checkedData = null;
        boolean notLoading;
        int scrollVisibility;
        int errorVisibility;
        boolean checked;
        int progressVisibility;
        int contentVisibility;
        boolean switchEnabled;
        // Masks used below: 31 is any change, 29 covers loading, checked, model and invalidate, 25
        // covers loading, model and invalidate, 26 covers error, model and invalidate, 28 covers
        // checked, model and invalidate, and 24 covers model and invalidate.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 29) != 0) {
                MutableLiveData<Boolean> loadingData;
                if (Callback != null) {
                    loadingData = Callback.getLoading();
                } else {
                    loadingData = null;
                }
                // Observes the loading LiveData under slot 0, so its changes reach onChangeData0.
                updateLiveDataRegistration(0, loadingData);
                // A null model, a null LiveData or a null value all unbox to false, so the screen
                // is then treated as not loading.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    if (loading) {
                        dirtyFlags |= 256 | 16384;
                    } else {
                        dirtyFlags |= 128 | 8192;
                    }
                }
                // For example, loading true gives progress VISIBLE (0) and content GONE (8), and
                // loading false gives the reverse.
                if ((dirtyFlags & 25) != 0) {
                    if (loading) {
                        progressVisibility = 0;
                    } else {
                        progressVisibility = 8;
                    }
                    if (loading) {
                        contentVisibility = 8;
                    } else {
                        contentVisibility = 0;
                    }
                } else {
                    progressVisibility = 0;
                    contentVisibility = 0;
                }
                notLoading = !loading;
                // Bit 64 records that loading is false; it decides below whether the checked value
                // is read again for the text views.
                if ((dirtyFlags & 29) != 0) {
                    if (notLoading) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if ((dirtyFlags & 25) != 0) {
                    // The switch is enabled only while nothing is loading.
                    switchEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notLoading));
                } else {
                    switchEnabled = false;
                }
            } else {
                notLoading = false;
                progressVisibility = 0;
                contentVisibility = 0;
                switchEnabled = false;
            }
            if ((dirtyFlags & 26) != 0) {
                MutableLiveData<Boolean> errorData;
                if (Callback != null) {
                    errorData = Callback.getError();
                } else {
                    errorData = null;
                }
                // Observes the error LiveData under slot 1, so its changes reach onChangeData1.
                updateLiveDataRegistration(1, errorData);
                boolean error = ViewDataBinding.safeUnbox(errorData != null ? errorData.getValue() : null);
                // An error hides the scroll view (8) and shows the error layout (0); no error does
                // the opposite.
                if (error) {
                    dirtyFlags |= 1024 | 4096;
                } else {
                    dirtyFlags |= 512 | 2048;
                }
                if (error) {
                    scrollVisibility = 8;
                } else {
                    scrollVisibility = 0;
                }
                if (error) {
                    errorVisibility = 0;
                } else {
                    errorVisibility = 8;
                }
            } else {
                scrollVisibility = 0;
                errorVisibility = 0;
            }
            if ((dirtyFlags & 28) != 0) {
                if (Callback != null) {
                    checkedData = Callback.getChecked();
                } else {
                    checkedData = null;
                }
                // Observes the checked LiveData under slot 2; a null value unboxes to an unchecked
                // switch.
                updateLiveDataRegistration(2, checkedData);
                if (checkedData != null) {
                    checkedValue = checkedData.getValue();
                }
                checked = ViewDataBinding.safeUnbox(checkedValue);
            } else {
                checked = false;
            }
        } else {
            notLoading = false;
            scrollVisibility = 0;
            errorVisibility = 0;
            checked = false;
            progressVisibility = 0;
            contentVisibility = 0;
            switchEnabled = false;
        }
        boolean textsEnabled;
        if ((dirtyFlags & 64) != 0) {
            // Re-reads checked only when not loading, falling back to the LiveData fetched above
            // if the model is null.
            MutableLiveData<Boolean> checkedData2 = Callback != null ? Callback.getChecked() : checkedData;
            updateLiveDataRegistration(2, checkedData2);
            checked = ViewDataBinding.safeUnbox(checkedData2 != null ? checkedData2.getValue() : checkedValue);
            // Texts are enabled only while the switch is off. For example, not loading and
            // unchecked gives true, and not loading and checked gives false.
            textsEnabled = !checked;
        } else {
            textsEnabled = false;
        }
        // Forces the texts disabled while loading, and also when none of the mask 29 bits changed.
        if ((dirtyFlags & 29) == 0 || !notLoading) {
            textsEnabled = false;
        }
        if ((dirtyFlags & 29) != 0) {
            this.title.setEnabled(textsEnabled);
            this.description.setEnabled(textsEnabled);
            this.subtitle_start.setEnabled(textsEnabled);
            this.label.setEnabled(textsEnabled);
            this.summary.setEnabled(textsEnabled);
        }
        if ((dirtyFlags & 25) != 0) {
            this.progressbar_bar.setVisibility(progressVisibility);
            this.mboundView2.setVisibility(contentVisibility);
            this.toggle.setEnabled(switchEnabled);
        }
        // Hands the model to the error layout only when the model changed or on a full invalidate.
        if ((24 & dirtyFlags) != 0) {
            this.mboundView10.setViewModel(Callback);
        }
        if ((dirtyFlags & 26) != 0) {
            this.mboundView10.getRoot().setVisibility(errorVisibility);
            this.mboundView1.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 28) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
        // Applies the included error binding's pending changes after this binding's own.
        executeBindingsOn(this.mboundView10);
    }
}
