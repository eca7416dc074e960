/*
 * Supplies a name; EMPTY is a shared instance whose name is null.
 */
package o;

public interface NameProvider {

    public static final NameProvider EMPTY = new NameProvider() {
        @Override
        public String name() {
            return null;
        }
    };

    String name();

}
