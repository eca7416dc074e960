/*
 * Undoes delta coding by adding, to each input byte, the output byte written distance steps
 * earlier.
 */
package common;

public class ByteDecoder
extends DeltaState {
    public ByteDecoder(int distance) {
        super(distance);
    }

    public void decode(byte[] input, int offset, int length, byte[] output) {
        int index = 0;
        while (index < length) {
            // history is used as a 256-entry ring (indexes masked with 255), and position counts
            // downward, so distance + position points back distance bytes.
            byte previous = this.history[this.distance + this.position & 255];
            output[index] = (byte)(input[offset + index] + previous);
            this.history[this.position-- & 255] = output[index];
            ++index;
        }
    }
}
