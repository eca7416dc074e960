package o;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.fragment.MovieExtendsBox;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.samples.DefaultMp4SampleList;
import com.googlecode.mp4parser.authoring.samples.FragmentedMp4SampleList;

import java.util.AbstractList;
import java.util.List;

public class SampleList extends AbstractList {
    List<Sample> samples;

    @Override
    public Object get(int location) {
        return getSample(location);
    }

    /**
     * Lists the samples of a track, whether it comes from a standard MP4 file or from a
     * fragmented one ({@link FragmentedMp4SampleList}). Additional fragments may only be
     * given for fragmented files.
     */
    public SampleList(TrackBox track, IsoFile... additionalFragments) {
        // The track's parent holds the track boxes, and that parent's parent is the container
        // handed to the sample lists.
        Container movie = ((Box) track.getParent()).getParent();

        // A movie extends box inside the movie box marks a fragmented file and selects the
        // fragmented sample list.
        if (!track.getParent().getBoxes(MovieExtendsBox.class).isEmpty()) {
            samples = new FragmentedMp4SampleList(track.getTrackHeaderBox().getTrackId(), movie, additionalFragments);
        } else {
            // Extra fragments are rejected for standard files rather than silently ignored.
            if (additionalFragments.length > 0) {
                throw new RuntimeException("The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            }
            samples = new DefaultMp4SampleList(track.getTrackHeaderBox().getTrackId(), movie);
        }

    }

    public Sample getSample(int i) {
        return samples.get(i);
    }


    @Override
    public int size() {
        return samples.size();
    }
}
