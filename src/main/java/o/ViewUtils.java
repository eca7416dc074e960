/*
 * Static view helpers for showing or hiding a toolbar, resolving a theme colour, tinting an image
 * and checking whether a package is enabled. They also include plain click and visibility wrappers
 * and a rounded-corner bitmap transformation named by a cache key.
 */
package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Locale;

import zendesk.belvedere.ui.R;

public class ViewUtils
{
  ViewUtils() {}

  static void setToolbarVisible(View view, boolean visible)
  {
    view.findViewById(R.id.image_stream_toolbar).setVisibility(visible ? View.VISIBLE : View.GONE);
    view = view.findViewById(R.id.image_stream_toolbar_container);
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
  
  public static int resolveThemeColor(Context context, int attr)
  {
    TypedValue typedValue = new TypedValue();
    if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
      // A resource reference is loaded as a colour; otherwise the resolved value in data is the
      // colour itself.
      return (typedValue.resourceId == 0) ? typedValue.data : ContextCompat.getColor(context, typedValue.resourceId);
    }
    return -16777216;
  }
  
  public static void tintDrawable(ImageView imageView, int color)
  {
    if (imageView == null) {
      return;
    }
    Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
    if (drawable != null) {
      // mutate keeps the tint off other users that share the same drawable state.
      DrawableCompat.setTint(drawable.mutate(), color);
    }
    imageView.invalidate();
  }
  
  static boolean isPackageEnabled(String packageName, Context context)
  {
    try
    {
      // A package that is not installed yields false instead of an exception.
      return context.getPackageManager().getApplicationInfo(packageName, 128).enabled;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return false;
  }
  
  /** The click and visibility helpers the app's rows call on this class. */
  public static void setClickListener(View view, Runnable block)
  {
    // The clicked view passed to the listener is ignored, and block runs on each click.
    view.setOnClickListener(v -> block.run());
  }

  public static void show(View view)
  {
    view.setVisibility(View.VISIBLE);
  }

  public static void hide(View view)
  {
    view.setVisibility(View.GONE);
  }

  /** Lays the view out again (the burst's counter once its plaque shows). */
  public static void refresh(View view)
  {
    view.requestLayout();
  }

  public static ImageTransformation createRoundedTransformation(Context context, int dimenRes)
  {
      // The dimension is converted to whole pixels, and the margin is 0, so the corners are
      // rounded on the full bitmap.
      int radius = context.getResources().getDimensionPixelOffset(dimenRes);
      return new RoundedTransformation(radius, 0);
  }
  
  static class RoundedTransformation implements ImageTransformation
  {
    private final int radius;
    private final int margin;
    
    RoundedTransformation(int radius, int margin)
    {
      this.radius = radius;
      this.margin = margin;
    }
    
    @Override
    public Bitmap transform(Bitmap source)
    {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      // The output matches the source size. The rounded rect is inset by margin on every side, and
      // the area outside it stays transparent.
      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      canvas.drawRoundRect(new RectF(this.margin, this.margin, source.getWidth() - this.margin, source.getHeight() - this.margin), this.radius, this.radius, paint);
      if (source != output) {
        // createBitmap returns a new bitmap here, so the source is recycled and must not be used
        // by the caller afterwards.
        source.recycle();
      }
      return output;
    }
    
    @Override
    public String key()
    {
      // A radius of 12 and a margin of 0 give the key rounded-12-0.
      return String.format(Locale.US, "rounded-%s-%s", new Object[] { Integer.valueOf(this.radius), Integer.valueOf(this.margin) });
    }
  }
}
