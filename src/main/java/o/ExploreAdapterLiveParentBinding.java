/*
 * Holds typed references to the views of one inflated layout: a root frame layout, a content
 * linear layout, a header text view, a recycler view and a shimmer layout. inflate builds the view
 * tree, attaches it to the parent only when asked, and passes it to bind. bind looks up each child
 * by id and builds the holder only when all four are found. Callers reach the top view through
 * getRoot or getRootView and the children through the public fields.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.explore.R;

public final class ExploreAdapterLiveParentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout contentLinearLayout;
    public final TextView headerTextView;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private ExploreAdapterLiveParentBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView2, ShimmerFrameLayout shimmerFrameLayout2) {
        this.rootView = frameLayout;
        this.contentLinearLayout = linearLayout;
        this.headerTextView = textView;
        this.recyclerView = recyclerView2;
        this.shimmerFrameLayout = shimmerFrameLayout2;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static ExploreAdapterLiveParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so the parent can supply layout params without the
        // view being added yet; attaching happens below only when z is true.
        View inflate = layoutInflater.inflate(R.layout.explore_adapter_live_parent, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ExploreAdapterLiveParentBinding bind(View view) {
        // i always holds the id being looked up, so if a lookup fails the exception below names
        // that view; lookups stop at the first missing one.
        int i = R.id.contentLinearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.headerTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = R.id.shimmerFrameLayout;
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                    if (shimmerFrameLayout2 != null) {
                        // The cast assumes the layout's root is a FrameLayout; any other root type
                        // throws ClassCastException here.
                        return new ExploreAdapterLiveParentBinding((FrameLayout) view, linearLayout, textView, recyclerView2, shimmerFrameLayout2);
                    }
                }
            }
        }
        // Reached on the first child not found; for example, a missing recyclerView puts that id's
        // resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
