/*
 * Acts as a Picasso load target that shows a progress spinner until the bitmap arrives, then
 * displays the bitmap in a zoomable image view. The constructor stacks a centered spinner beneath
 * a full-size image view. onPrepareLoad clears the image and shows the spinner, and onBitmapLoaded
 * sets the bitmap and hides the spinner.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.twitter.sdk.android.tweetui.internal.MultiTouchImageView;

public class ProgressImageView
  extends FrameLayout
  implements Target
{
  final MultiTouchImageView imageView;
  final ProgressBar progressBar;
  
  public ProgressImageView(Context context)
  {
    this(context, new MultiTouchImageView(context), new ProgressBar(context));
  }
  
  ProgressImageView(Context context, MultiTouchImageView view, ProgressBar bar)
  {
    super(context);
    imageView = view;
    progressBar = bar;
    // Wrap-content size with center gravity (17); the image view added next fills the frame and is
    // drawn over the spinner.
    progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
    addView(progressBar);
    view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
    addView(view);
  }
  
  public void setSwipeToDismissCallback(SwipeDismissTouchListener.Callback callback)
  {
    SwipeDismissTouchListener listener = SwipeDismissTouchListener.create(imageView, callback);
    imageView.setOnTouchListener(listener);
  }
  
  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
  {
    imageView.setImageBitmap(bitmap);
    // 8 is View.GONE, so the hidden spinner also stops taking layout space.
    progressBar.setVisibility(8);
  }
  
  @Override
  public void onBitmapFailed(Drawable drawable)
  {
  }
  
  @Override
  public void onPrepareLoad(Drawable drawable)
  {
    imageView.setImageResource(17170445);
    progressBar.setVisibility(0);
  }
}
