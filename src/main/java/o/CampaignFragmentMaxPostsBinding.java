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

/** Data binding of layout campaign_fragment_max_posts: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentMaxPostsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;

    @NonNull
    public final android.view.View isExisting;

    @NonNull
    public final android.widget.TextView progressText;

    @NonNull
    public final android.widget.SeekBar seekBar;

    public CampaignFragmentMaxPostsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.isExisting = root.findViewById(R.id.isExisting);
        this.progressText = root.findViewById(R.id.progressText);
        this.seekBar = root.findViewById(R.id.seekBar);
    }

    @NonNull
    public static CampaignFragmentMaxPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_max_posts, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentMaxPostsBinding bind(@NonNull View view) {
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
