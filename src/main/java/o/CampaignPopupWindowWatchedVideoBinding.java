/*
 * Data-binding holder for the campaign_popup_window_watched_video layout. Its fields keep the
 * checkbox, the avatar, two frame layouts and five text views exactly as a subclass's constructor
 * hands them in. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal, and the one-argument form uses DataBindingUtil's default
 * component.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignPopupWindowWatchedVideoBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final TextView fifthText;
    public final TextView firstText;
    public final FrameLayout frameLayout;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    protected CampaignPopupWindowWatchedVideoBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, FrameLayout frameLayout, CircleImageView avatar, FrameLayout container, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // localFieldCount goes straight to ViewDataBinding; the views are stored as given, with no
        // lookup by id here.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.frameLayout = frameLayout;
        this.avatar = avatar;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static CampaignPopupWindowWatchedVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignPopupWindowWatchedVideoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and without attaching, so the caller must place the returned
        // root view in a container itself; the cast assumes the layout's binding is this class.
        return (CampaignPopupWindowWatchedVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.campaign_popup_window_watched_video, null, false, component);
    }
}
