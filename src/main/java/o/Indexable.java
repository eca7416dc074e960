package o;

/**
 *
 * Maps values to indexes and back
 */
interface Indexable<T> {
   /**
    * Maps values to indexes and back; get and indexOf are expected to be inverses over 0 to size
    * minus 1.
    */
   T get(int index);
   int size();
   int indexOf(T enumKey);
   String name();
}
