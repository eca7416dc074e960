/*
 * Two int helpers: reverse flips an array in place, and subWord mixes a word's four bytes through
 * the shared SBoxes tables.
 */
package o;

public final class CipherUtils {
    public static int counterC;
    public static int counterB;
    public static int counterA;

    public static final Object lock = new Object();

    public static void reverse(int[] x) {
        int len = x.length;

        // Swaps mirrored pairs up to the midpoint: for length 5 it swaps 0 with 4 and 1 with 3,
        // leaving 2; empty arrays are untouched.
        for (int i = 0; i < len / 2; i++) {
            int tmp = x[i];
            x[i] = x[len - 1 - i];
            x[len - 1 - i] = tmp;
        }
    }

    // Round function over the four 256-entry S-boxes: ((S0 + S1) ^ S2) + S3
    public static int subWord(int x) {
        SBoxes sBoxes = SBoxes.INSTANCE;
        int result = sBoxes.boxes[0][x >>> 24 & 0xFF];

        result += sBoxes.boxes[1][x >>> 16 & 0xFF];
        result ^= sBoxes.boxes[2][x >>> 8 & 0xFF];
        result += sBoxes.boxes[3][x & 0xFF];

        return result;
    }

}
