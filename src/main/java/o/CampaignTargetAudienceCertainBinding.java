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

/** Data binding of layout campaign_target_audience_certain: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignTargetAudienceCertainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioButton optionButton;

    @NonNull
    public final android.widget.LinearLayout autoSectionLinearLayout;

    public CampaignTargetAudienceCertainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.optionButton = root.findViewById(R.id.optionButton);
        this.autoSectionLinearLayout = root.findViewById(R.id.autoSectionLinearLayout);
    }

    @NonNull
    public static CampaignTargetAudienceCertainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_target_audience_certain, parent, attachToParent);
    }

    @NonNull
    public static CampaignTargetAudienceCertainBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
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
