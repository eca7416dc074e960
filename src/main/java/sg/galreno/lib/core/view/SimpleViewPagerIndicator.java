/*
 * Draws a horizontal row of page dots centered in the view and highlights the current page as a
 * ViewPager moves. The page position arrives through onPageScrolled in SLIDE and FADE modes, or
 * through onPageSelected in NONE mode. It is mapped through a PositionMappingPagerAdapter when one
 * is set, then passed to setPosition, which adds pageIndexOffset and clamps the result into
 * targetPosition; onPageScrolled also stores the scroll fraction. onDraw then paints pageCount
 * base dots starting at getStartX and a highlight at targetPosition, slid or faded by that
 * fraction. setTotalPages must be called before any dot appears.
 */
package sg.galreno.lib.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pager.PositionMappingPagerAdapter;

import sg.galreno.lib.core.R;

public class SimpleViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Default ARGB colors; init reads their alpha channels so FADE can scale the highlight's
     * opacity from the styled color's own alpha.
     */
    private int currentPageColor = 0x99ffffff;
    private int indicatorColor = 0x22000000;

    private int pageCount = 0;
    private int currentPosition = 0;
    private int targetPosition = 0;
    private float currentPageAlpha;
    private float indicatorAlpha;
    private float positionOffset = 0;
    private int pageIndexOffset = 0;
    private int spacing = 14;
    private int radius = 3;
    private IndicatorAnimation animation = IndicatorAnimation.FADE;
    private boolean rtl = false;
    private boolean shouldHideAtLastPage;

    private PagerAdapter adapter;
    private Paint paint;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleViewPagerIndicator, defStyle, 0);
            currentPageColor = a.getColor(R.styleable.SimpleViewPagerIndicator_currentPageColor, currentPageColor);
            indicatorColor = a.getColor(R.styleable.SimpleViewPagerIndicator_indicatorColor, indicatorColor);
            // The animation attribute arrives as an int ordinal; toAnimation keeps the current
            // default when no enum constant has that ordinal.
            int ordinal = a.getInt(R.styleable.SimpleViewPagerIndicator_animation, animation.ordinal());
            this.animation = toAnimation(ordinal, this.animation);
            a.recycle();
        }
        // Runs after attribute parsing so the alphas it caches come from the styled colors.
        init(context);
    }

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        float density = context.getResources().getDisplayMetrics().density;
        // Spacing and radius start in dp and become pixels, truncated; at density 3, spacing 14
        // becomes 42 and radius 3 becomes 9.
        spacing = (int) (spacing * density);
        radius = (int) (radius * density);
        currentPageAlpha = Color.alpha(currentPageColor);
        indicatorAlpha = Color.alpha(indicatorColor);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (animation != IndicatorAnimation.NONE) {
            if (adapter instanceof PositionMappingPagerAdapter) {
                setPosition(((PositionMappingPagerAdapter) adapter).mapPosition(position));
            } else {
                setPosition(position);
            }
            // 最后一页不偏移
            this.positionOffset = isAtLastPosition() ? 0 : positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // In NONE mode onPageScrolled does nothing, so the highlight only jumps here, with no
        // partial offset.
        if (animation == IndicatorAnimation.NONE) {
            if (adapter instanceof PositionMappingPagerAdapter) {
                setPosition(((PositionMappingPagerAdapter) adapter).mapPosition(position));
            } else {
                setPosition(position);
            }
            positionOffset = 0f;
            invalidate();
        }

        if (shouldHideAtLastPage) {
            // Compares the raw pager position, not the mapped one, against pageCount minus one.
            int visibility = position == getPageCount() - 1 ? INVISIBLE : VISIBLE;
            if (getVisibility() != visibility) {
                setVisibility(visibility);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private IndicatorAnimation toAnimation(int ordinal, IndicatorAnimation defaultValue) {
        for (IndicatorAnimation obj : IndicatorAnimation.values()) {
            if (obj.ordinal() == ordinal) {
                return obj;
            }
        }
        return defaultValue;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 判断是否处于最后一页
     */
    private boolean isAtLastPosition() {
        // In rtl mode the last page is reached when currentPosition falls below zero, matching the
        // lower clamp in setPosition.
        return rtl ? currentPosition < 0 : currentPosition == pageCount - 1;
    }

    private Point getCenter() {
        // Center in the view's own coordinates, half its width and height.
        return new Point((getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2);
    }

    public void setPosition(int position) {
        currentPosition = position + pageIndexOffset;
        // Clamps the drawn slot to the dot range: with pageCount 5, currentPosition 7 gives
        // targetPosition 4; in rtl, -1 gives 0.
        targetPosition = rtl ? Math.max(currentPosition, 0) : Math.min(currentPosition, pageCount - 1);
        invalidate();
    }

    public void setTotalPages(int count) {
        pageCount = count;
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    public void setPageIndexOffset(int offset) {
        this.pageIndexOffset = offset;
    }

    public void setIndicatorAnimation(IndicatorAnimation animation) {
        this.animation = animation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point center = getCenter();
        float centerY = center.y;
        float startX = getStartX(center.x);
        // 绘制所有页面指示点
        paint.setColor(indicatorColor);
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, paint);
        }

        // setColor also resets the alpha, undoing FADE's setAlpha from the previous frame.
        paint.setColor(currentPageColor);
        if (animation == IndicatorAnimation.NONE || animation == IndicatorAnimation.SLIDE) {
            // 动画为none或slide，直接绘制当前页
            canvas.drawCircle(startX + (targetPosition + positionOffset) * spacing, centerY, radius, paint);
        } else if (animation == IndicatorAnimation.FADE) {
            // 渐变绘制当前页
            paint.setAlpha((int) ((1 - positionOffset) * currentPageAlpha));
            canvas.drawCircle(startX + targetPosition * spacing, centerY, radius, paint);
            paint.setAlpha((int) (positionOffset * currentPageAlpha));
            canvas.drawCircle(startX + (targetPosition + 1) * spacing, centerY, radius, paint);
        }
    }

    private float getStartX(float centerX) {
        // Places the first dot half the row span left of center: 4 pages give oddRecord 3 and
        // start 1.5 spacings; 5 pages give start 2.
        int oddRecord = pageCount % 2 == 0 ? pageCount - 1 : pageCount;
        float start = (float) Math.floor((float) (oddRecord / 2));
        if (pageCount % 2 == 0) {
            start += 0.5;
        }
        return centerX - start*spacing;
    }

    public enum IndicatorAnimation {
        NONE, SLIDE, FADE
    }

    /**
     * 设置最后一页是否隐藏
     */
    public void setShouldHideAtLastPage(boolean shouldHideAtLastPage) {
        this.shouldHideAtLastPage = shouldHideAtLastPage;
    }
}
