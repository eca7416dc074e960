package app;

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

/** The views with ids of layout campaign_popup_insufficient_gem, found once when the layout is bound. */
public final class CampaignPopupInsufficientGemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final ImageView currentCountryImageView;

    @NonNull
    public final ImageView buyGemImageView;

    private CampaignPopupInsufficientGemBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImageView, @NonNull TextView amountTextView, @NonNull ImageView currentCountryImageView, @NonNull ImageView buyGemImageView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.amountTextView = amountTextView;
        this.currentCountryImageView = currentCountryImageView;
        this.buyGemImageView = buyGemImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignPopupInsufficientGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.campaign_popup_insufficient_gem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignPopupInsufficientGemBinding bind(@NonNull View rootView) {
        return new CampaignPopupInsufficientGemBinding((FrameLayout) rootView,
                find(rootView, R.id.closeImageView),
                find(rootView, R.id.amountTextView),
                find(rootView, R.id.currentCountryImageView),
                find(rootView, R.id.buyGemImageView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
