/*
 * Keeps two integer values, primary and secondary, both starting at zero, with plain accessors on
 * top of the base state.
 */
package app;

public class ResultRegistryState extends BaseState {

    private int primary = 0;

    private int secondary = 0;

    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public int getSecondary() {
        return secondary;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }
}
