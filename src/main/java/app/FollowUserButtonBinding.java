/*
 * Binds the follow-user button layout, whose children are inflated straight into the given parent.
 * bind then looks up the flag image, background, label, gem count and gem frame by ID. Because
 * inflate binds the parent itself, the root of the binding is that parent rather than a new view.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class FollowUserButtonBinding implements ViewBinding {
    public final CircleImageView countryFlagImageView;
    public final LinearLayout followBackgroundLinearLayout;
    public final AppCompatTextView followLabelTextView;
    public final TextView gemAmountTextView;
    public final FrameLayout gemWithFlagFrameLayout;
    private final View rootView;

    private FollowUserButtonBinding(View view, CircleImageView circleImageView, LinearLayout linearLayout, AppCompatTextView appCompatTextView, TextView textView, FrameLayout frameLayout) {
        this.rootView = view;
        this.countryFlagImageView = circleImageView;
        this.followBackgroundLinearLayout = linearLayout;
        this.followLabelTextView = appCompatTextView;
        this.gemAmountTextView = textView;
        this.gemWithFlagFrameLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required, and a null one throws NullPointerException with the message "parent".
     * The inflated children are attached to the parent, which is then bound, so the caller's view
     * becomes the root.
     */
    public static FollowUserButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.explore_follow_user_button, Objects.requireNonNull(viewGroup, "parent"));
        return bind(viewGroup);
    }

    /**
     * The lookups run in a fixed order, and i keeps the current ID so the exception names the
     * first view that is missing.
     */
    public static FollowUserButtonBinding bind(View view) {
        int i = R.id.countryFlagImageView;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (circleImageView != null) {
            i = R.id.followBackgroundLinearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.followLabelTextView;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.gemAmountTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.gemWithFlagFrameLayout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            // The root is kept as a plain View with no cast, so any parent type
                            // works here.
                            return new FollowUserButtonBinding(view, circleImageView, linearLayout, appCompatTextView, textView, frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
