package o;

/**
 * A keyed MAC: set the key with init, then take the MAC of some data.
 */
public interface MacEngine {
    void init(byte[] key);

    byte[] doFinal(byte[] data);

    int getMacLength();
}
