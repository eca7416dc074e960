/*
 * Models JVM value types as three nested kinds: primitives tagged with a PrimitiveKind, arrays
 * that wrap an element type, and object types identified by an internal name. The eight primitive
 * types live as shared instances in static fields and are exposed through static getters. The
 * Companion offers the same getters and simply forwards to the static ones. Only the nested
 * classes extend the type, because its constructors are private or need the marker. toString hands
 * the whole tree to JvmTypeFormatter, so the text form of an array includes its element types.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class JvmType {
    /**
     * Static holder, so callers can reach the shared primitives both as JvmType.getInt() and as
     * JvmType.Companion.getInt(); both return the same instance.
     */
    public static final Companion Companion = new Companion(null);
    public static final class PrimitiveType extends JvmType {
        private final PrimitiveKind type;
        public PrimitiveType(PrimitiveKind type) {
            // Passing null picks the marker-taking constructor, which forwards to the private
            // no-argument one; the marker value itself is never read.
            super(null);
            this.type = type;
        }

        public final PrimitiveKind getType() {
            return type;
        }
    }
    public static final class ArrayType extends JvmType {
        private final JvmType elementType;

        public ArrayType(JvmType elementType) {
            super(null);
            // Rejects a null element type at construction with a failure that names the parameter,
            // so a chain such as int[][] (array of array of INT) always ends in a non-null type.
            Intrinsics.checkNotNullParameter(elementType, "elementType");
            this.elementType = elementType;
        }

        public final JvmType getElementType() {
            return elementType;
        }
    }
    public static final class Companion {
        private Companion() {
        }

        public final PrimitiveType getInt() {
            return JvmType.getInt();
        }

        public final PrimitiveType getChar() {
            return JvmType.getChar();
        }

        public final PrimitiveType getBoolean() {
            return JvmType.getBoolean();
        }

        public final PrimitiveType getShort() {
            return JvmType.getShort();
        }

        public final PrimitiveType getFloat() {
            return JvmType.getFloat();
        }

        public final PrimitiveType getByte() {
            return JvmType.getByte();
        }

        public final PrimitiveType getLong() {
            return JvmType.getLong();
        }

        public final PrimitiveType getDouble() {
            return JvmType.getDouble();
        }

        /**
         * The marker parameter only gives this constructor a distinct signature; it forwards to
         * the private constructor and ignores the argument.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final class ObjectType extends JvmType {
        private final String internalName;

        public ObjectType(String str) {
            super(null);
            // Fails fast on a null name, naming the parameter, so getInternalName never yields
            // null.
            Intrinsics.checkNotNullParameter(str, "internalName");
            this.internalName = str;
        }

        public final String getInternalName() {
            return internalName;
        }
    }
    /**
     * PrimitiveType does not override equals, so two separately built instances of the same kind
     * compare unequal; taking primitives from these fields keeps reference comparisons consistent.
     */
    private static final PrimitiveType BOOLEAN = new PrimitiveType(PrimitiveKind.BOOLEAN);
    private static final PrimitiveType CHAR = new PrimitiveType(PrimitiveKind.CHAR);
    private static final PrimitiveType BYTE = new PrimitiveType(PrimitiveKind.BYTE);
    private static final PrimitiveType SHORT = new PrimitiveType(PrimitiveKind.SHORT);
    private static final PrimitiveType INT = new PrimitiveType(PrimitiveKind.INT);
    private static final PrimitiveType FLOAT = new PrimitiveType(PrimitiveKind.FLOAT);
    private static final PrimitiveType LONG = new PrimitiveType(PrimitiveKind.LONG);
    private static final PrimitiveType DOUBLE = new PrimitiveType(PrimitiveKind.DOUBLE);

    private JvmType() {
    }

    public static final PrimitiveType getDouble() {
        return DOUBLE;
    }

    public static final PrimitiveType getFloat() {
        return FLOAT;
    }

    public static final PrimitiveType getLong() {
        return LONG;
    }

    public static final PrimitiveType getInt() {
        return INT;
    }

    public static final PrimitiveType getByte() {
        return BYTE;
    }

    public static final PrimitiveType getChar() {
        return CHAR;
    }

    public static final PrimitiveType getShort() {
        return SHORT;
    }

    public static final PrimitiveType getBoolean() {
        return BOOLEAN;
    }

    public /* synthetic */ JvmType(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        // Formatting is delegated, so the output for ArrayType(ObjectType) depends on how
        // JvmTypeFormatter walks the nested element types.
        return JvmTypeFormatter.INSTANCE.format(this);
    }
}
