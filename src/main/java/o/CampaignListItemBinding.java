/*
 * Declares the binding for a campaign list row: it holds final references to eleven row views and
 * four bindable variables (a campaign type, an item listener, a list position and a highlight
 * flag), whose setters a concrete subclass must implement.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.CampaignType;

public abstract class CampaignListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout budgetLinearLayout;
    @NonNull
    public final FrameLayout countryFrameLayout;
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final LinearLayout engagementLinearLayout;
    @NonNull
    public final ImageView engagementImageView;
    @NonNull
    public final LinearLayout viewsLinearLayout;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvColumn1;
    @NonNull
    public final TextView tvCounter1;
    @NonNull
    public final TextView tvColumn2;
    @NonNull
    public final TextView tvCounter2;

    /**
     * highlighted is a boxed Boolean, so it can be null as well as true or false; position is a
     * primitive int and defaults to 0.
     */
    @Bindable
    protected CampaignType campaignType;
    @Bindable
    protected CampaignItemListener listener;
    @Bindable
    protected int position;
    @Bindable
    protected Boolean highlighted;

    /**
     * The parameters come in a different order from the fields (tvStatus first, then the layouts,
     * switch and image, then the column and counter views), so a subclass must pass views in this
     * parameter order; the assignments below match them by name.
     */
    protected CampaignListItemBinding(Object _bindingComponent, View _root, int localFieldCount,
        @NonNull android.widget.TextView tvStatus,
        @NonNull android.widget.FrameLayout countryFrameLayout,
        @NonNull android.widget.LinearLayout budgetLinearLayout,
        @NonNull androidx.appcompat.widget.SwitchCompat switchCompat,
        @NonNull android.widget.LinearLayout engagementLinearLayout,
        @NonNull android.widget.ImageView engagementImageView,
        @NonNull android.widget.LinearLayout viewsLinearLayout,
        @NonNull android.widget.TextView tvColumn1,
        @NonNull android.widget.TextView tvCounter1,
        @NonNull android.widget.TextView tvColumn2,
        @NonNull android.widget.TextView tvCounter2
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, localFieldCount);
        this.budgetLinearLayout = budgetLinearLayout;
        this.countryFrameLayout = countryFrameLayout;
        this.switchCompat = switchCompat;
        this.engagementLinearLayout = engagementLinearLayout;
        this.engagementImageView = engagementImageView;
        this.viewsLinearLayout = viewsLinearLayout;
        this.tvStatus = tvStatus;
        this.tvColumn1 = tvColumn1;
        this.tvCounter1 = tvCounter1;
        this.tvColumn2 = tvColumn2;
        this.tvCounter2 = tvCounter2;
    }

    public abstract void setCampaignType(@Nullable CampaignType campaignType);

    public abstract void setListener(@Nullable CampaignItemListener listener);

    public abstract void setPosition(int position);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

}
