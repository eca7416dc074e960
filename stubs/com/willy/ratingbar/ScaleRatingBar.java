// Stand-in for com.willy:ratingbar (SimpleRatingBar, not served by the registry): the scaling variant is a plain star bar here.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

  public ScaleRatingBar(Context context) {
    super(context);
  }

  public ScaleRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
