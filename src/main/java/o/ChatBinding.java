/*
 * Abstract binding that exposes three views of a chat layout as public final fields, each assigned
 * once by the constructor.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBinding extends ViewDataBinding {

    public final View divider;
    public final TextView emptyTextView;
    public final RecyclerView messageRecyclerView;

    /**
     * The argument order differs from the field order: the RecyclerView comes first, then the
     * divider view, then the TextView.
     */
    protected ChatBinding(Object obj, View view, int i, RecyclerView recyclerView, View view2, TextView textView) {
        super(obj, view, i);
        this.messageRecyclerView = recyclerView;
        this.divider = view2;
        this.emptyTextView = textView;
    }
}
