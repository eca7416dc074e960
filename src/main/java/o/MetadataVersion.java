/*
 * Represents a Kotlin metadata version as a list of integers and reads one from a binary stream.
 * The base class judges compatibility against the fixed version 1.0.7. Reader.read builds a
 * version from the ints it reads.
 */
package o;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class MetadataVersion extends BinaryVersion
{
    public static final MetadataVersion EMPTY;
    public static final Reader READER;
    public static final MetadataVersion V1_0_7;

    static {
        READER = new Reader(null);
        V1_0_7 = new MetadataVersion(1, 0, 7);
        // A version with no numbers at all.
        EMPTY = new MetadataVersion(new int[0]);
    }

    public MetadataVersion(final int... array) {
        // The superclass receives a copy, so later changes to the caller's array do not alter this
        // version.
        super(Arrays.copyOf(requireNumbers(array), array.length));
    }

    // Checks the argument before it reaches the superclass constructor.
    private static int[] requireNumbers(final int[] numbers) {
        // Rejects a null array before array.length would dereference it.
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        return numbers;
    }

    public boolean isCompatible() {
        return this.isCompatibleTo((BinaryVersion) V1_0_7);
    }

    public static final class Reader
    {
        private Reader() {
        }

        public final MetadataVersion read(final InputStream stream) throws IOException {
            Intrinsics.checkNotNullParameter(stream, "stream");
            final DataInputStream dataInputStream = new DataInputStream(stream);
            // The first int is the count of version numbers that follow
            final Iterable<Integer> iterable = (Iterable) new IntRange(1, dataInputStream.readInt());
            final Collection<Integer> collection = new ArrayList<Integer>(CollectionUtils.sizeOrDefault(iterable, 10));
            final Iterator<Integer> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ((IntIterator)iterator).nextInt();
                // A stream that ends early fails with EOFException from readInt.
                collection.add(dataInputStream.readInt());
            }
            final int[] numbers = CollectionUtils.toIntArray(collection);
            return new MetadataVersion(Arrays.copyOf(numbers, numbers.length));
        }

        public Reader(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
