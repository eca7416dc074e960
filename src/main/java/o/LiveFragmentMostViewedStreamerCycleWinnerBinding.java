package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** The views with ids of layout live_fragment_most_viewed_streamer_cycle_winner, found once when the layout is bound. */
public final class LiveFragmentMostViewedStreamerCycleWinnerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final WinnerStateBinding descriptionBinding;

    @NonNull
    public final WinnerStateBinding emptyBinding;

    @NonNull
    public final WinnerStateBinding loadingBinding;

    @NonNull
    public final TextView gemsText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView usernameText;

    @NonNull
    public final TextView viewsText;

    private LiveFragmentMostViewedStreamerCycleWinnerBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar, @NonNull CircleImageView avatarView, @NonNull View contentLayout, @NonNull WinnerStateBinding descriptionBinding, @NonNull WinnerStateBinding emptyBinding, @NonNull WinnerStateBinding loadingBinding, @NonNull TextView gemsText, @NonNull TextView headerText, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView usernameText, @NonNull TextView viewsText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.descriptionBinding = descriptionBinding;
        this.emptyBinding = emptyBinding;
        this.loadingBinding = loadingBinding;
        this.gemsText = gemsText;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.usernameText = usernameText;
        this.viewsText = viewsText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentMostViewedStreamerCycleWinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_fragment_most_viewed_streamer_cycle_winner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveFragmentMostViewedStreamerCycleWinnerBinding bind(@NonNull View rootView) {
        return new LiveFragmentMostViewedStreamerCycleWinnerBinding((FrameLayout) rootView,
                find(rootView, R.id.avatar),
                find(rootView, R.id.avatarView),
                find(rootView, R.id.contentLayout),
                WinnerStateBinding.bind(find(rootView, R.id.descriptionView)),
                WinnerStateBinding.bind(find(rootView, R.id.emptyView)),
                WinnerStateBinding.bind(find(rootView, R.id.loadingView)),
                find(rootView, R.id.gemsText),
                find(rootView, R.id.headerText),
                find(rootView, R.id.recyclerView),
                find(rootView, R.id.titleText),
                find(rootView, R.id.usernameText),
                find(rootView, R.id.viewsText));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
