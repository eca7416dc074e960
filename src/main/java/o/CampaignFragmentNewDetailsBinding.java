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

/**
 * Data binding of layout campaign_fragment_new_details (the ad's details, o.CampaignDetailsFragment): its views with ids,
 * found once when the layout is bound; the mapper builds it.
 */
public class CampaignFragmentNewDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.FrameLayout detailsProgressLoadingFrameLayout;

    @NonNull
    public final binding.LoadingViewBinding loadingView;

    @NonNull
    public final androidx.viewbinding.ViewBinding errorView;

    public CampaignFragmentNewDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.detailsProgressLoadingFrameLayout = root.findViewById(R.id.detailsProgressLoadingFrameLayout);
        this.loadingView = binding.LoadingViewBinding.bind(root.findViewById(R.id.loadingView));
        View error = root.findViewById(R.id.errorView);
        this.errorView = () -> error;
    }

    @NonNull
    public static CampaignFragmentNewDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_new_details, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentNewDetailsBinding bind(@NonNull View view) {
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
