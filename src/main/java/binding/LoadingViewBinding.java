/*
 * Wraps an inflated layout whose root is a LinearLayout and looks up its loading TextView once,
 * giving callers typed references. Instances come only from bind, and getRoot returns that same
 * root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class LoadingViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadingText;

    private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.loadingText = loadingText;
    }

    @NonNull
    public LinearLayout rootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout();
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        int loadingTextViewId = R.id.loadingTextView;
        final TextView loadingTextView = ViewBindings.findChildViewById(rootView, loadingTextViewId);

        // A missing view fails right away, naming the resource, instead of leaving a binding with
        // a null field.
        if (loadingTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(loadingTextViewId)
            ));
        }

        // The cast assumes the root is a LinearLayout; any other view type throws
        // ClassCastException here.
        return new LoadingViewBinding(
                (LinearLayout) rootView,
                loadingTextView
        );
    }
}
