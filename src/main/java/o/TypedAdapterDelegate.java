/*
 * Adapts AdapterDelegate to a whole item list: the raw item argument is cast to a List, and the
 * position selects the element passed to the typed isForViewType and onBindItem.
 */
package o;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class TypedAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate {
    protected abstract boolean isForViewType(T t, List<T> list, int i);

    protected abstract void onBindItem(I i, VH vh, List<Object> list);

    @Override
    protected abstract VH onCreateViewHolder(ViewGroup viewGroup);

    @Override
    protected boolean isForViewType(Object obj, int i) {
        // A non-List argument throws ClassCastException here, and a position outside the list
        // throws from list.get.
        return isForViewTypeAt((List) obj, i);
    }

    @Override
    protected void onBindViewHolder(Object obj, int i, RecyclerView.ViewHolder viewHolder, List list) {
        onBindViewHolderAt((List) obj, i, viewHolder, list);
    }

    protected final boolean isForViewTypeAt(List<T> list, int i) {
        return isForViewType(list.get(i), list, i);
    }

    protected final void onBindViewHolderAt(List<T> list, int i, RecyclerView.ViewHolder viewHolder, List<Object> list2) {
        onBindItem((I) list.get(i), (VH) viewHolder, list2);
    }
}
