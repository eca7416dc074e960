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

/** Data binding of layout campaign_fragment_target_location: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentTargetLocationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView locationList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;

    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @Nullable
    protected Object viewModel;

    public CampaignFragmentTargetLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.locationList = root.findViewById(R.id.locationList);
        this.searchResultList = root.findViewById(R.id.searchResultList);
        this.searchView = root.findViewById(R.id.searchView);
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @NonNull
    public static CampaignFragmentTargetLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_target_location, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentTargetLocationBinding bind(@NonNull View view) {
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
