/*
 * MP4 container over a DataSource. The constructors open a named file or take a given source, then
 * parse its top-level boxes with a BoxParser. Callers then look up the movie box or release the
 * source through Closeable.
 */
package o;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.PropertyBoxParserImpl;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MovieBox;
import com.googlecode.mp4parser.BasicContainer;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.annotations.DoNotParseDetail;
import com.googlecode.mp4parser.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Presents a model of a MP4 file.
 */
@DoNotParseDetail
public class Mp4File extends BasicContainer implements Closeable {

    private static Logger LOG = Logger.getLogger(Mp4File.class);

    public Mp4File(final String name) throws IOException {
        // Opens the named path as a file data source and passes it to the constructor that uses
        // the default property-based box parser.
        this(new FileDataSourceImpl(new File(name)));
    }

    public Mp4File(DataSource dataSource) throws IOException {
        this(dataSource, new PropertyBoxParserImpl());
    }

    public Mp4File(DataSource dataSource, BoxParser top) throws IOException {
        // Parses the whole source, from its start up to dataSource.size(), as this container's
        // content.
        initContainer(dataSource, dataSource.size(), top);
    }

    /**
     * Packs up to four characters into a four-character code, keeping each char's low byte.
     * Shorter or null input leaves the remaining bytes zero, so "ab" gives {'a','b',0,0}.
     */
    public static byte[] toFourCcBytes(String s) {
        byte[] b = new byte[4];
        if (s != null) {
            for (int i = 0; i < Math.min(4, s.length()); i++) {
                b[i] = (byte) s.charAt(i);
            }
        }
        return b;
    }

    /**
     * Scans only the top-level boxes and returns the first MovieBox, or null when there is none.
     */
    public MovieBox getMovieBox() {
        for (Box box : getBoxes()) {
            if (box instanceof MovieBox) {
                return (MovieBox) box;
            }
        }
        return null;
    }


    @Override
    public void close() throws IOException {
        // Closing releases the underlying data source that the container was parsed from.
        dataSource.close();
    }

    @Override
    public String toString() {
        return "model(" + dataSource.toString() + ")";
    }

}
