/*
 * Gives typed access to the web dialog layout, all under a LinearLayout root: a close icon, an
 * extra options icon, a progress bar, a title and a URL text view, and a WebView. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and then hand it to bind.
 * bind must find all six children. It checks them in a fixed order and throws on the first one
 * that is absent, so removing or renaming any of these ids in the layout makes every caller fail
 * at bind time.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.commons.R;

public final class WebDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeImageView;
    @NonNull
    public final ImageView otherOptionImageView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The root is kept private and is reachable only through getRoot and the LinearLayout-typed
     * getRootView.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView titleUrlTextView;
    @NonNull
    public final WebView webView;

    private WebDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView, @NonNull ImageView otherOptionImageView, @NonNull ProgressBar progressBar, @NonNull TextView titleTextView, @NonNull TextView titleUrlTextView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.otherOptionImageView = otherOptionImageView;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
        this.titleUrlTextView = titleUrlTextView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static WebDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflate with a null parent and no attaching, which returns a root that
        // belongs to no view hierarchy yet.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WebDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is deliberately not forwarded to the inflater. The root is returned
        // detached, and addView attaches it only when asked, which throws NullPointerException if
        // viewGroup is null.
        View root = layoutInflater.inflate(R.layout.commons_fragment_dialog_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebDialogBinding bind(@NonNull View view) {
        // Worked trace: if the layout has closeImageView and otherOptionImageView but no
        // progressBar, id holds R.id.progressBar when that lookup returns null. The message then
        // carries that resource's name, and titleTextView and the later views are never searched.
        int id = R.id.closeImageView;
        ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (closeImageView != null) {
            id = R.id.otherOptionImageView;
            ImageView otherOptionImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (otherOptionImageView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        id = R.id.titleUrlTextView;
                        TextView titleUrlTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleUrlTextView != null) {
                            id = R.id.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                // All six children were found, so the root is cast to LinearLayout
                                // here. A root of another type throws ClassCastException.
                                return new WebDialogBinding((LinearLayout) view, closeImageView, otherOptionImageView, progressBar, titleTextView, titleUrlTextView, webView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
