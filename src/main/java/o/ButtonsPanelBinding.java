/*
 * Holds final references to the two buttons, two linear layouts, frame layout, progress bar and
 * five text views of one layout, for a data-binding subclass to fill through the protected
 * constructor. ViewDataBinding receives the binding component, root and local field count, and
 * every other argument is stored as given.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsPanelBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final LinearLayout layout;
    public final LinearLayout layout1;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * Argument order differs from field order: layout1 comes last, after textView5, so a subclass
     * passing views by position must put the second linear layout at the end or the two layouts
     * swap.
     */
    protected ButtonsPanelBinding(Object bindingComponent, View root, int localFieldCount, Button button, Button button2, LinearLayout layout, FrameLayout frameLayout, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout layout1) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.layout = layout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.layout1 = layout1;
    }
}
