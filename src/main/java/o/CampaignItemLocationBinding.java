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

/** Data binding of layout campaign_item_location: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemLocationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView locationNameText;

    @NonNull
    public final android.widget.ImageView locationSelectButton;

    @NonNull
    public final View locationDivider;

    public CampaignItemLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.locationNameText = root.findViewById(R.id.locationNameText);
        this.locationSelectButton = root.findViewById(R.id.locationSelectButton);
        this.locationDivider = root.findViewById(R.id.locationDivider);
    }

    @NonNull
    public static CampaignItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_location, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemLocationBinding bind(@NonNull View view) {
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
