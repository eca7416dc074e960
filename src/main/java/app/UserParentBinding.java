/*
 * Binds the user section container: a header, a list of users and a shimmer placeholder inside a
 * content layout under a FrameLayout root. inflate creates the container unattached, optionally
 * adds it to the parent, and binds it, and bind fails on the first missing child.
 */
package app;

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

public final class UserParentBinding implements ViewBinding {
    public final LinearLayout contentLinearLayout;
    public final TextView headerTextView;
    public final RecyclerView recyclerView;
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerFrameLayout;

    private UserParentBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = frameLayout;
        this.contentLinearLayout = linearLayout;
        this.headerTextView = textView;
        this.recyclerView = recyclerView;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view gets the parent's layout params at inflate time, but it joins the parent only when
     * attachToParent is true.
     */
    public static UserParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.explore_adapter_user_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The four lookups run in order, and i holds the current ID so the exception names the first
     * one that is missing.
     */
    public static UserParentBinding bind(View view) {
        int i = R.id.contentLinearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.headerTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.shimmerFrameLayout;
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                    if (shimmerFrameLayout != null) {
                        // The root is cast to FrameLayout without a check.
                        return new UserParentBinding((FrameLayout) view, linearLayout, textView, recyclerView, shimmerFrameLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
