/*
 * Wraps a playlist as a held value, reporting its type and size and passing release and prepare
 * calls on to it.
 */
package o;

public class PlaylistHolder extends ValueHolder<Playlist> {
   public PlaylistHolder(Playlist playlist) {
      super(playlist);
   }

   @Override
   public Class<Playlist> getType() {
      return Playlist.class;
   }

   @Override
   public int size() {
      return ((Playlist)this.value).size();
   }

   /**
    * Stop runs before clear, so the playlist is halted before its items are removed.
    */
   @Override
   public void onRelease() {
      ((Playlist)this.value).stop();
      ((Playlist)this.value).clear();
   }

   @Override
   public void onPrepare() {
      ((Playlist)this.value).getAdapter().prepareToDraw();
   }
}
