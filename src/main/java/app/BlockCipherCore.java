/*
 * Runs one two-word block through a keyed round network and writes the two result words to output.
 * Each round XORs the left word with a subkey, feeds its four bytes through the four substitution
 * tables, and swaps the halves.
 */
package app;

public final class BlockCipherCore {
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] output) {
        // Decryption runs the rounds with the subkeys in reverse order.
        if (!encrypt) {
            reverseWords(subkeys);
        }

        for (int round = 0; round < rounds; ++round) {
            int mixed = left ^ subkeys[round];
            // The shift by 24 and each mask with 255 give byte indexes from 0 to 255, so every
            // table needs 256 entries.
            left = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 255];
            left = sBoxes[2][mixed >>> 8 & 255] ^ left;
            left += sBoxes[3][mixed & 255];
            left ^= right;
            right = mixed;
        }

        left ^= subkeys[subkeys.length - 2];
        right ^= subkeys[subkeys.length - 1];
        // Reversing a second time restores the caller's subkey order before the method returns.
        if (!encrypt) {
            reverseWords(subkeys);
        }

        output[0] = right;
        output[1] = left;
    }

    private static void reverseWords(int[] words) {
        for (int index = 0; index < words.length / 2; ++index) {
            int swapped = words[index];
            words[index] = words[words.length - index - 1];
            words[words.length - index - 1] = swapped;
        }

    }
}
