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

/** Data binding of layout campaign_fragment_privacy: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final android.widget.RadioGroup privacyGroup;

    @NonNull
    public final android.widget.RadioButton rbFollowers;

    @NonNull
    public final android.widget.TextView tvDescriptionTitle;

    @Nullable
    protected Object isExisting;

    @Nullable
    protected Object totalSteps;

    public CampaignFragmentPrivacyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.privacyGroup = root.findViewById(R.id.privacyGroup);
        this.rbFollowers = root.findViewById(R.id.rb_followers);
        this.tvDescriptionTitle = root.findViewById(R.id.tvDescriptionTitle);
    }

    @Nullable
    public Object getIsExisting() {
        return isExisting;
    }

    public void setIsExisting(@Nullable Object isExisting) {
        this.isExisting = isExisting;
    }

    @Nullable
    public Object getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(@Nullable Object totalSteps) {
        this.totalSteps = totalSteps;
    }

    @NonNull
    public static CampaignFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_privacy, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentPrivacyBinding bind(@NonNull View view) {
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
