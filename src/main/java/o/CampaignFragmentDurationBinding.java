package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.CampaignDurationViewModel;
import com.belsarel.R;
import java.text.SimpleDateFormat;

/** Data binding of layout campaign_fragment_duration: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentDurationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final android.widget.ImageView ivStartDate;

    @NonNull
    public final android.widget.LinearLayout pageIndicatorContainer;

    @NonNull
    public final android.widget.LinearLayout selectStartDateLinearLayout;

    @NonNull
    public final android.widget.TextView statusRemarksTextView;

    @NonNull
    public final android.widget.CompoundButton switchDeliverAsap;

    @NonNull
    public final android.widget.TextView tvStartDate;

    @NonNull
    public final android.widget.TextView tvStartDateTitle;

    @Nullable
    protected CampaignDurationViewModel viewModel;

    @Nullable
    protected Object totalSteps;

    @Nullable
    protected Object currentStep;

    @Nullable
    protected Object isCampaignTypeInStore;

    private boolean dirty = true;

    public CampaignFragmentDurationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 1);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.ivStartDate = root.findViewById(R.id.ivStartDate);
        this.pageIndicatorContainer = root.findViewById(R.id.pageIndicatorContainer);
        this.selectStartDateLinearLayout = root.findViewById(R.id.selectStartDateLinearLayout);
        this.statusRemarksTextView = root.findViewById(R.id.statusRemarksTextView);
        this.switchDeliverAsap = root.findViewById(R.id.switchDeliverAsap);
        this.tvStartDate = root.findViewById(R.id.tvStartDate);
        this.tvStartDateTitle = root.findViewById(R.id.tvStartDateTitle);
    }

    @Nullable
    public CampaignDurationViewModel getViewModel() {
        return viewModel;
    }

    /** The start time shows as the view model's start date changes. */
    public void setViewModel(@Nullable CampaignDurationViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public Object getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(@Nullable Object totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Nullable
    public Object getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(@Nullable Object currentStep) {
        this.currentStep = currentStep;
    }

    @Nullable
    public Object getIsCampaignTypeInStore() {
        return isCampaignTypeInStore;
    }

    public void setIsCampaignTypeInStore(@Nullable Object isCampaignTypeInStore) {
        this.isCampaignTypeInStore = isCampaignTypeInStore;
    }

    @NonNull
    public static CampaignFragmentDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_duration, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentDurationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        LiveData<String> startDatetime = viewModel != null ? viewModel.startDatetime() : null;
        updateLiveDataRegistration(0, startDatetime);
        String value = startDatetime != null ? startDatetime.getValue() : null;
        tvStartDate.setText(value != null ? new SimpleDateFormat("MMMM dd, yyyy h:mm aa").format(DateFormats.DateParser.parseDate(value)) : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }
}
