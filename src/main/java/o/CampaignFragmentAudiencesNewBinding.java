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

/** Data binding of layout campaign_fragment_audiences_new: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentAudiencesNewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView actionText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView audiencesList;

    @NonNull
    public final android.widget.FrameLayout contentContainer;

    @NonNull
    public final android.widget.TextView emptyText;

    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView titleText;

    public CampaignFragmentAudiencesNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.actionText = root.findViewById(R.id.actionText);
        this.audiencesList = root.findViewById(R.id.audiencesList);
        this.contentContainer = root.findViewById(R.id.contentContainer);
        this.emptyText = root.findViewById(R.id.emptyText);
        this.footerLayout = root.findViewById(R.id.footerLayout);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.titleText = root.findViewById(R.id.titleText);
    }

    @NonNull
    public static CampaignFragmentAudiencesNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_audiences_new, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentAudiencesNewBinding bind(@NonNull View view) {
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
