/*
 * Implements ValueHolder by storing one int, zero until setValue is called.
 */
package o;

public class IntValueHolder implements ValueHolder
{
    private int value;

    public int getValue()
    {
        return this.value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
