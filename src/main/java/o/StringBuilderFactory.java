/*
 * Returns a new StringBuilder seeded with str; a null str appends the four characters null.
 */
package o;

public class StringBuilderFactory {

    public static StringBuilder create(String str) {
        return new StringBuilder().append(str);
    }
}
