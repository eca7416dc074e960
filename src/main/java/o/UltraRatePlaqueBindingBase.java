package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.ultrarate.model.UltraRatePlaque;

import de.hdodenhof.circleimageview.CircleImageView;

/** The abstract half of the live ultra-rate plaque binding (o.UltraRatePlaqueBinding): its views and the bound plaque. */
public abstract class UltraRatePlaqueBindingBase extends ViewDataBinding {
    public final CircleImageView senderImageView;
    public final TextView diamondRatingTextView;
    public final TextView equivalentTextView;
    public final TextView senderTitleTextView;
    public final TextView ultraGemsTextView;
    @Bindable
    protected UltraRatePlaque plaque;

    protected UltraRatePlaqueBindingBase(Object bindingComponent, View root, int localFieldCount, CircleImageView senderImageView,
            TextView diamondRatingTextView, TextView equivalentTextView, TextView senderTitleTextView, TextView ultraGemsTextView) {
        super(bindingComponent, root, localFieldCount);
        this.senderImageView = senderImageView;
        this.diamondRatingTextView = diamondRatingTextView;
        this.equivalentTextView = equivalentTextView;
        this.senderTitleTextView = senderTitleTextView;
        this.ultraGemsTextView = ultraGemsTextView;
    }

    public UltraRatePlaque getPlaque() {
        return plaque;
    }
}
