/*
 * Keeps the one title TextView a subclass finds in the mapped layout; other arguments go unchanged
 * to ViewDataBinding.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
    public final TextView titleTextView;

    protected TitleBindingBase(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.titleTextView = textView;
    }
}
