package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;

/** The views with ids of layout campaign_popup_launch_unavailable, found once when the layout is bound. */
public final class CampaignPopupLaunchUnavailableBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView descriptionTextView;

    private CampaignPopupLaunchUnavailableBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImageView, @NonNull TextView descriptionTextView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.descriptionTextView = descriptionTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignPopupLaunchUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.campaign_popup_launch_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignPopupLaunchUnavailableBinding bind(@NonNull View rootView) {
        return new CampaignPopupLaunchUnavailableBinding((FrameLayout) rootView,
                find(rootView, R.id.closeImageView),
                find(rootView, R.id.descriptionTextView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
