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

/** Data binding of layout campaign_item_section: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemSectionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView categoryImageView;

    @NonNull
    public final android.view.View checkView;

    @NonNull
    public final android.view.View greyOverlayView;

    @NonNull
    public final android.widget.ImageView selectedImageView;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.view.View videoPlayerView;

    public CampaignItemSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.categoryImageView = root.findViewById(R.id.categoryImageView);
        this.checkView = root.findViewById(R.id.checkView);
        this.greyOverlayView = root.findViewById(R.id.greyOverlayView);
        this.selectedImageView = root.findViewById(R.id.selectedImageView);
        this.titleView = root.findViewById(R.id.titleView);
        this.videoPlayerView = root.findViewById(R.id.videoPlayerView);
    }

    @NonNull
    public static CampaignItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_section, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemSectionBinding bind(@NonNull View view) {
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
