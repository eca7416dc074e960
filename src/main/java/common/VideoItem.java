package common;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A list row that can play a video (set as its view's tag): its view and layout position, the frame
 * the player goes into, the video's names (the first is the one played) and whether it plays now.
 * A Java interface, so that a RecyclerView.ViewHolder row answers getPosition() with its own.
 */
public interface VideoItem {
    View getView();

    int getPosition();

    FrameLayout getContainer();

    boolean isPlayable();

    boolean isActive();

    List<String> getNames();

    /** The player is in the row's frame. */
    void onAttached();
}
