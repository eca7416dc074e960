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

/** Data binding of layout campaign_fragment_ad_performance_result_detail: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentAdPerformanceResultDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.chip.ChipGroup audienceChipGroup;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView audienceList;

    @NonNull
    public final android.widget.FrameLayout detailsProgressLoadingFrameLayout;

    @NonNull
    public final androidx.viewbinding.ViewBinding errorView;

    @NonNull
    public final binding.LoadingViewBinding loadingView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionList;

    @NonNull
    public final android.widget.TextView totalLabel;

    @NonNull
    public final android.widget.TextView totalValue;

    @NonNull
    public final android.widget.ImageView iv_error_loading;

    @NonNull
    public final android.widget.TextView tv_error_loading;

    @NonNull
    public final android.widget.TextView tv_error_description;

    @NonNull
    public final android.widget.TextView tv_try_again;

    public CampaignFragmentAdPerformanceResultDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.audienceChipGroup = root.findViewById(R.id.audienceChipGroup);
        this.audienceList = root.findViewById(R.id.audienceList);
        this.detailsProgressLoadingFrameLayout = root.findViewById(R.id.detailsProgressLoadingFrameLayout);
        View error = root.findViewById(R.id.errorView);
        this.errorView = () -> error;
        this.loadingView = binding.LoadingViewBinding.bind(root.findViewById(R.id.loadingView));
        this.sectionList = root.findViewById(R.id.sectionList);
        this.totalLabel = root.findViewById(R.id.totalLabel);
        this.totalValue = root.findViewById(R.id.totalValue);
        this.iv_error_loading = root.findViewById(R.id.iv_error_loading);
        this.tv_error_loading = root.findViewById(R.id.tv_error_loading);
        this.tv_error_description = root.findViewById(R.id.tv_error_description);
        this.tv_try_again = root.findViewById(R.id.tv_try_again);
    }

    @NonNull
    public static CampaignFragmentAdPerformanceResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_ad_performance_result_detail, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentAdPerformanceResultDetailBinding bind(@NonNull View view) {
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
