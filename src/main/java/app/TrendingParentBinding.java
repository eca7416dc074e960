/*
 * Maps the trending section layout to typed fields. inflate creates the view unattached,
 * optionally adds it to the parent, and then binds it. bind looks up ten children in a fixed
 * order, and turns each of the three slot views into its own child binding as soon as that view is
 * found. A missing child stops the chain, and the exception names the ID that was being looked up
 * at that point.
 */
package app;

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
import com.belsarel.explore.ui.explore.trending.TrendingRecyclerView;

/**
 * Binding for a trending section row: a header, three ExploreAdapterTrendingChildBinding slots (left, right top,
 * right bottom), a TrendingRecyclerView, and a shimmer placeholder.
 */
public final class TrendingParentBinding implements ViewBinding {
    public final LinearLayout contentLinearLayout;
    /**
     * Looked up as a plain View, so any view type with this ID is accepted.
     */
    public final View headerPlaceholderView;
    public final TextView headerTextView;
    public final View headerView;
    /**
     * Holds a nested binding rather than the slot view; the slot's root is reached through that
     * binding.
     */
    public final ExploreAdapterTrendingChildBinding leftView;
    public final TextView moreTextView;
    public final TrendingRecyclerView recyclerView;
    public final ExploreAdapterTrendingChildBinding rightBottomView;
    public final ExploreAdapterTrendingChildBinding rightTopView;
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerFrameLayout;

    private TrendingParentBinding(FrameLayout frameLayout, LinearLayout linearLayout, View view, TextView textView, View headerView, ExploreAdapterTrendingChildBinding leftView, TextView moreTextView, TrendingRecyclerView trendingRecyclerView, ExploreAdapterTrendingChildBinding rightBottomView, ExploreAdapterTrendingChildBinding rightTopView, ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = frameLayout;
        this.contentLinearLayout = linearLayout;
        this.headerPlaceholderView = view;
        this.headerTextView = textView;
        this.headerView = headerView;
        this.leftView = leftView;
        this.moreTextView = moreTextView;
        this.recyclerView = trendingRecyclerView;
        this.rightBottomView = rightBottomView;
        this.rightTopView = rightTopView;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated with the parent but not attached, so it gets the parent's layout
     * params. It is added only when attachToParent is true, and a null parent with attachToParent
     * true throws at addView.
     */
    public static TrendingParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.explore_adapter_trending_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The variable i always holds the ID currently being looked up, so the message at the end
     * names the first absent view.
     */
    public static TrendingParentBinding bind(View view) {
        int i = R.id.contentLinearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.headerPlaceholderView;
            View headerPlaceholderView = ViewBindings.findChildViewById(view, i);
            if (headerPlaceholderView != null) {
                i = R.id.headerTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.headerView;
                    View headerView = ViewBindings.findChildViewById(view, i);
                    if (headerView != null) {
                        i = R.id.leftView;
                        View leftView = ViewBindings.findChildViewById(view, i);
                        if (leftView != null) {
                            // The nested bind runs before the remaining lookups, so a slot missing
                            // one of its own children throws from the child binding with that
                            // child's ID, before moreTextView is ever checked.
                            ExploreAdapterTrendingChildBinding leftBinding = ExploreAdapterTrendingChildBinding.bind(leftView);
                            i = R.id.moreTextView;
                            TextView moreTextView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (moreTextView != null) {
                                i = R.id.recyclerView;
                                TrendingRecyclerView trendingRecyclerView = (TrendingRecyclerView) ViewBindings.findChildViewById(view, i);
                                if (trendingRecyclerView != null) {
                                    i = R.id.rightBottomView;
                                    View rightBottomView = ViewBindings.findChildViewById(view, i);
                                    if (rightBottomView != null) {
                                        ExploreAdapterTrendingChildBinding rightBottomBinding = ExploreAdapterTrendingChildBinding.bind(rightBottomView);
                                        i = R.id.rightTopView;
                                        View rightTopView = ViewBindings.findChildViewById(view, i);
                                        if (rightTopView != null) {
                                            ExploreAdapterTrendingChildBinding rightTopBinding = ExploreAdapterTrendingChildBinding.bind(rightTopView);
                                            i = R.id.shimmerFrameLayout;
                                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (shimmerFrameLayout != null) {
                                                // The root is cast to FrameLayout without a check,
                                                // so a layout with a different root type throws
                                                // ClassCastException.
                                                return new TrendingParentBinding((FrameLayout) view, linearLayout, headerPlaceholderView, textView, headerView, leftBinding, moreTextView, trendingRecyclerView, rightBottomBinding, rightTopBinding, shimmerFrameLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
