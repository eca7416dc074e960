/*
 * Binds the trending post screen, whose root is a LinearLayout, to a category recycler view, a
 * post recycler view, a SwipeRefreshLayout and a toolbar. inflate() builds the tree and bind()
 * resolves the four children by id. bind() returns a full binding or throws with the name of the
 * first view it cannot find.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;
import com.belsarel.explore.common.video.ExploreVideoSupportRecyclerView;

public final class TrendingPostBinding implements ViewBinding {
    public final RecyclerView categoryRecyclerView;
    /**
     * getRoot() and rootLayout() both return this field.
     */
    private final LinearLayout rootLayout;
    public final ExploreVideoSupportRecyclerView postRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    @Override
    public View getRoot() {
        return rootLayout();
    }

    private TrendingPostBinding(LinearLayout layout1, RecyclerView categoryRecyclerView2, ExploreVideoSupportRecyclerView postRecyclerView2, SwipeRefreshLayout swipeRefreshLayout2, Toolbar toolbar2) {
        this.rootLayout = layout1;
        this.categoryRecyclerView = categoryRecyclerView2;
        this.postRecyclerView = postRecyclerView2;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.toolbar = toolbar2;
    }

    public LinearLayout rootLayout() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so root layout params from the XML are not
     * applied.
     */
    public static TrendingPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrendingPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root for bind(). With attachToParent true it is
        // then added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.explore_activity_trending_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the hashtag binding, swipeRefreshLayout here is a looked-up child, not the root. The
     * lookup order is categories, posts, swipe refresh, toolbar, and a null at posts sets id to
     * id2.
     */
    public static TrendingPostBinding bind(View rootView) {
        String missingId;
        int id = R.id.categoryRecyclerView;
        RecyclerView categoryRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (categoryRecyclerView2 != null) {
            int id2 = R.id.postRecyclerView;
            ExploreVideoSupportRecyclerView postRecyclerView2 = (ExploreVideoSupportRecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (postRecyclerView2 != null) {
                int id3 = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id3);
                if (swipeRefreshLayout2 != null) {
                    int id4 = R.id.toolbar;
                    Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, id4);
                    if (toolbar2 != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException.
                        return new TrendingPostBinding((LinearLayout) rootView, categoryRecyclerView2, postRecyclerView2, swipeRefreshLayout2, toolbar2);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
