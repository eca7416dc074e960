/*
 * Abstract data-binding base for the reward-received popup layout, holding its eight views as
 * public final fields. The one-argument inflate passes the default binding component to the
 * two-argument one, which inflates the layout and casts the result to this type.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignPopupRewardReceivedBinding extends ViewDataBinding {
    public final FrameLayout flBottom;
    public final FrameLayout flTop;
    public final CircleImageView civAvatar;
    public final ImageView ivIcon;
    public final TextView tvAction;
    public final TextView tvMessage;
    public final TextView tvName;
    public final TextView tvTitle;

    /**
     * Fields are assigned by name, so subclasses must pass views in this parameter order, not in
     * the field order.
     */
    protected CampaignPopupRewardReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTop, FrameLayout flBottom, CircleImageView civAvatar, TextView tvTitle, TextView tvName, TextView tvMessage, ImageView ivIcon, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTop = flTop;
        this.flBottom = flBottom;
        this.civAvatar = civAvatar;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.tvMessage = tvMessage;
        this.ivIcon = ivIcon;
        this.tvAction = tvAction;
    }

    public static CampaignPopupRewardReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignPopupRewardReceivedBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view to a
        // container or dialog itself.
        return (CampaignPopupRewardReceivedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.campaign_popup_reward_received, null, false, component);
    }
}
