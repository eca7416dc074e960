package o;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding of layout campaign_page_indicator, as the mapper names it: the step indicator's binding. */
public class CampaignPageIndicatorBinding extends StepIndicatorBinding {

    public CampaignPageIndicatorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
