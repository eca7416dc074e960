package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.CampaignProgressbar;

/** The views with ids of layout item_performance (one metric's row), found once when the layout is bound. */
public final class ItemPerformanceBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView prefixTextView;

    @NonNull
    public final TextView countTextView;

    @NonNull
    public final CampaignProgressbar performanceBar;

    @NonNull
    public final View performanceLineView;

    private ItemPerformanceBinding(@NonNull View rootView, @NonNull TextView labelTextView, @NonNull TextView prefixTextView, @NonNull TextView countTextView, @NonNull CampaignProgressbar performanceBar, @NonNull View performanceLineView) {
        this.rootView = rootView;
        this.labelTextView = labelTextView;
        this.prefixTextView = prefixTextView;
        this.countTextView = countTextView;
        this.performanceBar = performanceBar;
        this.performanceLineView = performanceLineView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_performance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPerformanceBinding bind(@NonNull View rootView) {
        return new ItemPerformanceBinding(rootView,
                find(rootView, R.id.labelTextView),
                find(rootView, R.id.prefixTextView),
                find(rootView, R.id.countTextView),
                find(rootView, R.id.performanceBar),
                find(rootView, R.id.performanceLineView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
