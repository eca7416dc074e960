/*
 * Abstract binding that holds two Buttons and five TextViews as public final fields, each assigned
 * once by the constructor.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewerEndedBinding extends ViewDataBinding {
    public final TextView detailTextView;
    public final TextView hintTextView;
    public final Button leftButton;
    public final TextView messageTextView;
    public final Button rightButton;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * The two Buttons come first, left then right. The texts follow in the order title, subtitle,
     * hint, message, detail.
     */
    protected ViewerEndedBinding(Object obj, View view, int i, Button button, Button button2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.leftButton = button;
        this.rightButton = button2;
        this.titleTextView = textView;
        this.subtitleTextView = textView2;
        this.hintTextView = textView3;
        this.messageTextView = textView4;
        this.detailTextView = textView5;
    }
}
