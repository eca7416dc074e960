/*
 * Gives typed access to the children of a sample table box. Each getter walks the child boxes in
 * order and returns the first one of the requested type, or null when none matches. Because the
 * tests use instanceof, a subclass of the requested type also counts as a match. Only the sync
 * sample lookup keeps state: a hit is stored in a field and returned on later calls without
 * scanning, while a miss stores nothing, so each later call scans again.
 */
package o;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.ChunkOffsetBox;
import com.coremedia.iso.boxes.SampleToChunkBox;
import com.coremedia.iso.boxes.SyncSampleBox;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.AbstractContainerBox;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.SampleGroupDescriptionBox;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.SampleToGroupBox;

/**
 * Sample table ("stbl") container box with typed lookups of its child boxes.
 */
public class SampleTableBox extends AbstractContainerBox {

    /**
     * Set on the first successful sync sample lookup and never cleared, so children added or
     * removed afterwards do not change what getSyncSampleBox returns.
     */
    private SyncSampleBox cachedBox;

    public SampleTableBox() {
        // Passes the four-character box type to the container base class.
        super("stbl");
    }

    public SampleDescriptionBox getSampleDescriptionBox() {
        for (Box box : getBoxes()) {
            if (box instanceof SampleDescriptionBox)
                return (SampleDescriptionBox) box;
        }
        return null;
    }

    public TimeToSampleBox getTimeToSampleBox() {
        for (Box box : getBoxes()) {
            if (box instanceof TimeToSampleBox)
                return (TimeToSampleBox) box;
        }
        return null;
    }

    // The first match is cached for later calls.
    public SyncSampleBox getSyncSampleBox() {
        if (cachedBox != null) {
            return cachedBox;
        }
        for (Box box : getBoxes()) {
            if (box instanceof SyncSampleBox)
                return cachedBox = (SyncSampleBox) box;
        }
        return null;
    }

    public SampleToGroupBox getSampleToGroupBox() {
        for (Box box : getBoxes()) {
            if (box instanceof SampleToGroupBox)
                return (SampleToGroupBox) box;
        }
        return null;
    }

    public ChunkOffsetBox getChunkOffsetBox() {
        for (Box box : getBoxes()) {
            if (box instanceof ChunkOffsetBox)
                return (ChunkOffsetBox) box;
        }
        return null;
    }

    public SampleGroupDescriptionBox getSampleGroupDescriptionBox() {
        for (Box box : getBoxes()) {
            if (box instanceof SampleGroupDescriptionBox)
                return (SampleGroupDescriptionBox) box;
        }
        return null;
    }

    public SampleToChunkBox getSampleToChunkBox() {
        for (Box box : getBoxes()) {
            if (box instanceof SampleToChunkBox)
                return (SampleToChunkBox) box;
        }
        return null;
    }

    public CompactSampleSizeBox getCompactSampleSizeBox() {
        for (Box box : getBoxes()) {
            if (box instanceof CompactSampleSizeBox)
                return (CompactSampleSizeBox) box;
        }
        return null;
    }
}
