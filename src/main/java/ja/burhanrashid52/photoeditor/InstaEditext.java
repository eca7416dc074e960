/*
 * An editable text view that fills a rounded-corner background shape behind each line of its text,
 * then lets the superclass draw the text on top. onDraw walks the layout's lines and calls
 * drawPath for each one. drawPath traces the line's top and right edges into the shared path. On
 * the last line it closes the shape; otherwise it hands off to a drawNext* routine, chosen by
 * comparing the next line's right edge. That routine outlines the next line and picks a drawPrev*
 * routine to join back to the current line's top-left corner. A listener can be told when the back
 * key reaches the view before the input method.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class InstaEditext extends AppCompatEditText {
    /**
     * Notified from onKeyPreIme on the back key; while null nobody is told.
     */
    private InstaEditext.onKeyBoardDown onKeyBoardDown;

    public InstaEditext(Context context) {
        this(context ,null);
    }

    public InstaEditext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstaEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Outline shared by every drawing routine; each drawPath call starts a new subpath with moveTo
     * and fills the whole accumulated path, and only onTextChanged resets it.
     */
    Path path = new Path();

    /**
     * Diameter of each corner oval, giving an 18 px radius; the predicates treat a step of
     * CORNER/4 = 9 px between neighbouring line edges as a real change, and steps under CORNER/2 =
     * 18 get half-size corners.
     */
    int CORNER = 36;
    /**
     * Straight edges stop this far short of a corner; it equals the corner radius so each arcTo
     * begins where the line ended, otherwise arcTo bridges the gap with an extra straight segment.
     */
    int OFFSET = 18;
    /**
     * Horizontal padding added on both sides of every line box: 15 when on, 0 when off.
     */
    int SIDE_OFFSET = 15;

    private int bg_color = Color.parseColor("#FC812B");

    private float text_size = 60f;


    /**
     * The view's own text paint, fetched once the superclass constructor has run; onDraw sets its
     * colour, size and style on the same object the superclass uses to draw text.
     */
    Paint paint = getPaint();

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造期间也会回调此方法，此时 path 尚未初始化
        if (path != null) {
            path.reset();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key code is checked, so the listener fires for both the press and the release
        // of the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onKeyBoardDown != null) {
                onKeyBoardDown.onBackPress();
            }
        }
        // Returning false lets the event continue to the input method and normal handling.
        return false;
    }

    public void setOnKeyboardDownListener(InstaEditext.onKeyBoardDown listener) {
        this.onKeyBoardDown = listener;
    }


    /**
     * 设置禁用边距的ui风貌，也可以动态设置
     */
    public void setSideOffset(boolean b) {
        // Only affects the next draw; nothing here invalidates the view.
        if (b) {
            SIDE_OFFSET = 15;
        } else {
            SIDE_OFFSET = 0;
        }
    }

    public void changeBgColor(int color) {
        this.bg_color = color;
        if (paint != null) {
            paint.setColor(color);
        }
        // Schedules a redraw so the shapes are refilled; onDraw sets the paint colour from
        // bg_color again anyway.
        invalidate();
    }
    /**
     * Overrides the TextView setter without calling super, so it only records the size; onDraw
     * writes it into the text paint, and no relayout or redraw is requested here.
     */
    public void setTextSize(float size){
        this.text_size=size;
    }
    /**
     * Returns the stored value (60 by default), not the superclass's size.
     */
    public float getTextSize(){
        return text_size;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Layout layout = getLayout();
        paint.setTextSize(text_size);
        paint.setColor(bg_color);
        paint.setStyle(Paint.Style.FILL);

        // A line that is not last also has the following line outlined through the drawNext*
        // routines, so neighbouring shapes overlap.
        for (int i = 0; i < layout.getLineCount(); i++) {
            //取出第i行文字的 起始坐标 ， 终点坐标 ， 上起始坐标 ， 下起始坐标

            drawPath(i, canvas, layout);
        }
        // Drawn after the shapes so the text lies on top of them.
        super.onDraw(canvas);
    }

    /**
     * After delay milliseconds, re-sets the text to its own plain-string content (dropping any
     * spans) and moves the cursor to the end, which fires onTextChanged and clears the path. The
     * Handler binds to the calling thread's looper, so the caller needs one, normally the UI
     * thread.
     */
    public void updateTextIn(int delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setText(getText().toString());
                setSelection(getText().toString().length());
            }
        }, delay);
    }

    public void updateTextImmediate() {
        setText(getText().toString());
        setSelection(getText().toString().length());
    }


    public void drawPath(int i, Canvas canvas, Layout layout) {

        // Line box in layout pixels, widened by SIDE_OFFSET on each side.
        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        // An empty line has equal left and right, so its width is exactly 2*SIDE_OFFSET (30 with
        // padding on) and it gets no shape.
        if (x_end - x_start <= (2 * SIDE_OFFSET + 1)) //保证上面的最小宽度至少要大于32px
            return;
        if (i >= 0) {
            // Traces clockwise: top edge, top-right corner (oval from -90 to 0 degrees), then down
            // the right edge to where the bottom corner begins.
            path.moveTo(x_start + OFFSET, y_start);
            path.lineTo(x_end - OFFSET, y_start);
            path.arcTo(x_end - CORNER, y_start, x_end, y_start + CORNER, -90, 90, false);
            path.lineTo(x_end, y_end - OFFSET);
            // On the last line the outline closes as a plain rounded rectangle, ending at the
            // top-left corner beside the moveTo point.
            if (i + 1 == layout.getLineCount()) {
                path.arcTo(x_end - CORNER, y_end - CORNER, x_end, y_end, 0, 90, false);
                path.lineTo(x_start + OFFSET, y_end);
                path.arcTo(x_start, y_end - CORNER, x_start + CORNER, y_end, 90, 90, false);
                path.lineTo(x_start, y_start + OFFSET);
                path.arcTo(x_start, y_start, x_start + CORNER, y_start + CORNER, 180, 90, false);

            } else {
                //如果下一行的行尾大于当前行的行尾
                if (nextRectIsBig(layout, i)) {
                    drawNextBigRect(layout, i);
                } else if (nextRectIsSmall(layout, i)) {
                    drawNextSmallRect(layout, i);
                } else {
                    // Right edges within 8 px of each other count as the same; for example, edges
                    // at 200 and 205 differ by 5, so this branch runs.
                    drawNextSameRect(layout, i);
                }

            }
            // The whole accumulated path is filled once per line.
            canvas.drawPath(path, paint);
        }

    }

    /**
     * Next line ends further left: rounds the current line's bottom-right corner down to the next
     * line's top and runs left along that boundary. It then turns down into the next line's right
     * edge and outlines the next line's bottom and left side.
     */
    private void drawNextSmallRect(Layout layout, int i) {

        int i_next = i + 1;
        //当前行的
        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //下一行的信息
        int x_start_next = (int) layout.getLineLeft(i_next) - SIDE_OFFSET;
        int y_start_next = layout.getLineTop(i_next);
        int x_end_next = (int) layout.getLineRight(i_next) + SIDE_OFFSET;
        int y_end_next = layout.getLineBottom(i_next);
        // A step under the 18 px radius gets a 9 px corner so both corners fit the gap; e.g. x_end
        // 215 and x_end_next 205 differ by 10, so the half-size oval is used.
        if (x_end - x_end_next < CORNER / 2) {
            path.arcTo(x_end - CORNER / 2f, y_start_next - CORNER / 2f, x_end, y_start_next, 0, 90, false);
        } else {
            path.arcTo(x_end - CORNER, y_start_next - CORNER, x_end, y_start_next, 0, 90, false);

        }
        path.lineTo(x_end_next + OFFSET, y_start_next);
        if (x_end_next - x_start_next > (2 * SIDE_OFFSET + 1)) { //保证上面的最小宽度至少要大于32px

            if (x_end - x_end_next < CORNER / 2) {
                // Sweeping -90 degrees from the oval's top to its left side turns the outline
                // downward as a concave inner corner.
                path.arcTo(x_end_next, y_start_next, x_end_next + CORNER / 2, y_start_next + CORNER / 2, 270, -90, false);
            } else {
                path.arcTo(x_end_next, y_start_next, x_end_next + CORNER, y_start_next + CORNER, 270, -90, false);

            }
            path.lineTo(x_end_next, y_end_next - OFFSET);

            path.arcTo(x_end_next - CORNER, y_end_next - CORNER, x_end_next, y_end_next, 0, 90, false);
            path.lineTo(x_start_next + OFFSET, y_end_next);
            path.arcTo(x_start_next, y_end_next - CORNER, x_start_next + CORNER, y_end_next, 90, 90, false);
            path.lineTo(x_start_next, y_start_next - OFFSET);

        } else {
            // The next line is too narrow to draw, so the current line's bottom-left corner closes
            // the shape instead.
            path.arcTo(x_start, y_end - CORNER, x_start + CORNER, y_end, 90, 90, false);
        }
        // Only the big and same cases are tested here, so a next line reaching further left is
        // joined with the plain top-left corner.
        if (prevRectIsBig(layout, i_next)) {
            drawPrevBigRect(layout, i_next);
        } else {
            drawPrevSameRect(layout, i_next);
        }
    }


    /**
     * Right edges line up, so the right side runs straight down into the next line through the
     * connecting line arcTo adds; then the next line's bottom and left side are drawn.
     */
    private void drawNextSameRect(Layout layout, int i) {

        int i_next = i + 1;
        //当前行的
        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //下一行的信息
        int x_start_next = (int) layout.getLineLeft(i_next) - SIDE_OFFSET;
        int y_start_next = layout.getLineTop(i_next);
        int x_end_next = (int) layout.getLineRight(i_next) + SIDE_OFFSET;
        int y_end_next = layout.getLineBottom(i_next);
        if (x_end_next - x_start_next > (2 * SIDE_OFFSET + 1)) { //保证上面的最小宽度至少要大于32px

            path.arcTo(x_end_next - CORNER, y_end_next - CORNER, x_end_next, y_end_next, 0, 90, false);//画右下角
            path.lineTo(x_start_next + OFFSET, y_end_next);
            path.arcTo(x_start_next, y_end_next - CORNER, x_start_next + CORNER, y_end_next, 90, 90, false);
            path.lineTo(x_start_next, y_start_next - OFFSET);
        } else {
            // The next line is too narrow, so the current line's bottom is closed instead.
            path.arcTo(x_end - CORNER, y_end - CORNER, x_end, y_end, 0, 90, false);
            path.lineTo(x_start + OFFSET, y_end);
            path.arcTo(x_start, y_end - CORNER, x_start + CORNER, y_end, 90, 90, false);
            path.lineTo(x_start, y_start + OFFSET);

        }
        if (prevRectIsBig(layout, i_next)) {
            drawPrevBigRect(layout, i_next);
        } else if (prevRectIsSmall(layout, i_next)) {
            drawPrevSmallRect(layout, i_next);
        } else {
            drawPrevSameRect(layout, i_next);
        }


    }

    /**
     * Next line ends further right: the current right edge flares outward with a concave corner
     * onto the next line's top. The next line then gets its own top-right corner, and its right,
     * bottom and left sides are traced.
     */
    private void drawNextBigRect(Layout layout, int i) {


        int i_next = i + 1;
        //当前行的
        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //下一行的信息
        int x_start_next = (int) layout.getLineLeft(i_next) - SIDE_OFFSET;
        int y_start_next = layout.getLineTop(i_next);
        int x_end_next = (int) layout.getLineRight(i_next) + SIDE_OFFSET;
        int y_end_next = layout.getLineBottom(i_next);

        // E.g. x_end 215 and x_end_next 245 differ by 30, which is not under 18, so full 36 px
        // ovals are used; the oval's left point at 180 degrees sweeping -90 to its bottom makes
        // the outward flare.
        if (x_end_next - x_end < CORNER / 2) {
            path.arcTo(x_end, y_start_next - CORNER / 2f, x_end + CORNER / 2f, y_start_next, 180, -90, false);
        } else {
            path.arcTo(x_end, y_start_next - CORNER, x_end + CORNER, y_start_next, 180, -90, false);
        }
        path.lineTo(x_end_next - OFFSET, y_start_next);

        //画右上角
        if (x_end_next - x_end < CORNER / 2) {
            path.arcTo(x_end_next - CORNER / 2f, y_start_next, x_end_next, y_start_next + CORNER / 2f, -90, 90, false);
        } else {
            path.arcTo(x_end_next - CORNER, y_start_next, x_end_next, y_start_next + CORNER, -90, 90, false);
        }
        path.lineTo(x_end_next, y_end_next - OFFSET);


        path.arcTo(x_end_next - CORNER, y_end_next - CORNER, x_end_next, y_end_next, 0, 90, false);//画右下角
        path.lineTo(x_start_next + OFFSET, y_end_next);
        path.arcTo(x_start_next, y_end_next - CORNER, x_start_next + CORNER, y_end_next, 90, 90, false);  //画左下角
        path.lineTo(x_start_next, y_start_next - OFFSET);

        if (prevRectIsSmall(layout, i_next))
            drawPrevSmallRect(layout, i_next);
        else
            drawPrevSameRect(layout, i_next);

    }

    /**
     * Ends the subpath with the previous line's top-left corner; the straight run up the left side
     * to it is the line arcTo adds from the current point.
     */
    private void drawPrevSameRect(Layout layout, int i) {
        int i_prev = i - 1;

        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //上一行的信息
        int x_start_prev = (int) layout.getLineLeft(i_prev) - SIDE_OFFSET;
        int y_start_prev = layout.getLineTop(i_prev);
        int x_end_prev = (int) layout.getLineRight(i_prev) + SIDE_OFFSET;
        int y_end_prev = layout.getLineBottom(i_prev);


        path.arcTo(x_start_prev, y_start_prev, x_start_prev + CORNER, y_start_prev + CORNER, 180, 90, false);

    }

    /**
     * Line i reaches further left than line i-1: draws line i's convex top-left corner and runs
     * right along the boundary between the lines. It turns up into line i-1's left edge with a
     * concave corner and ends at line i-1's top-left corner.
     */
    private void drawPrevSmallRect(Layout layout, int i) {
        int i_prev = i - 1;

        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //上一行的信息
        int x_start_prev = (int) layout.getLineLeft(i_prev) - SIDE_OFFSET;
        int y_start_prev = layout.getLineTop(i_prev);
        int x_end_prev = (int) layout.getLineRight(i_prev) + SIDE_OFFSET;
        int y_end_prev = layout.getLineBottom(i_prev);


        if (x_start_prev - x_start < CORNER / 2) {
            path.arcTo(x_start, y_start, x_start + CORNER / 2f, y_start + CORNER / 2f, 180, 90, false);
        } else {
            path.arcTo(x_start, y_start, x_start + CORNER, y_start + CORNER, 180, 90, false);
        }
        path.lineTo(x_start_prev - OFFSET, y_end_prev);
        if (x_start_prev - x_start < CORNER / 2) {
            path.arcTo(x_start_prev - CORNER / 2f, y_end_prev - CORNER / 2f, x_start_prev, y_end_prev, 90, -90, false);
        } else {
            path.arcTo(x_start_prev - CORNER, y_end_prev - CORNER, x_start_prev, y_end_prev, 90, -90, false);
        }
        path.lineTo(x_start_prev, y_start_prev + OFFSET);
        path.arcTo(x_start_prev, y_start_prev, x_start_prev + CORNER, y_start_prev + CORNER, 180, 90, false);

    }


    /**
     * Line i starts further right than line i-1: when line i is wide enough, its left edge flares
     * outward onto the boundary, which runs left to line i-1's rounded bottom-left corner; the
     * subpath always ends with line i-1's top-left corner.
     */
    private void drawPrevBigRect(Layout layout, int i) {

        int i_prev = i - 1;

        int x_start = (int) layout.getLineLeft(i) - SIDE_OFFSET;
        int y_start = layout.getLineTop(i);
        int x_end = (int) layout.getLineRight(i) + SIDE_OFFSET;
        int y_end = layout.getLineBottom(i);

        //上一行的信息
        int x_start_prev = (int) layout.getLineLeft(i_prev) - SIDE_OFFSET;
        int y_start_prev = layout.getLineTop(i_prev);
        int x_end_prev = (int) layout.getLineRight(i_prev) + SIDE_OFFSET;
        int y_end_prev = layout.getLineBottom(i_prev);
        if (x_end - x_start > (2 * SIDE_OFFSET + 1)) { //保证上面的最小宽度至少要大于32px
            if (x_start - x_start_prev < CORNER / 2) {
                path.arcTo(x_start - CORNER / 2, y_start, x_start, y_start + CORNER / 2, 0, -90, false);
            } else {
                path.arcTo(x_start - CORNER, y_start, x_start, y_start + CORNER, 0, -90, false);
            }

            path.lineTo(x_start_prev + OFFSET, y_end_prev);
            if (x_start - x_start_prev < CORNER / 2) {
                path.arcTo(x_start_prev, y_end_prev - CORNER / 2, x_start_prev + CORNER / 2, y_end_prev, 90, 90, false);
            } else {
                path.arcTo(x_start_prev, y_end_prev - CORNER, x_start_prev + CORNER, y_end_prev, 90, 90, false);
            }
            path.lineTo(x_start_prev, y_end_prev - OFFSET);
        }
        path.arcTo(x_start_prev, y_start_prev, x_start_prev + CORNER, y_start_prev + CORNER, 180, 90, false);


    }

    // 判断相邻行与当前行的宽度关系，决定拐角的画法
    //是否遇到比前面大的
    private boolean prevRectIsSmall(Layout layout, int i) {
        // Each predicate subtracts edges truncated to int and compares with CORNER/4 = 9; e.g.
        // left(i-1) 120 and left(i) 100 give 20, so line i reaches further left.
        return ((int) layout.getLineLeft(i - 1) - (int) layout.getLineLeft(i)) >= CORNER / 4f;
    }

    private boolean prevRectIsBig(Layout layout, int i) {

        return ((int) layout.getLineLeft(i) - (int) layout.getLineLeft(i - 1)) >= CORNER / 4f;
    }

    /**
     * The same 9 px rule in each direction leaves differences of 8 or less to the "same" case.
     */
    private boolean nextRectIsSmall(Layout layout, int i) {
        return ((int) layout.getLineRight(i) - (int) layout.getLineRight(i + 1)) >= CORNER / 4f;
    }

    private boolean nextRectIsBig(Layout layout, int i) {
        return ((int) layout.getLineRight(i + 1) - (int) layout.getLineRight(i)) >= CORNER / 4f;
    }

    /**
     * Back-key callback registered through setOnKeyboardDownListener.
     */
    public interface onKeyBoardDown {
        void onBackPress();
    }


}
