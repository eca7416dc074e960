/*
 * Turns a View click into an item callback carrying a position fixed at construction, so each
 * instance reports only the position it was built with.
 */
package o;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final OnItemClickListener listener;
    final int position;

    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }

    public IndexedClickListener(OnItemClickListener listener2, int position2) {
        this.listener = listener2;
        this.position = position2;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
