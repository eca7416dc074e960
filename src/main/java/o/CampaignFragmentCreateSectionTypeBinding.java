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

/** Data binding of layout campaign_fragment_create_section_type: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentCreateSectionTypeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cvCardExisting;

    @NonNull
    public final androidx.cardview.widget.CardView cvCardOwn;

    @NonNull
    public final android.widget.TextView tvExistingMinimum;

    @NonNull
    public final android.widget.TextView tvOr;

    @NonNull
    public final android.widget.TextView tvOwnMinimum;

    public CampaignFragmentCreateSectionTypeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cvCardExisting = root.findViewById(R.id.cv_card_existing);
        this.cvCardOwn = root.findViewById(R.id.cv_card_own);
        this.tvExistingMinimum = root.findViewById(R.id.tv_existing_minimum);
        this.tvOr = root.findViewById(R.id.tv_or);
        this.tvOwnMinimum = root.findViewById(R.id.tv_own_minimum);
    }

    @NonNull
    public static CampaignFragmentCreateSectionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_create_section_type, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentCreateSectionTypeBinding bind(@NonNull View view) {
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
