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

/** Data binding of layout campaign_item_review_tag: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemReviewTagBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tagText;

    public CampaignItemReviewTagBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.tagText = root.findViewById(R.id.tag_text);
    }

    @NonNull
    public static CampaignItemReviewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_review_tag, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemReviewTagBinding bind(@NonNull View view) {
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
