/*
 * Writer that stores long and string values at offsets and reports its position and offset.
 */
package o;

public interface ValueWriter
{
    void flush();

    void clear();

    void close();

    Object getValue();

    void setLong(final int offset, final long v);

    void setString(final int offset, final String v);
    
    long getPosition();

    long getOffset();
}
