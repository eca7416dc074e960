/*
 * Loads the bitmap for an artwork record from the record's image URL, going through the cache
 * passed in at construction.
 */
package o;

import android.graphics.Bitmap;

public final class ArtworkDecoder implements ImageDecoder<Artwork, Bitmap> {
   private final ImageCache cache;

   public ArtworkDecoder(ImageCache cache) {
      this.cache = cache;
   }

   @Override
   public ConnectionHandle<Bitmap> load(Artwork record, int width, int height, LoadOptions options) {
      // Width, height and options are not passed on, so every call asks for the same URL however
      // large the target is.
      return BitmapLoader.load(record.getImageUrl(), cache);
   }

   // Every source is accepted.
   @Override
   public boolean canDecode(Artwork record, LoadOptions options) {
      return true;
   }
}
