/*
 * Mutable IntPair with two int values, primary and secondary, read and set through plain
 * accessors; both start at zero.
 */
package o;

public class IntPairHolder implements IntPair {
    private int primary;
    private int secondary;

    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int value1) {
        primary = value1;
    }

    public int getSecondary() {
        return secondary;
    }

    public void setSecondary(int value1) {
        secondary = value1;
    }
}
