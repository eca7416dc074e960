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

/** Data binding of layout campaign_item_user: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemUserBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final android.widget.ImageView ivProfile;

    @NonNull
    public final android.widget.TextView tvFollowers;

    /** The row's user, set through bind(user). */
    @Nullable
    protected Object user;

    public CampaignItemUserBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.ivDelete = root.findViewById(R.id.ivDelete);
        this.ivProfile = root.findViewById(R.id.ivProfile);
        this.tvFollowers = root.findViewById(R.id.tvFollowers);
    }

    public void bind(@Nullable Object user) {
        this.user = user;
        requestRebind();
    }

    @NonNull
    public static CampaignItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_user, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemUserBinding bind(@NonNull View view) {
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
