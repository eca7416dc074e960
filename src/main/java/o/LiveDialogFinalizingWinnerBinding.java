/*
 * View binding for a LinearLayout that holds a finalizing text view and a progress bar, giving
 * typed access to both children.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class LiveDialogFinalizingWinnerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView finalizingTextView;
    public final ProgressBar progressBar;

    public static LiveDialogFinalizingWinnerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to viewGroup only when z is true. Passing z
     * true with a null viewGroup therefore throws a NullPointerException.
     */
    public static LiveDialogFinalizingWinnerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.live_dialog_finalizing_winner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    private LiveDialogFinalizingWinnerBinding(LinearLayout linearLayout, TextView textView, ProgressBar progressBar2) {
        this.rootView = linearLayout;
        this.finalizingTextView = textView;
        this.progressBar = progressBar2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Looks up the required children in order; the first one missing aborts the bind.
     */
    public static LiveDialogFinalizingWinnerBinding bind(View view) {
        int i = R.id.finalizingTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.progressBar;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar2 != null) {
                // The root is cast to LinearLayout, so a layout with any other root type throws
                // ClassCastException.
                return new LiveDialogFinalizingWinnerBinding((LinearLayout) view, textView, progressBar2);
            }
        }
        // i still holds the ID of whichever lookup failed, so the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
