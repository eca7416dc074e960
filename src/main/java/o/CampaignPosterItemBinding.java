/*
 * Data-binding holder for one campaign poster list item. It keeps final references to the item's
 * button, layouts, circular images, seek bar and seven text views. It also declares three
 * @Bindable variables that the layout can read. Callers fill an item through setCampaign,
 * setPosition and setSelected, and because the class is abstract a subclass supplies those
 * setters.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.CampaignType;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignPosterItemBinding extends ViewDataBinding
{
    public final Button actionButton;
    public final FrameLayout container;
    public final CircleImageView avatar;
    public final CircleImageView badge;
    public final FrameLayout iconContainer;
    public final LinearLayout content;
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView statusText;
    @Bindable
    protected int position;
    @Bindable
    protected CampaignType campaign;
    /**
     * This is a boxed Boolean rather than a boolean, so the selection state may be null as well as
     * true or false.
     */
    @Bindable
    protected Boolean selected;
    
    /**
     * Each argument is stored into the field of the same name, and localFieldCount passes straight
     * to ViewDataBinding.
     */
    protected CampaignPosterItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final Button actionButton, final FrameLayout container, final CircleImageView avatar, final CircleImageView badge, final FrameLayout iconContainer, final LinearLayout content, final androidx.appcompat.widget.AppCompatSeekBar seekBar, final TextView titleText, final TextView subtitleText, final TextView priceText, final TextView descriptionText, final TextView dateText, final TextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.avatar = avatar;
        this.badge = badge;
        this.iconContainer = iconContainer;
        this.content = content;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.statusText = statusText;
    }
    
    /**
     * Every concrete binding must define how a campaign value reaches the layout.
     */
    public abstract void setCampaign(final CampaignType campaign);
    
    public abstract void setPosition(final int position);
    
    public abstract void setSelected(final Boolean selected);
}
