package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The menu option row's binding fields: its one label, which MenuOptionBinding maps from the layout.
 */
public abstract class MenuOptionBindingBase extends ViewDataBinding {
    public final TextView label;

    protected MenuOptionBindingBase(Object bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
