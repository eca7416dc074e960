package o;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * A checkable overlay item's binding: its check box and the title and checked state bound onto it.
 */
public abstract class ActionBarOverlayItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    protected String mTitle;
    protected Boolean mChecked;

    protected ActionBarOverlayItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setTitle(String title);

    public abstract void setChecked(Boolean checked);
}
