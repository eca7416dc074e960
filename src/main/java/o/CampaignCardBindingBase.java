package o;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * The close-button card's binding fields: its one close button, which
 * CampaignCardBinding maps from the layout.
 */
public abstract class CampaignCardBindingBase extends ViewDataBinding {
    public final Button btnClose;

    protected CampaignCardBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnClose) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
    }
}
