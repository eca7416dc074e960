// Stand-in for androidx.room:room-rxjava2 (not served by the registry): the error RxRoom.createSingle reports for no rows.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
