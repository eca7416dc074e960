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

/** Data binding of layout campaign_fragment_section_category: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentSectionCategoryBinding extends ViewDataBinding {

    @NonNull
    public final com.belsarel.campaigns.ui.list.CampaignRecyclerView sectionRecyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    public CampaignFragmentSectionCategoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.sectionRecyclerView = root.findViewById(R.id.sectionRecyclerView);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
    }

    @NonNull
    public static CampaignFragmentSectionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_section_category, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentSectionCategoryBinding bind(@NonNull View view) {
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
