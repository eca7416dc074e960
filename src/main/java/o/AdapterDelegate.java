/*
 * Base for one item kind in a RecyclerView adapter: isForViewType decides whether the item at a
 * position belongs here, onCreateViewHolder builds the holder and onBindViewHolder fills it, with
 * payloads. The window and recycle hooks default to doing nothing.
 */
package o;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    protected void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Returning false tells RecyclerView not to reuse a view that failed to recycle.
     */
    protected boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        return false;
    }

    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    }

    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }

    protected abstract void onBindViewHolder(T t, int i, RecyclerView.ViewHolder viewHolder, List<Object> list);

    protected abstract boolean isForViewType(T t, int i);
}
