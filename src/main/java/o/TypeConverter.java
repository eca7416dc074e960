package o;

/** joda-time's Converter under the name o.Converter implements: the type of object a converter reads. */
public interface TypeConverter {
    Class<?> supportedType();
}
