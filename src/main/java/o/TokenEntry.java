/*
 * Holds an int value, an int index, a name and a token fixed at construction, and exposes them
 * through getters that also update two static counters shared by every instance. Each getter adds
 * a constant to one counter, stores the sum modulo 128 in the other, and by its parity either
 * returns the field or throws a runtime exception first. Whether a call succeeds therefore depends
 * on which getters ran before it, on any instance.
 */
package o;

// The counter arithmetic and the null dereferences below are intentional: depending on the
// parity of the shared counters, some calls throw instead of returning.
public class TokenEntry {
    private static int sCounter = 1;
    private static int sScratch;

    private final int value;

    private final int index;

    private final String name;

    private final String token;

    public TokenEntry(int value, int index, String name, String token) {
        this.value = value;
        this.index = index;
        this.name = name;
        this.token = token;
    }

    public int getValue() {
        int counter = sCounter;
        // (a & b) + (a | b) equals a + b, so mixed is sCounter + 107; only next decides the
        // outcome.
        int mixed = (counter & 107) + (counter | 107);
        sScratch = mixed % 128;
        int parity = mixed % 2;
        int result = this.value;
        int next = sCounter + 118 - 1;
        sScratch = next % 128;
        // Returns normally only when sCounter + 117 is even. Example: the initial sCounter of 1
        // gives 118, so the first getValue returns; with sCounter 2 the sum is 119 and the null
        // array access throws NullPointerException.
        if ((next % 2 != 0 ? 49 : 42) != 42) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public int getIndex() {
        int scratch = sScratch;
        int flag = 1;
        // Equals scratch + 57. With sScratch 1 the sum 58 is even and the call on a null receiver
        // throws; with sScratch 0 it is 57, sCounter becomes 57, next is 126, and the index is
        // returned.
        int mixed = (scratch ^ 57) + ((scratch & 57) << 1);
        sCounter = mixed % 128;
        int result;
        if ((mixed % 2 == 0 ? 33 : 0) != 0) {
            result = this.index;
            try {
                ((TokenEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.index;
        }
        int next = sCounter + 69;
        sScratch = next % 128;
        if ((next % 2 != 0 ? 0 : flag) != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getName() {
        int scratch = sScratch;
        // Equals scratch + 99, so the name is returned only when sScratch is even; sScratch 1
        // gives 100 and throws.
        int mixed = ((scratch | 99) << 1) - (scratch ^ 99);
        sCounter = mixed % 128;
        String result;
        if ((mixed % 2 == 0 ? 71 : 14) != 14) {
            result = this.name;
            try {
                ((TokenEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.name;
        }
        return result;
    }

    public String getToken() {
        int scratch = sScratch;
        // Equals scratch + 63; an even sum leads to the null array access and a thrown
        // NullPointerException.
        int mixed = ((scratch | 63) << 1) - (scratch ^ 63);
        sCounter = mixed % 128;
        String result;
        if ((mixed % 2 == 0 ? 0 : 1) != 0) {
            result = this.token;
        } else {
            result = this.token;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int scratch2 = sScratch;
        // Equals sScratch + 117; sScratch is unchanged since the first check, and because 63 and
        // 117 are both odd, an even sScratch passes both checks and returns the token while an odd
        // one throws at the first.
        int next = (scratch2 ^ 117) + ((scratch2 & 117) << 1);
        sCounter = next % 128;
        if ((next % 2 == 0 ? 23 : 98) != 23) {
            return result;
        }
        try {
            int quotient = 62 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        // Plain identity hash from Object; getIndex and getName call it on a null receiver, so the
        // call throws NullPointerException before this body runs.
        return super.hashCode();
    }
}
