/*
 * Data binding for the notification settings screen. It watches four LiveData values of the view
 * model, namely loading, settings, config and enabled, and pushes them onto a progress bar and two
 * triple-setting views. Observer callbacks and setters only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the
 * LiveData whose bits are set, re-registers the observers, and updates only the affected views.
 * The flag mapping at the end of the class tells which bit stands for what.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.belsarel.android.notification.NotificationTripleSettingView;
import com.belsarel.android.notification.model.NotificationConfig;

/**
 * A {@link ViewDataBinding} implementation for the notification settings screen.
 */
public class NotificationSettingsBinding extends NotificationSettingsBindingBase {
    /**
     * With no included layouts and no id map, mapBindings finds the four views only through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    public NotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds the root at index 0, the settings views at 1 and 2, and the
        // progress bar at 3. The 4 passed to super is the number of observed fields, matching
        // slots 0 to 3 in onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ProgressBar) bindings[3]
            , (NotificationTripleSettingView) bindings[2]
            , (NotificationTripleSettingView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSetting.setTag(null);
        this.secondSetting.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Every read mask below includes bit 0x20, so the first executeBindings refreshes all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses no work, because 0x20 alone already selects
                // every read and view update.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // 24 is the viewModel variable's id, the same one passed to notifyPropertyChanged below.
        // Any other id returns false so the caller knows this layout lacks that variable.
        if (24 == variableId) {
            setViewModel((NotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so a new view model causes every LiveData to be read
            // and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 settings, 2
        // config, 3 enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSettings((MutableLiveData<NotificationConfig>) object, fieldId);
            case 2 :
                return onChangeViewModelConfig((MutableLiveData<NotificationConfig>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its own bit only for fieldId 0, the change to the whole LiveData value.
     * It returns true so the base class schedules a rebind.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettings(MutableLiveData<NotificationConfig> ViewModelSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfig(MutableLiveData<NotificationConfig> ViewModelConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVisible = 0;
        MutableLiveData<NotificationConfig> viewModelSettings = null;
        NotificationConfig viewModelSettingsGetValue = null;
        MutableLiveData<NotificationConfig> viewModelConfig = null;
        NotificationConfig viewModelConfigGetValue = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean safeUnboxViewModelLoading = false;
        MutableLiveData<Boolean> viewModelEnabled = null;
        Boolean viewModelEnabledGetValue = null;
        boolean safeUnboxViewModelEnabled = false;
        NotificationViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5, the LiveData, view-model and invalidate bits.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is the loading bit plus the view-model and invalidate bits. Example: a
                // change to loading alone (0x1) runs this block but none of the three blocks after
                // it.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Slot 0 now watches this LiveData, so its changes come back through
                        // onFieldChange(0, …). With a null view model, the null passed here clears
                        // the slot.
                        updateLiveDataRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }


                        // safeUnbox turns null into false, so a missing view model or an unset
                        // value hides the progress bar.
                        safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // Bits 0x40 and 0x80 are set only on the local copy and never reach
                    // mDirtyFlags.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(safeUnboxViewModelLoading) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVisible = ((safeUnboxViewModelLoading) ? (View.VISIBLE) : (View.GONE));
                }

                // The settings value may stay null and is passed to setSelected as is.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.settings
                            viewModelSettings = viewModel.getSettings();
                        }
                        updateLiveDataRegistration(1, viewModelSettings);


                        if (viewModelSettings != null) {
                            // read viewModel.settings.getValue()
                            viewModelSettingsGetValue = viewModelSettings.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.config
                            viewModelConfig = viewModel.getConfig();
                        }
                        updateLiveDataRegistration(2, viewModelConfig);


                        if (viewModelConfig != null) {
                            // read viewModel.config.getValue()
                            viewModelConfigGetValue = viewModelConfig.getValue();
                        }
                }
                // The enabled flag feeds both settings views below.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.getEnabled();
                        }
                        updateLiveDataRegistration(3, viewModelEnabled);


                        if (viewModelEnabled != null) {
                            // read viewModel.enabled.getValue()
                            viewModelEnabledGetValue = viewModelEnabled.getValue();
                        }


                        // A null enabled value unboxes to false, which disables both settings.
                        safeUnboxViewModelEnabled = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
                }
        }
        // Each view update is gated by the same mask as its read, so a view is only touched when
        // its value was just read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The first view is selected from settings and the second from config, two separate
            // LiveData slots.
            this.firstSetting.setSelected(viewModelSettingsGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.firstSetting.setEnabled(safeUnboxViewModelEnabled);
            this.secondSetting.setEnabled(safeUnboxViewModelEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Updated after the enable step. The two steps touch different properties, so the
            // order carries no dependency.
            this.secondSetting.setSelected(viewModelConfigGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.settings
        flag 2 (0x4L): viewModel.config
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
