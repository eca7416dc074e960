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

/** Data binding of layout campaign_fragment_target_interests: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentTargetInterestsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView allList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chosenList;

    @NonNull
    public final android.widget.TextView resultsText;

    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView suggestedList;

    @Nullable
    protected app.InterestsViewModel mViewModel;

    public CampaignFragmentTargetInterestsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.allList = root.findViewById(R.id.allList);
        this.chosenList = root.findViewById(R.id.chosenList);
        this.resultsText = root.findViewById(R.id.resultsText);
        this.searchView = root.findViewById(R.id.searchView);
        this.suggestedList = root.findViewById(R.id.suggestedList);
    }

    @NonNull
    public static CampaignFragmentTargetInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_target_interests, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentTargetInterestsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    public void setViewModel(@Nullable app.InterestsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public app.InterestsViewModel getViewModel() {
        return mViewModel;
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
