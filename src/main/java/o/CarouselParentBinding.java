/*
 * Wraps the carousel parent layout, a FrameLayout root holding a recycler view, a content layout,
 * a header text and a shimmer placeholder. inflate() creates the view tree and passes its root to
 * bind(). bind() resolves all four children by id and either returns a complete binding or throws
 * with the name of the first one that is absent.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.explore.R;
import com.belsarel.explore.common.video.ExploreVideoSupportRecyclerView;

public final class CarouselParentBinding implements ViewBinding {
    public final ExploreVideoSupportRecyclerView carouselRecyclerView;
    public final LinearLayout contentLinearLayout;
    public final TextView headerTextView;
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public View getRoot() {
        return rootView();
    }

    private CarouselParentBinding(FrameLayout rootView2, ExploreVideoSupportRecyclerView carouselRecyclerView2, LinearLayout contentLinearLayout2, TextView headerTextView2, ShimmerFrameLayout shimmerFrameLayout2) {
        this.rootView = rootView2;
        this.carouselRecyclerView = carouselRecyclerView2;
        this.contentLinearLayout = contentLinearLayout2;
        this.headerTextView = headerTextView2;
        this.shimmerFrameLayout = shimmerFrameLayout2;
    }

    public FrameLayout rootView() {
        return this.rootView;
    }

    public static CarouselParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; the optional addView
        // afterwards attaches it, and needs a non-null parent.
        View root = inflater.inflate(R.layout.explore_adapter_carousel_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order recycler, content layout, header, shimmer. If the header is
     * missing, id is set to id3 and the shimmer lookup is skipped.
     */
    public static CarouselParentBinding bind(View rootView2) {
        String missingId;
        int id = R.id.carouselRecyclerView;
        ExploreVideoSupportRecyclerView carouselRecyclerView2 = (ExploreVideoSupportRecyclerView) ViewBindings.findChildViewById(rootView2, id);
        if (carouselRecyclerView2 != null) {
            int id2 = R.id.contentLinearLayout;
            LinearLayout contentLinearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id2);
            if (contentLinearLayout2 != null) {
                int id3 = R.id.headerTextView;
                TextView headerTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, id3);
                if (headerTextView2 != null) {
                    int id4 = R.id.shimmerFrameLayout;
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView2, id4);
                    if (shimmerFrameLayout2 != null) {
                        // Casting the root to FrameLayout makes this binding valid only for a
                        // layout with that root type.
                        return new CarouselParentBinding((FrameLayout) rootView2, carouselRecyclerView2, contentLinearLayout2, headerTextView2, shimmerFrameLayout2);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // id here holds the id of the one lookup that returned null.
        missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
