/*
 * Base of a data binding that exposes one avatar image and four text views as final public
 * references, along with a plaque model. The constructor only stores the views it is given.
 * @Bindable marks mPlaque as an observable binding property whose changes can be signalled to the
 * binding.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.ultrarate.model.UltraRatePlaque;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UltraRatePlaqueItemBinding extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView captionText;
    @Bindable
    protected UltraRatePlaque mPlaque;

    /**
     * The views arrive already resolved and are stored without checks, so a null argument stays
     * null in its field.
     */
    protected UltraRatePlaqueItemBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView avatarImage, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }
}
