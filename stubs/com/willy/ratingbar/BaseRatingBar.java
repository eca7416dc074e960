// Stand-in for com.willy:ratingbar (SimpleRatingBar, not served by the registry): a star bar with the rating and listener its callers use.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {

  public interface OnRatingChangeListener {
    void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
  }

  public BaseRatingBar(Context context) {
    this(context, null);
  }

  public BaseRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setNumStars(5);
    setStepSize(1f);
  }

  public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
    setOnRatingBarChangeListener(listener == null ? null
        : (bar, rating, fromUser) -> listener.onRatingChange(BaseRatingBar.this, rating, fromUser));
  }
}
