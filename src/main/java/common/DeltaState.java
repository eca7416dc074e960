package common;

/**
 * State of the delta filter: the distance and the last 256 bytes seen, written backwards from
 * position.
 */
abstract class DeltaState {
    final int distance;
    final byte[] history = new byte[256];
    int position = 0;

    DeltaState(int distance) {
        if (distance < 1 || distance > 256) {
            throw new IllegalArgumentException();
        }
        this.distance = distance;
    }
}
