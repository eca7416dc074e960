/*
 * Draws a header over the top of a RecyclerView that stays in place while the rows scroll. On each
 * draw it takes the adapter position of the first visible child, inflates and binds a header for
 * it through a ViewHelper, and measures it to the list's width. It then draws the header at the
 * top, or shifted up when the row under its bottom edge is a sticky row. A touch listener added in
 * the constructor takes touches within the last header's height so they don't reach the rows
 * beneath. A StickyHeaderInterface can be used in place of a ViewHelper through the adapting
 * constructor.
 */
package app;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height of the last laid-out header, written in layoutView and read by the touch listener. It
     * is 0 before the first draw, so until then only a touch at the very top edge is taken.
     */
    private int stickyHeight;

    private ViewHelper helper;

    public interface ViewHelper {
        /**
         * 获取头部内容的 Layout Id
         */
        public int getLayoutId( int viewType);

        /**
         * 获取头部 View 的类型
         */
        int getViewType(int position);

        public void bindView(View view, int barPosition);

        boolean isStickyPosition(int barPosition);
    }

    /**
     * The section adapters' form: each row's header position, its layout, and binding it.
     */
    public interface StickyHeaderInterface {
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    public interface SectionSource extends StickyHeaderInterface {}

    public StickyHeaderDecoration(RecyclerView recyclerView, final StickyHeaderInterface source) {
        // Adapts the section interface to ViewHelper: the "view type" is the item's header
        // position, so getLayoutId and bindView both receive that header position.
        this(recyclerView, new ViewHelper() {
            @Override
            public int getLayoutId(int viewType) { return source.getHeaderLayout(viewType); }

            @Override
            public int getViewType(int position) { return source.getHeaderPositionForItem(position); }

            @Override
            public void bindView(View view, int barPosition) { source.bindHeaderData(view, barPosition); }

            @Override
            public boolean isStickyPosition(int barPosition) { return source.isHeader(barPosition); }
        });
    }

    public StickyHeaderDecoration(RecyclerView recyclerView, ViewHelper helper) {
        this.helper = helper;

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true takes the gesture away from the rows; onTouchEvent below ignores
                // it, so touches over the header go nowhere.
                return e.getY() <= stickyHeight;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // The first child is the top visible row; its adapter position chooses which header to
        // show.
        View child = parent.getChildAt(0);
        if(isNull(child)) {
            return;
        }
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A fresh header view is inflated, bound and measured on every draw pass.
        View stickyView = createHeaderView(position, parent);
        layoutView(parent, stickyView);
        // The row under the header's bottom edge decides whether a sticky row is arriving and
        // should push the header up.
        View view = findChildUnder(parent, stickyView.getBottom());
        if(isNull(view)) {
            return;
        }
        if (helper.isStickyPosition(parent.getChildAdapterPosition(view))) {
            // Example: header 100 px tall and the arriving sticky row's top at 60 give a
            // translation of 60 - 100 = -40, so the header is drawn 40 px higher.
            drawStickyHeader(canvas, stickyView, view);
        } else {
            drawView(canvas, stickyView);
        }
    }

    /**
     * 初始化并绑定将要吸顶的 View
     */
    private View createHeaderView(int position, RecyclerView parent) {
        int viewType = this.helper.getViewType(position);
        int layoutId = this.helper.getLayoutId(viewType);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        // Binds with the view type rather than the item position; for the interface adapter that
        // value is the header position.
        this.helper.bindView(view, viewType);

        return view;
    }

    /**
     * 绘制吸顶View
     */
    private void drawView(Canvas c, View view) {
        c.save();
        // No offset: the header is drawn at the top-left corner of the list.
        c.translate(0, 0);
        view.draw(c);
        c.restore();
    }

    /**
     * 绘制即将要被挤出去的置顶的 View
     */
    private void drawStickyHeader(Canvas c, View stickyView, View view) {
        c.save();
        c.translate(0, view.getTop() - stickyView.getHeight());
        stickyView.draw(c);
        c.restore();
    }

    /**
     * 找出吸顶 View 底部位置下的 Child View
     */
    private View findChildUnder(RecyclerView recyclerView, int top) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);

            // Takes the first child whose span contains the y value, with top inclusive and bottom
            // exclusive.
            if (view.getBottom() > top && view.getTop() <= top) {
                return view;
            }
        }
        return null;
    }

    /**
     * 根据 RecyclerView 的 padding 和宽高测量并布局吸顶的 View，并记录其高度。
     */
    private void layoutView(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Width is the list's width minus its horizontal padding; height follows the header's
        // layout params and is not limited by the list.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Lays the header out at the origin and stores its height for the touch listener in the
        // same step.
        view.layout(0, 0, view.getMeasuredWidth(), stickyHeight = view.getMeasuredHeight());
    }

    private boolean isNull(View view) {
        return view == null;
    }
}
