/*
 * Mutable holder of three int values with plain getters and setters; every field starts at 0 and
 * setters accept any value.
 */
package lib;

public class IntTriple implements Marker
{
    private int third;
    private int second;
    private int first;
    
    public int getFirst() {
        return first;
    }
    
    public void setFirst(final int first) {
        this.first = first;
    }
    
    public int getSecond() {
        return second;
    }
    
    public void setSecond(final int second) {
        this.second = second;
    }
    
    public int getThird() {
        return third;
    }
    
    public void setThird(final int third) {
        this.third = third;
    }
}
