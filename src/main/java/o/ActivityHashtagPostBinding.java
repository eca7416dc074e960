package o;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belsarel.explore.R;

/** Typed holders for the views of the activity_hashtag_post layout. */
public final class ActivityHashtagPostBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView headerImage;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private ActivityHashtagPostBinding(LinearLayout rootView, AppBarLayout appBar, ImageView headerImage, TextView titleText, Toolbar toolbar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHashtagPostBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_hashtag_post, null, false));
    }

    public static ActivityHashtagPostBinding bind(View view) {
        int id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(view, id);
            if (headerImage != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
                        if (swipeRefresh != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                return new ActivityHashtagPostBinding((LinearLayout) view, appBar, headerImage, titleText, toolbar, swipeRefresh, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
