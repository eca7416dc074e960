/*
 * Immutable pair of ints whose getters also advance two shared static counters modulo 128, calling
 * superHashCode through a null reference only if a counter's parity changes.
 */
package o;

public class IntPair {
    // Branch counters; while they keep their parity the null calls below are never reached.
    private static int next = 1;
    private static int counter;
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        // From counter 0, i is 123 and next becomes 123; an even counter always gives an odd i, so
        // the first branch is taken.
        int i = counter + 123;
        next = i % 128;
        int result;
        if ((i % 2 == 0) != true) {
            result = this.first;
        } else {
            result = this.first;
            try {
                ((IntPair) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = next;
        // (x|97)<<1 minus x^97 equals x + 97: next 123 gives 220, so counter becomes 92 and stays
        // even.
        int i3 = ((i2 | 97) << 1) - (i2 ^ 97);
        counter = i3 % 128;
        if ((i3 % 2 != 0) != false) {
            try {
                ((IntPair) null).superHashCode();
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    public int getSecond() {
        int i = next;
        // (x&29)+(x|29) equals x + 29, so an odd next gives an even i2 and the early return.
        int i2 = (i & 29) + (i | 29);
        counter = i2 % 128;
        if ((i2 % 2 == 0) == true) {
            return this.second;
        }
        try {
            ((IntPair) null).superHashCode();
            return this.second;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
