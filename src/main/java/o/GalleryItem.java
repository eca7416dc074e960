package o;

import android.graphics.Bitmap;

/**
 * One photo or video of the device's gallery as the create-post picker lists it: its id and file path,
 * a video's duration, and its place in the selection (its order, the overlay of the item on view).
 */
public class GalleryItem {
    private String id;
    private String path;
    private long duration;
    private int selectionOrder;
    private boolean overlay;
    private String originalPath;
    private boolean edited;
    private Bitmap sourceBitmap;
    private Bitmap bitmap;

    public GalleryItem() {
    }

    public GalleryItem(String id, String path, long duration) {
        this.id = id;
        this.path = path;
        this.originalPath = path;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String imageUrl() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long duration() {
        return duration;
    }

    public boolean isVideo() {
        return path != null && path.toLowerCase().endsWith(".mp4");
    }

    /** Whether the item is a video: the grid shows a video's duration and keeps it out of a multiple selection. */
    public boolean isSelected() {
        return isVideo();
    }

    /** Puts the item on view (its overlay) or takes it off. */
    public void setSelected(boolean selected) {
        overlay = selected;
    }

    public int selectionOrder() {
        return selectionOrder;
    }

    public void setSelectionOrder(int selectionOrder) {
        this.selectionOrder = selectionOrder;
    }

    public boolean hasOverlay() {
        return overlay;
    }

    /** Photos can join a multiple selection; videos are posted one at a time. */
    public boolean isMultiSelectable() {
        return !isVideo();
    }

    /** The file as the post's filter screens read it (a crop or a filter writes over this path). */
    public String path() {
        return path;
    }

    /** The path the item was picked with, before any crop. */
    public String originalPath() {
        return originalPath != null ? originalPath : path;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /** The decoded photo the filters start from. */
    public Bitmap sourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    /** The photo as the filter screen's pager shows it. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
