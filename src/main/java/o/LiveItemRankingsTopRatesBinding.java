/*
 * Holds typed references to the views of one inflated ranking row: a constraint layout root plus
 * two circular images, a frame layout, an image, a linear layout, five text views and a badge
 * view. inflate builds the view tree from the layout resource, attaches it to the parent only when
 * asked, and passes it to bind. bind looks up all eleven children by id in a fixed order and
 * builds the holder only when every one is found; otherwise it throws, naming the first missing
 * id. Callers reach the top view through getRoot or getRootView and the children through the
 * public fields.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.commons.widget.badge.BadgeView;
import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveItemRankingsTopRatesBinding implements ViewBinding {
    public final CircleImageView avatarImageView;
    public final CircleImageView currentCountryImageView;
    public final FrameLayout gemFrameLayout;
    public final TextView placeNumberTextView;
    public final ImageView plaqueImageView;
    public final TextView ratesNumberTextView;
    public final TextView ratesTextView;
    public final LinearLayout rewardLinearLayout;
    public final TextView rewardTextView;
    /**
     * The row's top view; it is private and exposed through getRootView, which returns it typed as
     * ConstraintLayout, and through getRoot, which returns it as a plain View.
     */
    private final ConstraintLayout rootView;
    public final TextView usernameTextView;
    /**
     * Bound from the view with id vipBadgeLottieAnimationView, not from an id named after this
     * field.
     */
    public final BadgeView vipBadgeView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Arguments arrive in the order bind passes them; the three TextViews in a row (textView,
     * textView2, textView3) are the place number, rates number and rates text, so swapping any two
     * here would silently point fields at the wrong views.
     */
    private LiveItemRankingsTopRatesBinding(ConstraintLayout constraintLayout, CircleImageView circleImageView, CircleImageView circleImageView2, FrameLayout frameLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, LinearLayout linearLayout, TextView textView4, TextView textView5, BadgeView badgeView) {
        this.rootView = constraintLayout;
        this.avatarImageView = circleImageView;
        this.currentCountryImageView = circleImageView2;
        this.gemFrameLayout = frameLayout;
        this.placeNumberTextView = textView;
        this.plaqueImageView = imageView;
        this.ratesNumberTextView = textView2;
        this.ratesTextView = textView3;
        this.rewardLinearLayout = linearLayout;
        this.rewardTextView = textView4;
        this.usernameTextView = textView5;
        this.vipBadgeView = badgeView;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static LiveItemRankingsTopRatesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the parent can supply layout params; the view is
        // added to the parent below only when z is true.
        View inflate = layoutInflater.inflate(R.layout.live_item_rankings_top_rates, viewGroup, false);
        // When z is true, viewGroup must be non-null, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LiveItemRankingsTopRatesBinding bind(View view) {
        // i is updated before each lookup, so when a lookup returns null the exception at the end
        // names that view's id; lookups stop at the first missing view.
        int i = R.id.avatarImageView;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (circleImageView != null) {
            i = R.id.currentCountryImageView;
            CircleImageView circleImageView2 = (CircleImageView) ViewBindings.findChildViewById(view, i);
            if (circleImageView2 != null) {
                i = R.id.gemFrameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.placeNumberTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.plaqueImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.ratesNumberTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.ratesTextView;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.rewardLinearLayout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = R.id.rewardTextView;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = R.id.usernameTextView;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                // The lookup id differs from the field it fills, so
                                                // a layout without vipBadgeLottieAnimationView fails
                                                // here even if it has a view called vipBadgeView.
                                                i = R.id.vipBadgeLottieAnimationView;
                                                BadgeView badgeView = (BadgeView) ViewBindings.findChildViewById(view, i);
                                                if (badgeView != null) {
                                                    // The cast assumes the layout's root is a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here.
                                                    return new LiveItemRankingsTopRatesBinding((ConstraintLayout) view, circleImageView, circleImageView2, frameLayout, textView, imageView, textView2, textView3, linearLayout, textView4, textView5, badgeView);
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
        }
        // Reached on the first missing child; for example, if rewardTextView is absent, that id's
        // resource name appears in the message and the remaining lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
