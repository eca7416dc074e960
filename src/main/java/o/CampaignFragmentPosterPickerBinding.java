package o;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding of layout campaign_fragment_poster_picker, as the mapper names it: the poster chooser's binding. */
public class CampaignFragmentPosterPickerBinding extends CampaignPosterBinding {

    public CampaignFragmentPosterPickerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
