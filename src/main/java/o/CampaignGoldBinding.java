package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;

/** The views with ids of layout campaign_gold, found once when the layout is bound. */
public final class CampaignGoldBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout goldGiverConstraintLayout;

    @NonNull
    public final TextView goldGiverTextview;

    @NonNull
    public final TextView orTextView;

    @NonNull
    public final ConstraintLayout goldDiggerConstraintLayout;

    @NonNull
    public final TextView goldDiggerTextView;

    @NonNull
    public final TextView or2TextView;

    @NonNull
    public final ConstraintLayout goldInfluencerConstraintLayout;

    @NonNull
    public final TextView goldInfluencerTextView;

    private CampaignGoldBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout goldGiverConstraintLayout, @NonNull TextView goldGiverTextview, @NonNull TextView orTextView, @NonNull ConstraintLayout goldDiggerConstraintLayout, @NonNull TextView goldDiggerTextView, @NonNull TextView or2TextView, @NonNull ConstraintLayout goldInfluencerConstraintLayout, @NonNull TextView goldInfluencerTextView) {
        this.rootView = rootView;
        this.goldGiverConstraintLayout = goldGiverConstraintLayout;
        this.goldGiverTextview = goldGiverTextview;
        this.orTextView = orTextView;
        this.goldDiggerConstraintLayout = goldDiggerConstraintLayout;
        this.goldDiggerTextView = goldDiggerTextView;
        this.or2TextView = or2TextView;
        this.goldInfluencerConstraintLayout = goldInfluencerConstraintLayout;
        this.goldInfluencerTextView = goldInfluencerTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.campaign_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignGoldBinding bind(@NonNull View rootView) {
        return new CampaignGoldBinding((LinearLayout) rootView,
                find(rootView, R.id.goldGiverConstraintLayout),
                find(rootView, R.id.goldGiverTextview),
                find(rootView, R.id.orTextView),
                find(rootView, R.id.goldDiggerConstraintLayout),
                find(rootView, R.id.goldDiggerTextView),
                find(rootView, R.id.or2TextView),
                find(rootView, R.id.goldInfluencerConstraintLayout),
                find(rootView, R.id.goldInfluencerTextView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
