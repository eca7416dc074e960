/*
 * Holds a growable list of Glide image header parsers, and both reads and additions synchronize on
 * the registry instance.
 */
package shared;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    /**
     * Returns the backing list itself rather than a copy, so later additions show up through it.
     */
    public List<ImageHeaderParser> getParsers() {
        List<ImageHeaderParser> it;
        synchronized (this) {
            it = this.parsers;
        }
        return it;
    }

    public void add(ImageHeaderParser parser) {
        synchronized (this) {
            this.parsers.add(parser);
        }
    }
}
