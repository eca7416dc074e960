/*
 * Declares a class-data finder that opens a Source for a class, either by key or by entry. Two
 * nested Source kinds are given: BufferSource, which holds a JvmBinaryClass and a byte array, and
 * BytesSource, which exposes a byte array.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract interface ByteSourceProvider
  extends ClassDataFinder
{
  public abstract Source openSource(ClassKey key);
  
  public abstract Source openSource(ClassEntry entry);
  
  public static abstract class Source
  {
    /**
     * Only nested classes can reach this constructor. Other subclasses go through the
     * DefaultConstructorMarker one.
     */
    private Source() {}

    public Source(DefaultConstructorMarker marker)
    {
      this();
    }

    public final JvmBinaryClass getBarrierOrNull()
    {
      // Only a BufferSource yields its binary class; any other Source gives null.
      return this instanceof BufferSource ? ((BufferSource)this).getBarrier() : null;
    }
    
    public static final class BufferSource
      extends ByteSourceProvider.Source
    {
      private final JvmBinaryClass barrier;
      private final byte[] bytes;
      
      public BufferSource(JvmBinaryClass binaryClass, byte[] content)
      {
        // The null marker serves only to reach the private constructor.
        super(null);
        barrier = binaryClass;
        bytes = content;
      }

      // defaultsMask bit 2 leaves the content unset
      public BufferSource(JvmBinaryClass binaryClass, byte[] content, int defaultsMask, DefaultConstructorMarker marker)
      {
        this(binaryClass, (defaultsMask & 2) != 0 ? null : content);
      }
      
      public final JvmBinaryClass getBarrier()
      {
        return this.barrier;
      }
    }
    
    public static final class BytesSource
      extends ByteSourceProvider.Source
    {
      private byte[] bytes;

      public final byte[] getBytes()
      {
        return this.bytes;
      }
      
      protected BytesSource()
      {
        super(null);
      }
    }
  }
}
