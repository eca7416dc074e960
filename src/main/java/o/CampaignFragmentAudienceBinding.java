package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;

/** Data binding of layout campaign_fragment_audience: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentAudienceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout pageIndicatorContainer;

    @NonNull
    public final android.widget.TextView statusRemarksTextView;

    @NonNull
    public final android.widget.TextView activeSavedChangesTextView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final android.widget.RadioGroup rgAudienceType;

    @NonNull
    public final android.widget.RadioButton rbAuto;

    @NonNull
    public final android.widget.RadioButton rbSpecific;

    @NonNull
    public final android.widget.RadioButton rbFollowers;

    @NonNull
    public final android.view.View clGender;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGender;

    @NonNull
    public final android.view.View clAge;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAgeRanges;

    @NonNull
    public final android.view.View clLocation;

    @NonNull
    public final android.widget.TextView tvSelectLocation;

    @NonNull
    public final android.widget.TextView tvAddLocation;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLocation;

    @NonNull
    public final android.view.View clInterests;

    @NonNull
    public final android.widget.TextView tvSelectInterests;

    @NonNull
    public final android.widget.TextView tvAddInterests;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInterests;

    @NonNull
    public final android.view.View clFollowers;

    @NonNull
    public final android.widget.FrameLayout flAddUsers;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUsers;

    @Nullable
    private Object viewModel;

    @Nullable
    private Object isNewSession;

    @Nullable
    private Object step;

    @Nullable
    private Object totalSteps;

    public CampaignFragmentAudienceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.pageIndicatorContainer = root.findViewById(R.id.pageIndicatorContainer);
        this.statusRemarksTextView = root.findViewById(R.id.statusRemarksTextView);
        this.activeSavedChangesTextView = root.findViewById(R.id.activeSavedChangesTextView);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.rgAudienceType = root.findViewById(R.id.rg_audience_type);
        this.rbAuto = root.findViewById(R.id.rb_auto);
        this.rbSpecific = root.findViewById(R.id.rb_specific);
        this.rbFollowers = root.findViewById(R.id.rb_followers);
        this.clGender = root.findViewById(R.id.cl_gender);
        this.rvGender = root.findViewById(R.id.rv_gender);
        this.clAge = root.findViewById(R.id.cl_age);
        this.rvAgeRanges = root.findViewById(R.id.rv_age_ranges);
        this.clLocation = root.findViewById(R.id.cl_location);
        this.tvSelectLocation = root.findViewById(R.id.tv_select_location);
        this.tvAddLocation = root.findViewById(R.id.tv_add_location);
        this.rvLocation = root.findViewById(R.id.rv_location);
        this.clInterests = root.findViewById(R.id.cl_interests);
        this.tvSelectInterests = root.findViewById(R.id.tv_select_interests);
        this.tvAddInterests = root.findViewById(R.id.tv_add_interests);
        this.rvInterests = root.findViewById(R.id.rv_interests);
        this.clFollowers = root.findViewById(R.id.cl_followers);
        this.flAddUsers = root.findViewById(R.id.fl_add_users);
        this.rvUsers = root.findViewById(R.id.rv_users);
    }

    @NonNull
    public static CampaignFragmentAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_audience, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentAudienceBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.viewModel = viewModel;
    }

    public void setIsNewSession(@Nullable Object isNewSession) {
        this.isNewSession = isNewSession;
    }

    public void setStep(@Nullable Object step) {
        this.step = step;
    }

    public void setTotalSteps(@Nullable Object totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
