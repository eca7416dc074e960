package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belsarel.R;

/**
 * Binding of campaign_popup_follow_reward_received: the reward's title and message, the wallet country's flag and the
 * okay button. CampaignPopupFollowRewardReceivedBinding is its generated form.
 */
public abstract class DialogFollowRewardReceivedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout okayFraFrameLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView messageTextView;
    @NonNull
    public final ImageView currentCountryImageView;

    protected DialogFollowRewardReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okayFraFrameLayout = _root.findViewById(R.id.okayFraFrameLayout);
        this.titleTextView = _root.findViewById(R.id.titleTextView);
        this.messageTextView = _root.findViewById(R.id.messageTextView);
        this.currentCountryImageView = _root.findViewById(R.id.currentCountryImageView);
    }
}
