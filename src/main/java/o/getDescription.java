package o;

/** Glide's ArrayPool under the name o.setDescription takes: lends an array of at least a size, and takes it back. */
public interface getDescription {
    <T> T value(int size, Class<T> arrayClass);

    <T> void getActivityToken(T array);
}
