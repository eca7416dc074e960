package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;

/** The views with ids of layout campaign_start, found once when the layout is bound. */
public final class CampaignStartBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout postsButton;

    @NonNull
    public final TextView tvMyPosts;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final LinearLayout followButton;

    @NonNull
    public final TextView tvMyAccount;

    private CampaignStartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout postsButton, @NonNull TextView tvMyPosts, @NonNull TextView tvOr, @NonNull LinearLayout followButton, @NonNull TextView tvMyAccount) {
        this.rootView = rootView;
        this.postsButton = postsButton;
        this.tvMyPosts = tvMyPosts;
        this.tvOr = tvOr;
        this.followButton = followButton;
        this.tvMyAccount = tvMyAccount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.campaign_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignStartBinding bind(@NonNull View rootView) {
        return new CampaignStartBinding((LinearLayout) rootView,
                find(rootView, R.id.postsButton),
                find(rootView, R.id.tvMyPosts),
                find(rootView, R.id.tvOr),
                find(rootView, R.id.followButton),
                find(rootView, R.id.tvMyAccount));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
