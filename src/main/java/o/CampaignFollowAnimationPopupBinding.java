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

/** Data binding of layout campaign_follow_animation_popup: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFollowAnimationPopupBinding extends ViewDataBinding {

    @NonNull
    public final com.belsarel.campaigns.widget.CampaignRateAnimationView animation;

    @NonNull
    public final android.widget.FrameLayout backgroundFrameLayout;

    public CampaignFollowAnimationPopupBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.animation = root.findViewById(R.id.animation);
        this.backgroundFrameLayout = root.findViewById(R.id.backgroundFrameLayout);
    }

    @NonNull
    public static CampaignFollowAnimationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_follow_animation_popup, parent, attachToParent);
    }

    @NonNull
    public static CampaignFollowAnimationPopupBinding bind(@NonNull View view) {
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
