package o;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * A navigation host screen's binding fields: its fragment container and toolbar, which
 * NavHostBindingImpl maps from the layout.
 */
public abstract class NavHostBinding extends ViewDataBinding {
    public final FragmentContainerView navHostFragment;
    public final Toolbar toolbar;

    protected NavHostBinding(Object bindingComponent, View root, int localFieldCount,
                             FragmentContainerView navHostFragment, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }
}
