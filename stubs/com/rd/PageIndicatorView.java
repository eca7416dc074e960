// Stand-in for com.romandanylyk:pageindicatorview (not served by the registry): one dot per page, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCount(int count) {
    this.count = count;
    invalidate();
  }

  public int getCount() {
    return count;
  }

  public void setSelection(int position) {
    selection = position;
    invalidate();
  }

  public int getSelection() {
    return selection;
  }

  /** Follows the pager: its page count, and the page it settles on. */
  public void setViewPager(ViewPager pager) {
    if (pager.getAdapter() != null) {
      setCount(pager.getAdapter().getCount());
    }
    setSelection(pager.getCurrentItem());
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        setSelection(position);
      }
    });
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dot = (int) (8 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(Math.max(count, 1) * dot * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float radius = 4 * getResources().getDisplayMetrics().density;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
      canvas.drawCircle(radius * 2 + i * radius * 4, getHeight() / 2f, radius, paint);
    }
  }
}
