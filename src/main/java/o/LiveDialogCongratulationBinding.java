/*
 * Binds the congratulation dialog layout, whose root is a LinearLayout, to typed references for
 * its eight named child views. inflate builds the layout and then calls bind. bind looks up each
 * required view in turn and returns a binding only if all are found; otherwise it throws, naming
 * the first missing ID. Callers then read the public fields directly.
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

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveDialogCongratulationBinding implements ViewBinding {
    public final CircleImageView avatarImageView;
    public final TextView awardGemTextView;
    public final TextView awardNameTextView;
    public final TextView closeTextView;
    public final CircleImageView currentCountryImageView;
    public final FrameLayout gemFrameLayout;
    public final TextView rankTextView;
    /**
     * Exposed as a View through getRoot and as a LinearLayout through getRootLayout.
     */
    private final LinearLayout rootView;
    public final TextView usernameTextView;

    public View getRoot() {
        return getRootLayout();
    }

    private LiveDialogCongratulationBinding(LinearLayout rootView, CircleImageView avatarImageView, TextView awardGemTextView, TextView awardNameTextView, TextView closeTextView, CircleImageView currentCountryImageView, FrameLayout gemFrameLayout, TextView rankTextView, TextView usernameTextView) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.awardGemTextView = awardGemTextView;
        this.awardNameTextView = awardNameTextView;
        this.closeTextView = closeTextView;
        this.currentCountryImageView = currentCountryImageView;
        this.gemFrameLayout = gemFrameLayout;
        this.rankTextView = rankTextView;
        this.usernameTextView = usernameTextView;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static LiveDialogCongratulationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LiveDialogCongratulationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent, if given, supplies layout
        // parameters, and adding the view is left to the explicit addView below. Passing
        // attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.live_dialog_congratulation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogCongratulationBinding bind(View rootView) {
        // id always holds the ID being checked, so when a lookup returns null the exception below
        // reports that exact view. For example, if only rankTextView is absent, the first six
        // lookups succeed and the message names rankTextView.
        int id = R.id.avatarImageView;
        CircleImageView avatarImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImageView != null) {
            id = R.id.awardGemTextView;
            TextView awardGemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (awardGemTextView != null) {
                id = R.id.awardNameTextView;
                TextView awardNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (awardNameTextView != null) {
                    id = R.id.closeTextView;
                    TextView closeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (closeTextView != null) {
                        id = R.id.currentCountryImageView;
                        CircleImageView currentCountryImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                        if (currentCountryImageView != null) {
                            id = R.id.gemFrameLayout;
                            FrameLayout gemFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (gemFrameLayout != null) {
                                id = R.id.rankTextView;
                                TextView rankTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (rankTextView != null) {
                                    id = R.id.usernameTextView;
                                    TextView usernameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (usernameTextView != null) {
                                        // The cast requires the root to be a LinearLayout; any
                                        // other root type throws ClassCastException.
                                        return new LiveDialogCongratulationBinding((LinearLayout) rootView, avatarImageView, awardGemTextView, awardNameTextView, closeTextView, currentCountryImageView, gemFrameLayout, rankTextView, usernameTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The ID is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
