/*
 * Tagged value record: type decides which fields hold the value (int, long, raw float or double
 * bits, or up to three strings). Each setter fills those fields and computes a hash, and
 * equalsToken compares the fields chosen by the receiver's type. next can link tokens into a
 * chain, and position is set only by the constructors.
 */
package o;

final class Token {
    int hash;
    int intValue;
    long longValue;
    Token next;
    int position;
    String stringValue;
    String stringValue2;
    String stringValue3;
    int type;

    Token() {
    }

    Token(int position) {
        this.position = position;
    }

    /**
     * Copies every value field and the hash, but not next, so the copy gets the given position and
     * starts unlinked.
     */
    Token(int position, Token token) {
        this.position = position;
        this.type = token.type;
        this.intValue = token.intValue;
        this.longValue = token.longValue;
        this.stringValue = token.stringValue;
        this.stringValue2 = token.stringValue2;
        this.stringValue3 = token.stringValue3;
        this.hash = token.hash;
    }

    /**
     * Stored as raw bits, so 0.0 and -0.0 compare unequal. The hash uses only the truncated value:
     * 2.5 gives 6 + 2 = 8.
     */
    void setDouble(double d) {
        this.type = 6;
        this.longValue = Double.doubleToRawLongBits(d);
        this.hash = (this.type + ((int) d)) & 0x7fffffff;
    }

    void setFloat(float f) {
        this.type = 4;
        this.intValue = Float.floatToRawIntBits(f);
        this.hash = (this.type + ((int) f)) & 0x7fffffff;
    }

    void setLong(long value) {
        this.type = 5;
        this.longValue = value;
        this.hash = (((int) value) + 5) & 0x7fffffff;
    }

    void setInt(int value) {
        this.type = 3;
        this.intValue = value;
        // Masking with 0x7fffffff clears the sign bit: setInt(-5) gives -2 & 0x7fffffff =
        // 2147483646.
        this.hash = (value + 3) & 0x7fffffff;
    }

    /**
     * Type 33 uses the caller's hash as given, without masking.
     */
    void setIntWithHash(int value, int hash) {
        this.type = 33;
        this.intValue = value;
        this.hash = hash;
    }

    /**
     * The type chooses which strings feed the hash. Types 1, 7, 8, 16 and 30 use str alone, and 12
     * multiplies the hashes of str and str2. Every other type multiplies all three, so it needs
     * all three strings non-null. Type 7 also resets intValue to 0.
     */
    void setStrings(int type, String str, String str2, String str3) {
        this.type = type;
        this.stringValue = str;
        this.stringValue2 = str2;
        this.stringValue3 = str3;
        int hashCode;
        if (type != 1) {
            if (type != 12) {
                if (type == 16 || type == 30) {
                    hashCode = str.hashCode();
                } else if (type == 7) {
                    this.intValue = 0;
                    hashCode = str.hashCode();
                } else if (type == 8) {
                    hashCode = str.hashCode();
                } else {
                    hashCode = str.hashCode() * str2.hashCode() * str3.hashCode();
                }
            } else {
                hashCode = str.hashCode() * str2.hashCode();
            }
        } else {
            hashCode = str.hashCode();
        }
        this.hash = (type + hashCode) & 0x7fffffff;
    }

    void setStringInt(String str, String str2, int value) {
        this.type = 18;
        this.longValue = value;
        this.stringValue = str;
        this.stringValue2 = str2;
        // The int value is multiplied into the product of both string hashes, masked, and then the
        // type is added and masked again.
        this.hash = (value * (str.hashCode() * this.stringValue2.hashCode())) & 0x7fffffff;
        this.hash = (this.type + this.hash) & 0x7fffffff;
    }

    /**
     * Only the receiver's type selects the compared fields; the argument's type is not compared
     * here.
     */
    boolean equalsToken(Token token) {
        int type = this.type;
        if (type == 1 || type == 16) {
            return token.stringValue.equals(this.stringValue);
        }
        if (type == 12) {
            return token.stringValue.equals(this.stringValue) && token.stringValue2.equals(this.stringValue2);
        }
        if (type == 18) {
            return token.longValue == this.longValue && token.stringValue.equals(this.stringValue) && token.stringValue2.equals(this.stringValue2);
        }
        // Types 3 and 4 compare intValue, and types 5, 6 and 32 compare longValue. Types 7, 8 and
        // 30 compare stringValue, and type 31 compares intValue and stringValue. Any other type
        // compares all three strings.
        switch (type) {
            case 3:
            case 4:
                return token.intValue == this.intValue;
            case 5:
            case 6:
                return token.longValue == this.longValue;
            case 7:
            case 8:
                return token.stringValue.equals(this.stringValue);
            default:
                switch (type) {
                    case 30:
                        return token.stringValue.equals(this.stringValue);
                    case 31:
                        return token.intValue == this.intValue && token.stringValue.equals(this.stringValue);
                    case 32:
                        return token.longValue == this.longValue;
                    default:
                        return token.stringValue.equals(this.stringValue) && token.stringValue2.equals(this.stringValue2) && token.stringValue3.equals(this.stringValue3);
                }
        }
    }
}
