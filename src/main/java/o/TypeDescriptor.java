/*
 * Represents a JVM type and converts between Class objects, descriptor strings, internal names and
 * readable class names. Primitive types are shared constants with no buffer. Array, object and
 * other parsed types keep a slice (buf, off, len) of the character array they were parsed from.
 * The private getType(char[], int) parser is the core, called by the string entry points,
 * getArgumentTypes and getElementType. Method descriptors can also be scanned for their argument
 * types or for packed slot sizes.
 */
package o;

public class TypeDescriptor {
    /**
     * Primitive constants have sorts 0 to 8 and a null buffer. Their off field holds the
     * descriptor character in its top byte, which appendDescriptor reads back.
     */
    public static final TypeDescriptor VOID = new TypeDescriptor(0, null, 1443168256, 1);
    public static final TypeDescriptor BOOLEAN = new TypeDescriptor(1, null, 1509950721, 1);
    public static final TypeDescriptor CHAR = new TypeDescriptor(2, null, 1124075009, 1);
    public static final TypeDescriptor BYTE = new TypeDescriptor(3, null, 1107297537, 1);
    public static final TypeDescriptor SHORT = new TypeDescriptor(4, null, 1392510721, 1);
    public static final TypeDescriptor INT = new TypeDescriptor(5, null, 1224736769, 1);
    public static final TypeDescriptor FLOAT = new TypeDescriptor(6, null, 1174536705, 1);
    public static final TypeDescriptor LONG = new TypeDescriptor(7, null, 1241579778, 1);
    public static final TypeDescriptor DOUBLE = new TypeDescriptor(8, null, 1141048066, 1);
    /**
     * Sort codes: 0 to 8 primitives, 9 array, 10 object, 11 any other leading character. equals
     * and hashCode treat 9 and above as buffer-backed.
     */
    private final int sort;
    private final char[] buf;
    /**
     * For object types the slice excludes the leading L and the trailing ';'. For arrays it spans
     * the whole descriptor.
     */
    private final int off;
    private final int len;

    private TypeDescriptor(int sort, char[] buf, int off, int len) {
        this.sort = sort;
        this.buf = buf;
        this.off = off;
        this.len = len;
    }

    /**
     * Primitive classes map to the shared constants, with long as the fallback. Other classes are
     * rendered to a descriptor and reparsed, so String becomes sort 10 sliced to java/lang/String.
     */
    public static TypeDescriptor getType(Class cls) {
        if (cls.isPrimitive()) {
            if (cls == int.class) {
                return INT;
            }
            if (cls == void.class) {
                return VOID;
            }
            if (cls == boolean.class) {
                return BOOLEAN;
            }
            if (cls == byte.class) {
                return BYTE;
            }
            if (cls == char.class) {
                return CHAR;
            }
            if (cls == short.class) {
                return SHORT;
            }
            if (cls == double.class) {
                return DOUBLE;
            }
            return cls == float.class ? FLOAT : LONG;
        }
        return getType(getDescriptor(cls));
    }

    /**
     * Takes an internal name, not a descriptor. A leading '[' makes it an array over the whole
     * text; otherwise the whole text is the slash-separated class name, with no L or ';'.
     */
    public static TypeDescriptor getObjectType(String str) {
        char[] charArray = str.toCharArray();
        return new TypeDescriptor(charArray[0] == '[' ? 9 : 10, charArray, 0, charArray.length);
    }

    public static String getDescriptor(Class cls) {
        StringBuffer stringBuffer = new StringBuffer();
        appendDescriptor(stringBuffer, cls);
        return stringBuffer.toString();
    }

    public static TypeDescriptor getTypeFromDescriptor(String str) {
        return getType(str.toCharArray(), 0);
    }

    public static TypeDescriptor getType(String str) {
        return getType(str.toCharArray(), 0);
    }

    /**
     * Reads one type at start. Single letters return the constants, 'L' scans to ';', and '['
     * counts dimensions and then skips an element class name if one follows. Any other character
     * gives sort 11 over the rest of the array.
     */
    private static TypeDescriptor getType(char[] chars, int start) {
        char c = chars[start];
        if (c == 'F') {
            return FLOAT;
        }
        if (c != 'L') {
            if (c != 'S') {
                if (c == 'V') {
                    return VOID;
                }
                if (c != 'I') {
                    if (c != 'J') {
                        if (c != 'Z') {
                            if (c != '[') {
                                switch (c) {
                                    case 'B':
                                        return BYTE;
                                    case 'C':
                                        return CHAR;
                                    case 'D':
                                        return DOUBLE;
                                    default:
                                        return new TypeDescriptor(11, chars, start, chars.length - start);
                                }
                            }
                            // For "[[I" the loop stops with length 2 at 'I', giving a slice of
                            // length 3. For "[Ljava/lang/String;" the do loop runs to the ';', so
                            // the slice includes it.
                            int length = 1;
                            while (chars[start + length] == '[') {
                                length++;
                            }
                            if (chars[start + length] == 'L') {
                                do {
                                    length++;
                                } while (chars[start + length] != ';');
                            }
                            return new TypeDescriptor(9, chars, start, length + 1);
                        }
                        return BOOLEAN;
                    }
                    return LONG;
                }
                return INT;
            }
            return SHORT;
        }
        // For "Ljava/lang/String;" the scan stops at index 17, so the slice starts at 1 with
        // length 16, which is java/lang/String.
        int length = 1;
        while (chars[start + length] != ';') {
            length++;
        }
        return new TypeDescriptor(10, chars, start + 1, length - 1);
    }

    /**
     * Rebuilds descriptor text: primitives from the character held in off, arrays and sort 11
     * straight from the slice, and objects by wrapping the slice in L and ';'.
     */
    private void appendDescriptor(StringBuffer stringBuffer) {
        char[] chars = this.buf;
        if (chars == null) {
            // primitive types keep their descriptor character in the top byte of off
            stringBuffer.append((char) ((off & -16777216) >>> 24));
        } else if (sort != 10) {
            stringBuffer.append(chars, off, len);
        } else {
            stringBuffer.append('L');
            stringBuffer.append(this.buf, this.off, this.len);
            stringBuffer.append(';');
        }
    }

    /**
     * Each array level adds '[' and moves to the component type. A class is written as L, its name
     * with dots turned to slashes, and ';', then the method returns before the primitive letter
     * step.
     */
    private static void appendDescriptor(StringBuffer stringBuffer, Class cls) {
        while (!cls.isPrimitive()) {
            if (cls.isArray()) {
                stringBuffer.append('[');
                cls = cls.getComponentType();
            } else {
                stringBuffer.append('L');
                String name = cls.getName();
                int length = name.length();
                for (int i = 0; i < length; i++) {
                    char charAt = name.charAt(i);
                    if (charAt == '.') {
                        charAt = '/';
                    }
                    stringBuffer.append(charAt);
                }
                stringBuffer.append(';');
                return;
            }
        }
        stringBuffer.append(cls == Integer.TYPE ? 'I' : cls == Void.TYPE ? 'V' : cls == Boolean.TYPE ? 'Z' : cls == Byte.TYPE ? 'B' : cls == Character.TYPE ? 'C' : cls == Short.TYPE ? 'S' : cls == Double.TYPE ? 'D' : cls == Float.TYPE ? 'F' : 'J');
    }

    /**
     * Works in two passes. The first counts the arguments before ')' so the array can be sized;
     * the second parses each argument and moves past its descriptor. The input must have '(' at
     * index 0 and contain ')'.
     */
    public static TypeDescriptor[] getArgumentTypes(String str) {
        char[] charArray = str.toCharArray();
        int offset = 1;
        int pos = 1;
        int count = 0;
        while (true) {
            int next = pos + 1;
            char c = charArray[pos];
            if (c == ')') {
                break;
            }
            if (c == 'L') {
                while (true) {
                    pos = next + 1;
                    if (charArray[next] == ';') {
                        break;
                    }
                    next = pos;
                }
                count++;
            } else {
                // A '[' is not counted itself, but its element is, so each array argument counts
                // once.
                if (c != '[') {
                    count++;
                }
                pos = next;
            }
        }
        TypeDescriptor[] typeDescriptorArr = new TypeDescriptor[count];
        int index = 0;
        while (charArray[offset] != ')') {
            typeDescriptorArr[index] = getType(charArray, offset);
            // Object slices leave out L and ';', so 2 is added back. For
            // "(I[JLjava/lang/Object;)V" the offset steps 1, 2, 4, 22.
            offset += typeDescriptorArr[index].len + (typeDescriptorArr[index].sort == 10 ? 2 : 0);
            index++;
        }
        return typeDescriptorArr;
    }

    // argument slot count in the upper bits, return value slot count in the lowest two bits
    public static int getArgumentsAndReturnSizes(String str) {
        // Long and double arguments count two slots. For "(IJ)V" size goes 1, 2, 4 and the result
        // is 16. For "(Ljava/lang/String;D)J" size ends at 4, so the result is 16 plus 2, which is
        // 18.
        int pos = 1;
        int size = 1;
        while (true) {
            int next = pos + 1;
            char charAt = str.charAt(pos);
            if (charAt == ')') {
                char returnChar = str.charAt(next);
                return (size << 2) | (returnChar == 'V' ? 0 : (returnChar == 'D' || returnChar == 'J') ? 2 : 1);
            } else if (charAt == 'L') {
                while (true) {
                    pos = next + 1;
                    if (str.charAt(next) == ';') {
                        break;
                    }
                    next = pos;
                }
                size++;
            } else if (charAt == '[') {
                while (true) {
                    charAt = str.charAt(next);
                    if (charAt != '[') {
                        break;
                    }
                    next++;
                }
                // An array takes one slot whatever its element. A long or double element subtracts
                // one here to cancel the two it adds when read next.
                if (charAt == 'D' || charAt == 'J') {
                    size--;
                }
                pos = next;
            } else {
                size += (charAt == 'D' || charAt == 'J') ? 2 : 1;
                pos = next;
            }
        }
    }

    /**
     * Counts the leading '[' characters, so it only applies to sort 9, since primitives have no
     * buffer.
     */
    public int getDimensions() {
        int i = 1;
        while (this.buf[this.off + i] == '[') {
            i++;
        }
        return i;
    }

    /**
     * Parses the type after the last '[', so "[[I" gives INT.
     */
    public TypeDescriptor getElementType() {
        return getType(this.buf, this.off + getDimensions());
    }

    public String getDescriptor() {
        StringBuffer stringBuffer = new StringBuffer();
        appendDescriptor(stringBuffer);
        return stringBuffer.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeDescriptor)) {
            return false;
        }
        TypeDescriptor typeDescriptor = (TypeDescriptor) obj;
        int sort = this.sort;
        if (sort != typeDescriptor.sort) {
            return false;
        }
        // Primitives compare by sort alone. Buffer-backed types must also match in length and in
        // every character, so equal text held in different arrays compares equal.
        if (sort >= 9) {
            int length = this.len;
            if (length != typeDescriptor.len) {
                return false;
            }
            int otherIndex = typeDescriptor.off;
            int index = this.off;
            while (true) {
                int start = this.off;
                if (index >= length + start) {
                    break;
                } else if (this.buf[index] != typeDescriptor.buf[otherIndex]) {
                    return false;
                } else {
                    index++;
                    otherIndex++;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the sort contributes for primitives. For buffer-backed types each slice character
        // is folded in, which matches what equals compares.
        int hash = this.sort;
        hash *= 13;
        if (this.sort >= 9) {
            int start = this.off;
            int length = this.len;
            for (int i = start; i < start + length; i++) {
                hash = (hash + this.buf[i]) * 17;
            }
        }
        return hash;
    }

    public int getSort() {
        return this.sort;
    }

    /**
     * Sort 9 becomes the element name plus one "[]" per dimension, sort 10 turns slashes into
     * dots, and sort 11 gives null.
     */
    public String getClassName() {
        switch (this.sort) {
            case 0:
                return "void";
            case 1:
                return "boolean";
            case 2:
                return "char";
            case 3:
                return "byte";
            case 4:
                return "short";
            case 5:
                return "int";
            case 6:
                return "float";
            case 7:
                return "long";
            case 8:
                return "double";
            case 9:
                StringBuffer stringBuffer = new StringBuffer(getElementType().getClassName());
                for (int dimensions = getDimensions(); dimensions > 0; dimensions--) {
                    stringBuffer.append("[]");
                }
                return stringBuffer.toString();
            case 10:
                return new String(this.buf, this.off, this.len).replace('/', '.');
            default:
                return null;
        }
    }

    public String getInternalName() {
        return new String(this.buf, this.off, this.len);
    }

    @Override
    public String toString() {
        return getDescriptor();
    }
}
