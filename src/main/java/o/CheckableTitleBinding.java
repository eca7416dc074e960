/*
 * Abstract base for a binding with a bindable Boolean checked flag and a String title; it declares
 * the two setters that a concrete subclass implements.
 */
package o;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableTitleBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Boolean Checked;
    @Bindable
    protected java.lang.String Title;

    protected CheckableTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setTitle(java.lang.String Title);
    public abstract void setChecked(java.lang.Boolean Checked);
}
