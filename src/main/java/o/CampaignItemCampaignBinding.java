package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;
import com.belsarel.campaigns.datamodel.CampaignListItem;

/** Data binding of layout campaign_item_campaign: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemCampaignBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView budgetTextView;
    @NonNull
    public final TextView estimatedEngagementLabelTextView;
    @NonNull
    public final TextView estimatedReachTextView;
    @NonNull
    public final ImageView thumbnailImageView;
    @NonNull
    public final ImageView currentCountryImageView;
    @NonNull
    public final TextView engagementTextView;
    @NonNull
    public final TextView viewsTextView;
    @NonNull
    public final TextView statusTextView;

    @Nullable
    protected CampaignListItem mItem;

    public CampaignItemCampaignBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        titleTextView = root.findViewById(R.id.titleTextView);
        budgetTextView = root.findViewById(R.id.budgetTextView);
        estimatedEngagementLabelTextView = root.findViewById(R.id.estimatedEngagementLabelTextView);
        estimatedReachTextView = root.findViewById(R.id.estimatedReachTextView);
        thumbnailImageView = root.findViewById(R.id.thumbnailImageView);
        currentCountryImageView = root.findViewById(R.id.currentCountryImageView);
        engagementTextView = root.findViewById(R.id.engagementTextView);
        viewsTextView = root.findViewById(R.id.viewsTextView);
        statusTextView = root.findViewById(R.id.statusTextView);
    }

    public void setItem(@Nullable CampaignListItem item) {
        mItem = item;
    }

    @Nullable
    public CampaignListItem getItem() {
        return mItem;
    }

    @NonNull
    public static CampaignItemCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_campaign, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemCampaignBinding bind(@NonNull View view) {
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
