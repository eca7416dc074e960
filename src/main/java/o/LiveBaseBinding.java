/*
 * Abstract binding that exposes a top LinearLayout, a RecyclerView and a bottom LinearLayout as
 * public final fields, each set once by the constructor.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LiveBaseBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout topLayout;

    /**
     * The two LinearLayouts are told apart only by position: the first becomes topLayout and the
     * second becomes bottomLayout.
     */
    protected LiveBaseBinding(Object obj, View view, int i, LinearLayout linearLayout, RecyclerView recyclerView, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.topLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = linearLayout2;
    }
}
