package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;

/** Data binding of layout campaign_fragment_list_tabs: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentListTabsBinding extends ViewDataBinding {

    @NonNull
    public final View adCreditsLinearLayoutParent;
    @NonNull
    public final LinearLayout adCreditsLinearLayout;
    @NonNull
    public final TextView adCreditLabel;
    @NonNull
    public final TextView addCreditsGemsTextView;
    @NonNull
    public final ProgressBar adCreditProgressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View btnCreateCampaign;

    public CampaignFragmentListTabsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        adCreditsLinearLayoutParent = root.findViewById(R.id.adCreditsLinearLayoutParent);
        adCreditsLinearLayout = root.findViewById(R.id.adCreditsLinearLayout);
        adCreditLabel = root.findViewById(R.id.adCreditLabel);
        addCreditsGemsTextView = root.findViewById(R.id.addCreditsGemsTextView);
        adCreditProgressBar = root.findViewById(R.id.adCreditProgressBar);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        btnCreateCampaign = root.findViewById(R.id.btnCreateCampaign);
    }

    @NonNull
    public static CampaignFragmentListTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_list_tabs, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentListTabsBinding bind(@NonNull View view) {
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
