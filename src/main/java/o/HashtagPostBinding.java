/*
 * Binds the hashtag post screen, whose root is a SwipeRefreshLayout, to its app bar, collapsing
 * toolbar layout, toolbar, header layout, background image, name text and post recycler view.
 * Callers use inflate(), with or without a parent, and get the binding from bind(). bind()
 * resolves six children by id and reuses the root itself as the swipe-refresh field. It throws
 * with the name of the first absent view.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belsarel.explore.R;
import com.belsarel.explore.common.video.ExploreVideoSupportRecyclerView;

public final class HashtagPostBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView backgroundImageView;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final LinearLayout hashtagHeaderLinearLayout;
    public final TextView nameTextView;
    public final ExploreVideoSupportRecyclerView postRecyclerView;
    /**
     * rootView and swipeRefreshLayout refer to the same object, since bind() passes the cast root
     * for both.
     */
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    @Override
    public View getRoot() {
        return rootView();
    }

    private HashtagPostBinding(SwipeRefreshLayout rootView2, AppBarLayout appBarLayout2, ImageView backgroundImageView2, CollapsingToolbarLayout collapsingToolbarLayout2, LinearLayout hashtagHeaderLinearLayout2, TextView nameTextView2, ExploreVideoSupportRecyclerView postRecyclerView2, SwipeRefreshLayout swipeRefreshLayout2, Toolbar toolbar2) {
        this.rootView = rootView2;
        this.appBarLayout = appBarLayout2;
        this.backgroundImageView = backgroundImageView2;
        this.collapsingToolbarLayout = collapsingToolbarLayout2;
        this.hashtagHeaderLinearLayout = hashtagHeaderLinearLayout2;
        this.nameTextView = nameTextView2;
        this.postRecyclerView = postRecyclerView2;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.toolbar = toolbar2;
    }

    public SwipeRefreshLayout rootView() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent and no attachment; the inflated root therefore gets no
     * layout params from a parent.
     */
    public static HashtagPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HashtagPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the layout root. With attachToParent true the
        // root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.explore_activity_hashtag_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the app bar, background, collapsing layout, header, name text, post list and
     * toolbar in that order. Each failed lookup records its own id, so for a missing toolbar id
     * becomes id7 and the message names the toolbar.
     */
    public static HashtagPostBinding bind(View rootView2) {
        String missingId;
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout2 = (AppBarLayout) ViewBindings.findChildViewById(rootView2, id);
        if (appBarLayout2 != null) {
            int id2 = R.id.backgroundImageView;
            ImageView backgroundImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (backgroundImageView2 != null) {
                int id3 = R.id.collapsingToolbarLayout;
                CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView2, id3);
                if (collapsingToolbarLayout2 != null) {
                    int id4 = R.id.hashtagHeaderLinearLayout;
                    LinearLayout hashtagHeaderLinearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id4);
                    if (hashtagHeaderLinearLayout2 != null) {
                        int id5 = R.id.nameTextView;
                        TextView nameTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, id5);
                        if (nameTextView2 != null) {
                            int id6 = R.id.postRecyclerView;
                            ExploreVideoSupportRecyclerView postRecyclerView2 = (ExploreVideoSupportRecyclerView) ViewBindings.findChildViewById(rootView2, id6);
                            if (postRecyclerView2 != null) {
                                // The swipe-refresh view is not looked up; the root itself is
                                // cast. This throws ClassCastException if the layout root is
                                // another type, and it does so before the toolbar check.
                                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) rootView2;
                                int id7 = R.id.toolbar;
                                Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView2, id7);
                                if (toolbar2 != null) {
                                    // swipeRefreshLayout2 is passed twice, once as the root and
                                    // once as the public field.
                                    return new HashtagPostBinding(swipeRefreshLayout2, appBarLayout2, backgroundImageView2, collapsingToolbarLayout2, hashtagHeaderLinearLayout2, nameTextView2, postRecyclerView2, swipeRefreshLayout2, toolbar2);
                                }
                                id = id7;
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only after a failed lookup; the stored id is turned into its resource name for
        // the exception text.
        missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
