package o;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of campaign_item_user_category: a target-user-group label, highlighted when selected.
 * CampaignButtonBinding is its generated form.
 */
public abstract class CampaignItemUserCategoryBinding extends ViewDataBinding {
    @Bindable
    protected String label;
    @Bindable
    protected Boolean highlighted;

    protected CampaignItemUserCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

}
