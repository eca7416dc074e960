/*
 * Binds the inflated verification layout to typed fields. bind looks up each required child by
 * resource id and stops at the first one missing, throwing an error that carries its resource
 * name. If every child is found, it wraps the root LinearLayout together with the six children.
 * Callers inflate the layout, pass its root to bind, and then use either the public fields or the
 * accessors, which return the same instances. getRoot is the ViewBinding entry point and returns
 * the root layout.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class OtpVerificationBinding implements ViewBinding {
    public final TextView messageTextView;
    public final AppCompatButton nextButton;
    public final OtpTextView otpTextView;
    public final AppCompatButton resendButton;
    public final Toolbar toolbar;
    public final TextView toolbarTitleTextView;
    private final LinearLayout rootView;

    private OtpVerificationBinding(LinearLayout rootView, TextView messageTextView,
            AppCompatButton nextButton, OtpTextView otpTextView,
            AppCompatButton resendButton, Toolbar toolbar,
            TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.messageTextView = messageTextView;
        this.nextButton = nextButton;
        this.otpTextView = otpTextView;
        this.resendButton = resendButton;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    /** The code step's Next, which o.OtpTextWatcher names the verify button. */
    public AppCompatButton getVerifyButton() {
        return nextButton;
    }

    /** The code field, which o.OtpTextWatcher names the OTP view. */
    public OtpTextView getOtpView() {
        return otpTextView;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Ids are checked in a fixed order (message, next, code field, resend, toolbar, title), so the
     * error names the first absent one. The root is cast to LinearLayout without a check, so a
     * layout with a different root type fails with ClassCastException.
     */
    public static OtpVerificationBinding bind(View view) {
        int id = R.id.messageTextView;
        // The lookup searches under the given root view; a child with this id but a different
        // widget type would fail on the cast rather than returning null.
        TextView messageTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (messageTextView == null) {
            // throwMissing always throws, so this return never completes; it only lets the
            // method's return type line up.
            return throwMissing(view, id);
        }
        id = R.id.nextButton;
        AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (nextButton == null) {
            return throwMissing(view, id);
        }
        id = R.id.otpTextView;
        OtpTextView otpTextView = (OtpTextView) ViewBindings.findChildViewById(view, id);
        if (otpTextView == null) {
            return throwMissing(view, id);
        }
        id = R.id.resendButton;
        AppCompatButton resendButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (resendButton == null) {
            return throwMissing(view, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            return throwMissing(view, id);
        }
        id = R.id.toolbarTitleTextView;
        TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (toolbarTitleTextView == null) {
            return throwMissing(view, id);
        }
        // Reached only when all six lookups succeeded, so none of the binding's fields is null.
        return new OtpVerificationBinding((LinearLayout) view, messageTextView, nextButton, otpTextView, resendButton, toolbar, toolbarTitleTextView);
    }

    private static OtpVerificationBinding throwMissing(View view, int id) {
        // getResourceName returns the fully qualified name, for example "pkg:id/nextButton", which
        // makes the message point at the exact view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
