/*
 * Abstract data-binding base for the main container layout, holding a frame layout, a fragment
 * container, a toolbar and two text views; its constructor hands obj, view and i to
 * ViewDataBinding and stores the views a subclass supplies.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainContainerBinding extends ViewDataBinding {
    public final FrameLayout layout;
    public final FragmentContainerView mainContainer;
    public final TextView pinCodeCheckerResultTextView;
    public final Toolbar toolbar;
    public final TextView updateBtn;

    protected MainContainerBinding(Object obj, View view, int i, FrameLayout frameLayout, FragmentContainerView fragmentContainerView, TextView textView, Toolbar toolbar, TextView textView2) {
        super(obj, view, i);
        this.layout = frameLayout;
        this.mainContainer = fragmentContainerView;
        this.pinCodeCheckerResultTextView = textView;
        this.toolbar = toolbar;
        this.updateBtn = textView2;
    }
}
