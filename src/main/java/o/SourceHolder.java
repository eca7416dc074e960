/*
 * Holds a singleton whose three static entries are created once, when the class initialises. Only
 * the primary entry is exposed, through primary().
 */
package o;

public final class SourceHolder {
    public static final SourceHolder INSTANCE = new SourceHolder();
    private static final ContentSource.Entry primary = ContentSource.Factory.create();
    private static final ContentSource.Entry secondary = ContentSource.Factory.create();
    private static final ContentSource.Entry tertiary = ContentSource.Factory.createFrom((ContentSource.Factory) secondary);

    private SourceHolder() {
    }

    public final ContentSource.Entry primary() {
        return primary;
    }
}
