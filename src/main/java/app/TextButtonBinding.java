/*
 * Abstract data-binding base for a layout with a button, a frame layout and a text view, holding
 * bindable text and expanded values whose setters subclasses implement.
 */
package app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
    public final Button button;

    public final FrameLayout frameLayout;

    public final TextView textView;

    @Bindable
    protected String text;

    @Bindable
    protected Boolean expanded;

    /**
     * The views arrive already resolved from the layout; _localFieldCount tells the base class how
     * many observable fields it tracks.
     */
    protected TextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  Button button, FrameLayout frameLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public abstract void setText(String text);

    public abstract void setExpanded(Boolean expanded);
}
