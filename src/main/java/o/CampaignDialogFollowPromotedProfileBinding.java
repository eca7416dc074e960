package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;

/** Data binding of layout campaign_dialog_follow_promoted_profile: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignDialogFollowPromotedProfileBinding extends ViewDataBinding {
    public final LinearLayout followRewardButtonParentLinearLayout;
    public final CheckBox followCheckBox;
    public final ImageView closeImageView;
    public final TextView followerCountTextView;
    public final TextView whenFollowTextView;
    public final ImageView followRewardCountryBudgetImageView;
    public final TextView followRewardCountTextView;
    public final ImageView followRewardButtonCountryBudgetImageView;
    public final TextView descriptionTextView;

    public CampaignDialogFollowPromotedProfileBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        followRewardButtonParentLinearLayout = root.findViewById(R.id.followRewardButtonParentLinearLayout);
        followCheckBox = root.findViewById(R.id.followCheckBox);
        closeImageView = root.findViewById(R.id.closeImageView);
        followerCountTextView = root.findViewById(R.id.followerCountTextView);
        whenFollowTextView = root.findViewById(R.id.whenFollowTextView);
        followRewardCountryBudgetImageView = root.findViewById(R.id.followRewardCountryBudgetImageView);
        followRewardCountTextView = root.findViewById(R.id.followRewardCountTextView);
        followRewardButtonCountryBudgetImageView = root.findViewById(R.id.followRewardButtonCountryBudgetImageView);
        descriptionTextView = root.findViewById(R.id.descriptionTextView);
    }

    @NonNull
    public static CampaignDialogFollowPromotedProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_dialog_follow_promoted_profile, parent, attachToParent);
    }

    @NonNull
    public static CampaignDialogFollowPromotedProfileBinding bind(@NonNull View view) {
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
